/*
 * Concrete binding for include_toolbar. mapBindings gathers the root and three id'd views into a
 * four-slot array using sViewsWithIds. The constructor casts the slots into the base fields and
 * schedules a first pass. The layout has no variables, so the dirty flag only marks a requested
 * rebind: it is set by invalidateAll, cleared by executeBindings and read by hasPendingBindings,
 * each under a lock on this.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public class IncludeToolbarBindingImpl extends IncludeToolbarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The view with id tv_title fills slot 3, which becomes the titleText field.
    sViewsWithIds.put(R.id.title_bar_view, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
  }

  // all bits set: everything starts out dirty
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final LinearLayout mRootLayout;

  public IncludeToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 covers slot 0 for the root plus the three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private IncludeToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields are watched, and the slots happen to follow field order here.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (Toolbar) bindings[2]
        , (TextView) bindings[3]
        );
    this.mRootLayout = (LinearLayout) bindings[0];
    // Removes the tag that mapBindings matched, and setRootTag ties this binding to the root view.
    this.mRootLayout.setTag(null);
    setRootTag(root);
    // Leaves one pending pass, so hasPendingBindings is true until it runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used to mean dirty.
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
        // Clears the flag under the shared lock; there are no expressions, so no view changes.
        this.mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id without storing a value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
