/*
 * Finds the hosts to use and ranks them with a speed check, keeping results in the shared cache
 * and announcing each stage both to an optional HostCheckListener and as a local broadcast.
 * startCheck signals onStart, posts a request for the public config and looks for the GC_Host
 * entry. checkHosts then splits that entry's value into hosts and hands them to the shared
 * SpeedCheckManager. Progress and the final ranked list come back through the speed check
 * callbacks, which store the best host and the result list for getTorvaRo and getHostList. Any
 * failure ends with onError and an ACTION_REQUEST_FAIL broadcast instead.
 */
package torvaro;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import core.AppContext;
import cache.CacheManager;
import app.callback.NetCallback;
import com.in.net.AppConfig;
import com.in.net.HttpClient;
import com.in.net.exception.NetException;
import com.in.net.speedcheck.SpeedCheckListener;
import com.in.net.speedcheck.SpeedCheckManager;
import com.in.net.speedcheck.SpeedCheckResultModel;
import com.valvonex.hybrid.core.modules.PublicConfigModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TorvaRoManager {
    private static final String KEY_GC_HOST = "gc_host"; // 保存key
    private static final String KEY_GC_HOST_LIST = "gc_host_list"; // 保存key
    /**
     * Created once in the static block and shared by every checkHosts call.
     */
    private static SpeedCheckManager speedChecker;
    private static CacheManager cacheStore;
    private static final String KEY_SPEED_CACHE = "gc_speed_cache_key";

    static {
        speedChecker = new SpeedCheckManager();
    }

    /**
     * Fetched on first use and then reused.
     */
    private static CacheManager getCacheStore() {
        if (cacheStore == null) {
            cacheStore = CacheManager.getInstance();
        }

        return cacheStore;
    }

    public static String getTorvaRo() {
    	return getCacheStore().getString(KEY_GC_HOST);
    }

    public static List<SpeedCheckResultModel> getHostList() {
        // Any stored List is returned as is, without checking that its elements are
        // SpeedCheckResultModel; anything else gives null.
        Object o = getCacheStore().getObject(KEY_GC_HOST_LIST);
        if(o == null) {
            return null;
        }

        if(o instanceof List<?>){
            List<SpeedCheckResultModel> list = (List<SpeedCheckResultModel>) o;
            return list;
        }

        return null;
    }

    /**
     * 得到测试速度的缓存。
     */
    public static SpeedCheckResultModel getSpeedCache() {
        // Reads the CacheManager instance directly; a missing value or one of another type gives
        // null.
        Object o = CacheManager.getInstance().getObject(KEY_SPEED_CACHE);
        if(o == null) {
            return null;
        }

        if(o instanceof SpeedCheckResultModel){
            SpeedCheckResultModel scrm = (SpeedCheckResultModel) o;
            return scrm;
        }

        return null;
    }

    /**
     * 开始检查HOST。 先从服务器获取HOST，成功之后再测速。
     */
    public static void startCheck(final HostCheckListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        fetchPublicConfig(listener);
    }


    /**
     * 进行测速
     */
    public static void checkHosts(final String hosts, final HostCheckListener listener) {
        // hosts must not be null. A value with semicolons is split, so "a;b" gives [a, b], and
        // "a;b;" also gives [a, b] because split drops trailing empty strings. Without a
        // semicolon, the whole value is the single host.
        final List<String> strings = new ArrayList<String>();

        if (hosts.contains(";")) {
            String[] strHosts = hosts.split(";");
            List<String> list = Arrays.asList(strHosts);
            strings.addAll(list);
        } else {
            strings.add(hosts);
        }

        if (listener != null) {
            listener.onHostsReady(strings);
        }
        sendBroadcast(
                (Serializable) strings,
                ACTION_REQUEST_SUCCESS
        );
        speedChecker.startCheck(strings, "version.txt", new SpeedCheckListener() {
            @Override
            public void onFinished(boolean hasMore, SpeedCheckResultModel scr, List<SpeedCheckResultModel> list, String bestUrl) {
                // The stored best host is removed first, so it stays absent unless hasMore is true
                // and this result succeeded. The full list is saved either way.
                getCacheStore().remove(KEY_GC_HOST);
                if (hasMore && scr.isSuccess()) {
                    getCacheStore().putString(KEY_GC_HOST, scr.getCheckUrl());
                }

                getCacheStore().putObject(KEY_GC_HOST_LIST, (Serializable) list);

                if (listener != null) {
                    listener.onResult(list);
                }

                sendBroadcast(
                        (Serializable) list,
                        ACTION_CHECK_SUCCESS
                );
            }

            @Override
            public void onProgress(boolean success, SpeedCheckResultModel scr, String bestUrl) {
                if (listener != null) {
                    listener.onProgress(strings, success, scr, bestUrl);
                }
                sendBroadcast(
                        scr,
                        ACTION_CHECK_PROGRESS
                );
            }
        });
    }

    public static final String ACTION_CHECK_SUCCESS = "net.torvaro.check.success";
    public static final String ACTION_CHECK_PROGRESS = "net.torvaro.check.progess";
    public static final String ACTION_REQUEST_SUCCESS = "net.torvaro.request.success";
    public static final String ACTION_REQUEST_FAIL = "net.torvaro.request.fail";

    private static void sendBroadcast(Serializable serializable, String action) {
        // Receivers find the payload under the extra key data. Depending on the action, it is the
        // host list, one result, the result list or a NetException.
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(AppConfig.getContext().getPackageName());
        intent.putExtra("data", serializable);
        LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(intent);
    }


    private static void fetchPublicConfig(final HostCheckListener listener) {
        HttpClient httpClient = HttpClient.with(AppContext.getContext());
        httpClient.post("public/app/getPublicConfig", null, new NetCallback<List<PublicConfigModel>>(false) {
            @Override
            public void handleData(List<PublicConfigModel> data) {
                // A null list reports an error. An empty list finds no GC_Host entry and ends in
                // the error below the loop.
                if (data == null) {
                    if (listener != null) {
                        listener.onError(new NetException(-1, "appOffice没有配置项"));
                    }
                    sendBroadcast(
							new NetException(-1, "暂无配置"),
							ACTION_REQUEST_FAIL
					);
                    return;
                }

                // Only the first entry whose config equals GC_Host is checked; later ones are
                // ignored.
                for (PublicConfigModel pcm : data) {
                    if (pcm.getConfig().equals("GC_Host")) {
                        checkHosts(pcm.getValue(), listener);
                        return;
                    }
                }

                if (listener != null) {
                    listener.onError(new NetException(-1, "appOffice未配置GCHost"));
                }
                sendBroadcast(
						new NetException(-1, "暂无配置Host"),
						ACTION_REQUEST_FAIL
					);
            }

            @Override
            public void handleError(NetException exception) {
                // The base class handles the error first; then the listener and the fail broadcast
                // are told.
                super.handleError(exception);
                if (listener != null) {
                    listener.onError(exception);
                }

                sendBroadcast(
                        exception,
                        ACTION_REQUEST_FAIL
                );
            }
        });
    }

}
