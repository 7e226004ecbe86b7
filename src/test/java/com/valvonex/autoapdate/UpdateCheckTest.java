/*
 * Drives UpgradePlugin's manual and automatic update checks against the local backends and checks
 * what follows: the normal or the force dialog found by fragment tag, the LATEST toast,
 * DownloadService fetching and then dropping an APK, a download stopped mid-way, and a delta zip
 * being unpacked with its version recorded. publish gives both gateways' backends the same
 * release, so the outcome doesn't depend on which gateway is chosen. runDownloadService does the
 * system's part by taking the queued service start and running it. Before each test the network is
 * set to Wi-Fi with the fast gateway chosen.
 */
package com.valvonex.autoapdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.lansabex.R;
import com.selsavan.app.LikeApp;
import com.sun.net.httpserver.HttpServer;
import com.valvonex.autoapdate.models.AutoUpdateModel;
import com.valvonex.autoapdate.services.DownloadService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import backend.BackendStub;
import bq.DeltaVersionStore;
import cache.CacheManager;
import com.in.net.HttpClient;
import testsupport.TestServers;

/**
 * The update check as Mine's "check version" (checkForUpdateManually) and the launcher
 * (checkForUpdateAutomatically) call it, the update dialog's download and the delta release,
 * against the stand-in backend. The app's version is the manifest's 3.0.45.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * The toast the manual check shows when the release is not newer than the app; it is compared
     * exactly.
     */
    private static final String LATEST = "\u5f53\u524d\u5df2\u7ecf\u662f\u6700\u65b0\u7248\u672c";

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Before
    public void onWifiWithTheGatewayChosen() {
        TestServers.onWifiWithTheFastGateway();
    }

    /** The release both gateways' backends answer with. */
    private static void publish(String version, String required, byte[] apk, String deltaVersion, byte[] zip) {
        for (BackendStub b : new BackendStub[] {TestServers.backend, TestServers.slowBackend}) {
            // The arguments are version, required version, an empty string, APK bytes, delta
            // version and delta zip; null delta arguments give a release without a delta.
            b.getState().setRelease(version, required, "", apk, deltaVersion, zip);
        }
    }

    private static FragmentActivity checkManually() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UpgradePlugin.INSTANT.checkForUpdateManually(activity, R.mipmap.logo_ll);
        return activity;
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Hands the DownloadService start the app asked for to the service, as the system would. */
    private static ServiceController<DownloadService> runDownloadService() {
        Intent start;
        do {
            // Other services may have been started before it, so starts are taken off the queue
            // until DownloadService's, and the assertion fails once the queue is empty.
            start = shadowOf(LikeApp.get()).getNextStartedService();
            assertNotNull("DownloadService was not started", start);
        } while (!DownloadService.class.getName().equals(start.getComponent().getClassName()));
        // Creates the service and delivers the start with flags 0 and start id 1.
        return Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
    }

    @Test
    public void manualCheckOffersANewerRelease() {
        // 3.1.0 is newer than the app's 3.0.45, while the required 3.0.0 is below it, so the
        // dialog is the normal one that can be cancelled.
        publish("3.1.0", "3.0.0", "apk".getBytes(), null, null);
        FragmentActivity activity = checkManually();
        TestServers.await(() -> dialog(activity, "showNomalUpdateDialog") != null);
        assertTrue(dialog(activity, "showNomalUpdateDialog").isCancelable());
        assertTrue(UpgradePlugin.INSTANT.isUpdateAvailable());
    }

    @Test
    public void manualCheckOfTheSameVersionToastsThatItIsTheLatest() {
        publish("3.0.45", "3.0.0", "apk".getBytes(), null, null);
        FragmentActivity activity = checkManually();
        TestServers.await(() -> LATEST.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(dialog(activity, "showNomalUpdateDialog"));
        assertNull(dialog(activity, "showForceUpdateDialog"));
    }

    @Test
    public void aRequiredVersionAboveTheAppsGivesADialogThatCantBeCancelled() {
        // The required 3.1.0 is above 3.0.45, so the force dialog is shown and force_update is
        // cached as true.
        publish("3.2.0", "3.1.0", "apk".getBytes(), null, null);
        FragmentActivity activity = checkManually();
        TestServers.await(() -> dialog(activity, "showForceUpdateDialog") != null);
        assertFalse(dialog(activity, "showForceUpdateDialog").isCancelable());
        assertTrue(CacheManager.getInstance().getBoolean("force_update", false));
    }

    @Test
    public void updateButtonDownloadsTheApkAndTheInstallRefusesAForeignOne() {
        // The download's bytes are not an APK of this app, so the install step has to refuse them.
        publish("3.1.0", "3.0.0", "not this app's package".getBytes(), null, null);
        FragmentActivity activity = checkManually();
        TestServers.await(() -> dialog(activity, "showNomalUpdateDialog") != null);
        dialog(activity, "showNomalUpdateDialog").getDialog().findViewById(R.id.btn_update).performClick();

        ServiceController<DownloadService> service = runDownloadService();
        // The service stops itself when its work is over, and only then are the file and the
        // notification checked.
        TestServers.await(() -> shadowOf(service.get()).isStoppedBySelf());
        // The file name comes from the release version, and apkPath still records it after the
        // file is removed.
        File apk = new File(HttpClient.getDownloadDir(), "update-3.1.0.apk");
        assertEquals(apk.getAbsolutePath(), CacheManager.getInstance().getString("apkPath"));
        assertFalse("the foreign APK was kept", apk.exists());
        assertNull("the installer was opened", shadowOf(LikeApp.get()).getNextStartedActivity());
        // the install notification (its intent goes through the FileProvider) was shown, with an
        // immutable PendingIntent as Android 12+ requires at this target SDK
        NotificationManager nm = (NotificationManager) LikeApp.get().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification install = shadowOf(nm).getAllNotifications().get(0);
        assertTrue(shadowOf(install.contentIntent).isImmutable());
    }

    @Test
    public void closingTheDialogStopsARunningDownload() throws IOException {
        AtomicBoolean clientGone = new AtomicBoolean();
        // Port 0 takes any free port. The handler sends 16 KB every 100 ms for up to a minute, so
        // the download is still running when the dialog closes, and a write that fails after the
        // client has gone sets clientGone.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 100L * 1024 * 1024);
            try (OutputStream out = ex.getResponseBody()) {
                for (int i = 0; i < 600; i++) {
                    out.write(new byte[16 * 1024]);
                    out.flush();
                    Thread.sleep(100);
                }
            } catch (IOException | InterruptedException e) {
                clientGone.set(true);
            }
        });
        slow.start();
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // The model is built by hand so that the dialog downloads from this server instead of
            // the backend.
            AutoUpdateModel model = new AutoUpdateModel();
            model.setVersionNum("3.1.0");
            model.setSrc("http://127.0.0.1:" + slow.getAddress().getPort() + "/app.apk");
            AbstractUpdateDialog dialog = UpgradePlugin.INSTANT.getDialogFactory().createDialog();
            dialog.setModel(model);
            dialog.show(activity.getSupportFragmentManager(), "showNomalUpdateDialog");
            TestServers.await(() -> dialog.getDialog() != null);
            dialog.getDialog().findViewById(R.id.btn_update).performClick();

            ServiceController<DownloadService> service = runDownloadService();
            File apk = new File(HttpClient.getDownloadDir(), "update-3.1.0.apk");
            // Waits for the first bytes on disk, so the close happens in the middle of the
            // download.
            TestServers.await(() -> apk.length() > 0);
            dialog.getDialog().findViewById(R.id.img_close).performClick();
            TestServers.await(() -> shadowOf(service.get()).isStoppedBySelf());
            // The server sees the connection drop, which shows the download was stopped and not
            // just left running.
            TestServers.await(clientGone::get);
            assertFalse("the partial download was kept", apk.exists());
        } finally {
            // Stops the server even when an assertion fails.
            slow.stop(0);
        }
    }

    @Test
    public void aDeltaReleaseIsUnpackedAndItsVersionGoesWithTheNextCheck() throws IOException {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // A delta zip with a single page entry, whose path is checked after it is unpacked.
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("web/index.html"));
            out.write("<html>delta 7</html>".getBytes("UTF-8"));
            out.closeEntry();
        }
        // The release version equals the app's, so no APK update is offered and only delta 7
        // applies.
        publish("3.0.45", "3.0.0", "apk".getBytes(), "7", zip.toByteArray());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The automatic check is the one that applies the delta, and DeltaVersionStore holds 7
        // once the zip is unpacked.
        UpgradePlugin.INSTANT.checkForUpdateAutomatically(activity, R.mipmap.logo_ll);

        TestServers.await(() -> "7".equals(DeltaVersionStore.get()));
        File page = new File(HttpClient.getDownloadDir(), "web/index.html");
        assertTrue("the delta zip was not unpacked", page.exists());

        // Removing the cached model makes the next check store a new one, and its reappearing
        // shows that check's answer has arrived.
        CacheManager.getInstance().remove("updatemodel-3.0.45");
        UpgradePlugin.INSTANT.checkForUpdateAutomatically(activity, R.mipmap.logo_ll);
        TestServers.await(() -> CacheManager.getInstance().getObject("updatemodel-3.0.45") != null);
        AutoUpdateModel next = (AutoUpdateModel) CacheManager.getInstance().getObject("updatemodel-3.0.45");
        // The check sends the stored delta version 7, which equals the release's, so the answer no
        // longer offers that delta.
        assertFalse("the delta was offered again", next.isDelta());
        assertEquals("7", next.getDeltaVersion());
    }
}
