/*
 * Binds the login screen layout to its views. The static tables tell mapBindings where each view
 * and the included toolbar sit in a 15-slot array, and the constructors cast those slots into the
 * typed fields of the base binding. The screen holds no bound variables. Its dirty-flag
 * bookkeeping therefore mostly forwards invalidation, pending checks, the lifecycle owner and
 * rebinding to the nested toolbar binding. Construction ends with invalidateAll, which schedules
 * the first bind pass.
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

public class LoginActivityBindingImpl extends ActivityLoginBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Fifteen slots: 0 and 1 are the two layouts without ids, 2 is the included toolbar, and 3
		// through 14 are the views listed below.
		sIncludes = new ViewDataBinding.IncludedLayouts(15);
		// The include tagged include_toolbar is a child of the view in slot 0, and mapBindings
		// stores its binding in slot 2.
		sIncludes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{2}, new int[]{R.layout.include_toolbar});
		sViewsWithIds = new SparseIntArray();
		// Each id maps to a fixed slot that the private constructor reads by the same number, so
		// changing one side alone would cast the wrong view.
		sViewsWithIds.put(R.id.logdin_page, 3);
		sViewsWithIds.put(R.id.userEdit, 4);
		sViewsWithIds.put(R.id.pwdEdit, 5);
		sViewsWithIds.put(R.id.img_eye, 6);
		sViewsWithIds.put(R.id.view_line, 7);
		sViewsWithIds.put(R.id.linear_verify, 8);
		sViewsWithIds.put(R.id.editVerify, 9);
		sViewsWithIds.put(R.id.img_verify, 10);
		sViewsWithIds.put(R.id.btnLogin, 11);
		sViewsWithIds.put(R.id.btnFastLogin, 12);
		sViewsWithIds.put(R.id.forget, 13);
		sViewsWithIds.put(R.id.register, 14);
	}

	@Nullable
	private final IncludeToolbarBinding mIncludeToolbar;
	@NonNull
	private final LinearLayout mRootLayout;
	@NonNull
	private final LinearLayout mContainerLayout;
	/**
	 * Starts with all bits set; any non-zero value means a bind pass is still pending.
	 */
	private long mDirtyFlags = -1L;

	public LoginActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View
			root) {
		// mapBindings must run before delegation, because the private constructor needs the filled
		// array to pass views up to super.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes,
				sViewsWithIds));
	}
	private LoginActivityBindingImpl(DataBindingComponent bindingComponent, View root,
	                                 Object[] bindings) {
		// Slots go in the order the base constructor declares its parameters, not in slot order;
		// for example slot 12 (btnFastLogin) comes first and slot 7 (view_line) last. Zero local
		// fields means nothing is observed.
		super(bindingComponent, root, 0, (TextView) bindings[12], (TextView) bindings[11], (EditText) bindings[9], (TextView) bindings[13], (ImageView) bindings[6], (ImageView) bindings[10], (LinearLayout) bindings[8], (LinearLayout) bindings[3], (EditText) bindings[5], (TextView) bindings[14], (EditText) bindings[4], (View) bindings[7]);
		this.mIncludeToolbar = (IncludeToolbarBinding) bindings[2];
		// Makes the toolbar binding a child of this one, so its rebind requests go through this
		// binding.
		setContainedBinding(this.mIncludeToolbar);
		this.mRootLayout = (LinearLayout) bindings[0];
		// Clears the tag that mapBindings used to locate this view.
		this.mRootLayout.setTag(null);
		this.mContainerLayout = (LinearLayout) bindings[1];
		this.mContainerLayout.setTag(null);
		// Stores this binding on the root view so DataBindingUtil can find it again for that view.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x1L;
		}
		// Invalidating the toolbar as well lets both bindings refresh in the same pass.
		mIncludeToolbar.invalidateAll();
		requestRebind();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// The lock keeps this read consistent with concurrent writes from invalidateAll and
			// executeBindings.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// A pending toolbar bind also counts as pending for this screen.
		if (mIncludeToolbar.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		mIncludeToolbar.setLifecycleOwner(lifecycleOwner);
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Reading and clearing under one lock means a flag set after this point starts another
			// pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		executeBindingsOn(mIncludeToolbar);
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// No variable id is matched, and every call still returns true.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// With zero local fields there is no case to match, so every change reports false.
		switch (localFieldId) {
		}
		return false;
	}
}
