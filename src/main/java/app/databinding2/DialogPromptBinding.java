/*
 * Declares the four typed views of the dialog_prompt layout and the factory methods that return a
 * binding for it. The inflate overloads without a component forward to the component-taking ones
 * with DataBindingUtil.getDefaultComponent(). Those call DataBindingUtil.inflate with
 * R.layout.dialog_prompt and cast the result to this type. The bind overloads pass an existing
 * view through ViewDataBinding.bind with the same layout id. A subclass constructor supplies the
 * views once, and the final fields hold them from then on.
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
 * Binding for dialog_prompt: the message, the cancel and service buttons and the close button.
 */
public abstract class DialogPromptBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvService;
    @NonNull
    public final TextView tvText;

    /**
     * Three of the four views are TextViews. A subclass must pass them as cancel, service, text,
     * which is not the order of their slots.
     */
    protected DialogPromptBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, ImageView ivClose, TextView tvCancel, TextView tvService, TextView tvText) {
        super(bindingComponent, view, localFieldCount);
        this.ivClose = ivClose;
        this.tvCancel = tvCancel;
        this.tvService = tvService;
        this.tvText = tvText;
    }

    @NonNull
    public static DialogPromptBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Uses the default component, which is null unless one was set.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPromptBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // With attachToParent false, viewGroup only supplies layout parameters and the root is not
        // added to it.
        return (DialogPromptBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_prompt, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static DialogPromptBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Forwards with the default component and no parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPromptBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout parameters from a container.
        return (DialogPromptBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_prompt, null, false, bindingComponent);
    }

    public static DialogPromptBinding bind(@NonNull View view) {
        // Uses the default component when binding an existing view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogPromptBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects the binding class that is created. The cast assumes that class for
        // dialog_prompt.
        return (DialogPromptBinding) bind(bindingComponent, view, R.layout.dialog_prompt);
    }
}
