/*
 * Created with the three required values, then filled through setters before it is posted; every
 * field left null is omitted from the body. It uses LIVRequest's no-argument constructor, so
 * msgType and eventType are null and the body carries no message type.
 */
package com.lornetec.live800lib.live800sdk.request;

/**
 * The init/getInfo body: channel, app key (serviceAccount), the visitor's account and details,
 * the token of the visitor's last connection, the SDK version, and a signature when a key is set.
 */
public class LIVConnectRequest extends LIVRequest {
    private String channelType;
    private String serviceAccount;
    private String userAccount;
    private LIVUserInfo info;
    private String token;
    private String version;
    private String nonce;
    private String signature;
    private String v1;
    private String timestamp;

    /**
     * appKey is sent under the name serviceAccount and userId under userAccount.
     */
    public LIVConnectRequest(String channelType, String appKey, String userId) {
        this.channelType = channelType;
        this.serviceAccount = appKey;
        this.userAccount = userId;
    }

    public void setInfo(LIVUserInfo info) {
        this.info = info;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setV1(String v1) {
        this.v1 = v1;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
