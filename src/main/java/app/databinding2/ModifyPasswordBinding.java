/*
 * Declares the seven typed view fields for the activity_modify_password layout and the factories
 * that inflate it or bind an existing view. Overloads that omit a component use DataBindingUtil's
 * default. Overloads that omit a parent inflate a detached tree. Every path ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with this one layout id. The concrete subclass
 * finds the views and passes them through the protected constructor.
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

public abstract class ModifyPasswordBinding extends ViewDataBinding {

	@NonNull
	public final ImageView imgEye1;
	@NonNull
	public final ImageView imgEye2;
	@NonNull
	public final EditText lastPasswordEdit;
	@NonNull
	public final TextView lastPasswordTips;
	@NonNull
	public final TextView okButton;
	@NonNull
	public final EditText originPasswordEdit;
	@NonNull
	public final TextView originPasswordTips;

	/**
	 * Stores each given view as is. _localFieldCount is forwarded for ViewDataBinding's observer
	 * bookkeeping.
	 */
	protected ModifyPasswordBinding(DataBindingComponent _bindingComponent,
	                                 android.view.View _root, int _localFieldCount, ImageView imgEye1, ImageView
			                                 imgEye2, EditText lastPasswordEdit, TextView lastPasswordTips, TextView
			                                 okButton, EditText originPasswordEdit, TextView originPasswordTips) {
		super(_bindingComponent, _root, _localFieldCount);
		this.imgEye1 = imgEye1;
		this.imgEye2 = imgEye2;
		this.lastPasswordEdit = lastPasswordEdit;
		this.lastPasswordTips = lastPasswordTips;
		this.okButton = okButton;
		this.originPasswordEdit = originPasswordEdit;
		this.originPasswordTips = originPasswordTips;
	}

	@NonNull
	public static ModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
	                                             @Nullable ViewGroup root, boolean attachToRoot) {
		// Adds the default component and keeps the caller's parent and attach flag.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ModifyPasswordBinding inflate(@NonNull LayoutInflater
			inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent
			bindingComponent) {
		// With attachToRoot false, root only supplies layout parameters; the new tree is not added
		// to it.
		return DataBindingUtil.<ModifyPasswordBinding>inflate(inflater, R.layout.activity_modify_password, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static ModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
		// Detached inflation with the default component.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ModifyPasswordBinding inflate(@NonNull LayoutInflater
			inflater, @Nullable DataBindingComponent bindingComponent) {
		// No parent and no attachment, so the caller must place the returned root in a hierarchy.
		return DataBindingUtil.<ModifyPasswordBinding>inflate(inflater, R.layout.activity_modify_password, null, false, bindingComponent);
	}
	public static ModifyPasswordBinding bind(@NonNull View view) {
		// Same default-component fallback as the inflate overloads.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	public static ModifyPasswordBinding bind(@NonNull View view, @Nullable
	DataBindingComponent bindingComponent) {
		// Finds or builds the binding for a view inflated from this layout; the cast relies on the
		// id mapping to a subclass of this type.
		return (ModifyPasswordBinding)bind(bindingComponent, view, R.layout.activity_modify_password);
	}
}
