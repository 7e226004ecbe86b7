/*
 * Concrete binding for item_log, which has no variables, observable fields or includes; it finds
 * views once and tracks a single dirty flag. mapBindings fills an eleven-element array using the
 * static id-to-slot table. The private constructor passes slots to the superclass in parameter
 * order rather than slot order. invalidateAll sets the flag and schedules a pass, executeBindings
 * clears it, and hasPendingBindings reports whether it is still set.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public class ItemLogBindingImpl extends ItemLogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final LinearLayout rootLayout;
  private long mDirtyFlags;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 10 hold the id-mapped views; slot 0 is the root LinearLayout.
    sViewsWithIds.put(R.id.view_del_flag, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_date, 3);
    sViewsWithIds.put(R.id.tv_number, 4);
    sViewsWithIds.put(R.id.tv_amount, 5);
    sViewsWithIds.put(R.id.llt_status, 6);
    sViewsWithIds.put(R.id.tv_status, 7);
    sViewsWithIds.put(R.id.tv_urge, 8);
    sViewsWithIds.put(R.id.tv_cancel, 9);
    sViewsWithIds.put(R.id.tv_copy, 10);
  }

  public ItemLogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: the root plus ten views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ItemLogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the superclass parameters, so bindings[6], llt_status, comes first and
    // bindings[1], view_del_flag, comes last.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[7]
        , (TextView) bindings[2]
        , (TextView) bindings[8]
        , (View) bindings[1]
        );
    this.mDirtyFlags = -1L;
    this.rootLayout = (LinearLayout) bindings[0];
    // Frees the root's tag, which mapBindings no longer needs once it has located the root.
    this.rootLayout.setTag(null);
    // Records this binding on the root so it can be looked up from the view later.
    setRootTag(root);
    // Turns the -1 start value into the single dirty bit and queues the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      long dirtyFlags = mDirtyFlags;
      // Zeroing under the same lock that invalidateAll uses means a concurrent invalidation is not
      // lost.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int localFieldId, @Nullable Object variable) {
    // No variables exist, so any id is accepted and ignored.
    return true;
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so field changes never cause a rebind.
    return false;
  }
}
