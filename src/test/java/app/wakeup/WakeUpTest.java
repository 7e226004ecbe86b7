/*
 * Checks wake-up decoding against a local attribution server. A VIEW intent carrying a link opens
 * MainActivity. The app's wake-up data must then hold the link's channel and URL-decoded data, and
 * the server must record the link. decodeClipboard puts text on the clipboard, runs
 * WakeUpManager's clipboard decode, and returns the listener's appData and error. Text carrying
 * Constants.MARK is decoded and then cleared after main-looper time passes. Other text yields no
 * data and an error, and stays on the clipboard.
 */
package app.wakeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.fm.openinstall.model.AppData;
import com.selsavan.app.LikeApp;
import com.selsavan.app.activitys.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.listener.WakeUpListener;
import app.util.Constants;
import attribution.AttributionStub;
import testsupport.TestServers;

/**
 * Wake-up links and clipboard share data decoded against the attribution stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WakeUpTest {

    private static AttributionStub attribution;

    @BeforeClass
    public static void servers() throws IOException {
        TestServers.start();
        // Port 0 takes a free port, and the base URL is published as app.attribution.url before
        // any test runs.
        attribution = new AttributionStub(0).start();
        System.setProperty("app.attribution.url", attribution.getBaseUrl());
    }

    @Test
    public void launcherIntentWithAttributionLinkIsDecodedIntoAppData() {
        // c becomes the channel. d carries room%3D7, and the assertion expects it percent-decoded
        // to room=7.
        String link = "https://demo.openlink.cc/app?c=promo&d=room%3D7";
        // the link opens the launcher, which hands its intent to the wake-up decode
        Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(LikeApp.get(), MainActivity.class)).setup();

        // Both the decode and the server report are awaited, since either may finish first.
        TestServers.await(() -> LikeApp.getWakeUpData() != null && !attribution.getReports("wakeup").isEmpty());
        assertEquals("promo", LikeApp.getWakeUpData().getChannel());
        assertEquals("room=7", LikeApp.getWakeUpData().getData());
        assertEquals(link, attribution.getReports("wakeup").get(0).get("uri"));
    }

    private static ClipData.Item firstClip() {
        ClipboardManager clipboard = (ClipboardManager) LikeApp.get().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the current primary clip. After a clear, its text is null.
        return clipboard.getPrimaryClip().getItemAt(0);
    }

    /** Decodes the clipboard holding text; returns {appData, error}. */
    private static Object[] decodeClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) LikeApp.get().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("share", text));
        // The arrays let the anonymous listener write results that the polling lambda then reads.
        final Object[] result = new Object[2];
        final boolean[] done = new boolean[1];
        new WakeUpManager(LikeApp.get(), "").decodeWakeUpFromClipboard(new WakeUpListener() {
            @Override
            public void onWakeUpFinish(AppData appData, String error) {
                result[0] = appData;
                result[1] = error;
                done[0] = true;
            }
        });
        // The listener may be called after decodeWakeUpFromClipboard returns, so the test waits
        // for it instead of assuming it ran synchronously.
        TestServers.await(() -> done[0]);
        return result;
    }

    @Test
    public void clipboardWithShareMarkIsReadThenClearedAndOtherTextLeftAlone() {
        // The share text is free text followed by the mark and a query holding c and d.
        String share = "Join me " + Constants.MARK + "?c=friend&d=42";
        AppData shared = (AppData) decodeClipboard(share)[0];
        assertEquals("friend", shared.getChannel());
        assertEquals("42", shared.getData());
        // Right after decoding, the clip is still intact, so the clear is delayed and not
        // immediate.
        assertEquals(share, firstClip().getText().toString());
        // Advancing the main looper two seconds runs the delayed clear.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertNull(firstClip().getText());

        Object[] plain = decodeClipboard("just a note");
        assertNull(plain[0]);
        // Text without the mark gives a non-null error instead of data.
        assertTrue(plain[1] != null);
        // The same two seconds pass here too, so plain text staying shows that only marked text is
        // cleared.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals("just a note", firstClip().getText().toString());
    }
}
