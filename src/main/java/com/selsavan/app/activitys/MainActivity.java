/*
 * Hosts the four main tabs in a ViewPager tied to a TabLayout with custom tab views, and routes
 * outside requests to them. The starting intent, and any later one through onNewIntent, may name a
 * tab with "matin_tab_index" and may carry a push message id and link. EventBus subscribers are
 * registered in initPage and unregistered in onDestroy; they switch tabs, redraw the login state,
 * and show the forced or automatic update. The public methods let callers read the current page,
 * show the floating button, set the Mine badge, and hide or show the tab bar.
 */
package com.selsavan.app.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.selsavan.app.LikeApp;
import com.selsavan.app.R;
import com.selsavan.app.fragments.HomeFragment;
import com.selsavan.app.fragments.MineFragment;
import com.selsavan.app.helper.AppResHelper;
import com.selsavan.app.utils.TabViewFactory;
import com.selsavan.app.widget.TabCustomView;
import com.valvonex.autoapdate.AbstractUpdateDialog;
import com.valvonex.autoapdate.UpgradePlugin;
import com.valvonex.autoapdate.models.AutoUpdateModel;
import com.valvonex.hybrid.core.receivers.PushReceiver;
import com.valvonex.hybrid.ui.activitys.UIActivity;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import app.databinding2.MainActivityBinding;
import app.hotfix.HotfixManager;
import app.ui.MainPagerAdapter;

/**
 * The launcher: the four main tabs (home, live casino, slot games, mine) in a pager with the
 * tab bar under it. AppUtils.startMainActivity opens a tab through the "matin_tab_index" extra;
 * EventBus "select_tab" and "updataLoginInfo" (UserHelper, BackForwardModule) switch the tab and
 * redraw the login state of Home and Mine.
 */
public class MainActivity extends UIActivity<MainActivityBinding> {

    /**
     * Index of the Mine tab, used both for its fragment and for its badge.
     */
    private static final int TAB_MINE = 3;

    private MainPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initPage() {
        adapter = new MainPagerAdapter(getSupportFragmentManager());
        // All four tabs stay alive: the login events redraw Home and Mine, and the live-casino
        // page keeps its game.
        binding.viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Custom views are set after setupWithViewPager because that call creates the tabs;
        // TabViewFactory builds the view for each index.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(TabViewFactory.createTabView(this, i));
            }
        }
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Coming back to the home tab asks HomeFragment to check its event dialogs; the
                // cast relies on adapter item 0 being a HomeFragment.
                if (position == 0) {
                    ((HomeFragment) adapter.getItem(0)).checkEventDialogs();
                }
            }
        });
        // Runs after the adapter is set, so selectTab's bounds check and setCurrentItem have pages
        // to work with.
        openTabOf(getIntent());
        // install attribution: a wake-up link, or share data on the clipboard
        LikeApp.decodeWakeUp(getIntent());
        // Registered before HotfixManager starts, so the update events that follow from its answer
        // find these subscribers.
        EventBus.getDefault().register(this);
        AppResHelper.getInstance().loadResources(this, adapter);
        // the hot-fix check; its answer asks for the automatic update check (user_default_update)
        HotfixManager.getInstance().start(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // only a fresh start opens its intent's push page: a launcher restored from saved state (a
        // re-creation, or the process ended while the page was on top) opened it before
        if (savedInstanceState == null) {
            openPushOf(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent for later reads.
        setIntent(intent);
        openTabOf(intent);
        openPushOf(intent);
        LikeApp.decodeWakeUp(intent);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The tab AppUtils.startMainActivity asks for, as text ("0".."3"). */
    private void openTabOf(Intent intent) {
        // The extra is text. An empty or non-digit value is ignored, and an out-of-range number is
        // dropped by selectTab: "3" opens Mine, "7" does nothing.
        String index = intent == null ? null : intent.getStringExtra("matin_tab_index");
        if (!TextUtils.isEmpty(index) && TextUtils.isDigitsOnly(index)) {
            selectTab(Integer.parseInt(index));
        }
    }

    /**
     * PushReceiver: a notification tapped in the background starts the launcher with the
     * message's id and link; its page opens as a tap in the foreground opens it.
     */
    private void openPushOf(Intent intent) {
        String id = intent == null ? null : intent.getStringExtra("id");
        // Without an id no page opens; the link is passed as found and may be null.
        if (id != null) {
            PushReceiver.openMessage(id, intent.getStringExtra("link"));
        }
    }

    /** HotfixManager: a newer main release must be installed first (the forced dialog). */
    @Subscriber(tag = "user_base_apk_update")
    private void onBaseApkUpdate(AutoUpdateModel model) {
        // The dialog comes from the update plugin's factory and is shown under the tag
        // "showForceUpdateDialog".
        AbstractUpdateDialog dialog = UpgradePlugin.INSTANT.getDialogFactory().createDialog();
        dialog.setModel(model);
        dialog.show(getSupportFragmentManager(), "showForceUpdateDialog");
    }

    /** HotfixManager, SampleResultService: no patch to apply, so the automatic check runs. */
    @Subscriber(tag = "user_default_update")
    private void onDefaultUpdate(String ignored) {
        UpgradePlugin.INSTANT.checkForUpdateAutomatically(this, R.mipmap.logo_ll);
    }

    @Subscriber(tag = "select_tab")
    public void selectTab(int index) {
        // Indexes outside 0 to count-1 are ignored; false switches pages without the scroll
        // animation.
        if (index >= 0 && index < adapter.getCount()) {
            binding.viewPager.setCurrentItem(index, false);
        }
    }

    @Subscriber(tag = "updataLoginInfo")
    private void onLoginChanged(boolean isLogin) {
        HomeFragment home = (HomeFragment) adapter.getItem(0);
        // getView() is null until a fragment's view exists, so only created views are redrawn.
        if (home.getView() != null) {
            home.updateLoginState(isLogin);
        }
        MineFragment mine = (MineFragment) adapter.getItem(TAB_MINE);
        if (mine.getView() != null) {
            mine.updateUserInfo(isLogin);
        }
    }

    public int getShowPage() {
        // The pager index: 0 is home and 3 is Mine.
        return binding.viewPager.getCurrentItem();
    }

    /** Shows the floating activity button over the tabs. */
    public void showFloatAd() {
        binding.flatActivity.setVisibility(View.VISIBLE);
    }

    /** The unread-message count on the Mine tab. */
    public void updateMsgIcon(int count) {
        TabLayout.Tab tab = binding.tabLayout.getTabAt(TAB_MINE);
        // Only a TabCustomView can show the count; any other custom view is left as it is.
        if (tab != null && tab.getCustomView() instanceof TabCustomView) {
            ((TabCustomView) tab.getCustomView()).setNum(count);
        }
    }

    /** The tab bar is hidden while a live-casino game is open (NewAGQJFragment). */
    public void showTab() {
        // radioGroupLine is shown and hidden together with the tab bar so the two stay in step.
        binding.tabLayout.setVisibility(View.VISIBLE);
        binding.radioGroupLine.setVisibility(View.VISIBLE);
    }

    public void hideTab() {
        binding.tabLayout.setVisibility(View.GONE);
        binding.radioGroupLine.setVisibility(View.GONE);
    }
}
