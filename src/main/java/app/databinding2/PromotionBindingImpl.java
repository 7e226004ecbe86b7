/*
 * Maps the promotion layout into four slots: the root LinearLayout, the included toolbar binding,
 * the refresh view and the list. It passes the list and the refresh view up to PromotionBinding.
 * The toolbar binding is held as a contained child. Invalidation, pending checks, the lifecycle
 * owner and execution each act on this binding first, then on the toolbar.
 */
package app.databinding2;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.selsavan.app.R;

public class PromotionBindingImpl extends PromotionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 4 equals the mapBindings slot count; slot 1 is reserved for the include tagged
        // include_toolbar inside the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"include_toolbar"}, new int[] {1}, new int[] {R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        // xrefreshview goes to slot 2 and promotion_list to slot 3. The constructor casts them in
        // reverse order, passing slot 3 first as the ListView.
        sViewsWithIds.put(R.id.xrefreshview, 2);
        sViewsWithIds.put(R.id.promotion_list, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRoot;
    @Nullable
    private final IncludeToolbarBinding mInclude;

    public PromotionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PromotionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[3]
            , (com.andview.refreshview.XRefreshView) bindings[2]
            );
        this.mInclude = (IncludeToolbarBinding) bindings[1];
        // The toolbar becomes a child binding that is run from executeBindings().
        setContainedBinding(this.mInclude);;
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag so setRootTag can attach this binding to the root view.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mInclude.invalidateAll();
        // requestRebind comes last, so the rebind sees both this binding and the toolbar already
        // marked.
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
        // This layout declares no variables, so each call returns true without storing anything.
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(mInclude);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
