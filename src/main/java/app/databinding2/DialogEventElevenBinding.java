/*
 * Declares the typed view fields for the dialog_event_eleven layout and the static entry points
 * that produce a binding for it. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.dialog_event_eleven, and both bind overloads end in ViewDataBinding.bind with the same
 * layout id. The overloads without a component parameter pass
 * DataBindingUtil.getDefaultComponent(). The constructor only stores views that a concrete
 * subclass has already found, so the final fields are set once.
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
import android.widget.TextView;

import com.selsavan.app.R;

/**
 * Binding for dialog_event_eleven: the event text, the button to the event page and the close
 * button.
 */
public abstract class DialogEventElevenBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closePop;
    @NonNull
    public final TextView goEventPage;
    @NonNull
    public final TextView tvText;

    /**
     * localFieldCount is the number of observed fields. DialogEventElevenBindingImpl passes 0
     * because nothing is observed.
     */
    protected DialogEventElevenBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, ImageView closePop, TextView goEventPage, TextView tvText) {
        super(bindingComponent, view, localFieldCount);
        this.closePop = closePop;
        this.goEventPage = goEventPage;
        this.tvText = tvText;
    }

    @NonNull
    public static DialogEventElevenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Supplies the default component, which is null when none has been set.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogEventElevenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // With attachToParent true the inflated view is added to viewGroup. With false, viewGroup
        // only supplies layout parameters.
        return (DialogEventElevenBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_event_eleven, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static DialogEventElevenBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogEventElevenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the root gets no layout parameters from a
        // container.
        return (DialogEventElevenBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_event_eleven, null, false, bindingComponent);
    }

    public static DialogEventElevenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogEventElevenBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated. The cast relies on the library creating the
        // binding class that matches this layout id.
        return (DialogEventElevenBinding) bind(bindingComponent, view, R.layout.dialog_event_eleven);
    }
}
