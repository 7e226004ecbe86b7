/*
 * Fetches a candidate domain list from the configured DNS endpoint, speed-tests those domains and
 * stores the winning domain in the app cache under "domain". A check runs as startCheck, then
 * requestDomains (an HTTP post), then parseDomains, then startSpeedCheck and the SpeedCheckManager
 * callbacks. Each stage is reported to an optional DomainCheckListener and also sent as an
 * in-process local broadcast, with the payload under the "data" extra. The shared singleton holds
 * a requesting flag that blocks a second domain request while one is pending. getDomain serves the
 * cached domain and falls back to a random configured one, and getSpeedCheckResult reads back the
 * cached best result.
 */
package com.in.net.domain;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cache.CacheManager;
import app.callback.NetCallback;
import com.in.net.AppConfig;
import com.in.net.HttpClient;
import com.in.net.exception.NetException;
import com.in.net.models.DnsCNDModel;
import com.in.net.speedcheck.SpeedCheckListener;
import com.in.net.speedcheck.SpeedCheckManager;
import com.in.net.speedcheck.SpeedCheckResultModel;
import json.JsonUtil;
import com.valvonex.utils.AppLogger;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DomainChecker {

    /**
     * 域名检测成功广播
     */
    public static final String CHECK_SUCCESS_ACTION = "net.domain.check.success";

    /**
     * 域名检测进度广播事件 接收intent中传递的data为checkModel
     */
    public static final String CHECK_PROGRESS_ACTION = "net.domain.check.progess";

    /**
     * 域名请求成功 接收intent中传递的data类型为List<String>
     */
    public static final String REQUEST_SUCCESS_ACTION = "net.domain.request.success";

    /**
     * 域名请求失败 接收intent中传递的data类型为 NetException
     */
    public static final String REQUEST_FAIL_ACTION = "net.domain.request.fail";

    /**
     * Cache key for the last winning SpeedCheckResultModel; it is written only after a successful
     * speed test and read by getSpeedCheckResult.
     */
    private static final String SPEED_CACHE_KEY = "domain_speed_chache_key";

    private static DomainChecker instance;

    /**
     * True from the start of a domain request until its success or error callback; while it is
     * set, further startCheck calls return without notifying their listener.
     */
    private boolean requesting;

    private SpeedCheckManager speedChecker = new SpeedCheckManager();

    /**
     * Lazily creates the single shared instance; the private constructor forces every caller
     * through here.
     */
    public static DomainChecker getInstance() {
        if (instance == null) {
            instance = new DomainChecker();
        }
        return instance;
    }

    private DomainChecker() {

    }

    /**
     * Returns "" when the configured list is null or empty. Math.random() lies in [0,1), so the
     * truncated product is always a valid index: with 3 domains, 0.7 × 3 = 2.1 gives index 2.
     */
    private String pickRandomDomain() {
        List<String> list = AppConfig.getConfig().getDomainList();
        if(list == null || list.size() == 0){
            return "";
        }
        int random = (int) (Math.random() * list.size());
        return list.get(random);
    }

    private final void requestDomains(final DomainCheckListener listener) {
        if (requesting)
            return;
        requesting = true;

        if (listener != null) {
            listener.onStart();
        }

        // Posts to the DNS URL with no parameters; on success the wmsPath and CDN host are cached
        // before the speed test starts.
        HttpClient.with(AppConfig.getContext()).post(AppConfig.getConfig().getDnsUrl(), null, new NetCallback<DnsCNDModel>(false) {
            @Override
            public void handleData(DnsCNDModel dnsBeans) {
                requesting = false;
                try{
                    // Any failure while converting wmsPath is swallowed, so it cannot stop the CDN
                    // caching and speed test that follow.
                    AppConfig.putCache("wmsPath",NBSJSONObjectInstrumentation.init(JsonUtil.toJson(dnsBeans.getWmsPath())));
                }catch (Exception ee){}

                // 获得CDN域名
                AppConfig.putCache("cdnurl",dnsBeans.getCdnHost());

                startSpeedCheck(parseDomains(dnsBeans), listener);

            }

            @Override
            public void handleError(NetException error) {
                super.handleError(error);
                // Clearing the flag here lets a later startCheck retry; the error then goes to the
                // listener and out as a REQUEST_FAIL_ACTION broadcast.
                requesting = false;
                if (listener != null) {
                    listener.onError(error);
                }

                // 发送广播
                sendBroadcast(error, DomainChecker.REQUEST_FAIL_ACTION);
            }
        });
    }

    /**
     * Returns null when nothing is cached under SPEED_CACHE_KEY or when the cached object is not a
     * SpeedCheckResultModel.
     */
    public SpeedCheckResultModel getSpeedCheckResult() {
        SpeedCheckResultModel model = null;
        Object object = CacheManager.getInstance().getObject(SPEED_CACHE_KEY);
        if (object == null) {
            return model;
        }
        if (object instanceof SpeedCheckResultModel) {
            model = (SpeedCheckResultModel) object;
        }

        return model;
    }

    private synchronized void startSpeedCheck(List<String> domains, final DomainCheckListener listener) {
        // parseDomains yields null for an empty DNS list; in that case nothing is reported, so the
        // listener gets no further callbacks for this check.
        if (domains == null || domains.size() == 0) {
            return;
        }
        if (listener != null) {
            listener.onDomainsReceived(domains);
        }

        // 发送广播
        sendBroadcast((Serializable) domains, DomainChecker.REQUEST_SUCCESS_ACTION);

        AppLogger.debug("开始测速-----------" + domains.toString());
        // Passes the domains and "version.txt" to SpeedCheckManager; each progress event forwards
        // the same domains list to the listener and broadcasts the per-domain model.
        speedChecker.startCheck(domains, "version.txt", new SpeedCheckListener() {
            @Override
            public void onProgress(boolean complete, SpeedCheckResultModel model, String url) {
                if (listener != null) {
                    listener.onSpeedCheckProgress(domains, complete, model, url);
                }

                // 发送广播
                sendBroadcast(model, DomainChecker.CHECK_PROGRESS_ACTION);
            }

            @Override
            public void onFinished(boolean success, SpeedCheckResultModel model, List<SpeedCheckResultModel> result, String url) {

                // Only a successful result with a winning model replaces the stored domain and
                // speed result; otherwise the previous values stay in use.
                if (success && model.isSuccess()) {
                    AppLogger.debug("测速成功-----------" + result.toString());
                    AppConfig.putCache("domain", model.getCheckUrl());
                    CacheManager.getInstance().put(SPEED_CACHE_KEY, model);
                }

                // The listener and the CHECK_SUCCESS_ACTION broadcast receive the full result list
                // even when the test did not succeed.
                if (listener != null) {
                    listener.onSpeedCheckFinished(result);
                }

                // 发送广播
                sendBroadcast((Serializable) result, DomainChecker.CHECK_SUCCESS_ACTION);
            }
        });

    }

    // 发送广播
    private void sendBroadcast(Serializable model, String action) {
        // The package restriction together with LocalBroadcastManager keeps delivery inside this
        // app's process; receivers read the payload from the "data" extra.
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(AppConfig.getContext().getPackageName());
        intent.putExtra("data", model);
        LocalBroadcastManager.getInstance(AppConfig.getContext()).sendBroadcast(intent);
    }

    /**
     * An empty cached value also counts as missing, so an empty random pick is retried on the next
     * call.
     */
    public String getDomain() {
        String domain = AppConfig.getCache("domain");
        if (TextUtils.isEmpty(domain)) {
            domain = pickRandomDomain();
            AppConfig.putCache("domain", domain);
        }
        return domain;
    }

    public void startCheck(DomainCheckListener listener) {
        AppLogger.debug("开始请求手机站域名并测速-----------");
        requestDomains(listener);
    }

    /**
     * Copies each DNS entry's domain in order and keeps duplicates; it returns null rather than an
     * empty list when there are no entries.
     */
    protected List<String> parseDomains(DnsCNDModel dnsBeans) {
        List<DnsCNDModel.DnsBean> dns = dnsBeans.getDns();
        if (dns == null || dns.size() == 0) {
            return null;
        }

        List<String> result = new ArrayList<>();
        for (DnsCNDModel.DnsBean d : dns) {
            result.add(d.getDomain());
        }

        return result;
    }
}
