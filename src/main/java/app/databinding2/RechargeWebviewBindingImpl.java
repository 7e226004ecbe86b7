/*
 * Concrete binding for activity_recharge_webview. It finds the root, the included toolbar and the
 * web view in a single pass, then hands the web view to the parent class. There are no variables
 * or observed fields, so a binding pass clears mDirtyFlags and executes only the toolbar's
 * bindings. mDirtyFlags is read and written under the instance lock by invalidateAll,
 * hasPendingBindings and executeBindings.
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

import com.valvonex.webview.x5.ProgressWebView;
import com.selsavan.app.R;

public class RechargeWebviewBindingImpl extends RechargeWebviewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    // Three slots: the root at 0, the include_toolbar binding inside view 0 at slot 1, and
    // recharge_webview at slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"include_toolbar"}, new int[] {1}, new int[] {R.layout.include_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recharge_webview, 2);
  }

  /**
   * Holds -1, which is nonzero, so the binding reports pending before any pass has cleared it.
   */
  private long mDirtyFlags = -1;

  @Nullable
  private final IncludeToolbarBinding toolbarBinding;

  @NonNull
  private final LinearLayout rootLayout;

  public RechargeWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 3 must equal the size of sIncludes, or slot indices would not line up.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RechargeWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[2] is the view with id recharge_webview, and it is exposed as webView.
    super(bindingComponent, root, 0, (ProgressWebView) bindings[2]
        );
    this.toolbarBinding = (IncludeToolbarBinding) bindings[1];
    // Links the toolbar binding as a child so it follows this binding's lifecycle.
    setContainedBinding(this.toolbarBinding);
    this.rootLayout = (LinearLayout) bindings[0];
    // Removes the marker tag that mapBindings relied on to find the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Comes after toolbarBinding is set, since invalidateAll uses it.
    invalidateAll();
  }

  // marks everything dirty and schedules a rebind
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The toolbar keeps separate dirty state, so it must be invalidated explicitly.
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
    // A clean outer binding still reports pending while the toolbar has changes.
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
      mDirtyFlags = 0;
    }
    // Runs the included toolbar's pending bindings within this pass.
    executeBindingsOn(toolbarBinding);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default: 
        return false;
    }
  }
}
