/*
 * Performs one blocking HTTP or HTTPS exchange described by an HttpRequest and captures the status
 * code and, for 200 responses, the body text. send opens and configures the connection, writes the
 * body for POST and PUT, reads the reply and disconnects once a connection exists. sendHttps first
 * installs a process-wide default SSL socket factory and then delegates to send. Errors are logged
 * and reported by returning null instead of throwing.
 */
package com.quavenia.lib.sip.util.http;

import android.util.Log;

import com.quavenia.lib.sip.HttpRequest;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

@NBSInstrumented
public class HttpResult {
    /**
     * HTTP status returned by the server, such as 200 or 302.
     */
    private int responseCode;
    /**
     * Empty string unless the status was 200.
     */
    private String body;

    public final int getResponseCode() {
        return this.responseCode;
    }

    public final String getBody() {
        return this.body;
    }

    /**
     * Returns null for a null request and for any exception. Redirects are not followed, so a 3xx
     * response comes back as its status code with an empty body.
     */
    public static HttpResult send(HttpRequest request) {
        if (request == null) {
            return null;
        }
        HttpURLConnection conn = null;
        String url = request.getUrl();
        String method = request.getMethod();
        String value = request.getBody();
        Map<String, String> headers = request.getHeaders();

        try {

            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            // The connection is replaced by the object the instrumentation call returns, and every
            // later call goes to that object.
            conn = (HttpURLConnection) NBSInstrumentation.openConnection(conn);
            conn.setRequestMethod(method);
            conn.setUseCaches(false);
            conn.setConnectTimeout(request.getConnectTimeout());
            conn.setReadTimeout(request.getReadTimeout());
            conn.setDoInput(true);
            conn.setInstanceFollowRedirects(false);
            // Only POST and PUT, matched case-insensitively, turn on output.
            if (requiresBody(method)) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Length",
                        String.valueOf(value.length()));
            }
            // ------------------------设置请求头------------------------------
            byte[] bArr = value.getBytes();
            // The length comes from the bytes in the platform default charset, which can exceed
            // the character count when the body holds non-ASCII text.
            conn.setRequestProperty("Content-Length", bArr.length + "");
            if (headers != null) {
                Set<String> sets = headers.keySet();
                // Caller headers are applied after Content-Length, so a Content-Length supplied by
                // the caller replaces the computed one.
                for (String key : sets) {
                    String item = headers.get(key);
                    conn.setRequestProperty(key, item);
                    Log.d("HttpUtil", "request header --> " + key + ":" + item);
                }
            }
            // All request properties must be set before this point, because a connected
            // HttpURLConnection no longer accepts them.
            conn.connect();

            if (requiresBody(method)) {
                DataOutputStream wr = null;
                try {
                    wr = new DataOutputStream(conn.getOutputStream());
                    wr.write(bArr);
                    wr.flush();
                } catch (Exception e) {
                    throw new Exception(e);
                } finally {
                    if (wr != null) {
                        wr.close();
                    }
                }
            }

            // Blocks until the response status arrives; for POST and PUT this happens after the
            // body written above has been sent.
            int responseCode = conn.getResponseCode();
            String body = "";
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream in = null;
                InputStreamReader isr = null;
                BufferedReader br = null;
                try {
                    in = conn.getInputStream();
                    isr = new InputStreamReader(in);
                    br = new BufferedReader(isr);

                    // 循环读出结果
                    String line = "";
                    StringBuffer sb = new StringBuffer(1024);
                    // readLine strips line terminators and each line gets "\n" appended, so a
                    // reply of "a\r\nb" becomes "a\nb\n".
                    while ((line = br.readLine()) != null) {
                        sb.append(line).append("\n");
                    }
                    body = sb.toString();
                } catch (Exception e) {
                    throw new Exception(e);
                } finally {
                    if (br != null) {
                        br.close();
                    }
                    if (isr != null) {
                        isr.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                }
            }
            HttpResult result = new HttpResult();
            result.responseCode = responseCode;
            result.body = body;
            conn.getHeaderFields();
            return result;
        } catch (Exception e) {
            Log.e("HttpUtil", "http throw exception: " + e.getMessage());
            return null;
        } finally {
            if (conn != null) {
                // Runs on success and on failure, releasing the connection whenever one was
                // opened.
                conn.disconnect();
            }
        }
    }

    /**
     * The socket factory becomes the default for every later HttpsURLConnection in the process,
     * not just this request. If setup fails, the error is only logged and the request still goes
     * out with whatever default factory was already installed.
     */
    public static HttpResult sendHttps(HttpRequest request) {
        try {
            TrustManager[] tm = {new AllowAllTrustManager()};
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, tm, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            Log.e("HttpUtil", "ssl throw exception: " + e.getMessage());
        }
        return send(request);
    }

    /**
     * For example, "post" gives true and "GET" gives false; null also gives false, because
     * equalsIgnoreCase returns false for a null argument.
     */
    private static boolean requiresBody(String method) {
        return "POST".equalsIgnoreCase(method) || "PUT".equalsIgnoreCase(method);
    }
}
