/*
 * Robot answer evaluation whose four strings have getters only, so they stay null unless filled
 * from outside this class.
 */
package com.lornetec.live800lib.live800sdk.message.robot;

//对机器人回答的评价
public class LIVRobotEvaluateMessage extends LIVRobotMessage {
    private String question;
    private String id;
    private String value;
    private String content;

    public LIVRobotEvaluateMessage() {
    }

    public String getQuestion() {
        return question;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getContent() {
        return content;
    }
}
