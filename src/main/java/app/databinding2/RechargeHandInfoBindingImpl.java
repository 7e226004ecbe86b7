/*
 * Ties the inflated layout of RechargeHandInfoBinding, a root LinearLayout with an included
 * toolbar and twenty-one id'd views, to that class's fields. The static block numbers each id, the
 * public constructor sizes the mapBindings array to twenty-three, and the private constructor
 * casts every slot into its parameter. One dirtyFlags word under the instance lock tracks
 * rebinding, and the lifecycle methods also forward to or consult the toolbar binding.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public class RechargeHandInfoBindingImpl extends RechargeHandInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @Nullable
    private final IncludeToolbarBinding toolbar;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public RechargeHandInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-three slots: root at 0, toolbar at 1, and twenty-one ids at 2 to 22; adding an id
        // means raising this count, the IncludedLayouts size and the highest index together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includes, viewsWithIds));
    }

    private RechargeHandInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass's alphabetical parameters, not slot order: edRemark takes
        // slot 21 (ed_remark), llPrice slot 5, rlCity slot 13 and tvSubmit slot 22; since many
        // parameters share a type, a wrong index here still compiles.
        super(bindingComponent, root, 0, (EditText)bindings[21], (LinearLayout)bindings[5], (RelativeLayout)bindings[13], (RelativeLayout)bindings[2], (RelativeLayout)bindings[7], (RelativeLayout)bindings[10], (RelativeLayout)bindings[19], (RelativeLayout)bindings[16], (TextView)bindings[15], (TextView)bindings[14], (TextView)bindings[4], (TextView)bindings[3], (TextView)bindings[9], (TextView)bindings[8], (TextView)bindings[6], (TextView)bindings[12], (TextView)bindings[11], (TextView)bindings[20], (TextView)bindings[22], (TextView)bindings[18], (TextView)bindings[17]);
        // Starts with every bit set, so the first hasPendingBindings() reports pending work.
        this.dirtyFlags = -1L;
        this.toolbar = (IncludeToolbarBinding)bindings[1];
        this.setContainedBinding(this.toolbar);
        this.rootLayout = (LinearLayout)bindings[0];
        // Clears the root tag before setRootTag(root) runs.
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets to 1, so hasPendingBindings stays true until executeBindings clears it.
            this.dirtyFlags = 1L;
        }

        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }

        if(this.toolbar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar binding shares this one's lifecycle.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Runs the toolbar binding's pending work; nothing else is bound here.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(23);
        includes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{1}, new int[]{R.layout.include_toolbar});
        viewsWithIds = new SparseIntArray();
        // Ids are numbered in groups: each rl_ id is followed by its tv_ ids, as rl_name 2,
        // tv_name1 3, tv_name 4; ll_price 5 is followed by tv_price 6, and rl_remark 19 by
        // tv_remark1 20 and ed_remark 21.
        viewsWithIds.put(R.id.rl_name, 2);
        viewsWithIds.put(R.id.tv_name1, 3);
        viewsWithIds.put(R.id.tv_name, 4);
        viewsWithIds.put(R.id.ll_price, 5);
        viewsWithIds.put(R.id.tv_price, 6);
        viewsWithIds.put(R.id.rl_paymethod, 7);
        viewsWithIds.put(R.id.tv_paymethod1, 8);
        viewsWithIds.put(R.id.tv_paymethod, 9);
        viewsWithIds.put(R.id.rl_province, 10);
        viewsWithIds.put(R.id.tv_province1, 11);
        viewsWithIds.put(R.id.tv_province, 12);
        viewsWithIds.put(R.id.rl_city, 13);
        viewsWithIds.put(R.id.tv_city1, 14);
        viewsWithIds.put(R.id.tv_city, 15);
        viewsWithIds.put(R.id.rl_time, 16);
        viewsWithIds.put(R.id.tv_time1, 17);
        viewsWithIds.put(R.id.tv_time, 18);
        viewsWithIds.put(R.id.rl_remark, 19);
        viewsWithIds.put(R.id.tv_remark1, 20);
        viewsWithIds.put(R.id.ed_remark, 21);
        // The last slot, 22, sets the array size of twenty-three.
        viewsWithIds.put(R.id.tv_submit, 22);
    }

}
