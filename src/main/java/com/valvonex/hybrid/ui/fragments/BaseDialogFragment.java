/*
 * Lazy-loading base for data-bound dialog fragments: onCreateView inflates the binding and
 * setUserVisibleHint records visibility, and both then call tryLoadData. When the view exists and
 * the fragment is visible it calls onVisible on every such call and loadData only the first time,
 * guarded by dataLoaded. Going invisible calls onInvisible, which hides the keyboard. Because
 * tryLoadData runs inside onCreateView, loadData can run before initViews, which waits for
 * onViewCreated.
 */
package com.valvonex.hybrid.ui.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import util.KeyboardUtil;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public abstract class BaseDialogFragment<T extends ViewDataBinding> extends DialogFragment implements View.OnClickListener{

    /**
     * Set once in onCreateView and never cleared in this class.
     */
    protected boolean viewCreated;//view是否已经初始化
    protected boolean visible;//对用户是否可见
    /**
     * Never reset here, so loadData runs at most once per instance.
     */
    protected boolean dataLoaded;//数据是否已经加载过
    protected T binding;
    protected View rootView;
    protected Context context;
    protected AppCompatActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false);
        rootView = binding.getRoot();
        viewCreated = true;
        context = getContext();
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        activity = (AppCompatActivity) getActivity();
        tryLoadData();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreateView; the visible flag is then stored and
        // tryLoadData waits for viewCreated.
        if (this.getUserVisibleHint()) {
            visible = true;
            tryLoadData();
        } else {
            visible = false;
            onInvisible();
        }
    }

    /**
     * 加载数据前先进行初始化检查
     */
    private void tryLoadData(){
        // Both checks are needed because the two callers run in either order; whichever comes
        // second triggers the load.
        if (!viewCreated||!visible){
            return;
        }
        onVisible();
        if (dataLoaded) {
            return;
        }
        dataLoaded = true;
        loadData();
    }

    protected abstract int getLayoutRes();

    /**
     * 可见
     */
    protected void onVisible(){
    }

    /**
     * 不可见
     */
    protected void onInvisible(){
        // Any exception from hiding the keyboard is dropped so a visibility change never fails.
        try {
            KeyboardUtil.hideKeyboard(getContext());
        } catch (Exception e) {
        }
    }

    /**
     * 初始化控件
     */
    protected abstract void initViews(View view);


    /**
     * 加载数据
     */
    protected abstract void loadData();

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, BaseDialogFragment.this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
