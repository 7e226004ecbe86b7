/*
 * Concrete binding for activity_select_unbind, with an included toolbar and no variables.
 * mapBindings fills a 5-slot array: the root at 0, the toolbar binding at 1, and the recycler and
 * two text views at 2 to 4. The constructor hands views to the superclass in its parameter order,
 * links the toolbar as a child binding and invalidates. Invalidation, pending checks, lifecycle
 * owner and each execution pass are all forwarded to the toolbar.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public class SelectUnbindBindingImpl extends SelectUnbindBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Five slots. The toolbar include sits inside the slot-0 view, and its binding takes slot
        // 1.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(
            0
            , new String[] {"include_toolbar"}
            , new int[] {1}
            , new int[] {R.layout.include_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.recycle_select_user, 2);
        // tv_next goes to slot 3 and tv_cancle to slot 4. The constructor reads them in reverse
        // order, because the superclass expects tvCancel before tvNext.
        viewsWithIds.put(R.id.tv_next, 3);
        viewsWithIds.put(R.id.tv_cancle, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final IncludeToolbarBinding includedToolbar;

    public SelectUnbindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 5 exceeds the highest index used, which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private SelectUnbindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tv_cancle at slot 4 becomes tvCancel and tv_next at slot 3 becomes tvNext. Swapping
        // these indexes would cross-wire the two buttons.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.includedToolbar = (IncludeToolbarBinding) bindings[1];
        // Links the toolbar so that it follows this binding's rebinds.
        setContainedBinding(this.includedToolbar);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's binding tag so the view's tag is free.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves both this binding and the toolbar dirty for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // One call refreshes both layouts.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar makes this binding report pending, even when its own flag is zero.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Without this forward, the toolbar would keep a stale lifecycle owner.
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id, stores nothing and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock keeps an invalidation that arrives mid-pass for
            // the next pass.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings now, which is all the pass does.
        executeBindingsOn(includedToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
