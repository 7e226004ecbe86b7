package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavan.app.R;

/**
 * Base binding for the person layout; fields are the views handed in by an implementing subclass.
 */
public abstract class PersonBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final EditText inputEdit;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final View dividerView;
    /**
     * Field assignments follow parameter order; an implementation must pass views in this order.
     */
    protected PersonBinding(DataBindingComponent _bindingComponent, View _root,
                            int _localFieldCount, ImageView avatarView, EditText nameEdit, TextView
                                    titleText, TextView valueText, TextView labelText, TextView actionText, EditText
                                    inputEdit, TextView footerText, View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.nameEdit = nameEdit;
        this.titleText = titleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.actionText = actionText;
        this.inputEdit = inputEdit;
        this.footerText = footerText;
        this.dividerView = dividerView;
    }

    @NonNull
    public static PersonBinding inflate(@NonNull LayoutInflater
                                                                inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent
                ());
    }

    @NonNull
    public static PersonBinding inflate(@NonNull LayoutInflater
                                                                inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent
                                                                bindingComponent) {
        // With attachToRoot false, root only gives layout parameters.
        return DataBindingUtil.<PersonBinding>inflate(inflater,
                R.layout.activity_person, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PersonBinding inflate(@NonNull LayoutInflater
                                                                inflater) {
        // Delegates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonBinding inflate(@NonNull LayoutInflater
                                                                inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and not attached.
        return DataBindingUtil.<PersonBinding>inflate(inflater, R.layout.activity_person, null, false, bindingComponent);
    }

    public static PersonBinding bind(@NonNull View view) {
        // Uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PersonBinding bind(@NonNull View view, @Nullable
    DataBindingComponent bindingComponent) {
        // The view must be the root of activity_person or the cast fails.
        return (PersonBinding) bind(bindingComponent, view, R
                .layout.activity_person);
    }
}
