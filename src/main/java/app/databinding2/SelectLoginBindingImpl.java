/*
 * Concrete binding for activity_select_login with an included toolbar, a RecyclerView and no
 * variables. A 3-slot array from mapBindings supplies the root LinearLayout at slot 0, the toolbar
 * binding at slot 1 and the recycler at slot 2. Construction links the toolbar as a child binding,
 * clears the root's tag and invalidates. The binding's own dirty flag only decides whether a pass
 * is due. Each pass runs the toolbar's pending bindings.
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

import com.selsavan.app.R;

public class SelectLoginBindingImpl extends SelectLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Three slots, 0 to 2. The toolbar include lives under the view at slot 0, and its binding
        // takes slot 1.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(
            0
            , new String[] {"include_toolbar"}
            , new int[] {1}
            , new int[] {R.layout.include_toolbar});
        viewsWithIds = new SparseIntArray();
        // recycle_select_user is mapped to slot 2, which the constructor passes to the superclass
        // as recycleSelectUser.
        viewsWithIds.put(R.id.recycle_select_user, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final IncludeToolbarBinding includedToolbar;

    public SelectLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 3 must exceed the highest index used, which is 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private SelectLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            );
        this.includedToolbar = (IncludeToolbarBinding) bindings[1];
        // Registering the toolbar lets it share this binding's rebind and lifecycle handling.
        setContainedBinding(this.includedToolbar);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's binding tag leaves the view's tag free for other use.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks both this binding and the toolbar dirty, so bindings execute on the next frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending. 0x1 overwrites the all-ones start value.
                mDirtyFlags = 0x1L;
        }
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
        // Pending work in the toolbar counts as pending for this binding too.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the toolbar's lifecycle owner in step with the parent's.
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to set. Every id is reported as accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flag inside the lock makes an invalidation during the pass
            // trigger another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
