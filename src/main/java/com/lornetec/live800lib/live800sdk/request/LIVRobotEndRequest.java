/*
 * A bare "end" event, the same body as LIVChatEndRequest.
 */
package com.lornetec.live800lib.live800sdk.request;

/**
 * Ends the robot conversation.
 */
public class LIVRobotEndRequest extends LIVRequest {
    public LIVRobotEndRequest() {
        super("event", "end");
    }
}
