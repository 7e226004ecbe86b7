/*
 * Ties an inflated layout, a root LinearLayout holding an included toolbar and three id'd views,
 * to the fields of its superclass. The static block fixes which slot of the mapBindings array each
 * view lands in, and the private constructor casts those slots into the superclass. Rebinding
 * state is one dirtyFlags word under the instance lock, and each lifecycle method also forwards to
 * or checks the nested toolbar binding.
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
import android.widget.TextView;

import com.selsavan.app.R;

public class AddressInputBindingImpl extends ActivityAddBtbBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @Nullable
    private final IncludeToolbarBinding toolbar;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public AddressInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: the root at 0, the toolbar binding at 1 and the three
        // viewsWithIds entries at 2 to 4, so the count must stay one above the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private AddressInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3 and 4 are passed in the order of the superclass's view parameters; moving an
        // id in the static block without changing its index here hands the view to the wrong
        // field.
        super(bindingComponent, root, 0, (EditText)bindings[2], (EditText)bindings[3], (TextView)bindings[4]);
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
            // Resets to the single bit 1, replacing the all-ones start value; any nonzero value
            // means a rebind is due.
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

        // Reached only when this binding's own flags are clear, so a dirty toolbar alone still
        // counts as pending.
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
            // Takes the flags and clears them in one locked step, so a change made during executeBindings() is
            // not lost.
            dirtyFlags = this.dirtyFlags;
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
        // Zero local fields were given to the superclass, so there is nothing to refresh and no
        // change is reported.
        return false;
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{1}, new int[]{R.layout.include_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.edit_money_address, 2);
        viewsWithIds.put(R.id.edit_money_address2, 3);
        viewsWithIds.put(R.id.tv_next, 4);
    }

}
