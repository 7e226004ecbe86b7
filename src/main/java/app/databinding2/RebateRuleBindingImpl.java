/*
 * Binds the activity_rebate_rule layout, whose only mapped parts are the root LinearLayout and an
 * included toolbar. The superclass takes no views, so this class mostly keeps the toolbar binding
 * in step: invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each reach it.
 * State is one dirtyFlags word under the instance lock.
 */
package app.databinding2;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.selsavan.app.R;

public class RebateRuleBindingImpl extends RebateRuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @Nullable
    private final IncludeToolbarBinding toolbar;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public RebateRuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots suffice: the root at 0 and the toolbar binding at 1; with viewsWithIds null no
        // other id gets a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private RebateRuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes no views, since the superclass declares no view fields.
        super(bindingComponent, root, 0);
        // Starts with every bit set, so hasPendingBindings() reports pending work until the first executeBindings() clears it.
        this.dirtyFlags = -1L;
        this.toolbar = (IncludeToolbarBinding)bindings[1];
        this.setContainedBinding(this.toolbar);
        this.rootLayout = (LinearLayout)bindings[0];
        // Clears the root tag before setRootTag(root) runs, and that order is kept.
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets to 1 after the constructor's all-ones value; hasPendingBindings only tests
            // for nonzero.
            this.dirtyFlags = 1L;
        }

        // The toolbar is marked dirty before requestRebind, so the scheduled pass also covers it.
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
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Runs the toolbar binding's own pending work, the only work this method does.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything; the class has no variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    static {
        includes = new ViewDataBinding.IncludedLayouts(2);
        includes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{1}, new int[]{R.layout.include_toolbar});
        // Left null because no view beyond the root and the include needs a slot.
        viewsWithIds = null;
    }
}
