/*
 * Handles two push broadcast actions. A notification click resolves its link against the cached
 * domain. It then either offers the push to the registered interceptor and opens it, or starts the
 * main activity with the id and link as extras. A received message is always reported by id. It
 * may then be shown in an accept dialog whose details button opens the link, or else the page for
 * the id.
 */
package com.valvonex.hybrid.core.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import app.config.AppSettings;
import app.watcher.ActivityStack;
import app.device.AppInfo;
import report.PushReporter;
import com.valvonex.hybrid.core.call.BridgeCalls;
import com.valvonex.hybrid.core.modules.forward.WebViewBundleModel;
import com.valvonex.hybrid.ui.activitys.HybridWebViewActivity;
import com.valvonex.utils.AppLogger;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import dialogs.AcceptDialog;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null){
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return ;
        }
        AppLogger.debug("PushReceiver:::接收到广播，Action->"+action);
        PushInterceptor interceptor = PushInterceptManager.INSTANT.getInterceptor();
        String pushId = intent.getStringExtra("id");
        String pushLink = intent.getStringExtra("link");
        // When this flag is true, a click is handled here and a received message may show a
        // dialog. When false, a click starts the main activity and a received message stops after
        // reporting.
        boolean inBackground = AppInfo.isForeground(context);
        if (action.equals("com.rea.push.CLICK_NOTIFY")) {
            // Resolved before either branch, so both the interceptor and the main activity get a
            // domain-prefixed link, or an empty string for a missing link.
            pushLink = resolveUrl(pushLink);
            if (inBackground){
                // The interceptor is consulted only here. A true return skips openMessage.
                if (interceptor != null && interceptor.interceptByAction(action,new PushData(pushId,pushLink),inBackground)){
                    return;
                }
                openMessage(pushId, pushLink);
            }else {
                Intent notifyIntent = new Intent(context, AppInfo.getMainActivity());
                // NEW_TASK is required because a receiver's context is not an activity.
                notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notifyIntent.putExtra("id", pushId);
                notifyIntent.putExtra("link", pushLink);
                context.startActivity(notifyIntent);
            }
        } else if (action.equals("com.rea.push.RECEIVER_MESSAGE")) {
            // Every received message is reported, even when no dialog follows.
            PushReporter.report(pushId);
            if (!inBackground){
                return;
            }
            // The dialog needs both the push setting on and the foreground check true at this
            // moment.
            if (AppSettings.isPushEnabled() && AppInfo.isForeground(context)) {
                // The top activity must be a FragmentActivity or this cast throws. Title and
                // content come straight from the intent extras.
                AcceptDialog dialog = buildPushDialog((FragmentActivity) ActivityStack.getTopActivity(),
                        pushLink, pushId, intent.getStringExtra("title"), intent.getStringExtra("content"));
                dialog.show();
            }
        }

    }

    /**
     * Opens a message's page: its link, else the page its id names; nothing for id -1 without a
     * link. MainActivity does the same for a message tapped in the background.
     */
    public static void openMessage(String pushId, String pushLink) {
        // pushId is dereferenced first, so it must not be null. Id "-1" suppresses opening only
        // when the link is also empty.
        if (pushId.equalsIgnoreCase("-1")&& TextUtils.isEmpty(pushLink)) {
            return;
        }
        if (!TextUtils.isEmpty(pushLink)) {
            // The link wins whenever it is present, even if the id also names a page.
            HybridWebViewActivity.openWebView(new WebViewBundleModel(pushLink, false, -1, false, -1),true);
        } else {
            BridgeCalls.openInside(AppSettings.getUrlById(pushId));
        }
    }

    // Relative links are prefixed with the cached domain.
    private String resolveUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Example: with domain "H/" and url "/a/b", the trailing slash is cut from the domain and
        // the leading one from the url, giving "H/a/b".
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            String host = BridgeCalls.getCacheValue("domain");
            // Only one trailing slash is stripped, so exactly one slash joins host and path when
            // the domain ends in a single slash.
            if (!TextUtils.isEmpty(host) && host.endsWith("/")) {
                host = host.substring(0, host.length() - 1);
            }
            if (url.startsWith("/")) {
                url = url.substring(1);
            }
            url = host + "/" + url;
        }
        return url;
    }

    /**
     * Builds an accept dialog with the given title and content. The details listener opens the
     * link in a web view, passing false as openWebView's second argument where openMessage passes
     * true. With no link, it opens the page for the id. With no link and id "-1", the dialog gets
     * no details action.
     */
    private static AcceptDialog buildPushDialog(Context context, final String url,final  String id, String title, String content) {
        final AcceptDialog dialog = new AcceptDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(content);
        if (TextUtils.isEmpty(url)  && id.equalsIgnoreCase("-1")) {
            return dialog;
        }
        if (!TextUtils.isEmpty(url)) {
            dialog.setDetailsListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trace enter and exit calls bracket the click body, so new click work
                    // belongs between them.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    HybridWebViewActivity.openWebView(new WebViewBundleModel(url, false, -1, false, -1),false);
                    // Dismissed only after navigation is started, in both listener branches.
                    dialog.dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            if (!id.equalsIgnoreCase("-1")){
                dialog.setDetailsListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        BridgeCalls.openInside(AppSettings.getUrlById(id));
                        dialog.dismiss();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }else {
                return null;
            }
        }
        return dialog;
    }
}
