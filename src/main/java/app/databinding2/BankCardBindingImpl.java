/*
 * Ties an inflated layout, a root LinearLayout with an included toolbar and thirteen id'd views,
 * to the superclass fields. Slot numbers set in the static block drive the mapBindings call and
 * the casts in the private constructor, so all three must agree. Rebinding is tracked by one
 * dirtyFlags word under the instance lock and carried to the toolbar binding through
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings.
 */
package app.databinding2;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public class BankCardBindingImpl extends BankCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @Nullable
    private final IncludeToolbarBinding toolbar;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public BankCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root at 0, the toolbar binding at 1, and the thirteen ids at 2 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    private BankCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the first is slot 9
        // (iv_bank_tag), then slot 8 (ll_bank_name), then slot 5 (show_tips); each index must
        // match the one its id gets in the static block.
        super(bindingComponent, root, 0, (ImageView)bindings[9], (LinearLayout)bindings[8], (TextView)bindings[5], (TextView)bindings[10], (TextView)bindings[11], (TextView)bindings[12], (TextView)bindings[13], (TextView)bindings[7], (TextView)bindings[3], (TextView)bindings[2], (TextView)bindings[6], (TextView)bindings[4], (TextView)bindings[14]);
        // Starts with every bit set, so the first hasPendingBindings() reports pending work.
        this.dirtyFlags = -1L;
        this.toolbar = (IncludeToolbarBinding)bindings[1];
        // Links the toolbar binding to this one as its container; after that the toolbar is driven
        // through this binding's invalidate and execute calls.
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
        // The included toolbar is its own binding, so it needs the owner set separately.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Cleared under the same lock that hasPendingBindings reads, so once the toolbar is
            // also clean that method returns false.
            this.dirtyFlags = 0L;
        }

        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // Sized to the same fifteen slots passed to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(15);
        includes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{1}, new int[]{R.layout.include_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_pay_bank, 2);
        viewsWithIds.put(R.id.tv_name, 3);
        viewsWithIds.put(R.id.tv_price, 4);
        viewsWithIds.put(R.id.show_tips, 5);
        viewsWithIds.put(R.id.tv_pay_time, 6);
        viewsWithIds.put(R.id.tv_copy, 7);
        viewsWithIds.put(R.id.ll_bank_name, 8);
        viewsWithIds.put(R.id.iv_bank_tag, 9);
        viewsWithIds.put(R.id.tv_bank_name_title, 10);
        viewsWithIds.put(R.id.tv_bankcard_num, 11);
        viewsWithIds.put(R.id.tv_bankname, 12);
        viewsWithIds.put(R.id.tv_city, 13);
        viewsWithIds.put(R.id.tv_submit, 14);
    }

}
