/*
 * Immutable value built by SdkClient.send and read by callbacks such as WakeUpTask. When send
 * reads an answer, message and data are non-null, empty when the answer lacks them. A failure
 * caused by an exception carries the exception text and null data.
 */
package com.fm.openinstall.model;

/**
 * The attribution service's answer: a status, a message (a warning on success, the reason on
 * failure) and, for a decode, the share data as JSON ("c" channel, "d" data).
 */
public class Result {

    private final ResultStatus status;
    private final String message;
    private final String data;

    public Result(ResultStatus status, String message, String data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public ResultStatus getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
