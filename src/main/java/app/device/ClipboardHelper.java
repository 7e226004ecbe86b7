/*
 * Process-wide wrapper around the system clipboard that looks for Constants.TIMESTAMP_MARK or
 * Constants.MARK in the first clip item. checkClipboard tests the HTML text, then the normalized
 * plain text, for an unexpired timestamp, and schedules a delayed clear when it finds an expired
 * one. getClipboardData passes both texts through buildData into an a_2 object.
 * scheduleClipboardClear posts the shared ClipboardCleaner on the Handler, and the cleaner reads
 * this instance's clipboard field.
 */
package app.device;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import app.util.Constants;
import app.util.LoggerFactory;
import app.util.StringUtils;

public class ClipboardHelper {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ClipboardHelper instance;
    private LoggerFactory logger = LoggerFactory.forClass(ClipboardHelper.class);

    ClipboardManager clipboard;

    private Handler handler;

    ClipboardCleaner clearTask = new ClipboardCleaner(this);

    private ClipboardHelper(Context context) {

        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // new Handler() binds to the calling thread's Looper, so the first getInstance call must
        // come from a thread with a Looper; later calls reuse this instance and ignore their
        // context.
        handler = new Handler();
    }

    public static ClipboardHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ClipboardHelper.class) {
                if (instance == null) {
                    instance = new ClipboardHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 检查数据中的时间戳是否未过期（无法解析时视为有效）
     *
     * @param data 口令
     * @return 是否有效
     */
    private boolean isTimestampValid(String data) {
        long timestamp;
        try {
            // The timestamp is the digits between the end of the mark and the next '-': for
            // "...<mark>5000-x" it parses 5000. A missing '-' or non-digits make the parse throw,
            // and the data then counts as valid.
            int start = data.indexOf(Constants.TIMESTAMP_MARK) + Constants.TIMESTAMP_MARK.length();
            timestamp = Long.parseLong(data.substring(start, data.indexOf("-", start)));
        } catch (Exception ignored) {
            return true;
        }

        // The value is an expiry time in milliseconds compared with the wall clock, so 5000 is
        // long past and that data is expired.
        return System.currentTimeMillis() < timestamp;
    }

    public com.fm.openinstall.b.a_2 buildData(String richContent, String plainContent) {
        com.fm.openinstall.b.a_2 data = new com.fm.openinstall.b.a_2();
        if (richContent != null) {
            // Both texts are checked independently; when both carry the mark, b(2) runs first and
            // b(1) second.
            if (richContent.contains(Constants.MARK)) {
                data.b(richContent);
                data.b(2);
            }
        }
        if (plainContent != null) {
            // The plain text is normalized only for the mark test; the raw text is what gets
            // stored.
            if (StringUtils.normalize(plainContent).contains(Constants.MARK)) {
                data.a(plainContent);
                data.b(1);
            }
        }
        return data;
    }

    /**
     * 检查剪切板中是否有保存的信息
     *
     * @return 是否有信息
     */
    public boolean checkClipboard() {
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            ClipData.Item item = clip.getItemAt(0);
            if (item != null) {
                String htmlData = null;
                String textData = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    htmlData = item.getHtmlText();
                }
                if (item.getText() != null) {
                    textData = item.getText().toString();
                }
                // HTML is tried before plain text. An expired match schedules a clear but still
                // lets the plain text be checked, so two clears can be queued.
                if (htmlData != null) {
                    if (htmlData.contains(Constants.TIMESTAMP_MARK)) {
                        if (isTimestampValid(htmlData)) {
                            return true;
                        } else {
                            scheduleClipboardClear();
                        }
                    }
                }
                if (textData != null) {
                    String data = StringUtils.normalize(textData);
                    if (data.contains(Constants.TIMESTAMP_MARK)) {
                        if (isTimestampValid(data)) {
                            return true;
                        } else {
                            scheduleClipboardClear();
                        }
                    }
                }
            }
        }
        return false;
    }

    public com.fm.openinstall.b.a_2 getClipboardData() {
        // Starts from an empty a_2, so the result is never null, even with an empty clipboard.
        com.fm.openinstall.b.a_2 shareData = new com.fm.openinstall.b.a_2();
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            ClipData.Item item = clip.getItemAt(0);
            if (item != null) {
                String htmlData = null;
                String textData = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    htmlData = item.getHtmlText();
                }
                if (item.getText() != null) {
                    textData = item.getText().toString();
                }
                shareData = buildData(htmlData, textData);
            }
        }
        return shareData;
    }

    /**
     * 在2秒后清空剪切板数据
     */
    public void scheduleClipboardClear() {
        handler.postDelayed(clearTask, 2000L);
    }
}
