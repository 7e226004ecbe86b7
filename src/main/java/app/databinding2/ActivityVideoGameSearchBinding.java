/*
 * Exposes the views of the activity_video_game_search layout as final fields and provides static
 * factories to inflate that layout or wrap an existing view from it. Every factory routes through
 * DataBindingUtil with R.layout.activity_video_game_search and casts the result to this type, so
 * the library chooses the concrete subclass, ActivityVideoGameSearchBindingImpl. Calls without a
 * DataBindingComponent use DataBindingUtil.getDefaultComponent(). After construction the fields
 * never change, so callers can keep references to the views for the binding's lifetime.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.selsavan.app.R;
import com.selsavan.app.views.ClearEditText;

public abstract class ActivityVideoGameSearchBinding extends ViewDataBinding {
    /**
     * Thirteen view fields, each assigned once by the constructor. The types include ClearEditText
     * from this app and XRefreshView from the refreshview library.
     */
    @NonNull
    public final Button btnClean;
    @NonNull
    public final Button btnClean1;
    @NonNull
    public final ClearEditText edSearch;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ListView listView;
    @NonNull
    public final LinearLayout llSearchHistory;
    @NonNull
    public final LinearLayout llSearchResult;
    @NonNull
    public final RecyclerView recycleHistory;
    @NonNull
    public final XRefreshView refreshView;
    /**
     * Typed as a LinearLayout, so code that uses rlEmpty gets LinearLayout methods without a cast.
     */
    @NonNull
    public final LinearLayout rlEmpty;
    /**
     * Held only as a plain View, so any subclass-specific methods require a cast by the caller.
     */
    @NonNull
    public final View titleBarView;
    @NonNull
    public final TextView tvNumResult;
    @NonNull
    public final TextView tvSearchResult;
    /**
     * Receives the component, the root, the count of observable fields (0 from the subclass), and
     * then the views in field order.
     */
    protected ActivityVideoGameSearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button btnClean
        , Button btnClean1
        , ClearEditText edSearch
        , ImageView ivBack
        , ListView listView
        , LinearLayout llSearchHistory
        , LinearLayout llSearchResult
        , RecyclerView recycleHistory
        , XRefreshView refreshView
        , LinearLayout rlEmpty
        , View titleBarView
        , TextView tvNumResult
        , TextView tvSearchResult
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each parameter is copied into the field with the same name. btnClean and btnClean1 share
        // a type, so swapping them would compile and bind the wrong button.
        this.btnClean = btnClean;
        this.btnClean1 = btnClean1;
        this.edSearch = edSearch;
        this.ivBack = ivBack;
        this.listView = listView;
        this.llSearchHistory = llSearchHistory;
        this.llSearchResult = llSearchResult;
        this.recycleHistory = recycleHistory;
        this.refreshView = refreshView;
        this.rlEmpty = rlEmpty;
        this.titleBarView = titleBarView;
        this.tvNumResult = tvNumResult;
        this.tvSearchResult = tvSearchResult;
    }
    /**
     * root provides layout parameters. When attachToRoot is true, the inflated view is also added
     * to root.
     */
    @NonNull
    public static ActivityVideoGameSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoGameSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The caller's component, which may be null, is handed to DataBindingUtil.inflate together
        // with this layout id. The cast depends on the library mapping that id to this binding
        // class.
        return (ActivityVideoGameSearchBinding)DataBindingUtil.inflate(inflater, R.layout.activity_video_game_search, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, so the caller attaches binding.getRoot() itself.
     */
    @NonNull
    public static ActivityVideoGameSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoGameSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Same as the parent-taking overload with root null and attachToRoot false.
        return (ActivityVideoGameSearchBinding)DataBindingUtil.inflate(inflater, R.layout.activity_video_game_search, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from activity_video_game_search, using the default component.
     */
    public static ActivityVideoGameSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVideoGameSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to ViewDataBinding's static bind with this layout id. A binding already stored
        // on the view is returned rather than a new one being created.
        return (ActivityVideoGameSearchBinding)bind(bindingComponent, view, R.layout.activity_video_game_search);
    }
}
