/*
 * Wraps a PeerConnectionClient for one call and hands the local SDP back to the SIP code.
 * initialize stores the role and builds the connection factory. startCall (caller) or handleOffer
 * (callee) then creates the peer connection, makes an offer or applies the remote offer and
 * answers, and starts audio routing. PeerConnectionEvents callbacks are posted to the main looper,
 * where the local description and candidates are collected and SdpListener.onSessionReady fires
 * once, at the second candidate. release later tears everything down on that same thread.
 */
package com.quavenia.lib.sip.core;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.quavenia.lib.call.AppRTCAudioManager;
import com.quavenia.lib.call.PeerConnectionClient;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoSink;

public final class WebRtcCallHandler implements PeerConnectionClient.PeerConnectionEvents {
	private PeerConnectionClient.PeerConnectionParameters callParameters;
	/**
	 * True on the calling side: createConnection then creates an offer, and handleAnswer acts only
	 * in this case.
	 */
	private boolean isInitiator = false;
	private boolean useSpeakerphone = false;

	/**
	 * Guards onSessionReady so the listener is called at most once per handler.
	 */
	private boolean answerSent = false;
	private SdpListener listener = null;
	private final VideoSinkProxy localVideoSink = new VideoSinkProxy();
	private final RendererProxy remoteRendererProxy = new RendererProxy();
	private PeerConnectionClient peerConnectionClient = new PeerConnectionClient();
	private AppRTCAudioManager audioManager = null;
	private Context context = null;
	private boolean started = false;

	/**
	 * Camera2 is used from API level 21 (Lollipop) on, and Camera1 below that.
	 */
	private boolean useCamera2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Copy-on-write list: an iterator created on the executor thread sees a fixed snapshot while
	 * the main thread keeps adding candidates.
	 */
	private List<IceCandidate> iceCandidates = new CopyOnWriteArrayList<IceCandidate>();
	private SessionDescription localDescription = null;


	WebRtcCallHandler(Context context, SdpListener listener) {
		this.context = context;
		this.listener = listener;
	}

	final void initialize(boolean isInitiator, boolean videoCall,
						  String codecName) {
		this.isInitiator = isInitiator;
		// When createConnection starts the audio manager, video calls default to the speakerphone
		// and audio calls to the earpiece.
		this.useSpeakerphone = videoCall;

		// Positional parameters; only the first (video on or off) and the codec name come from the
		// arguments, the rest are fixed.
		callParameters = new PeerConnectionClient.PeerConnectionParameters(
				videoCall,
				false,
				false,
				320,
				240,
				0,
				320,
				null,
				false,
				false,
				6,
				codecName,
				false,
				false,
				false,
				true,
				true,
				true,
				false,
				true,
				false
		);

		PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
		options.disableEncryption = false;
		options.disableNetworkMonitor = true;
		peerConnectionClient.setPeerConnectionFactoryOptions(options);
		// The factory must exist before createConnection calls createPeerConnection, so initialize
		// has to run first.
		peerConnectionClient.createPeerConnectionFactory(context, callParameters, this);

	}

	public final void sendDtmf(String tone) {
		if (peerConnectionClient != null) {
			peerConnectionClient.sendDTMF(tone);
		}
	}

	public final void setSpeakerphone(boolean speakerphone) {
		if (audioManager != null) {
			// While a wired headset is selected the request is ignored and audio stays on the
			// headset.
			if (audioManager.getSelectedAudioDevice() == AppRTCAudioManager.AudioDevice.WIRED_HEADSET) {
				return;
			}
			audioManager.setSpeakerphoneOn(speakerphone);
		}
	}

	final void release() {
		// Runs on the main looper after any callbacks already posted there; targets are detached
		// first, before the connection and audio are shut down.
		mainHandler.post(new Runnable() {
			@Override
			public final void run() {
				remoteRendererProxy.setTarget(null);
				localVideoSink.setTarget(null);

				if (peerConnectionClient != null) {
					peerConnectionClient.close();
					peerConnectionClient = null;
				}
				if (audioManager != null) {
					audioManager.stop();
					audioManager = null;
				}
			}
		});
	}

