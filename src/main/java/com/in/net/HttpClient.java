/*
 * Sends signed requests through OkGo to the current gateway domain, and runs file downloads on a
 * separate client. with() records the owner in a weak reference and clears the custom tag.
 * noCache, setShowError and setTag set static state that the next request reads, and post clears
 * the first two once it has built its request. The asynchronous posts store an md5 cache key for
 * each path in signCache, which getSign returns. A request's tag comes from the custom tag, the
 * owning activity's class name, or the package name plus a timestamp, which is how
 * cancelActivityRequests finds an activity's requests.
 */
package com.in.net;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.in.net.gateway.GatewayCheckManager;
import com.valvonex.utils.AppLogger;
import com.in.net.tools.NetEnvUtils;
import com.in.net.tools.SignUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;

/**
 *
 * 可手动控制
 * 强制加 showLoading() 或者 setLoading(true) 打开loading
 */
public class HttpClient {

    /**
     * Maps each path to the cache key of its latest post. It is created lazily in with(), and a
     * later post to the same path replaces the key.
     */
    private static Map<String,String> signCache;
    private HttpClient() {
    }

    /**
     * One shared instance. All of its state is static, so chains built on different threads
     * overwrite each other's settings.
     */
    private static HttpClient instance;
    /**
     * A weak reference, so it does not keep an activity or fragment alive. It is passed to each
     * NetCallback through setOwner.
     */
    private static WeakReference<Object> contextRef;

    public static HttpClient with(Fragment fragment) {
        // Clears the tag on each with(), so a setTag value only applies to the chain that set it.
        tag="";
        if (signCache==null)signCache=new HashMap();
        if (instance == null) {
            instance = new HttpClient();
        }
        contextRef = new WeakReference(fragment);
        return instance;
    }

    public static HttpClient with(Activity activity) {
        tag="";
        if (signCache==null)signCache=new HashMap();
        if (instance == null) {
            instance = new HttpClient();
        }
        contextRef = new WeakReference(activity);
        return instance;
    }

    public static HttpClient with(Context context) {
        tag="";
        if (signCache==null)signCache=new HashMap();
        if (instance == null) {
            instance = new HttpClient();
        }
        contextRef = new WeakReference(context);
        return instance;
    }


