/*
 * Builds form requests for the attribution service and hands each Result to its callback on the
 * main thread. Each public method fills an ordered parameter map, and request adds appKey and
 * version to it. The single-thread executor then runs send, and the main-looper handler posts the
 * callback. init must run before any request, since request and decode read appKey and context
 * that only init sets.
 */
package app.device;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.config.AppSettings;
import app.util.Logger;

import com.fm.openinstall.model.Result;
import com.fm.openinstall.model.ResultStatus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Client of the install-attribution service (the "attribution.url" setting): decodes wake-up links
 * and clipboard share data, and reports registrations, wake-ups and the keep-alive log. Requests
 * run one at a time off the main thread; each answer reaches its callback on the main thread.
 */
public class SdkClient {

    /**
     * volatile makes the double-checked locking in getInstance work: without it, another thread
     * could see a partly built instance.
     */
    private static volatile SdkClient instance;

    /**
     * A single worker thread, so requests go out in the order they were queued and never overlap.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Main-looper handler, used both to deliver callbacks and by postDelayed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only by init. While it is null, send leaves it out of the body, because send skips null
     * values.
     */
    private String appKey;
    private Context context;

    public static SdkClient getInstance() {
        if (instance == null) {
            synchronized (SdkClient.class) {
                if (instance == null) {
                    instance = new SdkClient();
                }
            }
        }
        return instance;
    }

    public void init(String appKey, Context context) {
        this.appKey = appKey;
        // The application context is kept, so this singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Sends the link (may be null) and the clipboard share data (may be null) as read, plus the
     * APK signing block; the answer's data is the JSON of channel "c" and data "d".
     */
    public void decode(Uri uri, com.fm.openinstall.b.a_2 shareData, WakeUpCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        // A null uri stays in the map, but send drops null values, so the field is then missing
        // from the body.
        params.put("uri", uri == null ? null : uri.toString());
        if (shareData != null) {
            params.put("text", shareData.a());
            params.put("html", shareData.b());
        }
        params.put("apk", AppInfo.readSigningBlock(context));
        request("decode", params, callback);
    }

    public void reportRegister(WakeUpCallback callback) {
        // The body carries only the appKey and version that request adds.
        request("register", new LinkedHashMap<String, String>(), callback);
    }

    public void reportWakeUp(String uri, WakeUpCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uri", uri);
        request("wakeup", params, callback);
    }

    public void reportEvent(String report, WakeUpCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("report", report);
        request("event", params, callback);
    }

    public void postDelayed(Runnable task, long delay) {
        handler.postDelayed(task, delay);
    }

    private void request(final String path, final Map<String, String> params, final WakeUpCallback callback) {
        // These are added to the caller's map, which is changed in place. LinkedHashMap keeps
        // insertion order, so a wakeup body reads "uri=…&appKey=…&version=…".
        params.put("appKey", appKey);
        params.put("version", AppInfo.getVersionCode(context));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // send catches every Exception and returns FAIL instead, so the callback always
                // runs, once per request.
                final Result result = send(path, params);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onReport(result);
                    }
                });
            }
        });
    }

    /**
     * A failed request gives a FAIL result with the error as its message.
     */
    private Result send(String path, Map<String, String> params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            // The first non-null pair gets no leading '&'. For example, {uri=null, appKey=k,
            // version=3} gives "appKey=k&version=3".
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    body.append(body.length() == 0 ? "" : "&").append(param.getKey()).append('=')
                            .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
            }
            // The path is joined with one '/', e.g. "decode" gives "<attribution url>/decode".
            connection = (HttpURLConnection) new URL(AppSettings.getAttributionUrl() + "/" + path).openConnection();
            // Connect and read each time out after 10 seconds; a timeout ends in the catch as
            // FAIL.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Enabling output turns the request into a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The body is written and closed before the answer is read. An HTTP error status makes
            // getInputStream throw, which also leads to a FAIL result.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    answer.write(buffer, 0, read);
                }
            }
            JSONObject json = new JSONObject(answer.toString("UTF-8"));
            // Any status other than exactly "SUCCESS", including a missing one, becomes FAIL.
            ResultStatus status = "SUCCESS".equals(json.optString("status")) ? ResultStatus.SUCCESS : ResultStatus.FAIL;
            // optString gives "" for missing keys, so message and data are never null on this
            // path.
            return new Result(status, json.optString("message"), json.optString("data"));
        } catch (Exception e) {
            if (Logger.enabled) {
                Logger.error("%s fail : %s", path, e.toString());
            }
            // Data is null only on this exception path.
            return new Result(ResultStatus.FAIL, e.toString(), null);
        } finally {
            // disconnect runs in finally, on success and on failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
