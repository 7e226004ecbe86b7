/*
 * Exposes the gesture_lock views as public fields. The runtime fills a 7-slot array, with the root
 * at 0 and the six id-mapped views at 1 to 6, and the constructor casts each slot to its field's
 * type. With no variables or observed fields, a rebind only clears the dirty flag.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansabex.R;

/**
 * Binding of gesture_lock: the toolbar with its title, and the header, pattern and bottom
 * containers the gesture fragments fill; no variables.
 */
public class GestureLockBindingImpl extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout toolbarLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final FrameLayout headerLayout;
    @NonNull
    public final FrameLayout lockViewLayout;
    @NonNull
    public final FrameLayout bottomLayout;
    @NonNull
    private final View mboundView0;
    /**
     * Starts with all bits set, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        // Maps each layout id to a slot index. These indexes must match the bindings[] reads in
        // the constructor, or a field gets the wrong view or a failing cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.header_layout, 4);
        sViewsWithIds.put(R.id.lock_view_layout, 5);
        sViewsWithIds.put(R.id.bottom_layout, 6);
    }

    public GestureLockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private GestureLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast assumes the layout view with that id has this type; a different view type
        // there would throw ClassCastException.
        this.toolbarLayout = (LinearLayout) bindings[1];
        this.toolbar = (Toolbar) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        this.headerLayout = (FrameLayout) bindings[4];
        this.lockViewLayout = (FrameLayout) bindings[5];
        this.bottomLayout = (FrameLayout) bindings[6];
        this.mboundView0 = (View) bindings[0];
        // Clears the root's layout tag, then setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0 is the only flag this binding uses.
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
        // Any variable id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is set on the views here; clearing the flag ends the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
