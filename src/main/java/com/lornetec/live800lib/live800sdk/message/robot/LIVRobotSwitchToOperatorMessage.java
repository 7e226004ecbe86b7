/*
 * Field-less robot message; getMsgRobotHandler returns null for it.
 */
package com.lornetec.live800lib.live800sdk.message.robot;

//机器人请求转人工消息
public class LIVRobotSwitchToOperatorMessage extends LIVRobotMessage {

    public LIVRobotSwitchToOperatorMessage() {

    }
}
