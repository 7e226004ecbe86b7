/*
 * Prepares and opens the voice call screen for the call tests. useServers starts an account server
 * and a sipp peer, grants the audio and network permissions, and writes both ports into the SDK
 * config object. It must run before open, because the screen reads that config when it starts its
 * call. open follows a guest's path: a host activity shows the customer-service dialog, the VoIP
 * image is clicked, and the call screen is built from the intent that click recorded.
 */
package com.voicecalls;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.quavenia.lib.sip.util.ConfigParser;
import com.selsavan.app.R;
import com.selsavan.app.widget.ServiceDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import testsupport.SippPeer;
import voipserver.AccountServerStub;

/** Opens the call screen the way ServiceDialog's VoIP button does, against the stand-ins. */
final class CallScreens {

    /**
     * The user part the tests expect in the request line of the INVITE the app sends.
     */
    static final String CALLEE = "0000000000000001";
    /** The uid a guest calls with (ServiceDialog); the account server registers it. */
    static final String GUEST = "00000000000";
    /** The password the SDK registers accounts with (AccountManager2). */
    static final String PASSWORD = "PASSWORD_PLACEHOLDER";

    private CallScreens() {
    }

    /**
     * Set only by useServers; it stays null in tests that call grantMicrophone alone, so only
     * tests that ran useServers may read it.
     */
    static AccountServerStub accounts;

    /**
     * Starts the account server and sipp with the scenario as the SIP server; jx_config.xml's
     * servers are kept, their ports set to the stand-ins'. The microphone is granted.
     */
    static SippPeer useServers(String scenario) throws IOException {
        // Port 0 lets the system pick a free port; getPort reports it afterwards.
        accounts = new AccountServerStub(0).start();
        // The two -key pairs fill the scenario's authuser and authpass keywords, so the server can
        // check the digest credentials of GUEST and PASSWORD. awaitListening returns only once
        // sipp accepts TCP, so the app never dials a closed port.
        SippPeer server = SippPeer.start(scenario, "-key", "authuser", GUEST, "-key", "authpass", PASSWORD)
                .awaitListening();
        // The ports are written into the object getConfig returns, which the screen opened later
        // has to read.
        ConfigParser.InnerConfig config = grantMicrophone();
        config.sipPort = server.port();
        config.restPort = accounts.getPort();
        return server;
    }

    /** The permissions granted; returns the SDK's config (jx_config.xml) for the test to set ports on. */
    static ConfigParser.InnerConfig grantMicrophone() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.INTERNET);
        // The context is set before getConfig, which reads the configuration through it.
        ConfigParser.setContext(app);
        return ConfigParser.getConfig();
    }

    /** A guest taps the VoIP button of the customer-service dialog. */
    static VoiceCallActivity open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceDialog dialog = new ServiceDialog();
        dialog.show(host.getSupportFragmentManager(), "serviceDialog");
        // show only commits a fragment transaction; idling the main looper runs it, so getDialog
        // and its views exist before the click.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getDialog().findViewById(R.id.voip_img).performClick();
        // Under Robolectric the click starts nothing and only records the intent; building the
        // call screen from that intent gives it whatever the dialog put in.
        Intent next = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(VoiceCallActivity.class, next).setup().get();
    }

    /**
     * Plain text of the state label, which the tests compare with string resources.
     */
    static String state(VoiceCallActivity screen) {
        return ((TextView) screen.findViewById(R.id.voice_call_state)).getText().toString();
    }
}
