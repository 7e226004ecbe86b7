/*
 * Concrete binding for activity_recharge_hand_succeed. It locates the layout's views once, passes
 * them to the parent class, and forwards invalidation and the lifecycle owner to the included
 * toolbar binding. There are no variables or observed fields, so a binding pass only clears
 * mDirtyFlags and runs the toolbar's bindings. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the instance lock.
 */
package app.databinding2;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public class RechargeHandSucceedBindingImpl extends RechargeHandSucceedBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    // Seven slots match the count given to mapBindings. Slot 0 is the root, slot 1 is the
    // include_toolbar binding placed inside view 0, and slots 2 to 6 are the id views mapped
    // below.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[] {"include_toolbar"}, new int[] {1}, new int[] {R.layout.include_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_content, 2);
    sViewsWithIds.put(R.id.tv_price, 3);
    sViewsWithIds.put(R.id.tv_content, 4);
    sViewsWithIds.put(R.id.tv_record, 5);
    sViewsWithIds.put(R.id.tv_game, 6);
  }

  /**
   * Starts at -1, with every bit set, so the binding counts as pending until the first
   * executeBindings resets it to zero.
   */
  private long mDirtyFlags = -1;

  @Nullable
  private final IncludeToolbarBinding toolbarBinding;

  @NonNull
  private final LinearLayout rootLayout;

  public RechargeHandSucceedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and returns a 7-slot array laid out as sIncludes and
    // sViewsWithIds describe.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private RechargeHandSucceedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are matched to parameters by id. For example, tv_price is mapped to slot 3, so
    // bindings[3] becomes priceText, while slot 4 (tv_content) becomes contentText.
    super(bindingComponent, root, 0, (LinearLayout) bindings[2], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[5]
        );
    this.toolbarBinding = (IncludeToolbarBinding) bindings[1];
    // Registers the toolbar as a child binding of this one, so the two stay linked for lifecycle
    // and pending-binding handling.
    setContainedBinding(this.toolbarBinding);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to identify the root, so the tag no longer carries
    // layout data.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Has to run after toolbarBinding is assigned, because invalidateAll calls into it.
    invalidateAll();
  }

  // marks everything dirty and schedules a rebind
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The toolbar has its own dirty state, so it is invalidated separately to refresh along with
    // this binding.
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  // true while this binding or the included toolbar has pending changes
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Even when this binding is clean, pending changes in the toolbar make the whole binding
    // report pending.
    if (toolbarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  // clears the dirty flags and runs the included toolbar's bindings
  @Override
  protected void executeBindings() {
    synchronized(this) {
      long dirtyFlags = mDirtyFlags;
      // The flags are reset while the lock is held, so any invalidateAll that runs afterward marks
      // a new pass instead of being lost.
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbarBinding);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    // Nothing is stored, and every id and value is reported as accepted.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default: 
        // No fields are observed, so no field change ever triggers a rebind.
        return false;
    }
  }
}
