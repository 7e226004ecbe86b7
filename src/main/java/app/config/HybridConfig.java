package app.config;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.DrawableRes;

import com.valvonex.hybrid.core.bridge.BridgeParamsHandler;
import com.valvonex.hybrid.core.config.forward.ForwardMapModel;
import com.valvonex.hybrid.core.config.menu.MenuModel;
import com.valvonex.hybrid.core.config.theme.Themes;
import com.valvonex.hybrid.ui.activitys.HybridWebViewActivity;
import com.valvonex.hybrid.ui.views.speed.SpeedCheckActivity;

import com.selsavan.app.widget.LoadingDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply the app's identity, hosts, themes, menus and activities. Methods with bodies
 * are optional overrides whose defaults mean "not provided".
 */
public abstract class HybridConfig implements BridgeParamsHandler {

    public static final int REQUEST_CODE_ONE = 111;
    public static final int REQUEST_CODE_TWO = 112;

    /**
     * The app's config, given once at start (LikeApp: HybridConfig.init(new AppHybridConfig())).
     * The framework reads it only through the static readers below; without it they return
     * "not provided" values.
     */
    private static HybridConfig instance;

    public static void init(HybridConfig config) {
        instance = config;
        config.init();
    }

    public static HybridConfig getInstance() {
        return instance;
    }

    // ---- readers: each named for the value the app's override actually holds ----

    /** The user token (AppHybridConfig returns it from getBaseUrl). */
    public static String userToken() {
        return instance == null ? "" : instance.getBaseUrl();
    }

    /** The user level (AppHybridConfig returns it from getAppName). */
    public static String userLevel() {
        return instance == null ? "" : instance.getAppName();
    }

    /** The user id (AppHybridConfig returns it from getAppVersion). */
    public static String userId() {
        return instance == null ? "" : instance.getAppVersion();
    }

    /** The login name (AppHybridConfig returns it from getAppChannel). */
    public static String loginName() {
        return instance == null ? "" : instance.getAppChannel();
    }

    /** Hosts whose pages get the user headers (AppHybridConfig gives the default domain). */
    public static List<String> headerHosts() {
        List<String> hosts = instance == null ? null : instance.getHeaderKeys();
        return hosts == null ? Collections.<String>emptyList() : hosts;
    }

    public static Map<String, ForwardMapModel> forwardMap() {
        return instance == null ? null : instance.getForwardMap();
    }

    public static List<Themes> themes() {
        return instance == null ? null : instance.getThemes();
    }

    public static List<MenuModel> menus() {
        return instance == null ? null : instance.getMenus();
    }

    /** The web screen to open; the stock one without a config. */
    public static Class<? extends HybridWebViewActivity> webViewActivity() {
        Class<? extends HybridWebViewActivity> activityClass = instance == null ? null : instance.getMainActivityClass();
        return activityClass == null ? HybridWebViewActivity.class : activityClass;
    }

    /** BridgeParamsHandler: the app's processParams, for the params of a page's net call. */
    @Override
    public Map<String, String> transformParams(Map<String, String> params, String apiUrl) {
        return processParams(params);
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface HybridConfigMarker {
    }

    protected abstract void init();

    protected abstract String getBaseUrl();

    protected abstract String getAppName();

    protected abstract String getAppVersion();

    protected abstract String getAppChannel();

    protected abstract List<String> getHeaderKeys();

    protected abstract String getDefaultHost();

    /**
     * A null result means no device id is supplied.
     */
    protected String getDeviceId() {
        return null;
    }

    /**
     * A null result means no custom user agent is supplied.
     */
    protected String getUserAgent() {
        return null;
    }

    protected abstract String resolveUrl(String url);

    protected abstract Map<String, ForwardMapModel> getForwardMap();

    protected abstract boolean isFeatureEnabled();

    protected abstract List<Themes> getThemes();

    //支持拓展业务系统自己的参数
    protected Map<String, String> processParams(Map<String, String> params) {
        return params;
    }

    protected abstract Class<? extends HybridWebViewActivity> getMainActivityClass();

    /**
     * A null result means the app has no login screen.
     */
    protected Class<? extends Activity> getLoginActivity() {
        return null;
    }

    /**
     * A null result means the app has no splash screen.
     */
    protected Class<? extends Activity> getSplashActivity() {
        return null;
    }

    /**
     * Defaults to the stock speed check screen; override to use a subclass.
     */
    protected Class<? extends SpeedCheckActivity> getSpeedCheckActivity() {
        return SpeedCheckActivity.class;
    }

    protected abstract List<MenuModel> getMenus();

    /**
     * A result of -1 means no icon resource is set.
     */
    @DrawableRes
    protected int getIconRes() {
        return -1;
    }

    ;

    /**
     * A result of -1 means no logo resource is set.
     */
    @DrawableRes
    protected int getLogoRes() {
        return -1;
    }

    ;

    /**
     * By default the list holds only getDefaultHost(), and it is added even when null.
     */
    protected List<String> getDomainList() {
        List<String> domainList = new ArrayList<>();
        domainList.add(getDefaultHost());
        return domainList;
    }

    /**
     * The dialog cannot be dismissed by touching outside it.
     */
    protected ProgressDialog createProgressDialog(Context context, String message) {
        LoadingDialog analyzeActivityLoadingDialog = new LoadingDialog(context, message);
        analyzeActivityLoadingDialog.setCanceledOnTouchOutside(false);
        return analyzeActivityLoadingDialog;
    }

}
