/*
 * Keeps the single active call. start checks the audio and internet permissions, stores the
 * session and creates a WebRtcCallHandler. The handler's SDP callback joins the local description
 * and gathered ICE candidates into one SDP string and, on the shared single-thread executor, sends
 * it as an INVITE or a 200 OK. answer then starts the media side. onRemoteAnswer, setSpeakerphone
 * and sendDtmf forward to the handler until stop drops both the session and the handler.
 */
package com.quavenia.lib.sip.core;

import static com.quavenia.lib.sip.HttpRequest.logDebug;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/**
 * SIP voice & video communication manager
 */
public final class SipCallManager {
	/**
	 * One worker thread, so the SIP sends from the SDP callback run off the callback's thread and
	 * one after another in order.
	 */
	static final ExecutorService executor = Executors.newSingleThreadExecutor();

	private final static String[] requiredPermissions = new String[] {
			permission.MODIFY_AUDIO_SETTINGS,
			permission.RECORD_AUDIO,
			permission.INTERNET };

	private static SipCallManager instance = null;
	private InviteSession currentSession = null;
	private WebRtcCallHandler callHandler = null;
	private String userAgent = null;

	private SipCallManager() {

	}

	public static SipCallManager getInstance() {
		if (instance == null) {
			instance = new SipCallManager();
		}
		return instance;
	}

	final InviteSession getSession() {
		return currentSession;
	}

	final boolean start(final Context context, final InviteSession session) {
		boolean hasPermission = true;
		for (String permission : requiredPermissions) {
			int callingPermission = context
					.checkCallingOrSelfPermission(permission);
			if (callingPermission != PackageManager.PERMISSION_GRANTED) {
				hasPermission = false;
				break;
			}
		}
		if (!hasPermission) {
			logDebug("permission is not granted!");
			return false;
		}

		// Only one call at a time: a second start fails until stop clears currentSession.
		if (currentSession != null) {
			return false;
		}

		currentSession = session;
		callHandler = new WebRtcCallHandler(context,
				new WebRtcCallHandler.SdpListener() {
					@Override
					public final void onSessionReady(
							final SessionDescription sessionDescription,
							final List<IceCandidate> candidates) {
						executor.execute(new Runnable() {
							@Override
							public final void run() {
								String sdp = sessionDescription.description;

								for (IceCandidate candidate : candidates) {
									// Each candidate adds one more a= line after the description,
									// so two candidates grow the SDP by two lines.
									sdp += "a=" + candidate.sdp + "\r\n";
								}

								// Sessions from newOutgoing report true and send the INVITE;
								// sessions built from a received INVITE answer it with 200 OK.
								if (session.isIncomingCall()) {
									session.sendInvite(sdp);
								} else {
									session.accept(sdp);
								}
							}
						});
					}
				});

		boolean isVideo = "video".equals(session.callType);
		callHandler.initialize(session.isIncomingCall(), isVideo, userAgent);
		return true;
	}

	final boolean answer(InviteSession session) {
		if (currentSession != session || callHandler == null) {
			return false;
		}

		// The calling side creates the offer, while the called side feeds the received INVITE's
		// SDP to the handler as the offer.
		if (currentSession.isIncomingCall()) {
			callHandler.startCall();
		} else {
			callHandler.handleOffer(session.getSdpContent(), null);
		}
		return true;
	}

	final void stop() {
		currentSession = null;
		if (callHandler != null) {
			callHandler.release();
			callHandler = null;
		}
	}

	final void onRemoteAnswer(String remoteSdp) {
		if (callHandler != null) {
			// handleAnswer ignores this unless the handler was started as the initiator.
			callHandler.handleAnswer(remoteSdp, null);
		}
	}

	final void setSpeakerphone(boolean on) {
		if (callHandler != null) {
			callHandler.setSpeakerphone(on);
		}
	}

	final void sendDtmf(String tone) {
		if (callHandler != null) {
			callHandler.sendDtmf(tone);
		}
	}

	public final void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}
}
