// Stand-in for OkGo (com.lzy.okgo 3.x), which no registry serves: hands requests on to OkHttp 3. Only the members this app calls.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util;

public abstract class Request<T, R extends Request> {

    /** FIRST_CACHE_THEN_REQUEST 用的内存缓存：cacheKey -> 最近一次成功转换的结果 */
    private static final Map<String, Object> CACHE = Collections.synchronizedMap(new LinkedHashMap<String, Object>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Object> eldest) {
            // Cached results live only in this process's memory, at most 100 of them, with the
            // least recently used dropped first and none ever expiring, unlike OkGo, which keeps
            // its cache in a database.
            return size() > 100;
        }
    });

    protected String url;
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode;
    protected int retryCount;
    protected OkHttpClient client;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
        OkGo go = OkGo.getInstance();
        cacheMode = go.getCacheMode();
        retryCount = go.getRetryCount();
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    /** 同名参数被替换；null 的键或值忽略 */
    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params, boolean... isReplace) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                params(entry.getKey(), entry.getValue(), isReplace);
            }
        }
        return (R) this;
    }

    /**
     * isReplace is ignored here and a key always holds one value, unlike OkGo, where false adds a
     * further value under the same key.
     */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            this.params.put(key, value);
        }
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    /** 由子类按请求方式生成 okhttp 的请求 */
    protected abstract okhttp3.Request generateRequest();

    public Call getRawCall() {
        OkHttpClient okHttpClient = client != null ? client : OkGo.getInstance().getOkHttpClient();
        return okHttpClient.newCall(generateRequest());
    }

    /** 同步请求，在当前线程执行 */
    public okhttp3.Response execute() throws IOException {
        return getRawCall().execute();
    }

    /**
     * 异步请求：在 OkHttp 的 dispatcher 上执行，onStart/onCacheSuccess/onSuccess/onError/onFinish
     * 都在主线程回调。onStart 在生成请求之前调用，所以可以在里面追加参数。
     */
    public void execute(final Callback<T> callback) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
                final Call rawCall;
                try {
                    rawCall = getRawCall();
                } catch (Throwable e) {
                    callback.onError(Response.<T>error(e));
                    callback.onFinish();
                    return;
                }
                final boolean useCache = cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST;
                // With no cacheKey the key is the request URL, which for a POST holds none of its
                // form fields, so posts to one URL share one cache entry, whereas OkGo builds its
                // default key from the URL and the parameters.
                final String key = cacheKey != null ? cacheKey : rawCall.request().url().toString();
                if (useCache) {
                    @SuppressWarnings("unchecked")
                    T cached = (T) CACHE.get(key);
                    if (cached != null) {
                        callback.onCacheSuccess(Response.success(cached));
                    }
                }
                rawCall.enqueue(new okhttp3.Callback() {
                    private int currentRetryCount;

                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (e instanceof SocketTimeoutException && currentRetryCount < retryCount && !call.isCanceled()) {
                            currentRetryCount++;
                            call.clone().enqueue(this);
                            return;
                        }
                        deliverError(callback, e);
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) {
                        try {
                            int code = response.code();
                            if (code == 404 || code >= 500) {
                                deliverError(callback, new IOException("network error! http response code is 404 or 5xx!"));
                                return;
                            }
                            final T body = callback.convertResponse(response);
                            if (useCache && body != null) {
                                CACHE.put(key, body);
                            }
                            OkGo.getInstance().getDelivery().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(Response.success(body));
                                    callback.onFinish();
                                }
                            });
                        } catch (Throwable e) {
                            deliverError(callback, e);
                        } finally {
                            Util.closeQuietly(response);
                        }
                    }
                });
            }
        });
    }

    private void deliverError(final Callback<T> callback, final Throwable e) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(Response.<T>error(e));
                callback.onFinish();
            }
        });
    }
}