	final void startCall() {
		createConnection(null, null);
	}

	/**
	 * The offer SDP is applied, then the caller's candidates are added to the connection.
	 */
	final void handleOffer(String offer, List<IceCandidate> iceCandidateList) {
		createConnection(offer, iceCandidateList);
	}

	final void handleAnswer(String answer, List<IceCandidate> iceCandidateList) {
		// Only the caller applies an answer; on the callee side the remote SDP was already set as
		// an offer.
		if (!isInitiator) {
			return;
		}
		SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.ANSWER, answer);
		peerConnectionClient.setRemoteDescription(sessionDescription);

	}

	private void createConnection(String offer, List<IceCandidate> iceCandidateList) {
		// audioManager is assigned at the end, so it marks the connection as made; a second
		// startCall or handleOffer does nothing.
		if (audioManager != null) {
			return;
		}

		VideoCapturer videoCapturer = null;
		if (callParameters.videoCallEnabled) {

			if (useCamera2) {
				Camera2Enumerator camera2Enumerator = new Camera2Enumerator(context);
				videoCapturer = createCapturer(camera2Enumerator);
			} else {
				Camera1Enumerator camera1Enumerator = new Camera1Enumerator(true);
				videoCapturer = createCapturer(camera1Enumerator);
			}
			resetRenderers(isInitiator);
		}

		// The proxies are passed instead of real views, so video targets can be attached or
		// swapped later through setTarget.
		peerConnectionClient.createPeerConnection(localVideoSink, remoteRendererProxy, videoCapturer);

		if (isInitiator) {
			// Create offer. The local SDP arrives in
			// PeerConnectionEvents.onLocalDescription.
			peerConnectionClient.createOffer();

		} else {
			// A callee with no offer creates no answer, although any listed candidates are still
			// added.
			if (offer != null) {
				SessionDescription sessionDescription = new SessionDescription(
						SessionDescription.Type.OFFER, offer);
				peerConnectionClient.setRemoteDescription(sessionDescription);
				peerConnectionClient.createAnswer();
			}
			if (iceCandidateList != null) {
				for (IceCandidate iceCandidate : iceCandidateList) {
					peerConnectionClient.addRemoteIceCandidate(iceCandidate);
				}
			}
		}

		audioManager = AppRTCAudioManager.create(context);
		if (useSpeakerphone) {
			audioManager.setDefaultAudioDevice(AppRTCAudioManager.AudioDevice.SPEAKER_PHONE);
		} else {
			audioManager.setDefaultAudioDevice(AppRTCAudioManager.AudioDevice.EARPIECE);
		}
		audioManager.start(new AppRTCAudioManager.AudioManagerEvents() {
			@Override
			public void onAudioDeviceChanged(AppRTCAudioManager.AudioDevice selectedAudioDevice, Set<AppRTCAudioManager.AudioDevice> availableAudioDevices) {

			}
		});
	}

	/**
	 * Returns null when no camera yields a capturer; the peer connection is then created with no
	 * video capturer.
	 */
	private VideoCapturer createCapturer(CameraEnumerator enumerator) {
		final String[] deviceNames = enumerator.getDeviceNames();

		// First, try to find front facing camera
		VideoCapturer videoCapturer = null;
		for (String deviceName : deviceNames) {
			if (enumerator.isFrontFacing(deviceName)) {
				videoCapturer = enumerator.createCapturer(deviceName, null);
				if (videoCapturer != null) {
					return videoCapturer;
				}
			}
		}

		// Then fall back to any other camera
		for (String deviceName : deviceNames) {
			if (!enumerator.isFrontFacing(deviceName)) {
				videoCapturer = enumerator.createCapturer(deviceName, null);
				if (videoCapturer != null) {
					return videoCapturer;
				}
			}
		}
		return null;
	}

	// Detaches the video targets and applies the mirroring to the renderers.
	private void resetRenderers(boolean mirror) {
		localVideoSink.setTarget(null);
		remoteRendererProxy.setTarget(null);

		SurfaceViewRenderer localRenderer = null;

		SurfaceViewRenderer fullscreenRenderer = null;
		if (localRenderer != null) {
			localRenderer.setMirror(mirror);
		}
		if (fullscreenRenderer != null) {
			fullscreenRenderer.setMirror(!mirror);
		}

	}


	@Override
	public final void onLocalDescription(final SessionDescription description) {
		mainHandler.post(new Runnable() {
			@Override
			public final void run() {
				// Stored on the main thread, where onIceCandidate reads it when it fires
				// onSessionReady.
				localDescription = description;
				if (callParameters.videoCallEnabled && callParameters.videoMaxBitrate > 0) {
					peerConnectionClient.setVideoMaxBitrate(callParameters.videoMaxBitrate);
				}


			}
		});

	}

	@Override
	public final void onIceCandidate(final IceCandidate candidate) {
		mainHandler.post(new Runnable() {
			@Override
			public final void run() {
				iceCandidates.add(candidate);
				// The first candidate leaves the size at 1 and waits, the second reaches 2 and
				// calls the listener, and a third finds answerSent set. The same list object is
				// passed on, so later candidates also appear to any iterator created afterwards.
				if (iceCandidates.size() >= 2 && listener != null && !answerSent) {
					listener.onSessionReady(localDescription, iceCandidates);
					answerSent = true;
				}
			}
		});
	}

	@Override
	public final void onIceCandidatesRemoved(final IceCandidate[] candidates) {
	}

	@Override
	public final void onIceConnected() {
		mainHandler.post(new Runnable() {
			@Override
			public final void run() {
				// Checks peerConnectionClient because release may already have set it to null.
				if (peerConnectionClient != null && callParameters.videoCallEnabled) {
					resetRenderers(false);
				}
			}
		});
	}

	@Override
	public final void onIceDisconnected() {
		mainHandler.post(new Runnable() {
			@Override
			public final void run() {
			}
		});
	}

	@Override
	public final void onIceFailed() {
		mainHandler.post(new Runnable() {
			@Override
			public final void run() {

			}
		});
	}

	@Override
	public final void onPeerConnectionClosed() {
		mainHandler.post(new Runnable() {
			@Override
			public final void run() {

			}
		});
	}

	@Override
	public final void onPeerConnectionStatsReady(final StatsReport[] reports) {
	}

	@Override
	public final void onPeerConnectionError(final String description) {
	}

	/**
	 * Implemented in SipCallManager, which turns the description and candidates into the body of
	 * an INVITE or a 200 OK.
	 */
	interface SdpListener {
		void onSessionReady(SessionDescription sessionDescription, List<IceCandidate> candidates);
	}

	/**
	 * Lets the remote track render into a target that can be set or cleared at any time;
	 * synchronized so that a frame and a setTarget call from another thread do not interleave.
	 */
	final class RendererProxy implements VideoRenderer.Callbacks {

		private VideoRenderer.Callbacks target;

		@Override
		public synchronized final void renderFrame(VideoRenderer.I420Frame frame) {
			if (target == null) {
				// A frame that is not rendered must still be handed back with renderFrameDone so
				// that its buffer is released.
				VideoRenderer.renderFrameDone(frame);
				return;
			}
			target.renderFrame(frame);
		}


		synchronized final void setTarget(VideoRenderer.Callbacks target) {
			this.target = target;
		}
	}

	/**
	 * Same indirection for local frames: with no target set, the frame is dropped without further
	 * handling.
	 */
	static final class VideoSinkProxy implements VideoSink {

		private VideoSink target;

		@Override
		public synchronized final void onFrame(VideoFrame frame) {
			if (target == null) {
				return;
			}

			target.onFrame(frame);
		}

		public final synchronized void setTarget(VideoSink target) {
			this.target = target;
		}

	}
}
