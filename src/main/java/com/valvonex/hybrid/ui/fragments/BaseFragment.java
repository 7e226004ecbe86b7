/*
 * Works out whether a data-binding fragment is really on screen by combining the pager's visible
 * hint with show and hide, and turns each change into hook calls. Every path goes through
 * updateVisible, which ignores calls made before onActivityCreated and calls that repeat the
 * current state. onDestroyView resets the flags, so a recreated view runs the first-show work
 * again.
 */
package com.valvonex.hybrid.ui.fragments;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Lazy data-binding fragment. initView, initListener and onReady run when the view is created;
 * initData (after addGameView) runs once, the first time the fragment is shown. Each time it is
 * shown (visible hint and not hidden) initImmersionBar and onFragmentVisible run; each time it
 * stops being shown, onFragmentHide.
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {

    /**
     * Replaced on every onCreateView, so it always belongs to the current view.
     */
    protected T binding;
    protected FragmentActivity activity;
    protected ImmersionBar immersionBar;
    /**
     * The last state passed to the hooks. updateVisible compares against it so that each change
     * fires only once.
     */
    protected boolean visible;//对用户是否可见
    /**
     * False before onActivityCreated and after onDestroyView. While it is false, visibility calls
     * (such as an early setUserVisibleHint from a pager) do nothing and are settled in
     * onActivityCreated.
     */
    private boolean viewCreated;
    /**
     * Ensures that addGameView and initData run only once for each created view.
     */
    private boolean dataLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        // The root is not attached here; the fragment manager adds it to the container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initListener, so listeners can be attached to views that are
        // already set up; onReady runs last.
        initView();
        initListener();
        onReady();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Subclasses finish their onViewCreated before this, so the first load sees their views.
        viewCreated = true;
        // Both conditions are needed: a pager fragment that is off screen has a false hint, and a
        // fragment hidden by a transaction keeps a true hint but reports isHidden.
        updateVisible(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Uses the hidden value passed in, which is the new state.
        updateVisible(!hidden && getUserVisibleHint());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view loads its data again.
        viewCreated = false;
        dataLoaded = false;
        visible = false;
    }

    private void updateVisible(boolean nowVisible) {
        // Example: a second show with no change in between returns here. A hide followed by a show
        // calls onFragmentHide, then initImmersionBar and onFragmentVisible, but not initData
        // again.
        if (!viewCreated || nowVisible == visible) {
            return;
        }
        visible = nowVisible;
        if (!visible) {
            onFragmentHide();
            return;
        }
        // The status bar builder is remade every time the fragment is shown, so the bar follows
        // the fragment that is visible.
        initImmersionBar();
        if (!dataLoaded) {
            // The flag is set before the hooks run, so later visibility changes never load the
            // data twice.
            dataLoaded = true;
            addGameView();
            initData();
        }
        onFragmentVisible();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void onReady() {
    }

    /**
     * Loads the content, once, the first time the fragment is shown.
     */
    protected void initData() {
    }

    /**
     * Makes the status bar builder; subclasses set it up and call init().
     */
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
    }

    /**
     * Puts a shared game view into this fragment's layout, just before the first initData.
     */
    protected void addGameView() {
    }

    protected void onFragmentVisible() {
    }

    protected void onFragmentHide() {
    }
}
