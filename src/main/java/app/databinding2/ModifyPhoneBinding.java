/*
 * Declares the six typed view fields for the activity_modify_phone layout and static factories for
 * creating or attaching its binding. Component-less overloads insert DataBindingUtil's default.
 * Parent-less overloads inflate a detached tree. All paths reach DataBindingUtil.inflate or
 * ViewDataBinding.bind with this layout id. A concrete subclass supplies the views once through
 * the protected constructor.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class ModifyPhoneBinding extends ViewDataBinding {

	@NonNull
	public final EditText editPhoneNum;
	@NonNull
	public final EditText editPrintVerify;
	@NonNull
	public final LinearLayout linearMsg;
	@NonNull
	public final TextView tvNext;
	@NonNull
	public final TextView tvPhoneName;
	@NonNull
	public final TextView tvSendVerify;

	/**
	 * Each view is stored unchanged. _localFieldCount is passed to ViewDataBinding to size its
	 * observer tracking.
	 */
	protected ModifyPhoneBinding(DataBindingComponent _bindingComponent,
	                              android.view.View _root, int _localFieldCount, EditText editPhoneNum, EditText
			                              editPrintVerify, LinearLayout linearMsg, TextView tvNext, TextView
			                              tvPhoneName, TextView tvSendVerify) {
		super(_bindingComponent, _root, _localFieldCount);
		this.editPhoneNum = editPhoneNum;
		this.editPrintVerify = editPrintVerify;
		this.linearMsg = linearMsg;
		this.tvNext = tvNext;
		this.tvPhoneName = tvPhoneName;
		this.tvSendVerify = tvSendVerify;
	}

	@NonNull
	public static ModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
	                                          @Nullable ViewGroup root, boolean attachToRoot) {
		// Adds the default component and keeps the caller's parent and attach flag.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
	                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent
			                                          bindingComponent) {
		// With attachToRoot false, root lends layout parameters but does not receive the new tree.
		return DataBindingUtil.<ModifyPhoneBinding>inflate(inflater, R.layout.activity_modify_phone, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static ModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
		// Detached inflation using the default component.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
	                                          @Nullable DataBindingComponent bindingComponent) {
		// The result has no parent, so the caller attaches it.
		return DataBindingUtil.<ModifyPhoneBinding>inflate(inflater, R.layout.activity_modify_phone, null, false, bindingComponent);
	}
	public static ModifyPhoneBinding bind(@NonNull View view) {
		// Same default-component fallback as the inflate overloads.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	public static ModifyPhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent
			bindingComponent) {
		// Looks up or creates the binding for a view of this layout; the cast depends on the id
		// mapping to a subclass of this type.
		return (ModifyPhoneBinding)bind(bindingComponent, view, R.layout.activity_modify_phone);
	}
}
