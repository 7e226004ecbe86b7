/*
 * Base for robot messages; NEED_EVA and NOT_NEED_EVA are public but not final, so they can be
 * reassigned.
 */
package com.lornetec.live800lib.live800sdk.message.robot;

import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;

//所有机器人消息类型的父类
public abstract class LIVRobotMessage extends LIVMessageContent {
    static public int NEED_EVA = 1;
    static public int NOT_NEED_EVA = 0;
}
