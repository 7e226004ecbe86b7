/*
 * An OkGo request callback base class that adds device data to configured endpoints and converts
 * responses into the subclass's generic type. It passes results to handleData or handleError only
 * while a registered Activity, Fragment or Context is still alive. onStart records the request
 * path, which later steps compare with the login endpoint to broadcast login success; an error
 * whose HTTP code equals HandleException.HTTP_NOT_ALLOWED broadcasts logout instead. With caching
 * enabled, onCacheSuccess delivers cached data and sets a flag, so the later onSuccess hands fresh
 * data to onCachedData instead of handleData. onFinish dismisses the shared progress dialog.
 */
package app.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.lzy.okgo.callback.Callback;

import com.google.gson.Gson;
import com.in.net.AppConfig;
import com.in.net.exception.HandleException;
import com.in.net.exception.NetException;
import com.in.net.gateway.GatewayCheckManager;
import app.device.DeviceInfo;
import com.in.net.tools.NetConstants;
import com.in.net.tools.ResponseConverter;
import com.valvonex.utils.AppLogger;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import dialog.ProgressDialogUtils;
import report.ErrorReporter;
import toast.ToastUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

@NBSInstrumented
public abstract class NetCallback<T> implements Callback<T> {

    /**
     * When true, cached responses go through handleData, and fresh network data arriving
     * afterwards goes to onCachedData.
     */
    private boolean useCache;

    /**
     * Set by onCacheSuccess and read in onSuccess only together with useCache.
     */
    private boolean cached;

    /**
     * Held weakly so a pending request does not keep a screen in memory; while null, handleData
     * and handleError are never called.
     */
    private WeakReference<Object> owner;

    /**
     * Filled on each convertResponse from the concrete subclass's type argument.
     */
    private Type dataType;

    /**
     * When true, handleError shows a non-empty error message as a toast.
     */
    private boolean showError;

    /**
     * Encoded URL path without its leading slash, set in onStart; onSuccess and onCacheSuccess
     * call path.equals, so they rely on onStart having run.
     */
    private String path;

