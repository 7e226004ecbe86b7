/*
 * with creates a new client for each base url. request builds a form body, joins base and path
 * with exactly one slash, and runs the call synchronously on OkHttpClientProvider's default
 * client.
 */
package com.in.net;

import com.in.net.tools.OkHttpClientProvider;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking form POSTs to a given base url (not the gateway), e.g. the log uploads to
 * config.ServerConfig.getBaseUrl(). Must not run on the main thread.
 */
public class NetClient {

    private final String baseUrl;

    private NetClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static NetClient with(String baseUrl) {
        return new NetClient(baseUrl);
    }

    /**
     * POSTs params to &lt;baseUrl&gt;/&lt;path&gt;; the caller closes the response.
     */
    public Response request(String path, Map<String, String> params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Pairs with a null key or value are skipped, so they cannot break the form
                // builder.
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        String url = path.startsWith("/") ? base + path : base + "/" + path;
        Request request = new Request.Builder().url(url).post(form.build()).build();
        // execute blocks. A non-2xx answer is still returned as a Response; only network failures
        // throw IOException.
        return OkHttpClientProvider.getDefaultClient().newCall(request).execute();
    }
}
