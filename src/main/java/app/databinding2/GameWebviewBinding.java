/*
 * Declares typed fields for the views of the activity_game_webview layout and the static ways to
 * get a binding for it. Its views are a refresh image, a progress bar, a RelativeLayout toolbar
 * area with back and title text views, a content LinearLayout, a root RelativeLayout and a plain
 * status View. Each inflate or bind overload without a DataBindingComponent forwards to its
 * sibling using DataBindingUtil.getDefaultComponent(). inflate creates new views; bind wraps views
 * already inflated from this layout.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class GameWebviewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivRefreshGame;
    @NonNull
    public final ProgressBar pbGameLoading;
    /**
     * Holds the toolbar area of the layout, a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final LinearLayout viewContent;
    /**
     * The RelativeLayout mapped as view_root; it is not the binding's root view.
     */
    @NonNull
    public final RelativeLayout viewRoot;
    /**
     * A plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View viewStatus;

    /**
     * The view arguments follow alphabetical field order; a subclass must pass each typed view in
     * this order.
     */
    protected GameWebviewBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, ImageView ivRefreshGame, ProgressBar pbGameLoading, RelativeLayout toolbarLayout, TextView tvBack, TextView tvTitle, LinearLayout viewContent, RelativeLayout viewRoot, View viewStatus) {
        super(bindingComponent, view, localFieldCount);
        this.ivRefreshGame = ivRefreshGame;
        this.pbGameLoading = pbGameLoading;
        this.toolbarLayout = toolbarLayout;
        this.tvBack = tvBack;
        this.tvTitle = tvTitle;
        this.viewContent = viewContent;
        this.viewRoot = viewRoot;
        this.viewStatus = viewStatus;
    }

    @NonNull
    public static GameWebviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GameWebviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if DataBindingUtil returns a binding of another type
        // for this layout id.
        return (GameWebviewBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_game_webview, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static GameWebviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GameWebviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attach; the caller places the returned root.
        return (GameWebviewBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_game_webview, null, false, bindingComponent);
    }

    public static GameWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static GameWebviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an activity_game_webview inflation for the cast to hold.
        return (GameWebviewBinding) bind(bindingComponent, view, R.layout.activity_game_webview);
    }
}
