/*
 * Builds a binding on SubscriptionBinding whose layout contains an include_toolbar include at slot
 * 1 and six ID'd views at slots 2 to 7, which are five CheckBoxes and one TextView. mapBindings
 * fills an eight-slot array in one pass, and the constructor hands the views to
 * SubscriptionBinding and keeps the root and toolbar binding for itself. Invalidation, pending
 * checks, lifecycle owner and executeBindings are all forwarded to the toolbar binding, so the two
 * stay in step.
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

public class SmsSettingsBindingImpl extends SubscriptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 8 is the bindings array length: root, toolbar and six IDs.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The root at slot 0 contains one include tagged include_toolbar, whose binding goes to
        // slot 1.
        sIncludes.setIncludes(0, new String[] {"include_toolbar"}, new int[] {1}, new int[] {R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.ch_sms_select_all maps to 6, and bindings[6] is cast to CheckBox.
        sViewsWithIds.put(R.id.ch_sms_balance_changes, 2);
        sViewsWithIds.put(R.id.ch_sms_promotions_changes, 3);
        sViewsWithIds.put(R.id.ch_sms_data_changes, 4);
        sViewsWithIds.put(R.id.ch_sms_login_changes, 5);
        sViewsWithIds.put(R.id.ch_sms_select_all, 6);
        sViewsWithIds.put(R.id.submit, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * All four overridden lifecycle and rebind methods call this binding without a null check.
     */
    @Nullable
    private final IncludeToolbarBinding includedToolbar;
    /**
     * All bits set until the constructor's call to invalidateAll sets the value to 0x1.
     */
    private long mDirtyFlags = -1;
    public SmsSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the tree under root once, guided by the two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SmsSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order 2, 4, 5, 3, 6, 7, which is balance, data, login,
        // promotions, select-all, then submit. A cast fails if the view at a slot is not of the
        // stated class.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.includedToolbar = (IncludeToolbarBinding) bindings[1];
        // Nests the toolbar binding under this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.includedToolbar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidates both this binding and the toolbar binding before scheduling the rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding's flag is set, or else if the toolbar binding reports pending work.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * The toolbar binding gets the same owner, so both bindings follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag under the lock, then runs the toolbar's pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedToolbar);
    }
}
