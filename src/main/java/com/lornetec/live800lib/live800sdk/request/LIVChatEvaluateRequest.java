/*
 * Sent as an "evaluate" event. The constructor sets msgId, value and content. secondValue stays
 * null, and so is left out of the body, unless setSecondValue is called before sending.
 */
package com.lornetec.live800lib.live800sdk.request;

/**
 * The visitor's evaluation of the chat named by msgId (from the "chatting" event).
 */
public class LIVChatEvaluateRequest extends LIVRequest {
    private String msgId;
    private String value;
    private String secondValue;
    private String content;

    public LIVChatEvaluateRequest(String msgId, String value, String content) {
        super("event", "evaluate");
        this.msgId = msgId;
        this.value = value;
        this.content = content;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }
}
