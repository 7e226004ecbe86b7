/*
 * End-of-chat message; the reason defaults to empty and has no getter here.
 */
package com.lornetec.live800lib.live800sdk.message.chat;

//结束聊天消息
public class LIVChatEndMessage extends LIVChatMessage {
    private String reason = "";

    public LIVChatEndMessage() {
    }

    public LIVChatEndMessage(String reason) {
        this.reason = reason;
    }
}
