/*
 * Declares the one typed view field of the activity_forgot_pass layout, a FrameLayout, and the
 * static ways to get a binding for it. Each inflate or bind overload without a
 * DataBindingComponent forwards to its sibling using DataBindingUtil.getDefaultComponent().
 * inflate creates new views, with or without a parent; bind wraps a view already inflated from
 * this layout.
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
import android.widget.FrameLayout;

import com.selsavan.app.R;

public abstract class ForgotPassBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * localFieldCount is the number of observable fields the subclass watches.
     */
    protected ForgotPassBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, FrameLayout frameLayout) {
        super(bindingComponent, view, localFieldCount);
        this.frameLayout = frameLayout;
    }

    @NonNull
    public static ForgotPassBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ForgotPassBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if DataBindingUtil returns a binding of another type
        // for this layout id.
        return (ForgotPassBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_forgot_pass, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static ForgotPassBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ForgotPassBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given and nothing is attached, so the caller must place the returned root.
        return (ForgotPassBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_forgot_pass, null, false, bindingComponent);
    }

    public static ForgotPassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ForgotPassBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an activity_forgot_pass inflation for the cast to hold.
        return (ForgotPassBinding) bind(bindingComponent, view, R.layout.activity_forgot_pass);
    }
}
