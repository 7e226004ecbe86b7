/*
 * Builds a DialogRebateSuccessBinding from an inflated dialog_rebate_success tree. mapBindings
 * uses the id table to place three views in slots 1 to 3 of a four-slot array, with the root in
 * slot 0. The private constructor casts the slots into the superclass. With no variables, the
 * dirty flag set during construction is cleared by the single executeBindings pass.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavan.app.R;

/**
 * Binding of dialog layout dialog_rebate_success: 3 views with ids and no variables.
 */
public class DialogRebateSuccessBindingImpl extends DialogRebateSuccessBinding {

    /**
     * Id-to-slot table filled once per class load and shared by all instances.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits set, so a rebind counts as pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_amount, 2);
        sViewsWithIds.put(R.id.tv_done, 3);
    }

    public DialogRebateSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogRebateSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here table order and parameter order agree: slots 1, 2, 3 become ivClose, tvAmount and
        // tvDone.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's layout tag before setRootTag ties this binding to the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind once the fields are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the rebind clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is reported as handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The rebind has nothing to apply and only resets the flag.
            mDirtyFlags = 0;
        }
    }
}
