/*
 * Gson fills these private fields from the reply by matching their names, and the class exposes
 * only getters, so nothing in the app changes a parsed response. The top-level code and msg are
 * not declared here, so Gson skips them and only content is kept.
 */
package com.lornetec.live800lib.live800sdk.response;

import java.util.List;

/**
 * The init/getInfo answer, read by Gson: {"code", "msg", "content": {serviceStatus ("0" none,
 * "1" robot, "2"/"3"/"4" operator), token, fileServerUrl, url (survey), mapKey, mcode,
 * evaluateList}}.
 */
public class LIVConnectResponse {
    /**
     * Null when the reply has no content object.
     */
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private String serviceStatus;
        private String token;
        private String fileServerUrl;
        private String url;
        private String mapKey;
        private String mcode;
        /**
         * Stays null when the reply leaves the list out; callers such as the evaluation screens
         * check for null before using it.
         */
        private List<Evaluate> evaluateList;

        public String getServiceStatus() {
            return serviceStatus;
        }

        public String getToken() {
            return token;
        }

        public String getFileServerUrl() {
            return fileServerUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getMapKey() {
            return mapKey;
        }

        public String getMcode() {
            return mcode;
        }

        public List<Evaluate> getEvaluateList() {
            return evaluateList;
        }
    }

    /**
     * One evaluation option: the text shown and the value sent back.
     */
    public static class Evaluate {
        private String content;
        private String value;

        public String getContent() {
            return content;
        }

        public String getValue() {
            return value;
        }
    }
}
