/*
 * Concrete binding for item_rebate, a layout with no variables, observable fields or includes. A
 * static table maps five view ids to array slots that mapBindings fills. The constructor hands
 * those slots to the superclass, keeps the root LinearLayout and marks itself dirty. The remaining
 * methods manage a single dirty flag that schedules and clears a binding pass with nothing to
 * update.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public class ItemRebateBindingImpl extends ItemRebateBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final LinearLayout rootLayout;
  private long mDirtyFlags;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The order of these puts sets slots 1 to 5; slot 0 is the root.
    sViewsWithIds.put(R.id.tv_type, 1);
    sViewsWithIds.put(R.id.tv_rebate_amount, 2);
    sViewsWithIds.put(R.id.tv_bet_amount, 3);
    sViewsWithIds.put(R.id.tv_curr_bet, 4);
    sViewsWithIds.put(R.id.tv_rate, 5);
  }

  public ItemRebateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus five text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemRebateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[3], tv_bet_amount, goes first because tvBetAmount is the first superclass
    // parameter.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mDirtyFlags = -1L;
    // The cast fails at runtime if the layout root is not a LinearLayout.
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's layout marker tag that was left for mapBindings.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses assignment, not OR, because only the one full-rebind bit exists.
        mDirtyFlags = 1L;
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
      long dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int localFieldId, @Nullable Object variable) {
    // No variables are declared, so every id is accepted and ignored.
    return true;
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    // No fields are observed, so field changes never trigger a rebind.
    return false;
  }
}
