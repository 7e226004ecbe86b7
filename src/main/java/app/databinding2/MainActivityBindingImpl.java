/*
 * Concrete binding for the main screen. It maps the screen's views into an eight-slot array, casts
 * them into the base class fields and keeps a single dirty flag. The layout has no variables, no
 * includes and no observed fields, so a bind pass only clears that flag.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valvonex.webview.R;
import com.selsavan.app.widget.CommonViewPager;

public class MainActivityBindingImpl extends MainActivityBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		// The layout has no include tags, so mapBindings builds no nested bindings.
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.layout, 1);
		// Slot 2 holds the view with the viewpager id, and the constructor casts it to
		// CommonViewPager. If that view has another type, construction throws ClassCastException.
		sViewsWithIds.put(com.lansabex.R.id.viewpager, 2);
		sViewsWithIds.put(com.selsavan.app.R.id.radioGroupLine, 3);
		sViewsWithIds.put(com.selsavan.app.R.id.tab_layout, 4);
		sViewsWithIds.put(com.selsavan.app.R.id.flat_activity, 5);
		sViewsWithIds.put(com.selsavan.app.R.id.frame_guide, 6);
		sViewsWithIds.put(com.selsavan.app.R.id.guide_pager, 7);
	}
	@NonNull
	private final FrameLayout mRoot;
	private long mDirtyFlags = -1L;

	public MainActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull
			View root) {
		// Eight slots: 0 is the root FrameLayout, and 1 to 7 are the ids above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes,
				sViewsWithIds));
	}
	private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[]
			bindings) {
		// Arguments follow the base parameter order; for example slot 5 (flat_activity) comes
		// first and slot 2 comes last as viewPager.
		super(bindingComponent, root, 0, (FrameLayout) bindings[5], (FrameLayout) bindings[6], (ViewPager) bindings[7], (LinearLayout) bindings[1], (View) bindings[3], (TabLayout) bindings[4], (CommonViewPager) bindings[2]);
		this.mRoot = (FrameLayout) bindings[0];
		// Clears the lookup tag from the root now that it has been found.
		this.mRoot.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x1L;
		}
		// Only schedules a pass; executeBindings runs later through the library's rebind
		// mechanism.
		requestRebind();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			// Clearing under the lock makes hasPendingBindings report false as soon as this pass
			// starts.
			mDirtyFlags = 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Every variable id is accepted, and nothing is stored.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		}
		return false;
	}

}
