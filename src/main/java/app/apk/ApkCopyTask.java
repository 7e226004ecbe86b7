/*
 * Starting the thread runs a plain byte copy from source to dest, then reports exactly once, with
 * the File or null, on this worker thread rather than the main thread.
 */
package app.apk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.listener.UpdateApkListener;

/**
 * Copies the installed APK to dest on its own thread and hands the copy to the listener (null when
 * the copy failed).
 */
public class ApkCopyTask extends Thread {

    private final String source;
    private final String dest;
    private final UpdateApkListener listener;

    public ApkCopyTask(String source, String dest, UpdateApkListener listener) {
        this.source = source;
        this.dest = dest;
        this.listener = listener;
    }

    @Override
    public void run() {
        File out = new File(dest);
        // Both streams close when the block ends; a failure to open, read, write or close leads to
        // the null report.
        try (InputStream in = new FileInputStream(source); OutputStream os = new FileOutputStream(out)) {
            // Copies in 8 KB chunks, writing only as many bytes as each read returned.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
        } catch (IOException e) {
            listener.onGetFinish(null);
            return;
        }
        listener.onGetFinish(out);
    }
}
