/*
 * Declares the nine typed view fields for the activity_modify_expire_password layout, plus static
 * factories that inflate that layout or attach to an existing view. The four inflate overloads and
 * two bind overloads reduce to two library calls, DataBindingUtil.inflate and
 * ViewDataBinding.bind, each given this layout id. Missing components are filled with
 * DataBindingUtil's default. The subclass hands every view to the protected constructor, so each
 * field is set once before any caller can see the binding.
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

public abstract class ModifyExpirePasswordBinding extends ViewDataBinding {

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
	@NonNull
	public final TextView tvLoginName;
	@NonNull
	public final TextView tvLoginNameTips;

	/**
	 * Takes each view already located and cast, and stores it unchanged. _localFieldCount tells
	 * ViewDataBinding how many observable fields to track.
	 */
	protected ModifyExpirePasswordBinding(DataBindingComponent _bindingComponent,
	                                       android.view.View _root, int _localFieldCount, ImageView imgEye1,
	                                       ImageView imgEye2, EditText lastPasswordEdit, TextView lastPasswordTips,
	                                       TextView okButton, EditText originPasswordEdit, TextView originPasswordTips,
	                                       TextView tvLoginName, TextView tvLoginNameTips) {
		super(_bindingComponent, _root, _localFieldCount);
		this.imgEye1 = imgEye1;
		this.imgEye2 = imgEye2;
		this.lastPasswordEdit = lastPasswordEdit;
		this.lastPasswordTips = lastPasswordTips;
		this.okButton = okButton;
		this.originPasswordEdit = originPasswordEdit;
		this.originPasswordTips = originPasswordTips;
		this.tvLoginName = tvLoginName;
		this.tvLoginNameTips = tvLoginNameTips;
	}

	@NonNull
	public static ModifyExpirePasswordBinding inflate(@NonNull LayoutInflater
			inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Substitutes the default component and keeps the caller's parent and attach choice.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ModifyExpirePasswordBinding inflate(@NonNull LayoutInflater
			inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent
			bindingComponent) {
		// Passing root with attachToRoot false lets root supply layout parameters without adding
		// the new tree to it.
		return DataBindingUtil.<ModifyExpirePasswordBinding>inflate(inflater, R.layout.activity_modify_expire_password, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static ModifyExpirePasswordBinding inflate(@NonNull LayoutInflater
			inflater) {
		// Detached inflation with the default component.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ModifyExpirePasswordBinding inflate(@NonNull LayoutInflater
			inflater, @Nullable DataBindingComponent bindingComponent) {
		// The null parent means the returned root carries no layout parameters from a parent until
		// it is attached.
		return DataBindingUtil.<ModifyExpirePasswordBinding>inflate(inflater, R.layout.activity_modify_expire_password, null, false, bindingComponent);
	}
	public static ModifyExpirePasswordBinding bind(@NonNull View view) {
		// Same default-component fallback as the inflate overloads.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	public static ModifyExpirePasswordBinding bind(@NonNull View view, @Nullable
	DataBindingComponent bindingComponent) {
		// Resolves the binding for a view inflated from this layout id; the cast depends on that
		// id mapping to a subclass of this type.
		return (ModifyExpirePasswordBinding)bind(bindingComponent, view, R.layout.activity_modify_expire_password);
	}
}
