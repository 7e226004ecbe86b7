/*
 * Request object whose super call fixes two strings, "event" and "begin"; routingInfo and
 * requestInfo are created up front, so callers fill them through their getters without null
 * checks.
 */
package com.lornetec.live800lib.live800sdk.request;

/**
 * Asks for an operator: routing wishes (operatorId, skillId, prplType) and where the visitor is.
 */
public class LIVChatBeginRequest extends LIVRequest {
    /**
     * No setter replaces it; changes are made on the object getRoutingInfo returns.
     */
    private RoutingInfo routingInfo = new RoutingInfo();
    /**
     * prplType is write-only here and null until setPrplType.
     */
    private String prplType;
    private RequestInfo requestInfo = new RequestInfo();

    public LIVChatBeginRequest() {
        super("event", "begin");
    }

    public RoutingInfo getRoutingInfo() {
        return routingInfo;
    }

    public void setPrplType(String prplType) {
        this.prplType = prplType;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    /**
     * Static nested classes, so they can be created without an outer request; RoutingInfo's fields
     * are write-only.
     */
    public static class RoutingInfo {
        private String operatorId;
        private String skillId;

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public void setSkillId(String skillId) {
            this.skillId = skillId;
        }
    }

    public static class RequestInfo {
        private String province;
        private String area;
        private String city;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
