/*
 * Concrete binding for fragment_video_games_main. The constructor collects the root and the two
 * id'd views into a three-slot array via mapBindings, guided by sViewsWithIds. It then hands the
 * grid and the refresh view to the base class. With no variables to bind, the long flag only
 * tracks whether a rebind was requested: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it, each under a lock on this.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.andview.refreshview.XRefreshView;
import com.selsavan.app.R;
import com.selsavan.app.views.HeaderGridView;

public class FragmentVideoGamesMainBindingImpl extends FragmentVideoGamesMainBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is reserved for the root. refresh_view goes to slot 1 and grid_view to slot 2, which
    // is why the array size is 3.
    sViewsWithIds.put(R.id.refresh_view, 1);
    sViewsWithIds.put(R.id.grid_view, 2);
  }

  // all bits set: everything starts out dirty
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final LinearLayout mRootLayout;

  public FragmentVideoGamesMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the highest slot, 2, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentVideoGamesMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments are cast in the base constructor's order, so the grid is taken from slot 2
    // before the refresh view from slot 1. Zero local fields are watched.
    super(bindingComponent, root, 0
        , (HeaderGridView) bindings[2]
        , (XRefreshView) bindings[1]
        );
    this.mRootLayout = (LinearLayout) bindings[0];
    // Drops the tag that mapBindings used, then setRootTag attaches this binding to the root view.
    this.mRootLayout.setTag(null);
    setRootTag(root);
    // Leaves a pending pass, so hasPendingBindings returns true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 marks the pending pass.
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
        // Clears the flag under the same lock that invalidateAll uses. The layout declares no
        // expressions, so no view is written.
        long mDirtyFlags = this.mDirtyFlags;
        this.mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any variable id and stores nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
