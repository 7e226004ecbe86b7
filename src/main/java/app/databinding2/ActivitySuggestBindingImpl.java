/*
 * Builds the concrete binding for activity_suggest by resolving all its views in one pass and
 * passing them to ActivitySuggestBinding's constructor. Two static tables drive that pass:
 * sIncludes places the include_toolbar layout at slot 1 under the root at slot 0, and
 * sViewsWithIds gives each view ID a slot from 2 to 19. The class stores no variables and observes
 * no fields (its field count is 0), so a rebind only clears the dirty flag and runs the included
 * toolbar binding. The toolbar binding's invalidation, pending state and lifecycle owner are kept
 * in step with this binding.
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

public class ActivitySuggestBindingImpl extends ActivitySuggestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 20 matches the bindings array: slot 0 for the root, slot 1 for the toolbar, and
        // slots 2 to 19 for the IDs below.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // Declares that the view at slot 0 contains one include tagged include_toolbar. Its
        // binding is placed at slot 1 and inflated from R.layout.include_toolbar.
        sIncludes.setIncludes(0, new String[] {"include_toolbar"}, new int[] {1}, new int[] {R.layout.include_toolbar});
        // Each ID maps to the slot mapBindings fills when it finds a view with that ID. For
        // example, R.id.btn_search maps to 17, and bindings[17] is the first view argument passed
        // to the constructor, btnSearch.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg_receiver, 2);
        sViewsWithIds.put(R.id.rb_receiver0, 3);
        sViewsWithIds.put(R.id.rb_receiver1, 4);
        sViewsWithIds.put(R.id.rg_type, 5);
        sViewsWithIds.put(R.id.rb_type8, 6);
        sViewsWithIds.put(R.id.rb_type7, 7);
        sViewsWithIds.put(R.id.rb_type4, 8);
        sViewsWithIds.put(R.id.rb_type5, 9);
        sViewsWithIds.put(R.id.et_text, 10);
        sViewsWithIds.put(R.id.tv_max, 11);
        sViewsWithIds.put(R.id.btn_submit, 12);
        sViewsWithIds.put(R.id.rlt_date_start, 13);
        sViewsWithIds.put(R.id.tv_date_start, 14);
        sViewsWithIds.put(R.id.rlt_date_end, 15);
        sViewsWithIds.put(R.id.tv_date_end, 16);
        sViewsWithIds.put(R.id.btn_search, 17);
        sViewsWithIds.put(R.id.recycle_list, 18);
        sViewsWithIds.put(R.id.tv_no_data, 19);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all call this
     * binding without a null check.
     */
    @Nullable
    private final IncludeToolbarBinding includedToolbar;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll replaces it with 0x1
     * before any rebind runs.
     */
    private long mDirtyFlags = -1;
    public ActivitySuggestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns an array of 20 entries,
        // ordered by the two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the class of the view found at that slot, otherwise a
     * ClassCastException is thrown. For example, slot 18 must hold a RecyclerView.
     */
    private ActivitySuggestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[12]
            , (android.widget.EditText) bindings[10]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[18]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            );
        this.includedToolbar = (IncludeToolbarBinding) bindings[1];
        // Registers the toolbar binding as nested inside this one, so rebind requests from the
        // toolbar are routed through this binding.
        setContainedBinding(this.includedToolbar);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings read from the root view. setRootTag then stores this
        // binding on root so that a later bind(root) finds it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the instance lock because executeBindings reads and clears it
        // under the same lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when this binding's flag is set or when the toolbar binding still has pending
     * work. The local flag is checked first, under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Passes the same owner to the toolbar binding so both bindings follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * With zero local fields there is nothing to observe, so every change is reported as
     * unhandled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together under the lock means an invalidateAll that
        // arrives during the rebind sets them again rather than being lost. The toolbar's pending
        // bindings run afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedToolbar);
    }
}
