/*
 * Concrete binding for the change-phone screen. mapBindings fills an eight-slot array with the
 * root, the toolbar include and six views with ids, and the constructors cast those slots into the
 * base class fields. No variables or fields are observed, so the dirty flag and bind passes mostly
 * forward work to the nested toolbar binding.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public class ModifyPhoneBindingImpl extends ModifyPhoneBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Eight slots: 0 is the root layout, 1 is the toolbar, and 2 to 7 are the ids below.
		sIncludes = new ViewDataBinding.IncludedLayouts(8);
		// The include tagged include_toolbar sits under slot 0, and its binding goes into slot 1.
		sIncludes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{1}, new int[]{R.layout.include_toolbar});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_phone_name, 2);
		sViewsWithIds.put(R.id.edit_phone_num, 3);
		sViewsWithIds.put(R.id.edit_print_verify, 4);
		sViewsWithIds.put(R.id.tv_send_verify, 5);
		sViewsWithIds.put(R.id.linear_msg, 6);
		sViewsWithIds.put(R.id.tv_next, 7);
	}

	@Nullable
	private final IncludeToolbarBinding mIncludeToolbar;
	@NonNull
	private final LinearLayout mRoot;
	private long mDirtyFlags = -1L;

	public ModifyPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull
			View root) {
		// The array has to exist before delegation so the private constructor can hand views to
		// super.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes,
				sViewsWithIds));
	}

	private ModifyPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[]
			bindings) {
		// Arguments follow the base parameter order; for example slot 3 (edit_phone_num) comes
		// first and slot 5 (tv_send_verify) last.
		super(bindingComponent, root, 0, (EditText) bindings[3], (EditText) bindings[4], (LinearLayout) bindings[6], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[5]);
		this.mIncludeToolbar = (IncludeToolbarBinding) bindings[1];
		// Routes the toolbar's rebind requests through this binding.
		setContainedBinding(this.mIncludeToolbar);
		this.mRoot = (LinearLayout) bindings[0];
		// Clears the lookup tag from the root layout.
		this.mRoot.setTag(null);
		// Lets DataBindingUtil return this binding for the root view.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		// Invalidating the toolbar too means a single pass refreshes both bindings.
		mIncludeToolbar.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// A pending toolbar pass keeps this binding pending.
		if (mIncludeToolbar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Both bindings share one lifecycle owner.
		mIncludeToolbar.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			// Clearing under the lock lets a later invalidation schedule another pass.
			mDirtyFlags = 0;
		}
		// Executes the toolbar's pending bindings inside this pass.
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
