// Stand-in for OkGo (com.lzy.okgo 3.x), which no registry serves: hands requests on to OkHttp 3. Only the members this app calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;
import okhttp3.internal.Util;

/** 把响应体写到 destFileDir/destFileName，下载进度在主线程回调 downloadProgress，结果是该文件 */
public abstract class FileCallback extends AbsCallback<File> {

    private static final long REFRESH_INTERVAL = 300;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        // A null destFileDir or destFileName throws here when the File is built, unlike OkGo,
        // which falls back to a download folder on external storage and to a file name taken from
        // the response or URL.
        File dir = new File(destFileDir);
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, destFileName);
        if (file.exists()) file.delete();

        long totalSize = body.contentLength();
        long currentSize = 0;
        long lastTime = System.currentTimeMillis();
        long lastSize = 0;
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                currentSize += len;
                long now = System.currentTimeMillis();
                if (now - lastTime >= REFRESH_INTERVAL) {
                    postProgress(currentSize, totalSize, (currentSize - lastSize) * 1000 / (now - lastTime));
                    lastTime = now;
                    lastSize = currentSize;
                }
            }
            out.flush();
            long now = System.currentTimeMillis();
            postProgress(currentSize, totalSize, (currentSize - lastSize) * 1000 / Math.max(now - lastTime, 1));
        } finally {
            Util.closeQuietly(in);
            Util.closeQuietly(out);
        }
        return file;
    }

    private void postProgress(long currentSize, long totalSize, long speed) {
        final Progress progress = new Progress();
        progress.currentSize = currentSize;
        progress.totalSize = totalSize;
        progress.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
        progress.speed = speed;
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
