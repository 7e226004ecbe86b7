/*
 * Runs the setup order shared by the data-binding activities. onCreate sets the layout from
 * getLayoutId through DataBindingUtil, creates the ImmersionBar builder, and then calls initExtras
 * before initPage, so a page can use both the binding and its extras.
 */
package com.valvonex.hybrid.ui.activitys;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Data-binding activity base: sets the layout as content, makes the status bar builder, then
 * calls initExtras() and initPage().
 */
public abstract class UIActivity<T extends ViewDataBinding> extends AppCompatActivity {

    /**
     * Non-null from onCreate on, typed as the subclass's generated binding class.
     */
    protected T binding;
    /**
     * Only created here; a subclass configures it and calls init() itself.
     */
    protected ImmersionBar immersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        immersionBar = ImmersionBar.with(this);
        initExtras();
        initPage();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Reads the intent's extras; runs after the content view is set.
     */
    protected void initExtras() {
    }

    /**
     * Runs after initExtras, so it can use whatever that method read.
     */
    protected abstract void initPage();
}
