/*
 * Exposes the tip TextView of an inflated header layout as a field. The public constructor has
 * mapBindings collect the root and the tv_tip view into a two-slot array. The private one stores
 * them, clears the root's marker tag, records this binding on the root and calls invalidateAll.
 * That first pass binds nothing and only resets the dirty state.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.lansabex.R;

/**
 * Binding of gesture_set_header: the tip text; no variables.
 */
public class GestureSetHeaderBindingImpl extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView tvTip;
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Slot numbers here must match the indexes read in the private constructor: tv_tip goes to
        // 1, and the root is fixed at 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tip, 1);
    }

    public GestureSetHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private GestureSetHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTip = (TextView) bindings[1];
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and ignores the value; with no variables declared, nothing is stored or
        // rebound.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
