/*
 * Holds the Application in a static field that init sets, and offers it through four equivalent
 * getters. It also gives build facts from the package manager and channel and environment values
 * from AppSettings. Everything that reads application needs init to have run first: before that
 * the getters return null and isDebug or getVersionCode throw NullPointerException.
 */
package core;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.config.AppSettings;
import app.config.NetworkConfig;

/**
 * App-wide access to the Application and its build facts. LikeApp.onCreate calls init.
 */
public class AppContext {

    /**
     * Value of getEnvironment for the production environment.
     */
    public static final int ENVIRONMENT_PRODUCTION = 3;

    /**
     * Null until init runs.
     */
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    /**
     * get, getContext, getAppContext and getApplication all return the same object.
     */
    public static Context get() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * True for a debuggable build (FLAG_DEBUGGABLE of the app's ApplicationInfo).
     */
    public static boolean isDebug() {
        return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * versionCode of the installed package, 0 if the package manager does not know it.
     */
    public static int getVersionCode() {
        try {
            // Flags 0 asks for no extra package details; only versionCode is read.
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The area check runs in the production environment only; AppSettings.isAreaLimitEnabled
     * still decides whether it runs.
     */
    public static boolean isAreaCheckAllowed() {
        // Only the value 3 passes; any other environment returns false.
        return getEnvironment() == ENVIRONMENT_PRODUCTION;
    }

    public static String getChannelName() {
        return AppSettings.getChannel();
    }

    /**
     * The third ':'-separated part of the channel setting, "" when it has none.
     */
    public static String getChannelDomain() {
        // For example, "a:b:c:d" gives "c" and "a:b" gives "". String.split drops trailing empty
        // parts, so "a:b:" also gives "".
        String[] parts = AppSettings.getChannel().split(":");
        return parts.length > 2 ? parts[2] : "";
    }

    /**
     * The "environment" setting (3 = production).
     */
    public static int getEnvironment() {
        return AppSettings.getEnvironment();
    }

    /**
     * The push endpoint settings handed to PushManager.init.
     */
    public static NetworkConfig getPushInterceptor() {
        // A new NetworkConfig is built on each call; nothing is kept here.
        return new NetworkConfig();
    }
}
