/*
 * Builds a RechargeServerBinding from a two-slot array filled by mapBindings. Slot 0 holds the
 * root LinearLayout and slot 1 holds the submit TextView. The dirty flag shared under
 * synchronized(this) by invalidateAll, hasPendingBindings and executeBindings only marks a pending
 * pass, because no data is bound.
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

public class RechargeServerBindingImpl extends RechargeServerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // tv_submit is the only mapped id, in slot 1, and it becomes tvSubmit.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_submit, 1);
    }
    /**
     * Root LinearLayout from slot 0, which the superclass does not hold.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * -1 counts as pending until the constructor's invalidateAll sets 0x1.
     */
    private long dirtyFlags = -1;

    public RechargeServerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root plus tv_submit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private RechargeServerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Placed last so the first rebind runs against fully assigned fields.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1l;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing the value; there are no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no case matches and false means no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroes the flags under the lock so hasPendingBindings reports false afterwards. The
            // copy is unused.
            this.dirtyFlags = 0;
        }
    }
}
