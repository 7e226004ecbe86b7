/*
 * Provides a ListView and two TextViews from the dialog_bottom_select layout as final fields, plus
 * static factories that inflate or bind that layout through DataBindingUtil. Each factory passes
 * R.layout.dialog_bottom_select and casts the result to this type, and the library supplies
 * DialogBottomSelectBindingImpl. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.ListView;
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class DialogBottomSelectBinding extends ViewDataBinding {
    /**
     * The fields are set once by the constructor and never reassigned.
     */
    @NonNull
    public final ListView listView;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvOk;
    /**
     * The component, root and observable field count go to ViewDataBinding, followed by the three
     * views in field order. tvCancel and tvOk share a type, so swapping them would still compile.
     */
    protected DialogBottomSelectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ListView listView
        , TextView tvCancel
        , TextView tvOk
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
    }
    /**
     * root provides layout parameters. When attachToRoot is true, the inflated view is also added
     * to root.
     */
    @NonNull
    public static DialogBottomSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogBottomSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The caller's component, which may be null, is passed through with this layout id. The
        // cast depends on the library mapping that id to this class.
        return (DialogBottomSelectBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_bottom_select, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, so the caller attaches binding.getRoot() itself.
     */
    @NonNull
    public static DialogBottomSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogBottomSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Same as calling the parent-taking overload with a null root and false.
        return (DialogBottomSelectBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_bottom_select, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from dialog_bottom_select, using the default component.
     */
    public static DialogBottomSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogBottomSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // ViewDataBinding's static bind reuses a binding already stored on the view, and otherwise
        // creates one for this layout id.
        return (DialogBottomSelectBinding)bind(bindingComponent, view, R.layout.dialog_bottom_select);
    }
}
