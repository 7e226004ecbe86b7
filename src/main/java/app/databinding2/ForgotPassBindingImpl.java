/*
 * Binds the activity_forgot_pass views: a root LinearLayout with an included toolbar and one
 * FrameLayout. The public constructor lets mapBindings fill a three-slot array. The private
 * constructor passes the FrameLayout to ForgotPassBinding, registers the toolbar binding as a
 * child and tags the root. No variables or observed fields exist, so a rebind only clears the
 * dirty flag and runs the toolbar's bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach the toolbar.
 */
package app.databinding2;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selsavan.app.R;

public class ForgotPassBindingImpl extends ForgotPassBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks every bit dirty before the first pass; invalidateAll sets 1 and executeBindings
     * sets 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootView;
    @Nullable
    private final IncludeToolbarBinding mToolbar;

    static {
        // Three slots: 0 is the root, 1 the toolbar binding, 2 the FrameLayout; mapBindings below
        // is given the same count.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{1}, new int[]{R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 2);
    }

    public ForgotPassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ForgotPassBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (FrameLayout) objects[2]);
        this.mToolbar = (IncludeToolbarBinding) objects[1];
        setContainedBinding(this.mToolbar);
        this.mRootView = (LinearLayout) objects[0];
        // Clears the tag the layout placed on the root, then setRootTag records this binding on
        // the view.
        this.mRootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The toolbar tracks its own dirty state, so it is invalidated separately.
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
        // Pending work in the toolbar also makes this binding report pending work.
        if (this.mToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding ties the included toolbar to the same lifecycle owner.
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
        // Flags are snapshotted and cleared under the lock; then the toolbar's pending bindings
        // are run.
        executeBindingsOn(this.mToolbar);
    }
}
