/*
 * Wraps one row of the speed check list and exposes its url, tag and time TextViews. Construction
 * maps the row tree into a four-slot array and casts the three text views. It then clears the root
 * marker tag, attaches this binding to the root and schedules a rebind. No expressions are bound,
 * so the rebind only zeroes mDirtyFlags and never writes row text.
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
 * Binding of hybrid_item_speed_check: the checked url, its tag (current/fastest) and its time; no
 * variables.
 */
public class HybridItemSpeedCheckBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView tvUrl;
    @NonNull
    public final TextView tvTag;
    @NonNull
    public final TextView tvTime;
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // tv_url, tv_tag and tv_time take slots 1, 2 and 3, matching the indexes the private
        // constructor reads; slot 0 is the row root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_url, 1);
        sViewsWithIds.put(R.id.tv_tag, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
    }

    public HybridItemSpeedCheckBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is three mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private HybridItemSpeedCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvUrl = (TextView) bindings[1];
        this.tvTag = (TextView) bindings[2];
        this.tvTime = (TextView) bindings[3];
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
        // True only while a bit is set, which is from construction or invalidateAll until
        // executeBindings clears the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
