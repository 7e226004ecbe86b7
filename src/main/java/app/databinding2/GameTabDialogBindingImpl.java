/*
 * Concrete binding for dialog_tab_game, with a RelativeLayout as root. It maps four views by id
 * into the parent's fields and keeps a one-bit dirty flag. Nothing is bound by expression, so
 * executeBindings only clears the flag.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public class GameTabDialogBindingImpl extends GameTabDialogBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // pop_title takes slot 1 and pop_close slot 2. Slot 0 belongs to the root.
    sViewsWithIds.put(R.id.pop_title, 1);
    sViewsWithIds.put(R.id.pop_close, 2);
    sViewsWithIds.put(R.id.sport_nb, 3);
    sViewsWithIds.put(R.id.sport_sb, 4);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public GameTabDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root and the four ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private GameTabDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's order, not slot order. popClose comes first, so it reads
    // bindings[2], and popTitle reads bindings[1].
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        );
    // The cast here must match the layout's root element, which is a RelativeLayout.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  private long mDirtyFlags = 0xffffffffffffffffL;
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting the single flag before requestRebind leaves the binding pending until the
        // scheduled pass clears it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing the flags under the lock keeps this reset from racing an invalidateAll on another
      // thread.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
    return false;
  }

}
