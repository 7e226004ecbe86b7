/*
 * Declares the nine typed view fields for the activity_person layout and the static factories that
 * inflate that layout or bind a view already built from it. Overloads without a component use
 * DataBindingUtil's default. Overloads without a parent inflate a detached tree. Every path ends
 * in DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.activity_person. A concrete
 * subclass locates the views and passes them once through the protected constructor, which fixes
 * them in final fields.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class PersonBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final EditText emailEdit;
    @NonNull
    public final TextView emailTips;
    @NonNull
    public final TextView ok;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView phoneTips;
    @NonNull
    public final EditText realnameEdit;
    @NonNull
    public final TextView realnameTips;
    @NonNull
    public final View viewStatus;
    /**
     * Receives the views already located and cast, in the order listed, and stores each unchanged.
     * _localFieldCount goes to ViewDataBinding, which tracks that many observable fields.
     */
    protected PersonBinding(DataBindingComponent _bindingComponent, View _root,
                            int _localFieldCount, ImageView back, EditText emailEdit, TextView
                                    emailTips, TextView ok, TextView phoneText, TextView phoneTips, EditText
                                    realnameEdit, TextView realnameTips, View viewStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.emailEdit = emailEdit;
        this.emailTips = emailTips;
        this.ok = ok;
        this.phoneText = phoneText;
        this.phoneTips = phoneTips;
        this.realnameEdit = realnameEdit;
        this.realnameTips = realnameTips;
        this.viewStatus = viewStatus;
    }

    @NonNull
    public static PersonBinding inflate(@NonNull LayoutInflater
                                                                inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Substitutes the default component while keeping the caller's parent and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent
                ());
    }

    @NonNull
    public static PersonBinding inflate(@NonNull LayoutInflater
                                                                inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent
                                                                bindingComponent) {
        // With attachToRoot false the new tree is not added to root, though root can still supply
        // its layout parameters.
        return DataBindingUtil.<PersonBinding>inflate(inflater,
                R.layout.activity_person, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PersonBinding inflate(@NonNull LayoutInflater
                                                                inflater) {
        // Detached inflation with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonBinding inflate(@NonNull LayoutInflater
                                                                inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent and no attachment return a tree the caller must insert into a hierarchy
        // itself.
        return DataBindingUtil.<PersonBinding>inflate(inflater, R.layout.activity_person, null, false, bindingComponent);
    }

    public static PersonBinding bind(@NonNull View view) {
        // Same default-component fallback as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PersonBinding bind(@NonNull View view, @Nullable
    DataBindingComponent bindingComponent) {
        // Finds or creates the binding for a view inflated from activity_person. The cast holds
        // only if that layout id maps to a subclass of this type.
        return (PersonBinding) bind(bindingComponent, view, R
                .layout.activity_person);
    }
}
