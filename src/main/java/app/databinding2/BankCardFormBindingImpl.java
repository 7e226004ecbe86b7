/*
 * Binds the bank card form layout by mapping the root LinearLayout, an included toolbar binding
 * and ten views with ids into typed fields, and keeps a dirty flag that schedules rebinds. The
 * public constructor builds the view array once through mapBindings. The private one casts each
 * slot, hands the views to the superclass and registers the toolbar as a contained binding.
 * Invalidation, the pending check, the lifecycle owner and binding execution also reach the
 * toolbar binding, so the outer and included layouts refresh together.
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

public class BankCardFormBindingImpl extends AddDebiteBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Twelve slots in all: 0 is the root, which declares the include; slot 1 receives the
    // include_toolbar binding; slots 2 to 11 receive the views found by id below.
    sIncludes = new IncludedLayouts(12);
    sIncludes.setIncludes(0, new String[] {"include_toolbar"}, new int[] {1}, new int[] {R.layout.include_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.edit_name, 2);
    sViewsWithIds.put(R.id.edit_card_number, 3);
    sViewsWithIds.put(R.id.edit_debite_kinds, 4);
    sViewsWithIds.put(R.id.edit_bank_types, 5);
    sViewsWithIds.put(R.id.edit_province, 6);
    sViewsWithIds.put(R.id.image_province, 7);
    sViewsWithIds.put(R.id.edit_city, 8);
    sViewsWithIds.put(R.id.image_city, 9);
    sViewsWithIds.put(R.id.edit_online_address, 10);
    sViewsWithIds.put(R.id.tv_next, 11);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @Nullable
  private final IncludeToolbarBinding mboundView1;

  public BankCardFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 12 has to cover every slot used here, which are the root at 0, the include at 1
    // and ids up to 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private BankCardFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditText) bindings[5]
        , (EditText) bindings[3]
        , (TextView) bindings[8]
        , (EditText) bindings[4]
        , (EditText) bindings[2]
        , (EditText) bindings[10]
        , (TextView) bindings[6]
        , (ImageView) bindings[9]
        , (ImageView) bindings[7]
        , (TextView) bindings[11]
        );
    // Registering the toolbar as a contained binding ties its rebinds and lifecycle to this outer
    // binding.
    this.mboundView1 = (IncludeToolbarBinding) bindings[1];
    setContainedBinding(this.mboundView1);

    this.rootLayout = (LinearLayout) bindings[0];
    // Clearing the tag removes the layout marker that mapBindings read, and setRootTag then lets
    // this binding be found from the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  private long mDirtyFlags = 0xffffffffffffffffL;
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag this binding sets, and any non-zero value counts as a pending
        // rebind.
        mDirtyFlags = 0x1L;
    }
    mboundView1.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included toolbar also counts, so callers see true until both bindings
    // have run.
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The toolbar gets the same owner, so any lifecycle-aware data it binds follows this screen.
    mboundView1.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are cleared under the lock, so an invalidateAll that arrives while the toolbar
      // binds marks a new rebind instead of being lost.
      mDirtyFlags = 0;
    }
    // Only the included toolbar has bindings to execute here.
    ViewDataBinding.executeBindingsOn(mboundView1);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variable id and reports true without storing a value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
    return false;
  }

}
