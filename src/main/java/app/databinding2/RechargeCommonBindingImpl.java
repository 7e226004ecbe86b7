/*
 * Builds a RechargeCommonBinding over an inflated fragment_recharge_common tree. mapBindings fills
 * 19 slots: slot 0 is the root ScrollView and slots 1 to 18 are the ids in viewsWithIds. The
 * private constructor casts them into the superclass fields. The dirty flag, shared under
 * synchronized(this) by invalidateAll, hasPendingBindings and executeBindings, only marks that a
 * pass is pending, because nothing here carries data.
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
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selsavan.app.R;

public class RechargeCommonBindingImpl extends RechargeCommonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Several ids differ from the fields they fill: ed_price (slot 9) becomes etAmount,
        // tv_price (10) becomes tvFixedAmount, recycleView (11) becomes rvAmounts, and
        // llt_scan_code_prompt (16) becomes scanCodeView.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rl_paymethod, 1);
        viewsWithIds.put(R.id.tv_paymethod1, 2);
        viewsWithIds.put(R.id.tv_paymethod, 3);
        viewsWithIds.put(R.id.rl_name, 4);
        viewsWithIds.put(R.id.tv_name1, 5);
        viewsWithIds.put(R.id.tv_name, 6);
        viewsWithIds.put(R.id.ed_name, 7);
        viewsWithIds.put(R.id.ll_price, 8);
        viewsWithIds.put(R.id.ed_price, 9);
        viewsWithIds.put(R.id.tv_price, 10);
        viewsWithIds.put(R.id.recycleView, 11);
        viewsWithIds.put(R.id.rl_bankcard, 12);
        viewsWithIds.put(R.id.tv_bankcard1, 13);
        viewsWithIds.put(R.id.tv_bankcard, 14);
        viewsWithIds.put(R.id.tv_submit, 15);
        viewsWithIds.put(R.id.llt_scan_code_prompt, 16);
        viewsWithIds.put(R.id.tv_scan_code_prompt, 17);
        viewsWithIds.put(R.id.hsv_scan_code_prompt, 18);
    }
    /**
     * Root ScrollView from slot 0, held here because the superclass declares no field for it.
     */
    @NonNull
    private final ScrollView scrollView;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1;

    public RechargeCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root plus the 18 registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }
    private RechargeCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow superclass parameter order, not slot order. For example,
        // hsvScanCodePrompt is third but comes from slot 18, cast to HorizontalScrollView.
        super(bindingComponent, root, 0
            , (EditText) bindings[7]
            , (EditText) bindings[9]
            , (HorizontalScrollView) bindings[18]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[16]
            , (RecyclerView) bindings[11]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[17]
            , (TextView) bindings[15]
            );
        // Read after super returns. Its tag is cleared before setRootTag stores this binding on
        // root.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Runs last, so the first scheduled rebind sees every field assigned.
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
        // Returns true for any id and keeps nothing, because no variables exist.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no case matches, and false means no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed while the lock is held. The copy is never read,
            // since no view takes a bound value.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
