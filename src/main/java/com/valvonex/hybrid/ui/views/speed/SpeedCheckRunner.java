/*
 * Runs one route-check screen. start clears the rows and asks the checker for checkType to check,
 * with this object as its callback. The same kinds of events can also arrive as local broadcasts,
 * which onReceive maps onto the same three steps: addRows when the route list is known, onChecked
 * for each route's result, and onFinished with the sorted list. Rows are keyed by URL, so a result
 * delivered by both a callback and a broadcast updates a single row.
 */
package com.valvonex.hybrid.ui.views.speed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.AppSettings;
import app.databinding.HybridItemSpeedCheckBinding;

import com.in.net.domain.DomainCheckListener;
import com.in.net.domain.DomainChecker;
import com.in.net.exception.NetException;
import com.in.net.gateway.CheckCallback;
import com.in.net.gateway.GatewayCheckManager;
import com.in.net.speedcheck.SpeedCheckResultModel;
import com.lansabex.R;
import com.valvonex.hybrid.ui.views.speed.rate.SpeedRateModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torvaro.HostCheckListener;
import torvaro.TorvaRoManager;

/**
 * 线路检测界面（SpeedCheckActivity、SpeedCheckFragment）共用：按 CheckType 启动 DomainChecker、
 * GatewayCheckManager 或 TorvaRoManager 的检测，作为它们的回调，并接收它们发出的 net.* 本地广播
 * （别处启动的同类检测也会显示）。每条线路一行（hybrid_item_speed_check），显示耗时，标出当前和最快线路；
 * 本界面启动的检测结束后写入 SpeedRateModel 供 LogUploader 上传。
 * 耗时从开始测速（拿到线路列表）算到收到该线路的结果。
 */
class SpeedCheckRunner extends BroadcastReceiver implements DomainCheckListener, CheckCallback, HostCheckListener {

    /**
     * Used to inflate rows, format strings and reach LocalBroadcastManager.
     */
    private final Context context;
    private final CheckType checkType;
    /**
     * May be null, in which case no row is ever tagged current.
     */
    private final String currentUrl;
    private final LinearLayout itemsLayout;
    private final TextView resultView;
    /** 每条线路的行，按出现顺序 */
    private final Map<String, HybridItemSpeedCheckBinding> rows = new LinkedHashMap<>();
    /**
     * Whether this run's results have been stored; start resets it, so each run or retry is saved
     * once.
     */
    private boolean saved;

    SpeedCheckRunner(Context context, CheckType checkType, String currentUrl, LinearLayout itemsLayout,
                     TextView resultView) {
        this.context = context;
        this.checkType = checkType;
        this.currentUrl = currentUrl;
        this.itemsLayout = itemsLayout;
        this.resultView = resultView;
    }

    void start() {
        // The map and the layout are cleared together so they stay in step.
        rows.clear();
        itemsLayout.removeAllViews();
        saved = false;
        resultView.setText(R.string.hybrid_speed_checking);
        switch (checkType) {
            case DOMAIN:
                DomainChecker.getInstance().startCheck(this);
                break;
            case GATEWAY:
                GatewayCheckManager.INSTANT.startCheck(null, this);
                break;
            default:
                // The default branch also covers GATEWAY_TORVARO.
                TorvaRoManager.startCheck(this);
                break;
        }
    }

    void register() {
        IntentFilter filter = new IntentFilter();
        // Only the chosen checker's actions are registered. The gateway checker has no list or
        // failure actions, so its route list arrives only through onCheckStart.
        switch (checkType) {
            case DOMAIN:
                filter.addAction(DomainChecker.REQUEST_SUCCESS_ACTION);
                filter.addAction(DomainChecker.REQUEST_FAIL_ACTION);
                filter.addAction(DomainChecker.CHECK_PROGRESS_ACTION);
                filter.addAction(DomainChecker.CHECK_SUCCESS_ACTION);
                break;
            case GATEWAY:
                filter.addAction(GatewayCheckManager.ACTION_CHECK_PROGRESS);
                filter.addAction(GatewayCheckManager.ACTION_CHECK_SUCCESS);
                break;
            default:
                filter.addAction(TorvaRoManager.ACTION_REQUEST_SUCCESS);
                filter.addAction(TorvaRoManager.ACTION_REQUEST_FAIL);
                filter.addAction(TorvaRoManager.ACTION_CHECK_PROGRESS);
                filter.addAction(TorvaRoManager.ACTION_CHECK_SUCCESS);
                break;
        }
        // LocalBroadcastManager delivers on the main thread, so onReceive can update the views
        // directly.
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    void unregister() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    // ---- net.* 本地广播，data 的类型见各检测器

    @SuppressWarnings("unchecked")
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Every action carries its payload under "data", and the cast that follows depends on the
        // action.
        Object data = intent.getSerializableExtra("data");
        if (DomainChecker.REQUEST_SUCCESS_ACTION.equals(action) || TorvaRoManager.ACTION_REQUEST_SUCCESS.equals(action)) {
            addRows((List<String>) data);
        } else if (DomainChecker.REQUEST_FAIL_ACTION.equals(action) || TorvaRoManager.ACTION_REQUEST_FAIL.equals(action)) {
            onError((NetException) data);
        } else if (DomainChecker.CHECK_SUCCESS_ACTION.equals(action) || GatewayCheckManager.ACTION_CHECK_SUCCESS.equals(action)
                || TorvaRoManager.ACTION_CHECK_SUCCESS.equals(action)) {
            onFinished((List<SpeedCheckResultModel>) data);
        } else {
            // The remaining registered actions are the progress actions, each carrying a single
            // result; onChecked ignores a null one.
            onChecked((SpeedCheckResultModel) data);
        }
    }

