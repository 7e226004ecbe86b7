// Stand-in for org.webrtc.VideoRenderer of the older WebRTC Android API (the served WebRTC has
// only VideoSink): the renderer callback type and its frame, which is returned when done.
package org.webrtc;

public class VideoRenderer {

    public interface Callbacks {
        void renderFrame(I420Frame frame);
    }

    /** A frame handed to a renderer; it holds no pixels here. */
    public static class I420Frame {
    }

    /**
     * Empty, where WebRTC's releases the native frame.
     */
    public static void renderFrameDone(I420Frame frame) {
    }
}
