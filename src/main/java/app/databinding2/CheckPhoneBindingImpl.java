/*
 * Binds the activity_check_phone views: a root LinearLayout with an included toolbar, two edit
 * fields and two text views. The public constructor walks the view tree with mapBindings into a
 * six-slot array. The private constructor passes the typed views to CheckPhoneBinding, registers
 * the toolbar binding as a child and tags the root. No variables or observed fields exist, so each
 * rebind only clears the dirty flag and runs the toolbar's own bindings. Invalidation, pending
 * checks and the lifecycle owner are forwarded to the toolbar.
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

public class CheckPhoneBindingImpl extends CheckPhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit so the first hasPendingBindings call is true; invalidateAll narrows it to
     * 1 and executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootView;
    @Nullable
    private final IncludeToolbarBinding mToolbar;

    static {
        // Six slots: 0 is the root, 1 the toolbar binding, 2 to 5 the views mapped below; the
        // count of 6 passed to mapBindings must match.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{1}, new int[]{R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_phone_num, 2);
        sViewsWithIds.put(R.id.edit_print_verify, 3);
        sViewsWithIds.put(R.id.tv_send_verify, 4);
        sViewsWithIds.put(R.id.tv_next, 5);
    }

    public CheckPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private CheckPhoneBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The superclass order is editPhoneNum, editPrintVerify, tvNext, tvSendVerify, so slot 5
        // (tv_next) is passed before slot 4 (tv_send_verify); swapping them would cross the two
        // text views.
        super(bindingComponent, view, 0, (EditText) objects[2], (EditText) objects[3], (TextView) objects[5], (TextView) objects[4]);
        this.mToolbar = (IncludeToolbarBinding) objects[1];
        setContainedBinding(this.mToolbar);
        this.mRootView = (LinearLayout) objects[0];
        // Clears the tag the layout put on the root; setRootTag then records this binding on the
        // view.
        this.mRootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The toolbar has separate dirty flags, so it must be invalidated on its own.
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
        // The toolbar's pending state is checked after the lock is released; either source
        // returning true means work is pending.
        if (this.mToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the included toolbar tied to the same lifecycle as this binding.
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
        // Flags are snapshotted and cleared under the lock before the toolbar's pending bindings
        // are run.
        executeBindingsOn(this.mToolbar);
    }
}
