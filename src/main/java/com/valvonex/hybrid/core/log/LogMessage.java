/*
 * Stores one log record as a LitePal row through DataSupport, keeping the params as a JSON string
 * and parsing it back into a string map on each read.
 */
package com.valvonex.hybrid.core.log;

import com.google.gson.reflect.TypeToken;

import org.litepal.crud.DataSupport;

import java.util.Map;

import json.JsonUtil;

/**
 * A queued log record: its form fields, kept as JSON, and the log file it names, sent to
 * public/app/flurrylogCollect.
 */
public class LogMessage extends DataSupport {

    private String params;

    private String fileAbsolutePath;

    public Map<String, String> getParams() {
        // The anonymous TypeToken subclass carries the Map<String, String> type at runtime so Gson
        // can build a string map.
        return JsonUtil.fromJson(params, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    public String getFileAbsolutePath() {
        return fileAbsolutePath;
    }
}
