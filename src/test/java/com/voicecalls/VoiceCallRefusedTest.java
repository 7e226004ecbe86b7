/*
 * Covers two ways a call fails to start, with no SIP server involved: a refused microphone and an
 * account server that nothing listens on.
 */
package com.voicecalls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.selsavan.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.net.ServerSocket;

import testsupport.SippPeer;
import testsupport.TestServers;

/** Calls that cannot start: the screen says why and stays open. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallRefusedTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Test
    public void theMicrophoneIsAskedForAndARefusalIsShown() {
        // grantMicrophone is not called here, so RECORD_AUDIO is missing and the screen asks for
        // it.
        VoiceCallActivity screen = CallScreens.open();
        // Robolectric only records the request; the test answers it by calling
        // onRequestPermissionsResult with the recorded code and permissions.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);

        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(screen.getString(R.string.voice_call_no_permission), CallScreens.state(screen));
    }

    @Test
    public void anUnreachableAccountServerShowsTheError() throws Exception {
        // Binding port 0 and closing the socket leaves a port with nothing behind it, so the
        // connection to the account server is refused.
        try (ServerSocket free = new ServerSocket(0)) {
            // Granting here lets the screen get past the permission check to the account step.
            CallScreens.grantMicrophone().restPort = free.getLocalPort();
        }
        VoiceCallActivity screen = CallScreens.open();
        // CallApi.makeCall's account error (code 3)
        String failed = screen.getString(R.string.voice_call_error, "jx account init failed");
        SippPeer.await(() -> failed.equals(CallScreens.state(screen)));
    }
}
