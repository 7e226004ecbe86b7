/*
 * Singleton that speed-tests the configured gateway URLs by requesting the version path on each
 * one, and decides which gateway callers should use. startCheck hands a fresh SpeedCheckHandler to
 * the speed checker. The handler's onProgress and onFinished forward each result to the optional
 * CheckCallback and also send it as a local broadcast. When a check finishes with a successful
 * result, its URL is cached as the current gateway and the result model is cached too. If the
 * check was started because of an error, the ErrorListener is also told. getGateway reads the
 * cached URL and falls back to a random configured gateway.
 */
package com.in.net.gateway;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.in.net.AppConfig;
import com.in.net.speedcheck.SpeedCheckListener;
import com.in.net.speedcheck.SpeedCheckManager;
import com.in.net.speedcheck.SpeedCheckResultModel;
import com.valvonex.utils.AppLogger;

import cache.CacheManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 网关自动检测管理器
 * <p>
 * 使用SpeedCheckManager做资源url请求测试，并确定最快网关。保存测试结果到缓存
 * 通过本地广播发送测试进度与测试结果
 */

public enum GatewayCheckManager {
    /**
     * The only enum constant, so the gateway list and speed checker below are created once and
     * shared by every caller.
     */
    INSTANT;

    /** 检测网关，检测结果分两个action发送到接收者 */
    public static final String ACTION_CHECK_SUCCESS = "net.gateway.check.success";
    /**
     * The "data" extra holds one SpeedCheckResultModel for each progress broadcast, and the whole
     * result list for the success broadcast.
     */
    public static final String ACTION_CHECK_PROGRESS = "net.gateway.check.progess";

    /** 测速结果缓存 */
    private static final String SPEED_CACHE_KEY = "net_speed_cache_key";

    /** logTag */
    private final String logTag = "GatewayCheckManager::::";

    /** 测速管理器 */
    private SpeedCheckManager speedChecker;
    /** 结束Callback */
    private CheckCallback callback;
    /** gateways，默认取自AppConfig中的getSpeedUrls */
    private List<String> gateways = new ArrayList<String>(AppConfig.getConfig().getSpeedUrls());
    /** gateways数量 */
    private int gatewayCount = gateways.size();
    /** 保存结果列表 */
    private List<SpeedCheckResultModel> results = new ArrayList<SpeedCheckResultModel>();
    private int checkIndex = 0;
    private boolean finished;
    /** 正在测试标识 */
    private boolean isChecking = false;

    /**
     * Only consulted when a check was started with a non-null error.
     */
    private ErrorListener errorListener;

    /** 网关缓存key, 最新的可使用的网关从这里取 */
    private final String cacheKeyGateway = "cache_key_gateway";

    /** 版本检测接口 */
    private final String versionPath = "/version.txt";

    /**
     * The one SpeedCheckManager created here is reused by every startCheck call.
     */
    GatewayCheckManager() {
        // 创建测速
        speedChecker = new SpeedCheckManager();
    }

    /**
     * 获取缓存中的测试结果
     */
    public SpeedCheckResultModel getCachedResult() {
        Object obj = CacheManager.get().getAsObject(SPEED_CACHE_KEY);
        if (obj == null) {
            return null;
        }
        // Anything under this key that is not a SpeedCheckResultModel gives null, the same as a
        // missing entry.
        if (obj instanceof SpeedCheckResultModel) {
            return (SpeedCheckResultModel) obj;
        }
        return null;
    }

    /**
     * 开始测试
     *
     * @param e        测试网关时的错误
     * @param callback 返回具体的Model信息
     */
    public synchronized void startCheck(Throwable e, CheckCallback callback) {
        AppLogger.error(logTag + "startCheck::isChecking::" + isChecking);
        if (callback != null) {
            callback.onCheckStart(gateways);
        }
        // Each call builds its own handler, so the error and callback passed here stay tied to
        // this run's results.
        speedChecker.startCheck(gateways, versionPath, new SpeedCheckHandler(e, callback));
    }

    /**
     * Receives the speed checker's progress and finish events for one startCheck run.
     */
    private class SpeedCheckHandler implements SpeedCheckListener {

        private CheckCallback callback;
        private Throwable error;

        public SpeedCheckHandler(Throwable e, CheckCallback callback) {
            this.callback = callback;
            this.error = e;
        }

        @Override
        public void onFinished(boolean success, SpeedCheckResultModel resultModel, List<SpeedCheckResultModel> list, String bestUrl) {
            // Only a result that both the listener flag and the model mark as successful replaces
            // the cached gateway; otherwise getGateway keeps returning the earlier one.
            if (success && resultModel.isSuccess()) {
                CacheManager.get().put(cacheKeyGateway, resultModel.getCheckUrl());
            }
            if (callback != null) {
                callback.onCheckFinished(list);
            }
            sendBroadcast(
                    (Serializable) list,
                    ACTION_CHECK_SUCCESS);
            // Read before the put below, so "from" holds the previously cached value rather than
            // this run's result.
            String from = CacheManager.get().getAsString(SPEED_CACHE_KEY);
            // 缓存测试结果
            CacheManager.get().put(SPEED_CACHE_KEY, resultModel);

            // Only error-triggered checks notify the listener, passing the previous cached value
            // and the newly checked URL.
            if (error != null) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("from", from);
                map.put("to", resultModel.getCheckUrl());
                map.put("error", error.toString());
                if (errorListener != null) {
                    errorListener.onRequestError(error, from, resultModel.getCheckUrl());
                }
            }
        }

        @Override
        public void onProgress(boolean success, SpeedCheckResultModel resultModel, String url) {
            if (callback != null) {
                callback.onCheckProgress(gateways, success, resultModel, url);
            }
            // Broadcast whether or not a callback was given, so receivers see every progress step.
            sendBroadcast(resultModel, ACTION_CHECK_PROGRESS);
        }
    }

    /** 发送本地广播 */
    private void sendBroadcast(Serializable data, String action) {
        // Any exception while building or sending the intent is caught and ignored, so a broadcast
        // failure never stops the handler's remaining steps.
        try {
            Intent intent = new Intent();
            intent.setAction(action);
            intent.setPackage(AppConfig.getContext().getPackageName());
            intent.putExtra("data", data);
            LocalBroadcastManager.getInstance(AppConfig.getContext()).sendBroadcast(intent);
        } catch (Exception e) {

        }
    }

    /** 获取最新可用网关 */
    public String getGateway() {
        try {
            String gw = CacheManager.get().getAsString(cacheKeyGateway);
            // A missing or empty cached gateway falls back to a random pick; with three configured
            // URLs, any index from 0 to 2 may be chosen.
            if (!TextUtils.isEmpty(gw)) {
                return gw;
            } else {
                return randomGateway();
            }
        } catch (Exception e) {
            // A failing cache read also falls back to a random gateway.
            return randomGateway();
        }

    }

    /** 从网关列表中随机选取一个网关 */
    private String randomGateway() {
        Random random = new Random();
        // nextInt needs a positive bound, so this throws if the gateway list is empty.
        int index = random.nextInt(gateways.size());
        return gateways.get(index);
    }

    /** 设置网关请求错误监听 */
    public void setErrorListener(ErrorListener errorListener) {
        // Replaces any earlier listener; passing null turns off error notification.
        this.errorListener = errorListener;
    }
}
