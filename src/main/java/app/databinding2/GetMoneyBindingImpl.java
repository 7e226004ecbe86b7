/*
 * Binds the activity_get_money views under a root LinearLayout that also holds an included
 * toolbar. The public constructor has mapBindings fill an eleven-slot array from the view tree.
 * The private constructor reorders the slots into GetMoneyBinding's parameter order, registers the
 * toolbar binding as a child and tags the root. With no variables or observed fields, each rebind
 * only clears the dirty flag and runs the toolbar's bindings. invalidateAll, hasPendingBindings
 * and setLifecycleOwner reach the toolbar as well.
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

public class GetMoneyBindingImpl extends GetMoneyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks every bit dirty until the first pass; after that the flag is only 1 or 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootView;
    @Nullable
    private final IncludeToolbarBinding mToolbar;

    static {
        // Eleven slots: 0 is the root, 1 the toolbar binding, 2 to 10 the ids below; mapBindings
        // is given the same count.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{1}, new int[]{R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_money, 2);
        sViewsWithIds.put(R.id.tv_balance_detail, 3);
        sViewsWithIds.put(R.id.edit_money, 4);
        sViewsWithIds.put(R.id.linear_btb, 5);
        sViewsWithIds.put(R.id.edit_btb, 6);
        sViewsWithIds.put(R.id.image_bank_icon, 7);
        sViewsWithIds.put(R.id.tv_bank_name, 8);
        sViewsWithIds.put(R.id.choose_bank, 9);
        sViewsWithIds.put(R.id.tv_next, 10);
    }

    public GetMoneyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private GetMoneyBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slot order differs from parameter order: chooseBank from 9, editBtb from 6, editMoney
        // from 4, imageBankIcon from 7, linearBtb from 5, tvBalanceDetail from 3, tvBankName from
        // 8, tvMoney from 2, tvNext from 10.
        super(bindingComponent, view, 0, (ImageView) objects[9], (EditText) objects[6], (EditText) objects[4], (ImageView) objects[7], (LinearLayout) objects[5], (TextView) objects[3], (TextView) objects[8], (TextView) objects[2], (TextView) objects[10]);
        this.mToolbar = (IncludeToolbarBinding) objects[1];
        setContainedBinding(this.mToolbar);
        this.mRootView = (LinearLayout) objects[0];
        // Clears the tag the layout left on the root before setRootTag stores this binding on the
        // view.
        this.mRootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The toolbar tracks its own dirty state, so it is invalidated before this binding
        // schedules a rebind.
        this.mToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also makes this binding report pending work.
        if (this.mToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the toolbar tied to the same lifecycle owner.
        this.mToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing; the layout declares no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // After the flags are cleared under the lock, the toolbar's pending bindings run as part
        // of this pass.
        executeBindingsOn(this.mToolbar);
    }
}
