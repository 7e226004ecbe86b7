/*
 * Builds every path by joining the external storage root with the given relative name, so callers
 * pass names without a leading slash. The create methods make any missing parent folders and
 * return the File whether or not creation succeeded.
 */
package com.lornetec.live800lib.live800sdk.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Files and folders on the external storage, named by paths relative to its root
 * ("live800/media/" + name).
 */
public class FileUtils {

    /**
     * The external storage root, ending in "/".
     */
    public static String getSDPATH() {
        // Joined as text, so the result ends in exactly one slash, ready for a relative name to be
        // appended.
        return Environment.getExternalStorageDirectory() + "/";
    }

    public static boolean isFileExist(String fileName) {
        return new File(getSDPATH() + fileName).exists();
    }

    /**
     * Makes the folder and any missing parents.
     */
    public static File creatSDDir(String dirName) {
        File dir = new File(getSDPATH() + dirName);
        // The mkdirs result is not checked, and a folder that already exists is fine.
        dir.mkdirs();
        return dir;
    }

    /**
     * Makes an empty file (and its folder); an existing file is kept.
     */
    public static File creatSDFile(String fileName) throws IOException {
        File file = new File(getSDPATH() + fileName);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // createNewFile returns false for an existing file and leaves its content alone; that
        // result is not checked either.
        file.createNewFile();
        return file;
    }
}
