/*
 * Binds the activity_game_webview views under a root LinearLayout; unlike the toolbar-including
 * layouts, it has no included binding. The public constructor lets mapBindings fill a nine-slot
 * array. The private constructor passes eight typed views to GameWebviewBinding in its parameter
 * order and tags the root. With no variables, observed fields or child bindings, a rebind pass
 * only clears the dirty flag.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public class GameWebviewBindingImpl extends GameWebviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootView;

    static {
        // Slot 0 is the root; slots 1 to 8 come from the ids below, so mapBindings is given 9.
        sViewsWithIds.put(R.id.view_status, 1);
        sViewsWithIds.put(R.id.view_root, 2);
        // toolbar_layout is taken from com.lansabex's resources rather than the app's R, so the id
        // must exist in that library.
        sViewsWithIds.put(com.lansabex.R.id.toolbar_layout, 3);
        sViewsWithIds.put(R.id.tv_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.iv_refresh_game, 6);
        sViewsWithIds.put(R.id.pb_game_loading, 7);
        sViewsWithIds.put(R.id.view_content, 8);
    }

    public GameWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private GameWebviewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slots are reordered to the superclass's parameters: ivRefreshGame from 6, pbGameLoading
        // from 7, toolbarLayout from 3, tvBack from 4, tvTitle from 5, viewContent from 8,
        // viewRoot from 2, viewStatus from 1.
        super(bindingComponent, view, 0, (ImageView) objects[6], (ProgressBar) objects[7], (RelativeLayout) objects[3], (TextView) objects[4], (TextView) objects[5], (LinearLayout) objects[8], (RelativeLayout) objects[2], (View) objects[1]);
        this.mRootView = (LinearLayout) objects[0];
        // Clears the tag the layout placed on the root before setRootTag records this binding on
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags decide the answer, since there is no contained binding to
        // ask.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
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
        // Clearing the flags is the whole pass; no expressions or child bindings remain to run.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
