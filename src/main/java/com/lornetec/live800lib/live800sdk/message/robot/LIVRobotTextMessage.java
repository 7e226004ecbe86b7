/*
 * Text message in a robot chat; only content is readable here, the other fields are set one by one
 * through setters.
 */
package com.lornetec.live800lib.live800sdk.message.robot;

//机器人文本消息：发出的问题，或机器人的回答
public class LIVRobotTextMessage extends LIVRobotMessage {
    private String content = "";
    /**
     * question, id and chatDetailId start null until set.
     */
    private String question;
    private String id;
    private String chatDetailId;
    /**
     * Starts at the inherited NOT_NEED_EVA; setNeedEva replaces it.
     */
    private int needEva = NOT_NEED_EVA;

    public LIVRobotTextMessage() {
    }

    public LIVRobotTextMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setChatDetailId(String chatDetailId) {
        this.chatDetailId = chatDetailId;
    }

    public void setNeedEva(int needEva) {
        this.needEva = needEva;
    }
}
