package com.selsavan.app.utils;

import core.AppContext;
import background.IoScheduler;
import mainthread.MainScheduler;
import app.device.AppInfo;
import resource.CacheManager;
import resource.ResourceLoader;
import resource.ZipFileProvider;

import com.valvonex.hybrid.core.unzip.Unzip;
import com.valvonex.utils.AppLogger;

import io.reactivex.z_2;

import java.io.File;

public class ResourceUnpacker {

    public static void unpackResources() {
        long timestamp = System.currentTimeMillis();
        buildUnpackChain().b(
                (s) -> logElapsedTime(timestamp, s),
                (err) -> handleUnpackError(err));
    }

    private static void logElapsedTime(long start, String cachedDir) throws Exception {
        AppLogger.debug("timestmap:::复制解压耗时：" + (System.currentTimeMillis() - start));
    }

    static z_2<String> buildUnpackChain() {
        long start = System.currentTimeMillis();
        return z_2.b("")
                .c(IoScheduler.get())
                .p((s) -> copyResources(start, s))
                .p((s) -> unzipPackage(start, s))
                .p((s) -> postUnzipSetup(s))
                .p((s) -> cleanupArchive(s))
                .a(MainScheduler.get());
    }

    private static String copyResources(long start, String ig) throws Exception {
        File zipFile = ZipFileProvider.copyZipFile();
        AppLogger.debug("timestmap:::复制耗时：" + (System.currentTimeMillis() - start));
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
            CacheManager.save(AppInfo.getVersion(AppContext.getContext()));
            return input;
        }
    }
}
