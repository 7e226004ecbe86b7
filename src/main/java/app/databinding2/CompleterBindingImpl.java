/*
 * Binds the activity_completer views under a root LinearLayout that also holds an included
 * toolbar. The public constructor has mapBindings fill an eleven-slot array from the view tree.
 * The private constructor reorders those slots into CompleterBinding's parameter order, registers
 * the toolbar binding as a child and tags the root. With no variables or observed fields, a rebind
 * pass only clears the dirty flag and runs the toolbar's bindings. Invalidation, pending checks
 * and the lifecycle owner reach the toolbar too.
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

public class CompleterBindingImpl extends CompleterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks every bit dirty until the first pass; after that the flag is only 1 or 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootView;
    @Nullable
    private final IncludeToolbarBinding mToolbar;

    static {
        // Eleven slots: 0 is the root, 1 the toolbar binding, 2 to 10 the ids below; mapBindings
        // is given the same count.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{1}, new int[]{R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editReallyName, 2);
        sViewsWithIds.put(R.id.edit_phone_num, 3);
        sViewsWithIds.put(R.id.view_verify, 4);
        sViewsWithIds.put(R.id.linear_verify, 5);
        sViewsWithIds.put(R.id.edit_phone_verify, 6);
        sViewsWithIds.put(R.id.tv_phone_verify, 7);
        sViewsWithIds.put(R.id.tv_send_verify, 8);
        sViewsWithIds.put(R.id.tv_next, 9);
        sViewsWithIds.put(R.id.tv_not_do, 10);
    }

    public CompleterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private CompleterBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slots are reordered to the superclass's parameters: editPhoneNum from 3, editPhoneVerify
        // from 6, editRealName from 2 (id editReallyName), linearVerify from 5, tvNext from 9,
        // tvNotDo from 10, tvPhoneVerify from 7, tvSendVerify from 8, viewVerify from 4.
        super(bindingComponent, view, 0, (EditText) objects[3], (EditText) objects[6], (EditText) objects[2], (LinearLayout) objects[5], (TextView) objects[9], (TextView) objects[10], (TextView) objects[7], (TextView) objects[8], (View) objects[4]);
        this.mToolbar = (IncludeToolbarBinding) objects[1];
        setContainedBinding(this.mToolbar);
        this.mRootView = (LinearLayout) objects[0];
        // Clears the tag the layout left on the root before setRootTag stores this binding on the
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
        // The toolbar's separate dirty state must be invalidated too, or its bindings would not
        // rerun.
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
        this.mToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (localFieldCount is 0), so no field change asks for a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value; the layout declares no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Clears the flags under the lock, then runs the toolbar's pending bindings as part of
        // this pass.
        executeBindingsOn(this.mToolbar);
    }
}
