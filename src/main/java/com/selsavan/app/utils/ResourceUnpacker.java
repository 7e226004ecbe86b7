/*
 * Copies a bundled zip to storage, unzips it beside itself, loads the unpacked resources and
 * deletes the archive, all on an IO thread, then delivers the result on the main thread. Each map
 * step passes on either the archive's absolute path or the marker "1", which means no archive was
 * provided. Every later step forwards "1" untouched. On success the app version is saved to
 * CacheManager.
 */
package com.selsavan.app.utils;

import core.AppContext;
import app.device.AppInfo;
import resource.CacheManager;
import resource.ResourceLoader;
import resource.ZipFileProvider;

import com.valvonex.hybrid.core.unzip.Unzip;
import com.valvonex.utils.AppLogger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ResourceUnpacker {

    public static void unpackResources() {
        long timestamp = System.currentTimeMillis();
        // Nothing runs until this subscribe. The success callback logs the total time measured
        // from the timestamp taken here.
        buildUnpackChain().subscribe(
                (s) -> logElapsedTime(timestamp, s),
                (err) -> handleUnpackError(err));
    }

    private static void logElapsedTime(long start, String cachedDir) throws Exception {
        AppLogger.debug("timestmap:::复制解压耗时：" + (System.currentTimeMillis() - start));
    }

    static Observable<String> buildUnpackChain() {
        // Captured when the chain is built, so the copy and unzip logs both measure from this
        // moment and the unzip figure includes the copy time.
        long start = System.currentTimeMillis();
        return Observable.just("")
                .subscribeOn(Schedulers.io())
                .map((s) -> copyResources(start, s))
                .map((s) -> unzipPackage(start, s))
                .map((s) -> postUnzipSetup(s))
                .map((s) -> cleanupArchive(s))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static String copyResources(long start, String ig) throws Exception {
        File zipFile = ZipFileProvider.copyZipFile();
        AppLogger.debug("timestmap:::复制耗时：" + (System.currentTimeMillis() - start));
        // "1" cannot clash with a real path, because an absolute path starts with a separator.
        return zipFile == null ? "1" : zipFile.getAbsolutePath();
    }

    private static void handleUnpackError(Throwable err) throws Exception {

    }

    private static String unzipPackage(long startMs, String input) throws Exception {
        if (input.equalsIgnoreCase("1")) {
            return "1";
        } else {
            File zipFile = new File(input);
            long start = System.currentTimeMillis();
            // Files are extracted into the archive's own parent directory.
            Unzip.unzip(zipFile.getParent() + File.separator, zipFile.getAbsolutePath());
            AppLogger.debug("timestmap:::解压耗时：" + (System.currentTimeMillis() - startMs));
            return zipFile.getAbsolutePath();
        }
    }

    private static String postUnzipSetup(String input) throws Exception {
        if (input.equalsIgnoreCase("1")) {
            return "1";
        } else {
            ResourceLoader.load();
            return input;
        }
    }

    private static String cleanupArchive(String input) throws Exception {
        if (input.equalsIgnoreCase("1")) {
            return "1";
        } else {
            File zipFile = new File(input);
            try {
                zipFile.delete();
            } catch (RuntimeException e) {
                System.out.println("RuntimeException");
            }
            // An exception in any earlier step goes to the error callback and skips the remaining
            // maps, so the version is saved only when copy, unzip and load all succeeded.
            CacheManager.save(AppInfo.getVersion(AppContext.getContext()));
            return input;
        }
    }
}
