/*
 * Gives typed access to the views of the speed check screen: toolbar, title, current line, rows
 * container, result text and retry control. The public constructor has mapBindings walk the tree
 * and place each id-mapped view at its fixed slot. The private constructor casts and stores them,
 * clears the root marker, links the root to this binding and schedules one rebind. Nothing is
 * bound by expression, so this class never sets text or adds rows to llItems; the rebind only
 * resets the dirty flags.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansabex.R;

/**
 * Binding of hybrid_activity_speed_check: the toolbar, the current line, the rows container, the
 * result and the retry button; no variables.
 */
public class HybridActivitySpeedCheckBindingImpl extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvCurrent;
    @NonNull
    public final LinearLayout llItems;
    @NonNull
    public final TextView tvResult;
    @NonNull
    public final TextView btnRetry;
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Slots 1 to 6 follow the order of the fields, and the private constructor reads them by
        // these same numbers, so any change must be made in both places.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_current, 3);
        sViewsWithIds.put(R.id.ll_items, 4);
        sViewsWithIds.put(R.id.tv_result, 5);
        sViewsWithIds.put(R.id.btn_retry, 6);
    }

    public HybridActivitySpeedCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 is the six mapped views plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private HybridActivitySpeedCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.tvCurrent = (TextView) bindings[3];
        this.llItems = (LinearLayout) bindings[4];
        this.tvResult = (TextView) bindings[5];
        // btn_retry must be a TextView or a subclass such as Button, or this cast throws.
        this.btnRetry = (TextView) bindings[6];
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
