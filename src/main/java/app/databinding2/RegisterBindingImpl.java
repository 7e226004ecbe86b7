/*
 * Concrete binding for activity_register. It differs from the single-section screens in two ways:
 * a second layout at slot 1 is kept privately as contentLayout, and the toolbar include sits in
 * slot 2. The constructor locates all sixteen slots in one traversal, passes thirteen views to the
 * parent, and links the toolbar as a child binding. With no variables or observed fields, a
 * binding pass only clears mDirtyFlags under the lock and executes the toolbar's bindings.
 */
package app.databinding2;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public class RegisterBindingImpl extends RegisterBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    // Sixteen slots: the root at 0, a tagged layout at 1, the include_toolbar binding inside view
    // 0 at 2, and the id views at 3 to 15. The first setIncludes argument is 0 because the
    // include's parent is view 0, not because the toolbar is in slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    sIncludes.setIncludes(0, new String[] {"include_toolbar"}, new int[] {2}, new int[] {R.layout.include_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_phone_register, 3);
    sViewsWithIds.put(R.id.llt_fast_register, 4);
    sViewsWithIds.put(R.id.tv_fast_register_text, 5);
    sViewsWithIds.put(R.id.tv_fast_register_submit, 6);
    sViewsWithIds.put(R.id.llt_phone_register, 7);
    sViewsWithIds.put(R.id.phoneEdit, 8);
    sViewsWithIds.put(R.id.editVerify, 9);
    sViewsWithIds.put(R.id.tv_send_verify, 10);
    sViewsWithIds.put(R.id.pwdEdit, 11);
    sViewsWithIds.put(R.id.img_eye, 12);
    sViewsWithIds.put(R.id.recomend_code, 13);
    sViewsWithIds.put(R.id.tv_next, 14);
    sViewsWithIds.put(R.id.loginAtOnce, 15);
  }

  /**
   * At -1 every bit is set, so the binding reads as pending until executeBindings zeroes the flag.
   */
  private long mDirtyFlags = -1;

  @Nullable
  private final IncludeToolbarBinding toolbarBinding;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Slot 1 has no entry in sViewsWithIds. Here it is only used to clear its tag.
   */
  @NonNull
  private final LinearLayout contentLayout;

  public RegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 16 must match sIncludes and the highest mapped slot, which is 15, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private RegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are picked by mapped slot. For example, bindings[8] (phoneEdit) and bindings[11]
    // (pwdEdit) fill phoneEdit and pwdEdit, bindings[3] (tv_phone_register) becomes
    // phoneRegisterText, and bindings[15] (loginAtOnce) becomes loginAtOnceButton.
    super(bindingComponent, root, 0, (EditText) bindings[9], (ImageView) bindings[12], (LinearLayout) bindings[4], (LinearLayout) bindings[7], (TextView) bindings[15], (EditText) bindings[8], (EditText) bindings[11], (EditText) bindings[13], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[14], (TextView) bindings[3], (TextView) bindings[10]
        );
    // The toolbar comes from slot 2 in this layout, not slot 1 as in the other screens.
    this.toolbarBinding = (IncludeToolbarBinding) bindings[2];
    // Linking it as a contained binding means pending checks and lifecycle handling also cover the
    // toolbar.
    setContainedBinding(this.toolbarBinding);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    // Clears the marker tag that let mapBindings put this layout in slot 1.
    this.contentLayout.setTag(null);
    setRootTag(root);
    // Kept after the toolbarBinding assignment, because invalidateAll calls
    // toolbarBinding.invalidateAll.
    invalidateAll();
  }

  // marks everything dirty and schedules a rebind
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The toolbar tracks its own dirty state and must be invalidated explicitly.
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
    // The screen reports pending if either its own flag or the toolbar's flag is set.
    if (toolbarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The super call keeps the owner for this binding, and the toolbar receives the same owner
    // here.
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  // clears the dirty flags and runs the included toolbar's bindings
  @Override
  protected void executeBindings() {
    synchronized(this) {
      long dirtyFlags = mDirtyFlags;
      // The reset happens inside the lock, so an invalidateAll that runs later marks a new pass.
      mDirtyFlags = 0;
    }
    // Runs the toolbar's bindings as part of this pass.
    executeBindingsOn(toolbarBinding);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    // No variable is stored, and the result is true for any id.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default: 
        // With no observed fields, no field change requests a rebind.
        return false;
    }
  }
}
