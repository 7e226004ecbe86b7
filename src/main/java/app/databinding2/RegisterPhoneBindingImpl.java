/*
 * Concrete binding for activity_register_phone. It locates the root, the included toolbar and
 * eight id views in a single traversal, and passes the eight views to the parent class. There are
 * no variables or observed fields, so a binding pass only clears mDirtyFlags and executes the
 * toolbar's bindings. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags
 * under the instance lock.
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

public class RegisterPhoneBindingImpl extends RegisterPhoneBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    // Ten slots: the root at 0, the include_toolbar binding inside view 0 at slot 1, and the id
    // views at slots 2 to 9.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, new String[] {"include_toolbar"}, new int[] {1}, new int[] {R.layout.include_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.phoneEdit, 2);
    sViewsWithIds.put(R.id.editVerify, 3);
    sViewsWithIds.put(R.id.tv_send_verify, 4);
    sViewsWithIds.put(R.id.pwdEdit, 5);
    sViewsWithIds.put(R.id.img_eye, 6);
    sViewsWithIds.put(R.id.recomend_code, 7);
    sViewsWithIds.put(R.id.tv_next, 8);
    sViewsWithIds.put(R.id.loginAtOnce, 9);
  }

  /**
   * With every bit set, -1 makes the binding count as pending before its first pass.
   */
  private long mDirtyFlags = -1;

  @Nullable
  private final IncludeToolbarBinding toolbarBinding;

  @NonNull
  private final LinearLayout rootLayout;

  public RegisterPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 10 equals the highest mapped slot, which is 9, plus one, and matches sIncludes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private RegisterPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Views are matched to parameters by slot. For example, bindings[9] (loginAtOnce) becomes
    // loginButton, bindings[4] (tv_send_verify) becomes tvSendVerify, and bindings[3] (editVerify)
    // becomes editVerify.
    super(bindingComponent, root, 0, (EditText) bindings[3], (ImageView) bindings[6], (TextView) bindings[9], (EditText) bindings[2], (EditText) bindings[5], (EditText) bindings[7], (TextView) bindings[8], (TextView) bindings[4]
        );
    this.toolbarBinding = (IncludeToolbarBinding) bindings[1];
    // Makes the toolbar a child binding, so it shares this binding's lifecycle.
    setContainedBinding(this.toolbarBinding);
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's marker tag is cleared once mapBindings has consumed it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last because invalidateAll needs toolbarBinding to be set.
    invalidateAll();
  }

  // marks everything dirty and schedules a rebind
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The toolbar's separate dirty state has to be invalidated as well, or its views would not
    // refresh.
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
    // A clean screen still reports pending while the toolbar has unapplied changes.
    if (toolbarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The same owner is handed on to the toolbar after the super call records it here.
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  // clears the dirty flags and runs the included toolbar's bindings
  @Override
  protected void executeBindings() {
    synchronized(this) {
      long dirtyFlags = mDirtyFlags;
      // The flag is zeroed while the lock is held, so an invalidateAll that runs afterward marks a
      // new pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbarBinding);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    // Reports true for any variable id, and nothing is stored.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default: 
        // No field is observed, so every local field id returns false.
        return false;
    }
  }
}
