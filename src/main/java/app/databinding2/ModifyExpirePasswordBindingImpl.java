/*
 * Concrete binding for the expired-password screen. Static tables tell mapBindings where each view
 * and the included toolbar land in an 11-slot array, and the constructors turn those slots into
 * the base class fields. With no variables or observed fields, the dirty flag, lifecycle owner and
 * bind passes mostly serve to drive the nested toolbar binding.
 */
package app.databinding2;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public class ModifyExpirePasswordBindingImpl extends ModifyExpirePasswordBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		// Eleven slots: 0 is the root layout, 1 is the toolbar include, and 2 to 10 are the ids
		// below.
		sIncludes = new ViewDataBinding.IncludedLayouts(11);
		// The include tagged include_toolbar sits under slot 0, and its binding is stored in slot
		// 1.
		sIncludes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{1}, new int[]{R.layout.include_toolbar});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_login_name_tips, 2);
		sViewsWithIds.put(R.id.tv_login_name, 3);
		sViewsWithIds.put(R.id.origin_password_tips, 4);
		sViewsWithIds.put(R.id.origin_password_edit, 5);
		sViewsWithIds.put(R.id.img_eye1, 6);
		sViewsWithIds.put(R.id.last_password_tips, 7);
		sViewsWithIds.put(R.id.last_password_edit, 8);
		sViewsWithIds.put(R.id.img_eye2, 9);
		// Slot 10 takes its id from a different R class than the other entries, and becomes
		// okButton in the constructor.
		sViewsWithIds.put(com.valvonex.live800.R.id.ok, 10);
	}

	@Nullable
	private final IncludeToolbarBinding mIncludeToolbar;
	@NonNull
	private final LinearLayout mRoot;
	private long mDirtyFlags = -1L;

	public ModifyExpirePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull
			View root) {
		// Fills the array before delegating, because the private constructor needs it to call
		// super.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes,
				sViewsWithIds));
	}
	private ModifyExpirePasswordBindingImpl(DataBindingComponent bindingComponent, View root,
	                                         Object[] bindings) {
		// Arguments follow the base parameter order; for example slot 6 (img_eye1) comes first and
		// slot 2 (tv_login_name_tips) last.
		super(bindingComponent, root, 0, (ImageView) bindings[6], (ImageView) bindings[9], (EditText) bindings[8], (TextView) bindings[7], (TextView) bindings[10], (EditText) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
		this.mIncludeToolbar = (IncludeToolbarBinding) bindings[1];
		// Registers the toolbar as a child binding so its rebind requests are routed through this
		// one.
		setContainedBinding(this.mIncludeToolbar);
		this.mRoot = (LinearLayout) bindings[0];
		// Clears the tag mapBindings used to locate the root layout.
		this.mRoot.setTag(null);
		// Lets DataBindingUtil return this binding for the root view later.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x1L;
		}
		// The toolbar is invalidated too, so one pass refreshes both bindings.
		mIncludeToolbar.invalidateAll();
		requestRebind();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// A pending toolbar pass keeps this binding pending as well.
		if (mIncludeToolbar.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Both bindings share one lifecycle owner, so they pause and resume together.
		mIncludeToolbar.setLifecycleOwner(lifecycleOwner);
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			// Clearing under the lock means a flag set after this point starts another pass.
			mDirtyFlags = 0;
		}
		// Runs any pending toolbar bindings inside this pass.
		executeBindingsOn(mIncludeToolbar);
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Every variable id is accepted, and nothing is stored.
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		}
		return false;
	}
}
