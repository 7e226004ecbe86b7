/*
 * Concrete binding for fragment_forgot_one. It maps five views by id into the parent's fields and
 * keeps one dirty bit for scheduling rebinds. There are no expressions to apply, so
 * executeBindings only clears that bit.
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

public class ForgotOneFragmentBindingImpl extends ForgotOneFragmentBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot indexes into the mapBindings array. Slot 0 is the root, so ids start at 1.
    sViewsWithIds.put(R.id.logdin_page, 1);
    sViewsWithIds.put(R.id.userEdit, 2);
    sViewsWithIds.put(R.id.editVerify, 3);
    sViewsWithIds.put(R.id.img_verify, 4);
    sViewsWithIds.put(R.id.tvNext, 5);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public ForgotOneFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root plus ids 1 through 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ForgotOneFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order. editVerify is first and
    // receives bindings[3] because editVerify was registered at 3.
    super(bindingComponent, root, 0
        , (EditText) bindings[3]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[5]
        , (EditText) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clearing the marker tag that mapBindings used and then tagging the root ties this binding to
    // the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  private long mDirtyFlags = 0xffffffffffffffffL;
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // invalidateAll marks the binding dirty first, so hasPendingBindings already reports true
        // when requestRebind schedules the pass.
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
      // Zeroing the flags ends the pending state until the next invalidation.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id and keeps no value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
    return false;
  }

}