    /**
     * 设置一个观察者，如果为Activity，当Activity为onDestroy状态时，不在执行handle数据
     * 如果为Fragment, 当Fragment处于not isAdded状态或者isDetach或者isRemove状态时不会执行handle数据
     */
    public void setOwner(WeakReference<Object> ref) {
        this.owner = ref;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    public NetCallback(boolean useCache) {
        this.useCache = useCache;
        this.showError = false;
    }

    public NetCallback(boolean useCache, boolean showError) {
        this.useCache = useCache;
        this.showError = showError;
    }

    public NetCallback() {
        this.useCache = false;
        this.showError = false;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {

        final Uri uri = Uri.parse(request.getUrl());
        if (uri == null) {
            return;
        }
        // The leading slash is stripped, so "/a/b" becomes "a/b" before the list lookup and the
        // later login comparison.
        path = uri.getEncodedPath();
        if (path.startsWith("/")) {
            path = path.substring(1, path.length());
        }
        //获取拦截的接口
        final List<String> pathList = AppConfig.getConfig().getDeviceDataPaths();
        //如果没有拦截接口，则不添加设备信息
        if (pathList == null || pathList.size() == 0) {
            return;
        }
        //判断是否是配置的接口，即是否需要使用设备信息
        if(!pathList.contains(path)) {
            return ;
        }
        // The device map is serialized to JSON and sent as the device_data parameter; nothing is
        // added when the map is null.
        final HashMap<String, String> deviceInfo = DeviceInfo.getInstance().getDeviceInfoMap(true);
        if (deviceInfo != null) {
            final Gson gson  = new Gson();
            request.params("device_data", gson.toJson(deviceInfo));
        }
    }

    @Override
    public final T convertResponse(Response response) throws Throwable {
        // Reads T from the direct generic superclass, so a subclass must extend NetCallback with a
        // concrete type argument; for example, new NetCallback<User>(){...} converts to User,
        // while a raw subclass makes the ParameterizedType cast throw.
        final Type genType = getClass().getGenericSuperclass();
        final Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        dataType = params[0];
        ResponseConverter<T> netEntrance = new ResponseConverter<>(dataType);
        return netEntrance.convertResponse(response);
    }


    @Override
    public final void onError(com.lzy.okgo.model.Response<T> response) {
        // Reporting and the gateway check run for every error, whether or not the owner is still
        // alive.
        ErrorReporter.report(response.getException());
        GatewayCheckManager.INSTANT.startCheck(response.getException(), null);
        final NetException e = HandleException.toNetException(response.getException(), path);
        if (isOwnerAlive()) {
            handleError(e);
        }
    }

    @Override
    public final void onCacheSuccess(com.lzy.okgo.model.Response<T> response) {
        AppLogger.error("onCacheSuccess:::::" + path);
        // Cache deliveries are ignored unless useCache was set.
        if (useCache) {
            if (response == null) {
                cached = false;
                return;
            }
            cached = true;
            T data = response.body();
            if (isOwnerAlive()) {
                handleData(data);
            }
            // A login response served from cache also broadcasts login success.
            if (path.equals(NetConstants.Api.LOGIN)) {
                sendLoginBroadcast(true);
            }
        }
    }

    @Override
    public final void onSuccess(com.lzy.okgo.model.Response<T> response) {
        T data = response.body();
        //如果启用了缓存，并且成功缓存了，则不在处理这里，但是会回调
        if (useCache && cached) {
            onCachedData(data);
            return;
        }
        if (isOwnerAlive()) {
            handleData(data);
        }
        if (path.equals(NetConstants.Api.LOGIN)) {
            sendLoginBroadcast(true);
        }
    }

    /**
     * Sends a local broadcast, limited to this app's package, with action net.loginSuccess when ok
     * is true and net.loginOut otherwise.
     */
    private void sendLoginBroadcast(boolean ok) {
        Intent intent = new Intent();
        intent.setPackage(AppConfig.getContext().getPackageName());
        intent.setAction(ok ? "net.loginSuccess" : "net.loginOut");
        LocalBroadcastManager.getInstance(AppConfig.getContext()).sendBroadcast(intent);
    }

    @Override
    public void downloadProgress(Progress progress) {
    }

    @Override
    public void uploadProgress(Progress progress) {
    }

    @Override
    public void onFinish() {
        ProgressDialogUtils.dismiss();
    }

    public void handleError(NetException e) {
        // Debug builds show the full exception text as a long toast and also log it.
        if (AppConfig.isDebug()) {
            Toast.makeText(AppConfig.getContext(), e.toString(), Toast.LENGTH_LONG).show();
            AppLogger.error("网关返回错误：：：：" + e.toString());
        }
        //直接展示错误
        if (showError && !TextUtils.isEmpty(e.message)) {
            ToastUtil.showToast(e.message);
        }
        try {
            // httpCode is a string; a non-numeric or missing value is swallowed by the catch, so
            // no logout broadcast is sent.
            int httpCode = Integer.parseInt(e.httpCode);
            //如果是405被动退出登录处理
            if (httpCode == HandleException.HTTP_NOT_ALLOWED) {
                sendLoginBroadcast(false);
            }
        } catch (Exception e1) {

        }
    }

    //如果设置了缓存，则会回调
    public void onCachedData(T data) {

    }

    /**
     * Called only when isOwnerAlive returns true, for both cached and network responses.
     */
    public abstract void handleData(T data);

    //查看持有引用的界面是否还是存活状态
    public boolean isOwnerAlive() {
        //如果没有设置观察者，则返回false
        if (owner == null) {
            return false;
        }
        Object o = owner.get();
        if (o == null) {
            return false;
        }
        // An Activity must be neither finishing nor destroyed. A Fragment also needs its host
        // activity alive and must be added, not removing and not detached. Any other Context
        // counts as alive while still referenced, and any other object counts as not alive.
        if (o instanceof Activity) {
            return isActivityAlive((Activity) o);
        }
        if (o instanceof Fragment) {
            Fragment fragment = (Fragment) o;
            return fragment != null && isActivityAlive(fragment.getActivity()) && fragment.isAdded() && !fragment.isRemoving() && !fragment.isDetached();
        }
        if (o instanceof Context) {
            return (Context) o != null;
        }
        return false;
    }

    private boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        }
        // isDestroyed exists only from API 17, so older devices check isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isDestroyed() && !activity.isFinishing();
        } else {
            return !activity.isFinishing();
        }
    }
}
