/*
 * Reacts to network-change broadcasts by restarting the domain check and the gateway check, at
 * most once per throttle window.
 */
package com.in.net.domain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.in.net.AppConfig;
import com.in.net.gateway.GatewayCheckManager;
import com.valvonex.utils.AppLogger;
import com.in.net.tools.NetEnvUtils;

public class NetWorkConnectChangedReceiver extends BroadcastReceiver {
    public NetWorkConnectChangedReceiver() {
        super();
    }

    @Override
    public void onReceive(Context paramContext, Intent paramIntent) {
        AppLogger.debug("NetWorkConnectChangedReceiver：：：接收到网络变化广播：："
                + paramIntent.getAction());
        // Changes that arrive before the config holds an application, or while offline, are
        // ignored and do not set the throttle marker.
        if (AppConfig.getApplication() == null) {
            return;
        }

        if (!NetEnvUtils.isNetworkAvailable(AppConfig.getContext())) {
            return;
        }

        // 网络变化后5分钟内不重复检测
        if (!TextUtils.isEmpty(AppConfig.getCacheManager().getString("receiverChanngeTime")))
            return;

        AppLogger.debug("NetWorkConnectChangedReceiver：：：开始检验domain：");
        // Both checks run without a listener, so their outcomes reach the app only through
        // broadcasts.
        DomainChecker.getInstance().startCheck(null);
        GatewayCheckManager.INSTANT.startCheck(null, null);

        // The marker is stored with lifetime 5 * 60; until it expires, the check above skips any
        // further network changes.
        AppConfig.getCacheManager().put("receiverChanngeTime", "true", 5 * 60);
    }

}
