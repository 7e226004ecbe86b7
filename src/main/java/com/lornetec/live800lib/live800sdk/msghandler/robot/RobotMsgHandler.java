/*
 * Abstract base shared by the robot handlers; adds nothing to MsgHandler.
 */
package com.lornetec.live800lib.live800sdk.msghandler.robot;

import com.lornetec.live800lib.live800sdk.msghandler.MsgHandler;

public abstract class RobotMsgHandler extends MsgHandler {

}
