/*
 * Carries only msgType "event" and eventType "end", with no body fields.
 */
package com.lornetec.live800lib.live800sdk.request;

/**
 * Ends the operator chat.
 */
public class LIVChatEndRequest extends LIVRequest {
    public LIVChatEndRequest() {
        super("event", "end");
    }
}
