/*
 * Implements the success-screen binding for a layout that declares no variables or observable
 * fields. Its only jobs are locating views and keeping an embedded toolbar binding in step with
 * it. A static table maps view ids to slots in an eight-element array that mapBindings fills, and
 * the private constructor hands those slots to the superclass, keeps the root and the included
 * toolbar binding, then marks itself dirty. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each forward to the toolbar binding, so both are refreshed together.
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

public class ActivityRegSuccessNewBindingImpl extends ActivityRegSuccessNewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  private long mDirtyFlags;
  /**
   * Binding of the include_toolbar layout. This binding owns it and drives its invalidation,
   * pending checks and execution.
   */
  @Nullable
  private final IncludeToolbarBinding includeToolbar;
  @NonNull
  private final LinearLayout rootLayout;

  static {
    // Eight slots: 0 is the root, 1 the included toolbar, and 2 to 7 the id-mapped views below.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The include inside the view at slot 0 gets its binding, built from R.layout.include_toolbar,
    // stored in slot 1.
    sIncludes.setIncludes(0, new String[] {"include_toolbar"}, new int[] {1}, new int[] {R.layout.include_toolbar});
    sViewsWithIds = new SparseIntArray();
    // For example, mapBindings puts the view with id logdin_page into bindings[2], which the
    // constructor passes on as logdinPage.
    sViewsWithIds.put(R.id.logdin_page, 2);
    sViewsWithIds.put(R.id.tv_user_name, 3);
    sViewsWithIds.put(R.id.tv_fast_register_text, 4);
    sViewsWithIds.put(R.id.tvNext, 5);
    sViewsWithIds.put(R.id.image_install_app, 6);
    sViewsWithIds.put(R.id.image_first_money, 7);
  }

  public ActivityRegSuccessNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree under root once and returns the array that the private
    // constructor consumes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityRegSuccessNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, since nothing is observed. The casts pick slots by the id table, so
    // bindings[7] is image_first_money.
    super(bindingComponent, root, 0
        , (ImageView) bindings[7]
        , (ImageView) bindings[6]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        );
    this.mDirtyFlags = -1L;
    this.includeToolbar = (IncludeToolbarBinding) bindings[1];
    // Registers the toolbar as contained, so its rebind requests are routed through this binding.
    setContainedBinding(this.includeToolbar);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag the layout used to mark the root for mapBindings, leaving that tag free.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so DataBindingUtil can find it again from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs, because with a single flag bit any nonzero value means a
        // full rebind is due.
        mDirtyFlags = 1L;
    }
    includeToolbar.invalidateAll();
    // Schedules executeBindings rather than running it at once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar also counts, so callers see the pair as one unit.
    if (includeToolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      long dirtyFlags = mDirtyFlags;
      // Clearing under the lock means an invalidateAll that races with this call leaves the flag
      // set for the next pass.
      mDirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings as part of this pass.
    executeBindingsOn(includeToolbar);
  }

  @Override
  public boolean setVariable(int localFieldId, @Nullable Object variable) {
    // No variables exist, so every id is reported as accepted and nothing is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    // Returning false means no field change ever triggers a rebind.
    return false;
  }
}
