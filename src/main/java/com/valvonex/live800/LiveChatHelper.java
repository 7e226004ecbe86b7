/*
 * Thin static wrappers around the LIVManager singleton: initLiveSdk configures it with the
 * application, server URL, app key and authorities, and startLiveChat then opens a chat session
 * for a user, company name and group.
 */
package com.valvonex.live800;

import android.app.Activity;
import android.app.Application;

import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;

public class LiveChatHelper {

    public static void initLiveSdk(Application app, String serverUrl, String appKey, String authorities) {
        LIVManager.getInstance().init(app);
        LIVManager.getInstance().setServerUrl(serverUrl);
        LIVManager.getInstance().setAppKey(appKey);
        LIVManager.getInstance().setAuthorities(authorities);
    }

    public static void startLiveChat(Activity context, LIVUserInfo userInfo, String companyName, String groupId) {
        LIVManager.getInstance().startService(context, userInfo, companyName, groupId);
    }
}
