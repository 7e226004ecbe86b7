/*
 * Exposes the views of the web screen as typed fields: a status bar filler, the toolbar with its
 * title, a page progress bar and the container that receives the web view. Construction maps the
 * tree once into a six-slot array and casts each entry. It then clears the root marker tag,
 * attaches this binding to the root and calls invalidateAll. Because no variables or expressions
 * exist, the scheduled executeBindings only resets mDirtyFlags and changes no view state.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lansabex.R;

/**
 * Binding of hybrid_activity_webview: the status bar filler, the toolbar and its title, the
 * page progress bar and the container the web screen puts its GameWebView in; no variables.
 */
public class HybridActivityWebviewBindingImpl extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View titleBarView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ProgressBar progressbar;
    @NonNull
    public final FrameLayout webContainer;
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Ids map to slots 1 to 5 in field order, and slot 0 is reserved for the root, which is
        // why the array passed to mapBindings has size 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_view, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.progressbar, 4);
        sViewsWithIds.put(R.id.web_container, 5);
    }

    public HybridActivityWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private HybridActivityWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // This is cast to plain View, so the filler can be any view type in the layout.
        this.titleBarView = (View) bindings[1];
        this.toolbar = (Toolbar) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        this.progressbar = (ProgressBar) bindings[4];
        // web_container must be a FrameLayout or a subclass, or construction throws
        // ClassCastException.
        this.webContainer = (FrameLayout) bindings[5];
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
