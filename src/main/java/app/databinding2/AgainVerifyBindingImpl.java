/*
 * Binds the views of a layout whose root LinearLayout holds an included toolbar layout and three
 * text views, and exposes those text views through ChangeLimitBinding. The public constructor runs
 * mapBindings over the view tree to fill a five-slot array. The private constructor then hands
 * those slots to the superclass, registers the toolbar as a contained binding and tags the root.
 * The layout has no variables or observed fields, so a rebind pass only clears the dirty flag and
 * runs the toolbar's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner
 * likewise reach the toolbar.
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

public class AgainVerifyBindingImpl extends ChangeLimitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set (-1), so the binding reports pending work before its first pass;
     * invalidateAll later sets it to 1 and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootView;
    @Nullable
    private final IncludeToolbarBinding mToolbar;

    static {
        // Five slots: 0 is the root, 1 the included toolbar binding, 2 to 4 the id-mapped text
        // views. setIncludes says the view in slot 0 holds the include tagged include_toolbar,
        // whose binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{1}, new int[]{R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_agin, 2);
        sViewsWithIds.put(R.id.tv_agin_ed, 3);
        sViewsWithIds.put(R.id.tv_submit, 4);
    }

    public AgainVerifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private AgainVerifyBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The views are passed in the superclass's parameter order, which here matches slot order
        // 2, 3, 4.
        super(bindingComponent, view, 0, (TextView) objects[2], (TextView) objects[3], (TextView) objects[4]);
        this.mToolbar = (IncludeToolbarBinding) objects[1];
        setContainedBinding(this.mToolbar);
        this.mRootView = (LinearLayout) objects[0];
        // Clears the tag the layout left on the root; setRootTag then stores this binding on the
        // view so later lookups by view find it.
        this.mRootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The toolbar keeps its own dirty flags, so it is invalidated separately before this
        // binding schedules a rebind.
        this.mToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending for this binding.
        if (this.mToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The flags were read and cleared under the lock, so a change arriving during this pass
        // sets them again; the toolbar's pending bindings are then run as part of this pass.
        executeBindingsOn(this.mToolbar);
    }
}
