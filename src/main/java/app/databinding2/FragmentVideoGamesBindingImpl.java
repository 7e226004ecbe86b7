/*
 * Concrete binding for fragment_video_games. The public constructor has mapBindings walk the root
 * view into a five-slot array, using sViewsWithIds to place each view that has an id. It then
 * passes those slots to the base constructor. The layout has no variables or expressions, so the
 * dirty flag only records whether a rebind was requested: invalidateAll sets it,
 * hasPendingBindings reports it and executeBindings clears it, all under the same lock.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selsavan.app.R;

public class FragmentVideoGamesBindingImpl extends FragmentVideoGamesBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the root, so four ids plus the root give the size 5 used below. For example, the
    // view with id drawerLayout lands in bindings[2].
    sViewsWithIds.put(R.id.view_status, 1);
    sViewsWithIds.put(R.id.drawerLayout, 2);
    sViewsWithIds.put(R.id.main_container, 3);
    sViewsWithIds.put(R.id.right_container, 4);
  }

  // all bits set: everything starts out dirty
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final LinearLayout mRootLayout;

  public FragmentVideoGamesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count must exceed the highest slot, 4. With a smaller array, the bindings[4] lookup
    // below would throw.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentVideoGamesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing observable is watched, which is why onFieldChange
    // returns false. Slots are cast in field order, not slot order.
    super(bindingComponent, root, 0
        , (DrawerLayout) bindings[2]
        , (FrameLayout) bindings[3]
        , (FrameLayout) bindings[4]
        , (View) bindings[1]
        );
    this.mRootLayout = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings read from the root layout. setRootTag then records this
    // binding on the root view so it can be found from that view.
    this.mRootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so hasPendingBindings stays true until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used; any nonzero value means a pass is pending.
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
        // Reading and resetting happen together under the lock. A concurrent invalidateAll is
        // therefore either absorbed by this pass or leaves the flag set for the next one.
        long mDirtyFlags = this.mDirtyFlags;
        this.mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id and value without storing anything.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
