/*
 * On open, the screen registers with EventBus, sets up a horizontal tab strip, refreshes the
 * fast-payment domain and asks loadShutDownStatus for the tabs. A spinner shows until showTabs
 * receives them. showTabs picks the tab matching rechargeType, or the first, then selects it,
 * scrolls to it and shows its form through onItemClick, which also handles taps on the strip. Each
 * tab type gets a new fragment of its own class in the container. A RECHARGE_PAGE_FINISH event
 * closes the screen, and onDestroy undoes the EventBus registration.
 */
package com.selsavan.app.recharge.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.selsavan.app.R;
import com.selsavan.app.activitys.CommonActivity;
import com.selsavan.app.recharge.fragment.AliPayFragment;
import com.selsavan.app.recharge.fragment.BankcardFragment;
import com.selsavan.app.recharge.fragment.BitcoinFragment;
import com.selsavan.app.recharge.fragment.JingDongFragment;
import com.selsavan.app.recharge.fragment.OnlineFragment;
import com.selsavan.app.recharge.fragment.QQPayFragment;
import com.selsavan.app.recharge.fragment.QuikPayFragment;
import com.selsavan.app.recharge.fragment.ServerPayFragment;
import com.selsavan.app.recharge.fragment.UnionPayFragment;
import com.selsavan.app.recharge.fragment.UnionQuickPassFragment;
import com.selsavan.app.recharge.fragment.WechatFragment;
import com.selsavan.app.recharge.model.RechargeTab;
import com.selsavan.app.recharge.model.RechargeTabType;
import com.selsavan.app.recharge.utils.RechargePaymentManager;
import com.selsavan.app.utils.EventNames;
import com.selsavan.app.utils.RechargeKeys;
import com.selsavan.app.utils.UiUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.List;

import app.databinding2.RechargeBinding;
import app.ui.recharge.RechargeTabAdapter;

/**
 * The deposit screen: a strip of the open channels' tabs over the selected tab's form. The
 * "RechargeType" extra picks the tab shown first; without it, the first tab.
 */
public class RechargeActivity extends CommonActivity<RechargeBinding> implements RechargeTabAdapter.OnTabClickListener {

    private RechargeTabAdapter tabAdapter;
    /**
     * Null when the extra is absent; then no tab matches and the first tab is shown.
     */
    private RechargeTabType rechargeType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected String getPageTitle() {
        return "充值";
    }

    @Override
    protected void initExtras() {
        super.initExtras();
        rechargeType = (RechargeTabType) getIntent().getSerializableExtra(RechargeKeys.RECHARGE_TYPE);
    }

    @Override
    protected void initPage() {
        EventBus.getDefault().register(this);
        tabAdapter = new RechargeTabAdapter();
        // setPriceAdapter registers this activity, an OnTabClickListener, with the tab adapter.
        tabAdapter.setPriceAdapter(this);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recycleView.setAdapter(tabAdapter);

        RechargePaymentManager.getInstance().refreshFastPaymentDomain(this);
        binding.pbLoading.setVisibility(View.VISIBLE);
        // showTabs is the callback, and it is the only place that hides the spinner shown above.
        RechargePaymentManager.getInstance().loadShutDownStatus(this, this::showTabs);
    }

    private void showTabs(List<RechargeTab> tabs) {
        binding.pbLoading.setVisibility(View.GONE);
        tabAdapter.setTabs(tabs);
        // An empty list shows the empty view, hides the pay area and creates no fragment.
        if (tabs.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.viewPay.setVisibility(View.GONE);
            return;
        }
        binding.emptyView.setVisibility(View.GONE);
        binding.viewPay.setVisibility(View.VISIBLE);
        int position = 0;
        // With tabs [Online, Wechat, AliPay] and rechargeType Wechat, the loop stops at i = 1.
        // Enum values are compared with ==.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getType() == rechargeType) {
                position = i;
                break;
            }
        }
        tabAdapter.setSelectedPosition(position);
        // Scrolls so a chosen tab past the visible part of the strip comes into view.
        binding.recycleView.scrollToPosition(position);
        // Calls the click handler directly, so the chosen form appears without a tap.
        onItemClick(position);
    }

    @Override
    public void onItemClick(int position) {
        // Every click builds a new fragment for the tapped tab's type and replaces what the
        // container held.
        UiUtils.replaceFragment(this, createFragment(tabAdapter.getTabs().get(position).getType()), false, R.id.container);
    }

    /**
     * Maps each RechargeTabType to its own fragment class. It is static because it uses no
     * activity state.
     */
    private static Fragment createFragment(RechargeTabType type) {
        switch (type) {
            case ServerPay:
                return new ServerPayFragment();
            case QuikPay:
                return new QuikPayFragment();
            case Online:
                return new OnlineFragment();
            case UnionPay:
                return new UnionPayFragment();
            case UnionQuickPass:
                return new UnionQuickPassFragment();
            case JingDong:
                return new JingDongFragment();
            case QqPay:
                return new QQPayFragment();
            case Wechat:
                return new WechatFragment();
            case AliPay:
                return new AliPayFragment();
            case BankCard:
                return new BankcardFragment();
            case BitCoin:
                return new BitcoinFragment();
            default:
                return null;
        }
    }

    @Subscriber(tag = EventNames.RECHARGE_PAGE_FINISH)
    private void onRechargeFinished(String event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters here so no later event reaches this destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
