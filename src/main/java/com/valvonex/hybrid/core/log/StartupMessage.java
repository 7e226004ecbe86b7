/*
 * Holds one queued start-up record as a LitePal row, with its form fields saved as a JSON string
 * and parsed back into a string map on read.
 */
package com.valvonex.hybrid.core.log;

import com.google.gson.reflect.TypeToken;

import org.litepal.crud.DataSupport;

import java.util.Map;

import json.JsonUtil;

/**
 * A queued start-up record: its form fields, kept as JSON, sent to public/app/appStartUpCollect.
 */
public class StartupMessage extends DataSupport {

    private String params;

    public Map<String, String> getParams() {
        return JsonUtil.fromJson(params, new TypeToken<Map<String, String>>() {
        }.getType());
    }
}
