/*
 * Field-less robot message; getMsgRobotHandler returns null for it.
 */
package com.lornetec.live800lib.live800sdk.message.robot;

//机器人结束消息
public class LIVRobotEndMessage extends LIVRobotMessage {

    public LIVRobotEndMessage() {

    }

}
