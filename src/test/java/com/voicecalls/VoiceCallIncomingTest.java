/*
 * Tests that the call screen outlives a failed outgoing call and then takes an incoming one. The
 * uas-busy.xml scenario turns down the screen's own call. The test waits for the busy text, the
 * app's ACK, the end of the call and the unregister, then checks that the text stays and the
 * activity is not finishing. A second sipp, run from uac.xml, calls the guest: the answer button
 * appears, the click connects, and after the caller hangs up the screen shows the ended text.
 */
package com.voicecalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quavenia.lib.sip.CallApi;
import com.selsavan.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.SippPeer;
import testsupport.TestServers;

@RunWith(RobolectricTestRunner.class)
public class VoiceCallIncomingTest {

    @BeforeClass
    public static void servers() {
        // Sets the app properties before Robolectric creates the application for each test; repeat
        // calls keep the first servers.
        TestServers.start();
    }

    @Test
    public void busyCalleeShowsBusyThenSippCallsTheAppAndTheOpenScreenAnswers() throws Exception {
        try (SippPeer server = CallScreens.useServers("uas-busy.xml")) {
            // the screen's own call ends (the line is busy); the screen stays open with the SIP stack
            VoiceCallActivity screen = CallScreens.open();
            String busy = screen.getString(R.string.voice_call_busy);
            // The ACK in the log shows that the app finished the rejected INVITE, not only that
            // the label changed.
            SippPeer.await(() -> busy.equals(CallScreens.state(screen)) && server.messages().contains("ACK sip:"));
            // the end of the call (and the unregister after it) keep the reason on screen
            SippPeer.await(() -> !CallApi.isCalling() && server.messages().contains("Expires: 0"));
            assertEquals(busy, CallScreens.state(screen));
            assertFalse(screen.isFinishing());

            // Looked up before the incoming call, so the wait below only polls its visibility.
            View answer = screen.findViewById(R.id.voice_call_answer);
            // -s sets the user the INVITE is addressed to, which is the guest the app registered.
            // -m 1 makes sipp exit after one call, so awaitExit returns. The last argument is the
            // host and port the caller dials.
            try (SippPeer caller = SippPeer.start("uac.xml", "-s", CallScreens.GUEST, "-m", "1",
                    "127.0.0.1:55443")) {
                SippPeer.await(() -> answer.getVisibility() == View.VISIBLE);
                // The state text names the caller's SIP URI; that text is also the failure
                // message.
                assertTrue(CallScreens.state(screen), CallScreens.state(screen).contains("sip:caller@127.0.0.1"));
                answer.performClick();
                String connected = screen.getString(R.string.voice_call_connected);
                SippPeer.await(() -> connected.equals(CallScreens.state(screen)));
                // the caller ACKs the answer, hangs up and gets 200
                assertEquals(0, caller.awaitExit());
            }
            // The caller is closed by now; the app must still turn its hang-up into the ended
            // text.
            String ended = screen.getString(R.string.voice_call_ended);
            SippPeer.await(() -> ended.equals(CallScreens.state(screen)));
        }
    }
}
