/*
 * Gives typed access to the three views of the dialog_allnotify layout, a title TextView, a
 * ListView and a close ImageView, and provides static factories that inflate or bind that layout
 * through DataBindingUtil. Every factory passes R.layout.dialog_allnotify and casts the result, so
 * the concrete binding, DialogAllNotifyBindingImpl, is chosen by the library. Overloads without a
 * component use the default component.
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
import android.widget.ListView;
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class DialogAllNotifyBinding extends ViewDataBinding {
    /**
     * The fields are final and are set once by the constructor.
     */
    @NonNull
    public final TextView dialogTitle;
    @NonNull
    public final ListView listView;
    @NonNull
    public final ImageView popClose;
    /**
     * Views arrive in field order after the component, root and observable field count. The
     * subclass passes 0 for that count.
     */
    protected DialogAllNotifyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView dialogTitle
        , ListView listView
        , ImageView popClose
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogTitle = dialogTitle;
        this.listView = listView;
        this.popClose = popClose;
    }
    /**
     * root supplies layout parameters. When attachToRoot is true, the new view is added to root.
     */
    @NonNull
    public static DialogAllNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAllNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Forwards the given component, which may be null, and the layout id to
        // DataBindingUtil.inflate. The cast depends on the library mapping that id to this class.
        return (DialogAllNotifyBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_allnotify, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent is used, so the caller must attach binding.getRoot(), for example as a dialog's
     * content.
     */
    @NonNull
    public static DialogAllNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAllNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Equivalent to passing a null root and false for attachToRoot.
        return (DialogAllNotifyBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_allnotify, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from dialog_allnotify.
     */
    public static DialogAllNotifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogAllNotifyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Returns the binding already stored on the view if there is one, and otherwise creates
        // one through ViewDataBinding's static bind.
        return (DialogAllNotifyBinding)bind(bindingComponent, view, R.layout.dialog_allnotify);
    }
}
