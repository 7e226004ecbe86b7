/*
 * Stand-in for Tinker's patch runtime (the :patch process that applies a patch, and the loader that
 * loads it at the next start; neither runs on the JVM under Robolectric). Installed in Tinker's
 * place with loading off, it takes each patch TinkerInstaller.onReceiveUpgradePatch hands on,
 * checks that it is a readable patch archive, and reports a PatchResult to the app's result
 * service the way Tinker does.
 */
package com.selsavan.app.tinker;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

import com.tencent.tinker.lib.listener.PatchListener;
import com.tencent.tinker.lib.service.AbstractResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public class TinkerStandIn implements PatchListener {

    private final Context context;
    private final Class<? extends AbstractResultService> resultService;

    private TinkerStandIn(Context context, Class<? extends AbstractResultService> resultService) {
        this.context = context;
        this.resultService = resultService;
    }

    /** Installs Tinker with this listener once; later calls do nothing. */
    public static void install(Application app, Class<? extends AbstractResultService> resultService) {
        if (Tinker.isTinkerInstalled()) {
            return;
        }
        Tinker tinker = new Tinker.Builder(app)
                .tinkerFlags(ShareConstants.TINKER_DISABLE)
                .listener(new TinkerStandIn(app, resultService))
                .build();
        Tinker.create(tinker);
        tinker.install(null, resultService, null);
    }

    @Override
    public int onPatchReceived(String path) {
        long start = SystemClock.elapsedRealtime();
        PatchResult result = new PatchResult();
        result.rawPatchFilePath = path;
        File patch = new File(path);
        try (ZipFile zip = new ZipFile(patch)) {
            result.isSuccess = zip.size() > 0;
            result.patchVersion = SharePatchFileUtil.getMD5(patch);
        } catch (IOException e) {
            result.e = e;
        }
        result.costTime = SystemClock.elapsedRealtime() - start;
        AbstractResultService.runResultService(context, result, resultService.getName());
        // Always returns ERROR_PATCH_OK, even when the file is missing or is not a zip. The
        // failure shows only in result.e. Tinker's DefaultPatchListener instead returns an error
        // code such as ERROR_PATCH_NOTEXIST and starts no patch service.
        return ShareConstants.ERROR_PATCH_OK;
    }
}
