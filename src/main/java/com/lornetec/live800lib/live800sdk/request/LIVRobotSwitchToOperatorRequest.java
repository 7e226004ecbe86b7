/*
 * A bare event with eventType "switchToOperator" and no further fields.
 */
package com.lornetec.live800lib.live800sdk.request;

/**
 * Asks the robot to hand the visitor on to an operator.
 */
public class LIVRobotSwitchToOperatorRequest extends LIVRequest {
    public LIVRobotSwitchToOperatorRequest() {
        super("event", "switchToOperator");
    }
}
