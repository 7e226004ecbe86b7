/*
 * Text message; content starts empty and the constructor may replace it, null included.
 */
package com.lornetec.live800lib.live800sdk.message.chat;

//文本聊天消息
public class LIVChatTextMessage extends LIVChatMessage {
    private String content = "";

    public LIVChatTextMessage() {
    }

    public LIVChatTextMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
