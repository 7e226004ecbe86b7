/*
 * System tip message; content is empty, not null, unless the constructor is given null.
 */
package com.lornetec.live800lib.live800sdk.message.chat;

//系统提示消息
public class LIVChatSystemMessage extends LIVChatMessage {
    private String content = "";

    public LIVChatSystemMessage() {
    }

    public LIVChatSystemMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
