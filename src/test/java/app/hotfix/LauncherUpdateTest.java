/*
 * Drives MainActivity under Robolectric against two backends that publish the same release and
 * patch, and checks which update path the launcher takes. A release that only reminds is
 * downloaded in the background and offered on the next start. A required release shows a forced
 * dialog that cannot be cancelled, and only one. A valid patch goes to Tinker, whose result
 * reaches SampleResultService, which then deletes the raw file. A failing patch makes the result
 * service run the update check that a patch start otherwise skips. Helpers find dialogs by
 * fragment tag and drain recorded service starts until the wanted class shows up.
 */
package app.hotfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.selsavan.app.LikeApp;
import com.selsavan.app.activitys.MainActivity;
import com.selsavan.app.tinker.service.SampleResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.valvonex.autoapdate.services.DownloadService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import backend.BackendStub;
import cache.CacheManager;
import testsupport.TestServers;

/**
 * What the launcher (MainActivity) starts: the hot-fix check, and what its EventBus events
 * ("user_base_apk_update", "user_default_update": the automatic update check) make it do. Tinker's
 * runtime is TinkerStandIn, which LikeApp installs at its start. The app's version is 3.0.45.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherUpdateTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Before
    public void onWifiWithTheGatewayChosen() {
        // Runs before each test, so every launch starts from the network and gateway state this
        // helper sets.
        TestServers.onWifiWithTheFastGateway();
    }

    /** A release (the app below required must update) and a patch for the app's 3.0.45 (null: none). */
    private static void publish(String version, String required, byte[] patch) {
        // Both backends get identical data, so whichever base the app chooses serves the same
        // release and patch.
        for (BackendStub b : new BackendStub[] {TestServers.backend, TestServers.slowBackend}) {
            b.getState().setRelease(version, required, "", "apk".getBytes(), null, null);
            // The patch is always keyed from the app's own 3.0.45 to 3.0.46, so only its content
            // changes between tests.
            b.getState().setPatch("3.0.45", "3.0.46", patch);
        }
    }

    private static MainActivity startLauncher() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static DialogFragment dialog(MainActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The next start the app asked for of the given service (others, like PushService, are passed over). */
    private static Intent awaitStart(Class<?> service) {
        // A one-element array is used because the lambda can only capture effectively final
        // locals. It also keeps a match across later polls.
        Intent[] found = new Intent[1];
        TestServers.await(() -> {
            // Once a match is found, later polls return at once instead of consuming more recorded
            // starts.
            if (found[0] != null) {
                return true;
            }
            Intent start;
            // Each getNextStartedService call removes the intent it returns, so passed-over
            // services are gone for later calls as well.
            while ((start = shadowOf(LikeApp.get()).getNextStartedService()) != null) {
                if (service.getName().equals(start.getComponent().getClassName())) {
                    found[0] = start;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static byte[] patchArchive() throws IOException {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // Try-with-resources closes the stream, which writes the zip's central directory before
        // toByteArray reads the bytes.
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("assets/package_meta.txt"));
            // The single entry names patch version 3.0.46, the same target the publish call keys
            // the patch to.
            out.write("patchVersion=3.0.46".getBytes("UTF-8"));
            out.closeEntry();
        }
        return zip.toByteArray();
    }

    @Test
    public void theLauncherDownloadsARemindOnlyReleaseInTheBackgroundAndTheNextStartOffersIt() {
        // The release is 3.1.0 and the required version is 3.0.0. The app's 3.0.45 is above the
        // required version, so the update only reminds.
        publish("3.1.0", "3.0.0", null);
        startLauncher();
        Intent start = awaitStart(DownloadService.class);
        assertTrue(start.getBooleanExtra("auto_download", false));
        // Robolectric only records service starts, so the test builds DownloadService from the
        // recorded intent and runs it itself.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        // The download is done once the service stops itself. After that, the cached apkPath must
        // name a file that exists.
        TestServers.await(() -> shadowOf(service.get()).isStoppedBySelf());
        assertTrue(new File(CacheManager.getInstance().getString("apkPath")).exists());

        // A second launcher in the same process finds the downloaded apk and offers the normal
        // update dialog.
        MainActivity next = startLauncher();
        TestServers.await(() -> dialog(next, "showNomalUpdateDialog") != null);
    }

    @Test
    public void aRequiredMainReleaseMakesTheLauncherShowTheForcedDialog() throws InterruptedException {
        // The required version equals the release, so 3.0.45 is below it and the update is forced.
        publish("3.1.0", "3.1.0", null);
        MainActivity activity = startLauncher();
        TestServers.await(() -> dialog(activity, "showForceUpdateDialog") != null);
        assertFalse(dialog(activity, "showForceUpdateDialog").isCancelable());
        // one: the launcher runs no update check beside the hot-fix check's
        Thread.sleep(1000);
        // The sleep and idle give any second check time to answer and post its dialog, so a count
        // of one means something.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "showForceUpdateDialog".equals(f.getTag())).count());
    }

    @Test
    public void aPatchForTheAppsVersionIsHandedToTinkerAndItsResultReachesSampleResultService() throws IOException {
        // beside a newer release that is not required: the hot-fix check forces no update
        publish("3.1.0", "3.0.0", patchArchive());
        MainActivity activity = startLauncher();
        // The patch is applied with no user action, and its result arrives as a start of
        // SampleResultService.
        Intent result = awaitStart(SampleResultService.class);
        assertNull(dialog(activity, "showForceUpdateDialog"));
        // The PatchResult travels as a serializable extra under result_extra.
        PatchResult patch = (PatchResult) result.getSerializableExtra("result_extra");
        assertTrue(patch.isSuccess);
        File raw = new File(patch.rawPatchFilePath);
        // in the files dir of the app HotfixManager started with (one per process; under
        // Robolectric the first test's)
        assertEquals("3.0.46.patch", raw.getName());
        assertTrue(raw.exists());

        // Running the recorded start hands the result to the service.
        Robolectric.buildService(SampleResultService.class, result).create().startCommand(0, 1);
        // an applied patch's raw file is deleted
        TestServers.await(() -> !raw.exists());
    }

    @Test
    public void aPatchThatFailsFallsBackToTheLaunchersUpdateCheck() {
        // The release equals the app's version, so there is nothing to update. The patch bytes are
        // not a zip, so the patch fails.
        publish("3.0.45", "3.0.0", "not a patch".getBytes());
        // Clearing the cached model first means its return proves the fallback check ran.
        CacheManager.getInstance().remove("updatemodel-3.0.45");
        startLauncher();
        Intent result = awaitStart(SampleResultService.class);
        assertFalse(((PatchResult) result.getSerializableExtra("result_extra")).isSuccess);
        // with a patch the start runs no update check; the failed patch's fallback runs it
        Robolectric.buildService(SampleResultService.class, result).create().startCommand(0, 1);
        // The check stores its model under a key built from the app's version, 3.0.45.
        TestServers.await(() -> CacheManager.getInstance().getObject("updatemodel-3.0.45") != null);
    }
}
