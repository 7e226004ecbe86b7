/*
 * Runnable that ClipboardHelper posts with a delay to wipe the clipboard. It rereads the first
 * clip item and rebuilds the a_2 object through owner.buildData. Unless that object's c() is 0, it
 * replaces the primary clip with an empty one.
 */
package app.device;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;

class ClipboardCleaner implements Runnable {
    final ClipboardHelper owner;

    ClipboardCleaner(ClipboardHelper owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        // The clip is read when the task runs, not when it was scheduled, so the test applies to
        // whatever is on the clipboard at that moment.
        ClipData clip = owner.clipboard.getPrimaryClip();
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
                com.fm.openinstall.b.a_2 shareData = owner.buildData(htmlData, textData);
                if (shareData.c() == 0) {
                    return;
                }
                // HTML clips exist from Jelly Bean on, so an empty HTML clip is set there and an
                // empty plain-text clip on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    owner.clipboard.setPrimaryClip(ClipData.newHtmlText(null, null, null));
                } else {
                    owner.clipboard.setPrimaryClip(ClipData.newPlainText(null, null));
                }
            }
        }
    }
}
