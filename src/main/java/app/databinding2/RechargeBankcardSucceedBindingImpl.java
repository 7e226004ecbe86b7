/*
 * Ties an inflated layout, a root LinearLayout with an included toolbar and three id'd text views,
 * to the superclass's public fields. The static block assigns slots, the public constructor sizes
 * the mapBindings array to match, and the private constructor casts the slots into place. One
 * dirtyFlags word under the instance lock tracks rebinding, and the lifecycle methods also reach
 * the toolbar binding.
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
import android.widget.TextView;

import com.selsavan.app.R;

public class RechargeBankcardSucceedBindingImpl extends RechargeBankcardSucceedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @Nullable
    private final IncludeToolbarBinding toolbar;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public RechargeBankcardSucceedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, toolbar 1, tv_name_tips 2, tv_content 3, tv_submit 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private RechargeBankcardSucceedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's field order, not slot order: slot 3 (tv_content)
        // first, then slot 2 (tv_name_tips), then slot 4 (tv_submit).
        super(bindingComponent, root, 0, (TextView)bindings[3], (TextView)bindings[2], (TextView)bindings[4]);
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
            this.dirtyFlags = 1L;
        }

        this.toolbar.invalidateAll();
        // Runs after the toolbar is invalidated, so the requested pass rebinds both.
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
            // Cleared under the lock hasPendingBindings also takes, so that method sees either the
            // old flags or zero.
            this.dirtyFlags = 0L;
        }

        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any id as accepted while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    static {
        includes = new ViewDataBinding.IncludedLayouts(5);
        // The include inside slot 0's view goes to slot 1, inflated from include_toolbar.
        includes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{1}, new int[]{R.layout.include_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_name_tips, 2);
        viewsWithIds.put(R.id.tv_content, 3);
        viewsWithIds.put(R.id.tv_submit, 4);
    }

}
