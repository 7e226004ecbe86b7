/*
 * Builds ProcessBinding from a three-slot mapping: the root LinearLayout in slot 0, an included
 * toolbar binding in slot 1, and the RecyclerView in slot 2. Invalidation, pending checks, the
 * lifecycle owner and binding execution each act on this binding first and then on the toolbar
 * child.
 */
package app.databinding2;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.selsavan.app.R;

public class ProcessBindingImpl extends ProcessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 3 matches the slot count passed to mapBindings below, and the include tagged
        // include_toolbar under the root lands in slot 1. The one named view, recycle_list, takes
        // slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"include_toolbar"}, new int[] {1}, new int[] {R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycle_list, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRoot;
    @Nullable
    private final IncludeToolbarBinding mInclude;

    public ProcessBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the already filled array, so the public constructor can compute it inside its
     * this(...) call, which must be that constructor's first statement.
     */
    private ProcessBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[2]
            );
        this.mInclude = (IncludeToolbarBinding) bindings[1];
        setContainedBinding(this.mInclude);;
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        // Drops the root's own tag before setRootTag stores this binding on it.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Flags start with every bit set from the field initializer; this call sets them to 0x1L,
        // marks the toolbar and requests the first rebind.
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
            mDirtyFlags = 0;
        }
        // Runs the toolbar's bindings after this binding's flags are taken; this layout binds no
        // values of its own.
        executeBindingsOn(mInclude);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
