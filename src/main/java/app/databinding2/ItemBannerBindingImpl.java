/*
 * Concrete binding for item_banner. mapBindings places the root in slot 0 and the banner and play
 * views in slots 1 and 2, following sViewsWithIds. The constructor then casts these into the base
 * fields and schedules a first pass. With no variables, the dirty flag only marks a requested
 * rebind: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, under
 * a lock on this.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selsavan.app.R;

public class ItemBannerBindingImpl extends ItemBannerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_banner, 1);
    sViewsWithIds.put(R.id.iv_play, 2);
  }

  // all bits set: everything starts out dirty
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final RelativeLayout mRootLayout;

  public ItemBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the highest slot, 2, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Both slots hold ImageViews, so swapping 1 and 2 would compile but exchange banner and play.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        );
    this.mRootLayout = (RelativeLayout) bindings[0];
    // Removes the tag that mapBindings matched, and setRootTag records this binding on the root.
    this.mRootLayout.setTag(null);
    setRootTag(root);
    // Leaves one pending pass until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 alone marks the binding dirty.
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
    synchronized(this) {
        long mDirtyFlags = this.mDirtyFlags;
        // Clears the flag under the shared lock; there is no expression to evaluate.
        this.mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id, storing nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
