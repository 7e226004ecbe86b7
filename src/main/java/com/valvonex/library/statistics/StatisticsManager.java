package com.valvonex.library.statistics;

import android.app.Application;
import android.util.Log;

import app.watcher.ActivityStack;
import app.device.DeviceInfo;
import com.in.net.tools.BackgroundExecutor;

import com.valvonex.library.statistics.models.GlobalBean;
import com.valvonex.library.statistics.models.T3sAppAgqjBean;
import com.valvonex.library.statistics.models.T3sAppBrowserBean;
import com.valvonex.library.statistics.models.T3sAppExitBean;
import com.valvonex.library.statistics.models.T3sAppInitBean;
import com.valvonex.library.statistics.models.T3sAppPageBean;
import com.valvonex.library.statistics.models.T3sAppRequestBean;

import java.util.UUID;

import org.litepal.LitePal;

public class StatisticsManager {
    private static StatisticsManager instance;

    private static Application application;

    private static String channel = "";

    public static final String TAG = "StatisticsManager->";

    private static String sessionId;

    private static String appKey;

    /**
     * Returns null until the constructor has run. initialize does not create an instance.
     */
    public static StatisticsManager getInstance() {
        return instance;
    }

    public StatisticsManager() {
        instance = this;
    }

    public static void initialize(Application application, String appKey, String channel) {
        // LitePal must be initialized before any bean save() call, including the ones in the init
        // task started just below.
        LitePal.initialize(application);
        StatisticsManager.application = application;
        StatisticsManager.appKey = appKey;
        startSession(channel);
        ActivityStack.startWatcher(application);
    }



    private static void runInitTask() {
        // Runs on the executor, so saveGlobalBean reads sessionId and channel when the task runs.
        // If startSession is called again first, the newer values are used.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                saveGlobalBean();
                long appStartedTime = ActivityStack.initStatTime();
                saveInit(appStartedTime);
            }
        });
    }

    public static Application getApplication() {
        return application;
    }

    public static void startSession(String channel) {
        // Every call starts a new session. Beans saved afterwards get this id, and a new global
        // and init record are written.
        sessionId = UUID.randomUUID().toString();
        StatisticsManager.channel = channel;
        runInitTask();
    }

    static void saveGlobalBean() {
        GlobalBean globalBean = new GlobalBean(sessionId, DeviceInfo.getDeviceId(), appKey, "app", channel);
        globalBean.save();
        Log.d("globalBean = ", globalBean.toString());

    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void saveInit(long startTimes) {
        T3sAppInitBean bean = new T3sAppInitBean(DeviceInfo.getBrand(), DeviceInfo.getAndroidVersion(), DeviceInfo.getVersionName(application), DeviceInfo.getNetworkTypeName(), startTimes);
        saveInit(bean);
    }


    public static void saveInit(T3sAppInitBean initBean) {
        // Overwrites any session id already on the bean with the current one. The same applies in
        // the save methods below.
        initBean.setSessionID(sessionId);
        initBean.save();
        Log.d(TAG, "初始化：：" + initBean.toString());
    }

    public static void savePage(T3sAppPageBean pageBean) {
        pageBean.setSessionID(sessionId);
        pageBean.save();
        Log.d(TAG, "切换页面：：" + pageBean.toString());
    }

    public static void saveRequest(T3sAppRequestBean requestBean) {
        requestBean.setSessionID(sessionId);
        requestBean.save();
    }

    public static void saveBrowser(T3sAppBrowserBean browserBean) {
        browserBean.setSessionID(sessionId);
        browserBean.save();
    }

    public static void saveAgqj(T3sAppAgqjBean agqjBean) {
        agqjBean.setSessionID(sessionId);
        agqjBean.save();
        Log.d(TAG, "AGQJ：：" + agqjBean.toString());
    }

    public static void saveExit(T3sAppExitBean exitBean) {
        exitBean.setSessionID(sessionId);
        exitBean.save();
    }


}
