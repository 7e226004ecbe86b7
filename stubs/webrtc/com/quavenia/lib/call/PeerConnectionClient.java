// Stand-in for the WebRTC media engine client (PeerConnectionClient): WebRTC's natives do not load
// on a host JVM, so no media runs. createOffer/createAnswer answer with an audio SDP and then two
// host candidates on UDP ports bound on this machine; close closes those ports.
package com.quavenia.lib.call;

import android.content.Context;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoSink;

public class PeerConnectionClient {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private PeerConnectionEvents events;
    private final List<DatagramSocket> sockets = new ArrayList<DatagramSocket>();

    public static class PeerConnectionParameters {
        public final boolean videoCallEnabled;
        public final int videoMaxBitrate;
        public final String audioCodec;

        public PeerConnectionParameters(boolean videoCallEnabled, boolean loopback, boolean tracing,
                int videoWidth, int videoHeight, int videoFps, int videoMaxBitrate, String videoCodec,
                boolean videoCodecHwAcceleration, boolean videoFlexfecEnabled, int audioStartBitrate,
                String audioCodec, boolean noAudioProcessing, boolean aecDump, boolean useOpenSLES,
                boolean disableBuiltInAEC, boolean disableBuiltInAGC, boolean disableBuiltInNS,
                boolean enableLevelControl, boolean disableWebRtcAGCAndHPF, boolean enableRtcEventLog) {
            this.videoCallEnabled = videoCallEnabled;
            this.videoMaxBitrate = videoMaxBitrate;
            this.audioCodec = audioCodec;
        }
    }

    public interface PeerConnectionEvents {
        void onLocalDescription(SessionDescription sdp);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onIceConnected();

        void onIceDisconnected();

        void onIceFailed();

        void onPeerConnectionClosed();

        void onPeerConnectionStatsReady(StatsReport[] reports);

        void onPeerConnectionError(String description);
    }

    public void setPeerConnectionFactoryOptions(PeerConnectionFactory.Options options) {
    }

    public void createPeerConnectionFactory(Context context, PeerConnectionParameters parameters,
            PeerConnectionEvents events) {
        this.events = events;
    }

    /**
     * No PeerConnection, tracks or capturer are set up, so the renderers never receive frames.
     */
    public void createPeerConnection(VideoSink localRender, VideoRenderer.Callbacks remoteRender,
            VideoCapturer videoCapturer) {
    }

    public void createOffer() {
        describe(SessionDescription.Type.OFFER, "actpass");
    }

    public void createAnswer() {
        describe(SessionDescription.Type.ANSWER, "active");
    }

    /** Local SDP first, then an RTP and an RTCP host candidate, from the engine's thread. */
    private void describe(final SessionDescription.Type type, final String setup) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    InetAddress host = InetAddress.getLoopbackAddress();
                    DatagramSocket rtp = new DatagramSocket(0, host);
                    DatagramSocket rtcp = new DatagramSocket(0, host);
                    sockets.add(rtp);
                    sockets.add(rtcp);
                    // The SDP is built by hand and is audio only, whatever the parameters ask for.
                    // A WebRTC engine builds its SDP from its tracks and codecs.
                    String sdp = "v=0\r\n"
                            + "o=- " + System.currentTimeMillis() + " 2 IN IP4 " + host.getHostAddress() + "\r\n"
                            + "s=-\r\n"
                            + "t=0 0\r\n"
                            + "m=audio " + rtp.getLocalPort() + " RTP/AVP 111 0 126\r\n"
                            + "c=IN IP4 " + host.getHostAddress() + "\r\n"
                            + "a=rtcp:" + rtcp.getLocalPort() + "\r\n"
                            + "a=setup:" + setup + "\r\n"
                            + "a=mid:audio\r\n"
                            + "a=sendrecv\r\n"
                            + "a=rtpmap:111 opus/48000/2\r\n"
                            + "a=rtpmap:0 PCMU/8000\r\n"
                            + "a=rtpmap:126 telephone-event/8000\r\n";
                    events.onLocalDescription(new SessionDescription(type, sdp));
                    events.onIceCandidate(candidate(1, 1, host, rtp.getLocalPort()));
                    events.onIceCandidate(candidate(2, 2, host, rtcp.getLocalPort()));
                } catch (IOException e) {
                    events.onPeerConnectionError(e.toString());
                }
            }
        });
    }

    private static IceCandidate candidate(int foundation, int component, InetAddress host, int port) {
        return new IceCandidate("audio", 0, "candidate:" + foundation + " " + component + " udp "
                + (2122260223L - component) + " " + host.getHostAddress() + " " + port + " typ host generation 0");
    }

    /**
     * The remote SDP is dropped, where a WebRTC PeerConnection would apply it. So no ICE checks
     * run, and onIceConnected, onIceDisconnected and onIceFailed are never called.
     */
    public void setRemoteDescription(SessionDescription sdp) {
    }

    /**
     * Ignored, where a WebRTC PeerConnection would add the candidate to its ICE checks.
     */
    public void addRemoteIceCandidate(IceCandidate candidate) {
    }

    public void setVideoMaxBitrate(Integer maxBitrateKbps) {
    }

    public void sendDTMF(String tones) {
    }

    public void close() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (DatagramSocket socket : sockets) {
                    socket.close();
                }
                if (events != null) {
                    events.onPeerConnectionClosed();
                }
            }
        });
        executor.shutdown();
    }
}
