/*
 * Connects an inflated dialog_log_filter tree to the fields of DialogLogFilterBinding. mapBindings
 * uses the id table to place ten views in slots 1 to 10 of an eleven-slot array, with the root in
 * slot 0. The private constructor casts the slots in the superclass parameter order. No variables
 * exist, so construction marks the binding dirty and one executeBindings call clears the flag
 * again.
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
 * Binding of dialog layout dialog_log_filter: 10 views with ids and no variables.
 */
public class DialogLogFilterBindingImpl extends DialogLogFilterBinding {

    /**
     * Static id-to-slot map read by mapBindings. Its slot numbers must stay below the array size
     * of 11 passed in the public constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits set, so the binding counts as pending before invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.btn_payment, 2);
        sViewsWithIds.put(R.id.btn_withdraw, 3);
        sViewsWithIds.put(R.id.btn_xm, 4);
        sViewsWithIds.put(R.id.btn_promotion, 5);
        sViewsWithIds.put(R.id.btn_day_3, 6);
        sViewsWithIds.put(R.id.btn_day_7, 7);
        sViewsWithIds.put(R.id.btn_day_30, 8);
        sViewsWithIds.put(R.id.tv_reset, 9);
        sViewsWithIds.put(R.id.tv_submit, 10);
    }

    public DialogLogFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private DialogLogFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are chosen to match the parameters: 6, 8 and 7 for btn_day_3, btn_day_30 and
        // btn_day_7; then 2, 5, 3 and 4 for the record buttons; 1 for iv_close; and 9 and 10 for
        // reset and submit.
        super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (ImageView) bindings[1], (TextView) bindings[9], (TextView) bindings[10]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, and setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must come after the super call so the views are stored before any rebind is scheduled.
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
            // A non-zero flag means a rebind is still waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Declares no variables, so any id is reported as accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the entire rebind, because no expressions are bound.
            mDirtyFlags = 0;
        }
    }
}
