/*
 * Runs one voice call against the SippPeer from CallScreens.useServers("uas.xml"), which
 * try-with-resources closes at the end. The test checks the network probe and waits for the call
 * screen to show connected. It then checks the peer's message log for the guest's Digest
 * authorization, the INVITE with a host candidate, and the ACK. Finally it turns the speaker on
 * and hangs up, expecting a BYE, the ended state, and a challenged unregister, after which the
 * screen still shows ended and stays open.
 */
package com.voicecalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import com.quavenia.lib.sip.CallApi;
import com.quavenia.lib.sip.CallListener;
import com.selsavan.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.SippPeer;
import testsupport.TestServers;

@RunWith(RobolectricTestRunner.class)
public class VoiceCallTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Test
    public void callRegistersWithDigestIsAnsweredAndHangingUpSendsBye() throws Exception {
        try (SippPeer server = CallScreens.useServers("uas.xml")) {
            // the SIP server is on loopback: connects take well under 10 ms
            assertEquals(CallListener.NETWORK_TEST_GOOD, CallApi.detectNetwork());
            VoiceCallActivity screen = CallScreens.open();
            String connected = screen.getString(R.string.voice_call_connected);
            SippPeer.await(() -> connected.equals(CallScreens.state(screen)));

            assertTrue(CallScreens.accounts.hasUser("selsavan", "voip", CallScreens.GUEST));
            assertTrue(server.messages().contains("Authorization: Digest username=\"" + CallScreens.GUEST + "\""));
            // the callee got the app's audio offer with its host candidates, and the ACK of its answer
            assertTrue(server.messages().contains("INVITE sip:" + CallScreens.CALLEE + "@"));
            assertTrue(server.messages().contains("a=candidate:1 1 udp"));
            SippPeer.await(() -> server.messages().contains("ACK sip:callee@"));

            screen.findViewById(R.id.voice_call_speaker).performClick();
            SippPeer.await(() -> ((AudioManager) screen.getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());

            screen.findViewById(R.id.voice_call_hangup).performClick();
            String ended = screen.getString(R.string.voice_call_ended);
            SippPeer.await(() -> server.messages().contains("BYE sip:") && ended.equals(CallScreens.state(screen)));
            // the unregister after the call is challenged too (REGISTER, 401, REGISTER, 200): no failure shown
            SippPeer.await(() -> server.messages().split("Expires: 0", -1).length > 3);
            // Draining the main looper runs any queued callbacks, so a late failure from the
            // unregister would change the state before it is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(ended, CallScreens.state(screen));
            assertFalse(screen.isFinishing());
        }
    }
}
