/*
 * Exposes the error text, the reconnect button and the game-closed view of an inflated reconnect
 * layout as typed fields. The public constructor gathers them through mapBindings into a four-slot
 * array. The private one casts and stores each entry, clears the root marker tag, attaches this
 * binding to the root and calls invalidateAll. No data is bound, so the scheduled pass only clears
 * mDirtyFlags and never changes these views' visibility.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lansabex.R;

/**
 * Binding of hybrid_layout_reconnect_view: the error text, the reconnect button and the
 * game-closed view that GameWebClient switches between; no variables.
 */
public class HybridLayoutReconnectViewBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final Button reconnectButton;
    @NonNull
    public final View gameCloseView;
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Slots 1 to 3 go to error_text, reconnect_button and game_close_view, the same indexes
        // the private constructor reads; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_text, 1);
        sViewsWithIds.put(R.id.reconnect_button, 2);
        sViewsWithIds.put(R.id.game_close_view, 3);
    }

    public HybridLayoutReconnectViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private HybridLayoutReconnectViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.errorText = (TextView) bindings[1];
        // reconnect_button must be a Button or a subclass, while gameCloseView below accepts any
        // view type.
        this.reconnectButton = (Button) bindings[2];
        this.gameCloseView = (View) bindings[3];
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind sees every field assigned.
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
