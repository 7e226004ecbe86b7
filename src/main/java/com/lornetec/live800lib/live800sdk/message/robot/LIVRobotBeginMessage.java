/*
 * Field-less robot message; getMsgRobotHandler pairs it with RobotBeginMessageHandler.
 */
package com.lornetec.live800lib.live800sdk.message.robot;

//分配机器人后提示消息
public class LIVRobotBeginMessage extends LIVRobotMessage {


    public LIVRobotBeginMessage() {

    }

}
