package com.voicecalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.quavenia.lib.sip.CallApi;
import com.selsavan.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.SippPeer;
import testsupport.TestServers;

@RunWith(RobolectricTestRunner.class)
public class VoiceCallBusyTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Test
    public void calleeAnswering486ShowsBusyAfterTheCallEnds() throws Exception {
        try (SippPeer server = CallScreens.useServers("uas-busy.xml")) {
            VoiceCallActivity screen = CallScreens.open();
            String busy = screen.getString(R.string.voice_call_busy);
            SippPeer.await(() -> busy.equals(CallScreens.state(screen)));
            // the end of the call (and the unregister after it) keep the reason on screen
            SippPeer.await(() -> !CallApi.isCalling() && server.messages().contains("Expires: 0"));
            assertEquals(busy, CallScreens.state(screen));
            assertFalse(screen.isFinishing());
        }
    }
}
