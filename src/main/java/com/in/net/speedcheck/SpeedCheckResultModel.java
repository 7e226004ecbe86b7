/*
 * Per-url value from SpeedCheckManager, which sorts by success then time; fields are set only by
 * the constructor.
 */
package com.in.net.speedcheck;

import java.io.Serializable;

/**
 * One speed-checked base url: whether &lt;url&gt;/&lt;path&gt; answered 200, and in how many ms.
 */
public class SpeedCheckResultModel implements Serializable {

    /**
     * An explicit id, so recompiling without field changes keeps serialized copies readable.
     */
    private static final long serialVersionUID = 1L;

    private String checkUrl;

    private boolean success;

    /**
     * Milliseconds from enqueue to answer, or the manager's timeout when no request could be
     * built.
     */
    private long time;

    public SpeedCheckResultModel(String checkUrl, boolean success, long time) {
        this.checkUrl = checkUrl;
        this.success = success;
        this.time = time;
    }

    /**
     * The base url that was checked (without the path).
     */
    public String getCheckUrl() {
        return checkUrl;
    }

    public boolean isSuccess() {
        return success;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "SpeedCheckResultModel{checkUrl='" + checkUrl + "', success=" + success + ", time=" + time + '}';
    }
}
