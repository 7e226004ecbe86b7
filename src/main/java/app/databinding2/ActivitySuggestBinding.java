/*
 * Holds typed references to the views of the activity_suggest layout and provides static factories
 * that either inflate that layout or wrap a view already inflated from it. Every factory ends in a
 * DataBindingUtil call keyed by R.layout.activity_suggest and casts the result, so the concrete
 * object comes from the data binding library's lookup for that layout id.
 * ActivitySuggestBindingImpl in this package extends this class and supplies the views. The
 * constructor assigns the view fields once, and callers read them directly after inflation.
 * Overloads without a DataBindingComponent fall back to DataBindingUtil.getDefaultComponent().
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
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class ActivitySuggestBinding extends ViewDataBinding {
    /**
     * The eighteen view fields are final and are assigned only in the constructor, so a binding
     * instance never switches to other views.
     */
    @NonNull
    public final Button btnSearch;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etText;
    @NonNull
    public final RadioButton rbReceiver0;
    @NonNull
    public final RadioButton rbReceiver1;
    @NonNull
    public final RadioButton rbType4;
    @NonNull
    public final RadioButton rbType5;
    @NonNull
    public final RadioButton rbType7;
    @NonNull
    public final RadioButton rbType8;
    @NonNull
    public final RecyclerView recycleList;
    @NonNull
    public final RadioGroup rgReceiver;
    @NonNull
    public final RadioGroup rgType;
    @NonNull
    public final RelativeLayout rltDateEnd;
    @NonNull
    public final RelativeLayout rltDateStart;
    @NonNull
    public final TextView tvDateEnd;
    @NonNull
    public final TextView tvDateStart;
    @NonNull
    public final TextView tvMax;
    @NonNull
    public final TextView tvNoData;
    /**
     * Takes the binding component, the root view and the count of observable fields for
     * ViewDataBinding, then one view per field in the same order as the field declarations. The
     * subclass passes 0 as the count.
     */
    protected ActivitySuggestBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button btnSearch
        , Button btnSubmit
        , EditText etText
        , RadioButton rbReceiver0
        , RadioButton rbReceiver1
        , RadioButton rbType4
        , RadioButton rbType5
        , RadioButton rbType7
        , RadioButton rbType8
        , RecyclerView recycleList
        , RadioGroup rgReceiver
        , RadioGroup rgType
        , RelativeLayout rltDateEnd
        , RelativeLayout rltDateStart
        , TextView tvDateEnd
        , TextView tvDateStart
        , TextView tvMax
        , TextView tvNoData
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument goes to the field with the same name. Swapping two arguments of the same
        // type, such as rbType4 and rbType5, would still compile and would bind the wrong button.
        this.btnSearch = btnSearch;
        this.btnSubmit = btnSubmit;
        this.etText = etText;
        this.rbReceiver0 = rbReceiver0;
        this.rbReceiver1 = rbReceiver1;
        this.rbType4 = rbType4;
        this.rbType5 = rbType5;
        this.rbType7 = rbType7;
        this.rbType8 = rbType8;
        this.recycleList = recycleList;
        this.rgReceiver = rgReceiver;
        this.rgType = rgType;
        this.rltDateEnd = rltDateEnd;
        this.rltDateStart = rltDateStart;
        this.tvDateEnd = tvDateEnd;
        this.tvDateStart = tvDateStart;
        this.tvMax = tvMax;
        this.tvNoData = tvNoData;
    }
    /**
     * root supplies layout parameters for the inflated root view. When attachToRoot is true, the
     * new view is also added to root.
     */
    @NonNull
    public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the caller's component, which may be null, straight to DataBindingUtil.inflate
        // with this layout id. The cast depends on the library returning the binding class
        // registered for activity_suggest.
        return (ActivitySuggestBinding)DataBindingUtil.inflate(inflater, R.layout.activity_suggest, root, attachToRoot, bindingComponent);
    }
    /**
     * Uses no parent and no attachment, so the caller must add binding.getRoot() to a container or
     * window itself.
     */
    @NonNull
    public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Equivalent to the four-argument form with root null and attachToRoot false. Layout
        // parameters on the XML root therefore are not resolved against any parent.
        return (ActivitySuggestBinding)DataBindingUtil.inflate(inflater, R.layout.activity_suggest, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from activity_suggest, using the default component.
     */
    public static ActivitySuggestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySuggestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to ViewDataBinding's static bind with this layout id. The library returns the
        // binding already stored on the view if there is one, and otherwise creates a new one.
        return (ActivitySuggestBinding)bind(bindingComponent, view, R.layout.activity_suggest);
    }
}
