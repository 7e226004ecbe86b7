/*
 * Ties the inflated layout of RechargeBinding, a root LinearLayout with an included toolbar and
 * five id'd views, to the fields that class exposes. Slot numbers fixed in the static block drive
 * the seven-slot mapBindings array and the casts in the private constructor. A single dirtyFlags
 * word under the instance lock tracks rebinding, and invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings also act on the toolbar binding.
 */
package app.databinding2;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selsavan.app.R;

public class RechargeBindingImpl extends RechargeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @Nullable
    private final IncludeToolbarBinding toolbar;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public RechargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root at 0, toolbar binding at 1, then empty_view, view_pay, recycleView,
        // container and pb_loading at 2 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private RechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow RechargeBinding's parameter order: container from slot 5, emptyView 2,
        // pbLoading 6, recycleView 4, viewPay 3; each index must equal the one its id gets in the
        // static block.
        super(bindingComponent, root, 0, (FrameLayout)bindings[5], (TextView)bindings[2], (ProgressBar)bindings[6], (RecyclerView)bindings[4], (LinearLayout)bindings[3]);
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
        // Requested last, after both this binding and the toolbar are marked dirty.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Checked outside the lock, and only once this binding's own flags are zero.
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

        // Hands the toolbar binding its pending work; nothing else runs here.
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
        // Sized to the same seven slots as the mapBindings call.
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{1}, new int[]{R.layout.include_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.empty_view, 2);
        viewsWithIds.put(R.id.view_pay, 3);
        viewsWithIds.put(R.id.recycleView, 4);
        // The container id comes from com.lansabex.R, not the app R class. It must resolve to the id
        // actually used in the layout, or slot 5 stays unmapped.
        viewsWithIds.put(com.lansabex.R.id.container, 5);
        viewsWithIds.put(R.id.pb_loading, 6);
    }

}
