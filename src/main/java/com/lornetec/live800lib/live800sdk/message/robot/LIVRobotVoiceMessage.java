/*
 * Robot voice answer built through setters alone; none of its fields has a getter here.
 */
package com.lornetec.live800lib.live800sdk.message.robot;

//机器人语音回答
public class LIVRobotVoiceMessage extends LIVRobotMessage {
    private String question;
    private String id;
    private String chatDetailId;
    /**
     * Starts at the inherited NOT_NEED_EVA until setNeedEva.
     */
    private int needEva = NOT_NEED_EVA;
    /**
     * link is stored as given, without any check.
     */
    private String link;
    /**
     * time is kept as a string, with no format enforced here.
     */
    private String time;
    private String title;

    public LIVRobotVoiceMessage() {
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

    public void setLink(String link) {
        this.link = link;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
