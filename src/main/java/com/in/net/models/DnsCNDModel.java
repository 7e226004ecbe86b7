/*
 * Plain data object filled from the answer's JSON keys dns, cdnHost and wmsPath. A getter returns
 * null when its key was missing.
 */
package com.in.net.models;

import java.util.List;

/**
 * The domain list answer (ApiConfig.getDnsUrl): the web domains to speed-check, the CDN host and
 * the wms paths (kept as JSON).
 */
public class DnsCNDModel {

    private List<DnsBean> dns;

    private String cdnHost;

    /**
     * Declared as Object rather than a typed class, so any JSON shape is accepted.
     */
    private Object wmsPath;

    public List<DnsBean> getDns() {
        return dns;
    }

    public String getCdnHost() {
        return cdnHost;
    }

    public Object getWmsPath() {
        return wmsPath;
    }

    public static class DnsBean {

        private String domain;

        public String getDomain() {
            return domain;
        }
    }
}
