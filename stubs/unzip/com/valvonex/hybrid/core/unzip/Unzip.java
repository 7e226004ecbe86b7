/*
 * Stand-in for the native libzip.so behind com.valvonex.hybrid.core.unzip.Unzip (not in the
 * sources; its System.loadLibrary("zip") would find the JDK's own libzip.so first). The source
 * file of the class is left out of the build; this one unzips in Java.
 */
package com.valvonex.hybrid.core.unzip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Unzip {

    /**
     * Unpacks every entry of the zip into the directory. The callers pass the destination
     * directory (ending in "/") first and the zip's path second. Returns 0 on success, -1 if the
     * zip can't be read or written out; an entry pointing outside the directory is an error too.
     */
    public static int unzip(String file, String path) {
        File dir = new File(file);
        try (ZipFile zip = new ZipFile(path)) {
            String root = dir.getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    return -1;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                }
            }
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
