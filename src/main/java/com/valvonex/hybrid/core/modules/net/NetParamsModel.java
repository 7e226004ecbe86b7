/*
 * Bean with getters only and no setters; nothing in its own code sets the fields. The booleans
 * start false, so a missing flag means no loading indicator and no cache.
 */
package com.valvonex.hybrid.core.modules.net;

import java.util.Map;

/**
 * A page's net call: the api path, its params, and whether to show loading and use the cache.
 */
public class NetParamsModel {

    private String apiUrl;
    private Map<String, String> params;
    private boolean showLoading;
    private boolean needCache;

    public String getApiUrl() {
        return apiUrl;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public boolean isNeedCache() {
        return needCache;
    }
}
