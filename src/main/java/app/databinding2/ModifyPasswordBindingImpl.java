/*
 * Concrete binding for the change-password screen. It lays the screen's views and the toolbar
 * include out in a nine-slot array through mapBindings, then casts the slots into the base class
 * fields. With no variables or observed fields, invalidation, pending checks, the lifecycle owner
 * and bind passes mostly forward to the nested toolbar binding.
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

public class ModifyPasswordBindingImpl extends ModifyPasswordBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		// Nine slots: 0 is the root layout, 1 is the toolbar, and 2 to 8 are the ids below.
		sIncludes = new ViewDataBinding.IncludedLayouts(9);
		// The include tagged include_toolbar is found under slot 0 and stored in slot 1.
		sIncludes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{1}, new int[]{R.layout.include_toolbar});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.origin_password_tips, 2);
		sViewsWithIds.put(R.id.origin_password_edit, 3);
		sViewsWithIds.put(R.id.img_eye1, 4);
		sViewsWithIds.put(R.id.last_password_tips, 5);
		sViewsWithIds.put(R.id.last_password_edit, 6);
		sViewsWithIds.put(R.id.img_eye2, 7);
		// Slot 8 uses an id from a different R class than the other entries, and becomes okButton
		// in the constructor.
		sViewsWithIds.put(com.valvonex.live800.R.id.ok, 8);
	}
	@Nullable
	private final IncludeToolbarBinding mIncludeToolbar;
	@NonNull
	private final LinearLayout mRoot;
	private long mDirtyFlags = -1L;

	public ModifyPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull
			View root) {
		// The array is filled first because the delegated constructor needs it for super.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes,
				sViewsWithIds));
	}
	private ModifyPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[]
			bindings) {
		// Arguments follow the base parameter order; for example slot 4 (img_eye1) comes first and
		// slot 2 (origin_password_tips) last.
		super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[7], (EditText) bindings[6], (TextView) bindings[5], (TextView) bindings[8], (EditText) bindings[3], (TextView) bindings[2]);
		this.mIncludeToolbar = (IncludeToolbarBinding) bindings[1];
		// Makes the toolbar a child binding, so its rebinds run through this binding.
		setContainedBinding(this.mIncludeToolbar);
		this.mRoot = (LinearLayout) bindings[0];
		// Clears the lookup tag on the root layout.
		this.mRoot.setTag(null);
		// Records this binding on the root so DataBindingUtil can find it for that view.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x1L;
		}
		// Invalidating the toolbar as well lets a single pass refresh both.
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
		// A pending toolbar pass also counts as pending here.
		if (mIncludeToolbar.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// The toolbar follows the same lifecycle owner as this binding.
		mIncludeToolbar.setLifecycleOwner(lifecycleOwner);
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			// Clearing under the lock lets a later invalidation schedule a fresh pass.
			mDirtyFlags = 0;
		}
		// Executes the toolbar's pending bindings as part of this pass.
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
