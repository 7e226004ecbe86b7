/*
 * Always sends runStatus "0" under msgType "status"; nothing can change it after construction.
 */
package com.lornetec.live800lib.live800sdk.request;

/**
 * The visitor's typing status (runStatus "0"), as LIVChatStatusMessage holds it.
 */
public class LIVChatrStatusRequest extends LIVRequest {
    private String runStatus = "0";

    public LIVChatrStatusRequest() {
        super("status", null);
    }
}
