/*
 * Times a GET of one path on several base urls in parallel and reports each answer and a ranked
 * summary on the main thread. Each request's outcome, including a url that cannot be built, passes
 * through done, which posts to the main looper, so the per-check results list is only touched on
 * that thread. The post that makes its size equal the url count calls finish to sort and report.
 */
package com.in.net.speedcheck;

import android.os.Handler;
import android.os.Looper;

import com.in.net.tools.OkHttpClientProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests &lt;url&gt;/&lt;path&gt; (GET) for every base url at once and times each answer. A url
 * succeeds when it answers 200 within the timeout. Each check has its own state, so one manager
 * can run several checks at the same time.
 */
public class SpeedCheckManager {

    /**
     * Timeout for connect, read and write; also the time given to a url whose request cannot be
     * built.
     */
    private static final long TIMEOUT_MILLIS = 5000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void startCheck(List<String> urls, String path, final SpeedCheckListener listener) {
        // The copy fixes the count that done compares against, whatever the caller's list does
        // later.
        final List<String> bases = new ArrayList<>(urls);
        final List<SpeedCheckResultModel> results = new ArrayList<>();
        // No urls: finish is still posted, so onFinished comes later with best null and success
        // false.
        if (bases.isEmpty()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish(results, listener);
                }
            });
            return;
        }
        for (final String base : bases) {
            final String url = join(base, path);
            final long start = System.currentTimeMillis();
            Request request;
            try {
                request = new Request.Builder().url(url).get().build();
            } catch (IllegalArgumentException e) {
                // not an http(s) url
                done(new SpeedCheckResultModel(base, false, TIMEOUT_MILLIS), url, results, bases.size(), listener);
                continue;
            }
            OkHttpClientProvider.getClient(TIMEOUT_MILLIS).newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    done(new SpeedCheckResultModel(base, false, System.currentTimeMillis() - start), url, results, bases.size(), listener);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Only the status counts: a 404 answered in 80 ms is a failure with time 80.
                    response.close();
                    done(new SpeedCheckResultModel(base, response.code() == 200, System.currentTimeMillis() - start), url, results, bases.size(), listener);
                }
            });
        }
    }

    private void done(final SpeedCheckResultModel model, final String url, final List<SpeedCheckResultModel> results,
                      final int count, final SpeedCheckListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                results.add(model);
                if (listener != null) {
                    listener.onProgress(model.isSuccess(), model, url);
                }
                // Exactly one post sees the size reach count, so finish runs once per check.
                if (results.size() == count) {
                    finish(results, listener);
                }
            }
        });
    }

    private void finish(List<SpeedCheckResultModel> results, SpeedCheckListener listener) {
        // Successes first, each group by ascending time: fail 50, ok 300, ok 120 sorts to ok 120,
        // ok 300, fail 50.
        Collections.sort(results, new Comparator<SpeedCheckResultModel>() {
            @Override
            public int compare(SpeedCheckResultModel a, SpeedCheckResultModel b) {
                if (a.isSuccess() != b.isSuccess()) {
                    return a.isSuccess() ? -1 : 1;
                }
                return Long.compare(a.getTime(), b.getTime());
            }
        });
        // Best is the first entry; success is reported only when it succeeded, which means some
        // url did.
        SpeedCheckResultModel best = results.isEmpty() ? null : results.get(0);
        if (listener != null) {
            listener.onFinished(best != null && best.isSuccess(), best, results, best == null ? null : best.getCheckUrl());
        }
    }

    private static String join(String base, String path) {
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return path.startsWith("/") ? base + path : base + "/" + path;
    }
}
