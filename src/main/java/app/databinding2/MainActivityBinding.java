/*
 * Declares the typed view fields for the activity_main layout and the static factories that create
 * or attach a binding for it. Each overload that has no component argument fills in
 * DataBindingUtil's default component, then delegates to the overload that names
 * R.layout.activity_main. The bind overloads do the same for a view that is already inflated. A
 * concrete subclass supplies the views through the protected constructor, which stores each one
 * once in a final field.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selsavan.app.R;
import com.selsavan.app.widget.CommonViewPager;

public abstract class MainActivityBinding extends ViewDataBinding {
	@NonNull
	public final FrameLayout flatActivity;
	@NonNull
	public final FrameLayout frameGuide;
	@NonNull
	public final ViewPager guidePager;
	@NonNull
	public final LinearLayout layout;
	@NonNull
	public final View radioGroupLine;
	@NonNull
	public final TabLayout tabLayout;
	@NonNull
	public final CommonViewPager viewPager;
	/**
	 * The views arrive already found and cast by the subclass. _localFieldCount goes straight to
	 * ViewDataBinding, which sizes its per-field observer tracking from it.
	 */
	protected MainActivityBinding(DataBindingComponent _bindingComponent,
	                              View _root, int _localFieldCount, FrameLayout flatActivity,
	                              FrameLayout frameGuide, ViewPager guidePager, LinearLayout layout,
	                              View radioGroupLine, TabLayout tabLayout, CommonViewPager viewPager) {
		super(_bindingComponent, _root, _localFieldCount);
		this.flatActivity = flatActivity;
		this.frameGuide = frameGuide;
		this.guidePager = guidePager;
		this.layout = layout;
		this.radioGroupLine = radioGroupLine;
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
	}

	@NonNull
	public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
	                                           @Nullable ViewGroup root, boolean attachToRoot) {
		// Uses whatever component was registered with DataBindingUtil as the default, which may be
		// null.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static MainActivityBinding inflate(@NonNull LayoutInflater
			inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent
			bindingComponent) {
		// With attachToRoot false the new tree is not added to root, though root can still supply
		// its layout parameters.
		return DataBindingUtil.<MainActivityBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static MainActivityBinding inflate(@NonNull LayoutInflater
			inflater, @Nullable DataBindingComponent bindingComponent) {
		// A null parent with no attachment returns a detached tree that the caller must add to a
		// view hierarchy itself.
		return DataBindingUtil.<MainActivityBinding>inflate(inflater, R.layout.activity_main, null, false, bindingComponent);
	}
	public static MainActivityBinding bind(@NonNull View view) {
		// Same default-component fallback as the inflate overloads.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	public static MainActivityBinding bind(@NonNull View view, @Nullable
	DataBindingComponent bindingComponent) {
		// Finds or creates the binding for a view inflated from activity_main. The cast relies on
		// that layout id mapping to a subclass of this type.
		return (MainActivityBinding)bind(bindingComponent, view, R.layout.activity_main);
	}
}
