/*
 * Builds a DialogLevelProgressBinding from an inflated dialog_level_progress tree. The id table
 * gives six views slots 1 to 6, and mapBindings fills a seven-slot array with the root at slot 0.
 * The private constructor then casts the slots into the superclass fields. With no variables, the
 * only state is the dirty flag, which construction sets and the single executeBindings pass
 * clears.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selsavan.app.R;

/**
 * Binding of dialog_level_progress: 6 views with ids and no variables.
 */
public class DialogLevelProgressBindingImpl extends DialogLevelProgressBinding {

    /**
     * Id-to-slot table, shared by every instance and filled once when the class loads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Begins with all bits set, so the binding reads as dirty from the start.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_now_level, 2);
        sViewsWithIds.put(R.id.tv_next_level, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.tv_progress, 5);
        sViewsWithIds.put(R.id.tv_bet_amount, 6);
    }

    public DialogLevelProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DialogLevelProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parameter order, not the table order. Slot 6 (tv_bet_amount) goes
        // third, and slot 3 (tv_next_level) goes before slot 2 (tv_now_level).
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ProgressBar) bindings[4], (TextView) bindings[6],
                (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called only after all fields are stored; schedules the first rebind.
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
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is accepted and nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is applied to the views, so the rebind only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
