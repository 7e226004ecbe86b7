/*
 * Turns the rebate layout into six slots: the root LinearLayout, the included toolbar binding, the
 * amount and submit texts, the refresh view and the list. It hands the four named views to
 * RebateBinding. It owns the toolbar as a child binding. Invalidation, pending checks, the
 * lifecycle owner and execution each reach the toolbar after this binding handles its own dirty
 * flag.
 */
package app.databinding2;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.selsavan.app.R;

public class RebateBindingImpl extends RebateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 6 matches the mapBindings size; slot 1 holds the include tagged include_toolbar inside
        // the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"include_toolbar"}, new int[] {1}, new int[] {R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_rebate_amount, 2);
        sViewsWithIds.put(R.id.tv_rebate_submit, 3);
        // refresh_view fills slot 4, which the constructor passes as the XRefreshView.
        // recycle_list fills slot 5 and goes first as the RecyclerView.
        sViewsWithIds.put(R.id.refresh_view, 4);
        sViewsWithIds.put(R.id.recycle_list, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRoot;
    @Nullable
    private final IncludeToolbarBinding mInclude;

    public RebateBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RebateBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (com.andview.refreshview.XRefreshView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mInclude = (IncludeToolbarBinding) bindings[1];
        // Makes the toolbar binding a child of this one.
        setContainedBinding(this.mInclude);;
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Starts the first pass: the flags become 0x1L, the toolbar is invalidated and a rebind is
        // requested.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed inside one lock, and the toolbar's bindings then run
            // outside it.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mInclude);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here, so a change never triggers a rebind.
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
