/*
 * Concrete binding for dialog_service. It looks up fifteen views by id and passes them to the
 * parent constructor in its field order, which differs from slot order. A single dirty bit
 * schedules rebinds. The layout binds no expressions, so executeBindings only clears that bit.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public class ServiceDialogBindingImpl extends ServiceDialogBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 15 follow the order the ids are registered here. Slot 0 is reserved for the root.
    sViewsWithIds.put(R.id.dialog_title, 1);
    sViewsWithIds.put(R.id.pop_close, 2);
    sViewsWithIds.put(R.id.select_layout, 3);
    sViewsWithIds.put(R.id.support_img, 4);
    sViewsWithIds.put(R.id.allday_img, 5);
    sViewsWithIds.put(R.id.voip_img, 6);
    sViewsWithIds.put(R.id.service_call, 7);
    sViewsWithIds.put(R.id.callback_layout, 8);
    sViewsWithIds.put(R.id.ed_inputnumber, 9);
    sViewsWithIds.put(R.id.tv_common_content, 10);
    sViewsWithIds.put(R.id.tv_vip_content, 11);
    sViewsWithIds.put(R.id.ll_vip_callback, 12);
    sViewsWithIds.put(R.id.call_back_vip, 13);
    sViewsWithIds.put(R.id.call_back_common, 14);
    sViewsWithIds.put(R.id.call_back, 15);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public ServiceDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 slots: the root plus fifteen ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ServiceDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each argument reads the slot registered for its view. For example, allDayImg is first and
    // takes bindings[5] from allday_img, and callBack takes bindings[15] from call_back.
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (TextView) bindings[15]
        , (TextView) bindings[14]
        , (TextView) bindings[13]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[1]
        , (EditText) bindings[9]
        , (LinearLayout) bindings[12]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[6]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Dropping the tag that mapBindings used and tagging the root links the root view to this
    // binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  private long mDirtyFlags = 0xffffffffffffffffL;
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value counts as pending, and 0x1 is the one bit used.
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Zeroing here ends the pending state until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every variable id and stores nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
    return false;
  }

}
