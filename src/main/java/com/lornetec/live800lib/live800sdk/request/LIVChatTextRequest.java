/*
 * Sends the text as "content" under msgType "text"; eventType stays null and is omitted.
 */
package com.lornetec.live800lib.live800sdk.request;

/**
 * A text message to the operator.
 */
public class LIVChatTextRequest extends LIVRequest {
    private String content;

    public LIVChatTextRequest(String content) {
        super("text", null);
        this.content = content;
    }
}
