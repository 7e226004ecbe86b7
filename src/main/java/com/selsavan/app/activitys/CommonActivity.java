/*
 * Base activity for data-bound screens that sets up an optional toolbar after the superclass step
 * in initExtras. It sets a back icon and a title taken from getPageTitle, applies colour or
 * drawable backgrounds from overridable getters, hands the title bar view to the inherited
 * immersionBar, and installs the toolbar as the action bar. Back navigation and the options menu
 * both go through methods that subclasses can override: exit for leaving the screen and isShowMenu
 * for the common menu, whose one handled item opens a ServiceDialog.
 */
package com.selsavan.app.activitys;

import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.valvonex.hybrid.ui.activitys.UIActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selsavan.app.R;
import com.selsavan.app.widget.ServiceDialog;

@NBSInstrumented
public abstract class CommonActivity<T extends ViewDataBinding> extends UIActivity<T> {
    protected View titleBarView;
    protected Toolbar toolbar;
    protected TextView titleView;

    @Override
    protected void initExtras() {
        super.initExtras();
        // Toolbar setup is chained after the superclass step here, so every subclass gets it
        // without calling it itself.
        setupToolbar();
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        // Layouts without a toolbar skip all setup and leave the three view fields null; a layout
        // that has a toolbar must also have tv_title and title_bar_view, because they are used
        // without null checks.
        if (toolbar == null)
            return;
        titleBarView = findViewById(R.id.title_bar_view);
        toolbar.setNavigationIcon(R.drawable.selector_return);
        toolbar.setTitle("");
        titleView = findViewById(R.id.tv_title);
        titleView.setText(getPageTitle() == null ? "" : getPageTitle());
        // Zero means not set for each getter; when both a colour and a drawable are given, the
        // drawable call runs second and replaces the colour.
        if (getToolbarColor() != 0)
            toolbar.setBackgroundColor(getToolbarColor());
        if (getToolbarBackgroundRes() != 0)
            toolbar.setBackgroundResource(getToolbarBackgroundRes());
        if (getTitleBarColor() != 0)
            titleBarView.setBackgroundColor(getTitleBarColor());
        if (getTitleBarBackgroundRes() != 0)
            titleBarView.setBackgroundResource(getTitleBarBackgroundRes());
        immersionBar.statusBarView(titleBarView)
                .init();
        setSupportActionBar(toolbar);
        // Navigation clicks go to exit(), so overriding exit changes what the back icon does.
        toolbar.setNavigationOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        exit();
    }

    protected TextView getTitleView() {
        return titleView;
    }

    protected void exit() {
        finish();
    }

    protected abstract String getPageTitle();

    @ColorInt
    protected int getToolbarColor() {
        return Color.parseColor("#e84747");
    }

    @DrawableRes
    protected int getToolbarBackgroundRes() {
        return 0;
    }

    @ColorInt
    protected int getTitleBarColor() {
        return Color.parseColor("#e84747");
    }

    @DrawableRes
    protected int getTitleBarBackgroundRes() {
        return 0;
    }

    public boolean isShowMenu() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isShowMenu()) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_common, menu);
        }
        // Returns true even when isShowMenu is false, so an empty menu is still accepted.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSEventTraceEngine.onOptionsItemSelectedEnter(item, this);
        // Each return path must call the trace exit method to match the enter call above,
        // including any branch added later.
        switch (item.getItemId()) {
            case (R.id.comm_menu):
                new ServiceDialog().show(getSupportFragmentManager(), "serviceDialog");
                NBSEventTraceEngine.onOptionsItemSelectedExit();
                return true;
            default:
                boolean isSuper = super.onOptionsItemSelected(item);
                NBSEventTraceEngine.onOptionsItemSelectedExit();
                return isSuper;
        }
    }

    @Override
    protected void initPage() {
    }
}
