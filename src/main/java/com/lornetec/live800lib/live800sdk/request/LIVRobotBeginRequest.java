/*
 * A bare "begin" event: msgType "event", eventType "begin", and no other fields.
 */
package com.lornetec.live800lib.live800sdk.request;

/**
 * Opens a robot conversation; the reply carries the welcome.
 */
public class LIVRobotBeginRequest extends LIVRequest {
    public LIVRobotBeginRequest() {
        super("event", "begin");
    }
}
