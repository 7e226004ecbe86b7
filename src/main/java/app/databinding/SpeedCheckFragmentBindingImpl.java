/*
 * Gives typed access to the speed check panel: title, current line, rows container, result text
 * and the close and retry controls. Construction has mapBindings place each id-mapped view in a
 * seven-slot array and casts them into the fields. It then clears the root marker tag, links the
 * root to this binding and calls invalidateAll. No data is bound, so the scheduled executeBindings
 * only resets mDirtyFlags and never fills text or rows.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansabex.R;

/**
 * Binding of hybrid_fragment_speedcheck: the title, the current line, the rows container, the
 * result and the close/retry buttons; no variables.
 */
public class SpeedCheckFragmentBindingImpl extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvCurrent;
    @NonNull
    public final LinearLayout llItems;
    @NonNull
    public final TextView tvResult;
    @NonNull
    public final TextView btnClose;
    @NonNull
    public final TextView btnRetry;
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Ids take slots 1 to 6 in field order, matching the indexes read in the private
        // constructor; slot 0 is the root, so the array size is 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_current, 2);
        sViewsWithIds.put(R.id.ll_items, 3);
        sViewsWithIds.put(R.id.tv_result, 4);
        sViewsWithIds.put(R.id.btn_close, 5);
        sViewsWithIds.put(R.id.btn_retry, 6);
    }

    public SpeedCheckFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private SpeedCheckFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTitle = (TextView) bindings[1];
        this.tvCurrent = (TextView) bindings[2];
        // ll_items must be a LinearLayout or a subclass, or this cast throws ClassCastException.
        this.llItems = (LinearLayout) bindings[3];
        this.tvResult = (TextView) bindings[4];
        // Both controls are cast to TextView, so a Button or any other TextView subclass fits.
        this.btnClose = (TextView) bindings[5];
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
        // Returns true for any id and keeps nothing.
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
