/*
 * Robot system tip; needEva defaults to the inherited NOT_NEED_EVA, and no field has a getter
 * here.
 */
package com.lornetec.live800lib.live800sdk.message.robot;

//机器人系统提示
public class LIVRobotSystemMessage extends LIVRobotMessage {
    private int needEva = NOT_NEED_EVA;
    private int code;
    private String tip;

    public LIVRobotSystemMessage() {
    }

    public LIVRobotSystemMessage(int needEva, int code, String tip) {
        this.needEva = needEva;
        this.code = code;
        this.tip = tip;
    }
}
