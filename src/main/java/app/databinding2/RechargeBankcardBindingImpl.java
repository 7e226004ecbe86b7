/*
 * Builds a RechargeBankcardBinding over an inflated fragment_recharge_bankcard tree. mapBindings
 * fills a 19-slot array: slot 0 is the root ScrollView and slots 1 to 18 are the views listed in
 * viewsWithIds. The private constructor casts each slot into its superclass field. With no
 * variables or observed fields, the dirty flag shared under synchronized(this) by invalidateAll,
 * hasPendingBindings and executeBindings only records that a pass is pending.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selsavan.app.R;

public class RechargeBankcardBindingImpl extends RechargeBankcardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // This table fixes the slot numbers. Two ids differ from their field names:
        // R.id.llt_is_close goes to slot 1 and becomes llIsClose, and R.id.llt_all_block goes to
        // slot 3 and becomes llAllBlock.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.llt_is_close, 1);
        viewsWithIds.put(R.id.tv_server, 2);
        viewsWithIds.put(R.id.llt_all_block, 3);
        viewsWithIds.put(R.id.rl_name, 4);
        viewsWithIds.put(R.id.tv_name1, 5);
        viewsWithIds.put(R.id.tv_name, 6);
        viewsWithIds.put(R.id.ed_name, 7);
        viewsWithIds.put(R.id.ll_price, 8);
        viewsWithIds.put(R.id.ed_price, 9);
        viewsWithIds.put(R.id.recycleView, 10);
        viewsWithIds.put(R.id.rl_paymethod, 11);
        viewsWithIds.put(R.id.tv_paymethod1, 12);
        viewsWithIds.put(R.id.tv_paymethod, 13);
        viewsWithIds.put(R.id.rl_bankcard, 14);
        viewsWithIds.put(R.id.tv_bankcard1, 15);
        viewsWithIds.put(R.id.tv_bankcard, 16);
        viewsWithIds.put(R.id.tv_tips_2, 17);
        viewsWithIds.put(R.id.tv_submit, 18);
    }
    /**
     * Root ScrollView taken from slot 0. It is kept here because the superclass has no field for
     * it.
     */
    @NonNull
    private final ScrollView scrollView;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets 0x1.
     */
    private long dirtyFlags = -1;

    public RechargeBankcardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root in slot 0 plus the 18 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }
    private RechargeBankcardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, edName is
        // slot 7 and edPrice is slot 9.
        super(bindingComponent, root, 0
            , (EditText) bindings[7]
            , (EditText) bindings[9]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[10]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[11]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            );
        // Taken after super returns. Its tag is cleared before setRootTag attaches this binding to
        // root.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Queues the first rebind only after every field is assigned.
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
        // Returns true for any id without storing the value, because there are no variables to
        // hold.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no case matches, and false means the change triggers no
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and zeroes the flags under the lock. The copy goes unused because no view
            // receives a bound value.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