    /**
     * Passes the flag and the top activity to the progress dialog helper, and skips this when no
     * activity is tracked. The request settings are left unchanged.
     */
    public HttpClient setLoading(boolean isLoading) {
        Activity topActivity = app.watcher.ActivityStack.getTopActivity();
        if (topActivity != null)
            dialog.ProgressDialogUtils.show(topActivity, isLoading);
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public HttpClient showLoading() {
        return setLoading(true);
    }

    /**
     * The next post skips the cache (CacheMode.NO_CACHE).
     */
    public HttpClient noCache() {
        noCache = true;
        return instance;
    }

    /**
     * The next post's callback toasts error messages (true) or not (false).
     */
    public HttpClient setShowError(boolean show) {
        showError = show;
        return instance;
    }

    /**
     * noCache defaults to false. A null showError means the callback keeps its own setting.
     */
    private static boolean noCache;
    private static Boolean showError;


    /**
     * Returns the cache key of the latest post or postCacheable for this path, or null if there
     * has been none.
     */
    public static String getSign(String url) {
        if (signCache.containsKey(url))
            return signCache.get(url);
        return null;
    }

    /**
     * @param path     不包含接口域名的接口path
     * @param callBack 网络请求结果回调接口
     * @return 是否已发送请求
     */
    public <T> boolean post(final String path, Map<String, String> params, final app.callback.NetCallback<T> callBack) {
        // A timeout of 0 selects the default client.
        return post(path, params, 0, callBack);
    }


    /**
     * @param timeOutMillis milliseconds
     */
    public <T> boolean post(final String path, Map<String, String> params, long timeOutMillis, final app.callback.NetCallback<T> callBack) {

        if (params == null) params = new HashMap<>();

        // An empty path returns false before any state is read, so noCache and showError stay set
        // for the next post.
        if (TextUtils.isEmpty(path)) return false;

        String url = buildUrl(path);

        Map<String, String> signature = SignUtils.withSignature(params);

        // The cache key is the md5 of the path joined with the signed map's string form, so the
        // same path with the same signed parameters reuses the same cached response.
        String value = com.valvonex.utils.Md5Utils.md5(path + signature.toString());

        signCache.put(path,value);

        if (callBack!=null)
           callBack.setOwner(contextRef);
        if (callBack != null && showError != null)
            callBack.setShowError(showError);

        // A timeout above 1000 ms gets its own client, so 5000 uses getClient(5000). A timeout of
        // 1000 or less, such as 0 or 800, uses the default client.
        PostRequest<T> tPostRequest = OkGo.<T>post(url)
                .cacheMode(noCache ? CacheMode.NO_CACHE : CacheMode.FIRST_CACHE_THEN_REQUEST)
                .cacheKey(value)

                .params(signature, new boolean[0])
                .client(timeOutMillis>1000?com.in.net.tools.OkHttpClientProvider.getClient(timeOutMillis): com.in.net.tools.OkHttpClientProvider.getDefaultClient())
                .tag(getTag());
        // Cleared once the request is built, so each flag affects exactly one post.
        noCache = false;
        showError = null;

        tPostRequest.execute(callBack);

        return true;
    }


    /**
     * Takes the cache choice from its argument and neither reads nor clears noCache or showError.
     * The plain StringCallback gets no owner.
     */
    public void postCacheable(final String path, Map<String, String> params, boolean cacheable, final com.lzy.okgo.callback.StringCallback callBack) {

        if (params == null) params = new HashMap<>();
        if (TextUtils.isEmpty(path)) return;


        Map<String, String> signature = SignUtils.withSignature(params);
        String value = com.valvonex.utils.Md5Utils.md5(path + signature.toString());
        signCache.put(path,value);

        String url = buildUrl(path);
        PostRequest<String> postRequest = OkGo.<String>post(url)
                .cacheMode(cacheable ? CacheMode.FIRST_CACHE_THEN_REQUEST : CacheMode.NO_CACHE)
                .cacheKey(value)

                .params(signature, new boolean[0])
                .client(com.in.net.tools.OkHttpClientProvider.getDefaultClient())
                .tag(getTag());

        postRequest.execute(callBack);

    }

    public Response postSync(final String path, Map<String, String> params) throws IOException {

        if (params == null) params = new HashMap<>();

        if (TextUtils.isEmpty(path)) throw new IOException("path must be not null");

        OkHttpClient defaultClient=null;
        // Paths ending with the configured alternate path use the alternate client. For example,
        // an alternate path of "x/y" matches "api/x/y".
        if (path.endsWith(AppConfig.getConfig().getAlternateClientPath()))
            defaultClient=com.in.net.tools.OkHttpClientProvider.getAlternateClient();
        else
            defaultClient=com.in.net.tools.OkHttpClientProvider.getDefaultClient();

        String url = buildUrl(path);
        PostRequest<String> stringPostRequest = null;
        try {
            stringPostRequest = OkGo.<String>post(url)
                    .params(SignUtils.withSignature(params), new boolean[0])
                    .cacheMode(CacheMode.NO_CACHE)
                    .client(defaultClient)
                    .tag(getTag());

            // Runs on the calling thread and blocks until the response arrives.
            Response response = stringPostRequest.execute();
            return response;
        } catch (IOException e) {
            // Starts a gateway check, then rethrows the failure wrapped in a new IOException, with
            // the original as its cause.
            GatewayCheckManager.INSTANT.startCheck(e, null);
            throw new IOException(e);
        }
    }

    public <T> boolean get(final String path, Map<String, String> params, final app.callback.NetCallback<T> callBack) {
        return get(path, params, 0, callBack);
    }

    /**
     * Does not check for an empty path and writes nothing to signCache. No cache mode is set here,
     * so the defaults from AppConfig.init apply.
     */
    public <T> boolean get(final String path, Map<String, String> params, long timeOutMillis, final app.callback.NetCallback<T> callBack) {
        if (params == null) params = new HashMap<>();
        if (callBack != null)
            callBack.setOwner(contextRef);
        GetRequest<T> tGetRequest = OkGo.<T>get(buildUrl(path))
                .params(SignUtils.withSignature(params), new boolean[0])
                .client(timeOutMillis>1000?com.in.net.tools.OkHttpClientProvider.getClient(timeOutMillis): com.in.net.tools.OkHttpClientProvider.getDefaultClient())
                .tag(getTag());
        tGetRequest.execute(callBack);
        return true;
    }

    public Response getSync(final String path, Map<String, String> params) throws IOException {
        if (params == null) params = new HashMap<>();

        String url = buildUrl(path);
        try {
            // Always uses the default client; the alternate-path switch applies only to postSync.
            GetRequest<String> stringGetRequest = OkGo.<String>get(url)
                    .params(SignUtils.withSignature(params), new boolean[0])
                    .client(com.in.net.tools.OkHttpClientProvider.getDefaultClient())
                    .tag(getTag())
                    ;
            Response response = stringGetRequest.execute();// 执行同步请求,当前线程执行
            return response;
        } catch (IOException e) {
            GatewayCheckManager.INSTANT.startCheck(e, null);
            throw new IOException(e);
        }
    }

    /**
     * 根据Activity取消相应请求，不要操作UI
     */
    public static void cancelRequests(OkHttpClient okClient, Activity tag) {
        // Matches on getLocalClassName, the same value getTag uses for activity owners. Requests
        // with a custom tag, or with a non-activity owner, are not cancelled.
        if (tag != null) {
            String className = tag.getLocalClassName();
            AppLogger.error("request cancel :tag=" + className);
            OkGo.cancelTag(okClient, className);
        }
    }

    public static void cancelActivityRequests(Activity tag) {
        if (tag != null) {
            String className = tag.getLocalClassName();
            AppLogger.error("request cancel :tag=" + className);
            OkGo.cancelTag(com.in.net.tools.OkHttpClientProvider.getDefaultClient(), className);
        }
    }

    /**
     * Saves into getDownloadDir under the name that getFileName derives from the given name.
     */
    static public abstract class FileCallback extends com.lzy.okgo.callback.FileCallback {
        public FileCallback(String fileName) {
            super(getDownloadDir(), getFileName(fileName));
        }
    }

    // 下载文件
    public static boolean download( final String path, final com.lzy.okgo.callback.FileCallback fileCallback) {

        // Returns false without calling the callback when there is no network or the path is
        // empty.
        if (!NetEnvUtils.isNetworkAvailable(AppConfig.getContext()))
            return false;
        if (TextUtils.isEmpty(path)) return false;
        // The path is a full URL and does not go through buildUrl.
        GetRequest<File> fileGetRequest = OkGo.<File>get(path)
                .cacheMode(CacheMode.NO_CACHE)
                .client(com.in.net.tools.OkHttpClientProvider.getDownloadClient())
                .tag("download");
        fileGetRequest.execute(fileCallback);
        return true;
    }
    /**
     * All asynchronous downloads share the "download" tag, so this cancels every one of them.
     * downloadFile sets no tag.
     */
    public static void cancelDownloads() {
        OkGo.cancelTag(com.in.net.tools.OkHttpClientProvider.getDownloadClient(), "download");
    }

    // 同步下载文件
    public static File downloadFile(final String path)throws IOException {

        // Returns null when there is no network, when the path is empty, or when the status is not
        // 200.
        if (!NetEnvUtils.isNetworkAvailable(AppConfig.getContext()))
            return null;

        if (TextUtils.isEmpty(path)) return null;

        final File file = new File(getDownloadDir(), getFileName(path));

        GetRequest<File> fileGetRequest = OkGo.<File>get(path)
                .cacheMode(CacheMode.NO_CACHE)
                .client(com.in.net.tools.OkHttpClientProvider.getDownloadClient())
                ;

        Response response = fileGetRequest.execute();
        if (response!=null&&response.code()==200){
            // An existing file is deleted before the new body is written to it.
            if (file.exists()){// 已存在则先删除
                deleteFile(file);
            }

            // The whole response body is streamed into the file, and then the sink is closed.
            BufferedSink sink = Okio.buffer(Okio.sink(file));
            sink.writeAll(response.body().source());
            Util.closeQuietly(sink);
            return file;
        }else{
            return null;
        }
    }

    // 删除文件
    private static boolean deleteFile(File file) {
        // Returns true when the file does not exist or when a regular file was deleted. It returns
        // false for null, for a directory, or when the delete fails.
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

    /**
     * Chooses the custom tag first, then the owning activity's class name, then the package name
     * with the current time.
     */
    private String getTag() {
        if (!TextUtils.isEmpty(tag)){
            return tag;
        }else{
            Object context = contextRef.get();
            if (context instanceof Activity){
                return ((Activity) context).getLocalClassName();
            }else{
                // Non-activity owners get a new tag on every request, so cancelActivityRequests
                // never reaches them.
                return AppConfig.getContext().getPackageName()+"_"+System.currentTimeMillis();
            }
        }

    }
    /**
     * Static and shared by every chain, and reset by each with() call.
     */
    static private String tag="";
    public HttpClient setTag(String t) {
        tag=t;
        return instance;
    }


    /**
     * 构建url
     */
    private String buildUrl(final String path) {
        // Removes one trailing slash from the domain and one leading slash from the path, so a
        // single slash joins them: "gw/" with "/a/b" gives "gw/a/b".
        String domain = GatewayCheckManager.INSTANT.getGateway();  // 动态网关
        AppLogger.debug("Request::当前使用接口域名：："+domain);
        if (domain.endsWith("/"))
            domain = domain.substring(0, domain.length() - 1);
        String str = path;
        if (str.startsWith("/"))
            str = str.substring(1);
        return domain + "/" + str;
    }

    /**
     * The query is not part of the path segments, so ".../a.tar.gz?v=1" gives md5 of the whole
     * string plus ".gz"; a last segment without a dot returns the md5 of the whole string alone.
     */
    public static String getFileName(String str) {
        Uri uri = Uri.parse(str);
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments != null && pathSegments.size() > 0) {
            String lastName = pathSegments.get(pathSegments.size() - 1);
            if (!TextUtils.isEmpty(lastName) && lastName.contains(".")) {
                String[] split = lastName.split("\\.");
                if (split != null && split.length > 1) {
                    // "a.tar.gz" splits into [a, tar, gz], and only the last part, "gz", is kept
                    // as the extension.
                    lastName = split[split.length - 1];
                    return com.valvonex.utils.Md5Utils.md5(str) + "." + lastName;
                }
            }
        }
        return com.valvonex.utils.Md5Utils.md5(str);
    }

    public static String getDownloadDir() {
        File cacheDir;
        Context context = AppConfig.getContext();
        String cachePath = null;
        // Uses the external app files directory when storage is mounted or not removable. It falls
        // back to the internal files directory when that directory is null, or when the storage is
        // removable and not mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cacheDir = context.getExternalFilesDir("");
            if (cacheDir == null) cachePath = context.getFilesDir().getAbsolutePath();
            else cachePath = cacheDir.getAbsolutePath();

        } else {
            cachePath = context.getFilesDir().getAbsolutePath();
        }
        return cachePath;
    }
}
