/*
 * Concrete binding for fragment_video_games_right. mapBindings fills a five-slot array, with the
 * root in slot 0 and the four id'd views placed by sViewsWithIds. The constructor then casts the
 * slots into the base fields and schedules a first pass. There are no variables or expressions, so
 * the dirty flag only records a requested rebind: invalidateAll sets it, executeBindings clears
 * it, and hasPendingBindings reads it, all under a lock on this.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public class FragmentVideoGamesRightBindingImpl extends FragmentVideoGamesRightBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot order differs from field order: platform is slot 2 and line is slot 3.
    sViewsWithIds.put(R.id.recycler_view_game_type, 1);
    sViewsWithIds.put(R.id.recycler_view_platform, 2);
    sViewsWithIds.put(R.id.recycler_view_line, 3);
    sViewsWithIds.put(R.id.tv_submit, 4);
  }

  // all bits set: everything starts out dirty
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final RelativeLayout mRootLayout;

  public FragmentVideoGamesRightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is one more than the highest slot, 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentVideoGamesRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The line list comes from bindings[3] and the platform list from bindings[2]. Because all
    // three share a type, swapping these indices would compile but wire the wrong list.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        , (RecyclerView) bindings[3]
        , (RecyclerView) bindings[2]
        , (TextView) bindings[4]
        );
    this.mRootLayout = (RelativeLayout) bindings[0];
    // Removes the tag that mapBindings matched on, then setRootTag records this binding on the
    // root.
    this.mRootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag so a freshly built binding reports pending bindings until its first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag; any nonzero value counts as dirty.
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
        // Resets the flag atomically with respect to invalidateAll; the layout has no expressions,
        // so no view is written.
        this.mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id and keeps nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
