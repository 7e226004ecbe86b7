/*
 * Concrete binding for item_announcement. mapBindings fills a six-slot array, with the root in
 * slot 0 and five id'd views placed by sViewsWithIds. The constructor then casts the slots into
 * the base fields. Slot 0 becomes the public rootLayout, so this class keeps no private root
 * field. As in the other bindings, the dirty flag is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings, all under a lock on this.
 */
package app.databinding2;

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

public class ItemAnnouncementBindingImpl extends ItemAnnouncementBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Five ids fill slots 1 to 5, so the array needs 6 entries.
    sViewsWithIds.put(R.id.view_del_flag, 1);
    sViewsWithIds.put(R.id.iv_mail, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_date, 4);
    sViewsWithIds.put(R.id.tv_content, 5);
  }

  // all bits set: everything starts out dirty
  private long mDirtyFlags = -1L;

  public ItemAnnouncementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the highest slot, 5, plus one; a smaller count would make bindings[5] throw.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemAnnouncementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root in bindings[0] is cast to LinearLayout, so this layout's root must be a
    // LinearLayout.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (View) bindings[1]
        );
    // Clears the tag that mapBindings read, then setRootTag records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first pass, leaving hasPendingBindings true until it runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag.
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
        // Resets the flag under the lock shared with invalidateAll; no expressions exist, so no
        // view is written.
        this.mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id and stores nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
