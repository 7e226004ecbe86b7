/*
 * Concrete binding for dialog_vip, a layout with no variables, no observable fields and no
 * includes, so it only finds views and tracks one dirty flag. A static table assigns each view id
 * a slot in a nine-element array filled by mapBindings. The private constructor passes those slots
 * to the superclass in its parameter order and keeps the root. The dirty-flag methods let the
 * library schedule and skip binding passes, each of which only clears the flag.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public class DialogVipBindingImpl extends DialogVipBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final LinearLayout rootLayout;
  private long mDirtyFlags;

  static {
    // There are no include tags in this layout.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root, and these ids take slots 1 to 8; for example, ll_top lands in
    // bindings[1].
    sViewsWithIds.put(R.id.ll_top, 1);
    sViewsWithIds.put(R.id.tv_integral, 2);
    sViewsWithIds.put(R.id.iv_close, 3);
    sViewsWithIds.put(R.id.ll_left, 4);
    sViewsWithIds.put(R.id.vip_img_left, 5);
    sViewsWithIds.put(R.id.ll_right, 6);
    sViewsWithIds.put(R.id.vip_img_right, 7);
    sViewsWithIds.put(R.id.tv_exchange, 8);
  }

  public DialogVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root plus the eight id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DialogVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[3] is iv_close and becomes ivClose, the first constructor argument.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[8]
        , (TextView) bindings[2]
        , (ImageView) bindings[5]
        , (ImageView) bindings[7]
        );
    this.mDirtyFlags = -1L;
    this.rootLayout = (LinearLayout) bindings[0];
    // Removes the marker tag that let mapBindings recognise the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough, since the only request is a full rebind.
        mDirtyFlags = 1L;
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
    synchronized(this) {
      // Reading and zeroing under the lock keeps a concurrent invalidateAll from being lost.
      long dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int localFieldId, @Nullable Object variable) {
    // Accepts any variable id without storing it, since the layout defines none.
    return true;
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so changes never request a rebind.
    return false;
  }
}
