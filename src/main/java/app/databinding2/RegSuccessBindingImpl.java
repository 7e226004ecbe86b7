/*
 * Concrete binding for activity_reg_success. Its constructor locates every tracked view in one
 * traversal, passes eight of them to the parent class, and keeps the root and the included toolbar
 * binding privately. The screen has no variables or observed fields, so each binding pass only
 * resets mDirtyFlags and runs the toolbar's bindings. The dirty flag is shared between
 * invalidateAll, hasPendingBindings and executeBindings under the instance lock.
 */
package app.databinding2;

import android.arch.lifecycle.LifecycleOwner;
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

public class RegSuccessBindingImpl extends RegSuccessBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    // Ten slots: the root at 0, the include_toolbar binding inside view 0 at slot 1, and eight id
    // views at slots 2 to 9.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, new String[] {"include_toolbar"}, new int[] {1}, new int[] {R.layout.include_toolbar});
    sViewsWithIds = new SparseIntArray();
    // The view with id logdin_page is stored in slot 2 and later becomes loginPage.
    sViewsWithIds.put(R.id.logdin_page, 2);
    sViewsWithIds.put(R.id.tv_user_name, 3);
    sViewsWithIds.put(R.id.tv_balance, 4);
    sViewsWithIds.put(R.id.tv_user_mobile, 5);
    sViewsWithIds.put(R.id.tv_fast_register_text, 6);
    sViewsWithIds.put(R.id.tvNext, 7);
    sViewsWithIds.put(R.id.image_install_app, 8);
    sViewsWithIds.put(R.id.image_first_money, 9);
  }

  /**
   * The initial value -1 has all bits set, so hasPendingBindings returns true from the start.
   */
  private long mDirtyFlags = -1;

  @Nullable
  private final IncludeToolbarBinding toolbarBinding;

  @NonNull
  private final LinearLayout rootLayout;

  public RegSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Produces the 10-slot array that the private constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private RegSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are assigned by id, not by order. For example, bindings[9] (image_first_money) becomes
    // imageFirstMoney, bindings[7] (tvNext) becomes nextButton, and bindings[3] (tv_user_name)
    // becomes userNameText.
    super(bindingComponent, root, 0, (ImageView) bindings[9], (ImageView) bindings[8], (LinearLayout) bindings[2], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[3]
        );
    this.toolbarBinding = (IncludeToolbarBinding) bindings[1];
    // Makes the toolbar a child binding, so lifecycle changes and pending-binding checks reach it.
    setContainedBinding(this.toolbarBinding);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's marker tag once mapBindings no longer needs it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Placed last because invalidateAll dereferences toolbarBinding.
    invalidateAll();
  }

  // marks everything dirty and schedules a rebind
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    toolbarBinding.invalidateAll();
    // Queues a binding pass after both dirty states are set.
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
    // The toolbar's pending work counts as pending for the whole screen.
    if (toolbarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The super call records the owner for this binding, and the next line passes the same owner
    // to the toolbar.
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  // clears the dirty flags and runs the included toolbar's bindings
  @Override
  protected void executeBindings() {
    synchronized(this) {
      long dirtyFlags = mDirtyFlags;
      // Cleared under the lock so that a concurrent invalidateAll is not lost.
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbarBinding);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    // Every id and value is reported as accepted, and nothing is stored.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default: 
        // Every local field id falls through to false, because no field is observed.
        return false;
    }
  }
}