    // ---- DomainCheckListener / HostCheckListener

    @Override
    public void onStart() {
    }

    @Override
    public void onError(NetException ne) {
        // A null exception still shows the failure text, with an empty message.
        resultView.setText(context.getString(R.string.hybrid_speed_failed, ne == null ? "" : ne.message));
    }

    @Override
    public void onDomainsReceived(List<String> domains) {
        addRows(domains);
    }

    @Override
    public void onSpeedCheckProgress(List<String> domains, boolean complete, SpeedCheckResultModel model, String url) {
        // Only the model is used; the list, the flag and the URL are ignored.
        onChecked(model);
    }

    @Override
    public void onSpeedCheckFinished(List<SpeedCheckResultModel> result) {
        onFinished(result);
    }

    @Override
    public void onHostsReady(List<String> hosts) {
        addRows(hosts);
    }

    @Override
    public void onProgress(List<String> hosts, boolean success, SpeedCheckResultModel srcm, String bestUrl) {
        onChecked(srcm);
    }

    @Override
    public void onResult(List<SpeedCheckResultModel> result) {
        onFinished(result);
    }

    // ---- CheckCallback

    @Override
    public void onCheckStart(List<String> gateways) {
        addRows(gateways);
    }

    @Override
    public void onCheckProgress(List<String> gateways, boolean success, SpeedCheckResultModel result, String gateway) {
        onChecked(result);
    }

    @Override
    public void onCheckFinished(List<SpeedCheckResultModel> resultModels) {
        onFinished(resultModels);
    }

    // ----

    private void addRows(List<String> urls) {
        // A null list adds nothing.
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            row(url);
        }
    }

    private HybridItemSpeedCheckBinding row(String url) {
        // Example: routes a and b are listed, then a result for c arrives, so c gets a new row at
        // the end; a later result for a reuses a's row.
        HybridItemSpeedCheckBinding row = rows.get(url);
        if (row == null) {
            // Attaching to the parent adds the row to itemsLayout at once, in the order it
            // arrives.
            row = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hybrid_item_speed_check, itemsLayout, true);
            row.tvUrl.setText(url);
            // The row starts with the current tag; onFinished sets the final tags.
            row.tvTag.setText(TextUtils.equals(url, currentUrl) ? context.getString(R.string.hybrid_speed_tag_current) : "");
            rows.put(url, row);
        }
        return row;
    }

    private void onChecked(SpeedCheckResultModel model) {
        if (model == null) {
            return;
        }
        String url = model.getCheckUrl();
        HybridItemSpeedCheckBinding row = row(url);
        // A success shows the time, and a failure shows the failure text.
        row.tvTime.setText(model.isSuccess() ? context.getString(R.string.hybrid_speed_time, model.getTime())
                : context.getString(R.string.hybrid_speed_fail));
    }

    /**
     * sorted 由快到慢（成功的在前），第一个成功的即最快线路。
     */
    private void onFinished(List<SpeedCheckResultModel> sorted) {
        // A null list changes nothing and saves nothing.
        if (sorted == null) {
            return;
        }
        // Re-applies every result, so routes that appear only in the final list still get a row
        // and a time.
        for (SpeedCheckResultModel model : sorted) {
            onChecked(model);
        }
        // Example: a successful first entry at 120 ms followed by a failure makes the first one
        // fastest; a list that is empty or starts with a failure gives null.
        SpeedCheckResultModel fastest = !sorted.isEmpty() && sorted.get(0).isSuccess() ? sorted.get(0) : null;
        for (Map.Entry<String, HybridItemSpeedCheckBinding> entry : rows.entrySet()) {
            String url = entry.getKey();
            String tag = "";
            // The fastest tag replaces the current tag when the current route is also the fastest.
            if (fastest != null && url.equals(fastest.getCheckUrl())) {
                tag = context.getString(R.string.hybrid_speed_tag_fastest);
            } else if (TextUtils.equals(url, currentUrl)) {
                tag = context.getString(R.string.hybrid_speed_tag_current);
            }
            entry.getValue().tvTag.setText(tag);
        }
        if (fastest == null) {
            resultView.setText(R.string.hybrid_speed_none);
        } else {
            resultView.setText(context.getString(R.string.hybrid_speed_fastest, fastest.getCheckUrl(),
                    fastest.getTime()));
        }
        // Saves once per run even if the finish is reported by both a callback and a broadcast.
        if (!saved) {
            saved = true;
            saveRates(sorted, fastest);
        }
    }

    private void saveRates(List<SpeedCheckResultModel> sorted, SpeedCheckResultModel fastest) {
        // All records of a run share one timestamp and one login name.
        long now = System.currentTimeMillis();
        String loginName = AppSettings.getLoginUser();
        for (SpeedCheckResultModel model : sorted) {
            // A failed route is stored with speed -1. fastest is matched by identity, so only the
            // first entry of the list can be marked.
            new SpeedRateModel(checkType.name(), model.getCheckUrl(), model.isSuccess(), model.isSuccess() ? model.getTime() : -1L,
                    model == fastest, loginName, now).save();
        }
    }
}
