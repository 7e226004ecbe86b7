/*
 * The question goes as "content" under msgType "text", the same shape as LIVChatTextRequest.
 */
package com.lornetec.live800lib.live800sdk.request;

/**
 * A question to the robot.
 */
public class LIVRobotTextRequest extends LIVRequest {
    private String content;

    public LIVRobotTextRequest(String content) {
        super("text", null);
        this.content = content;
    }
}
