/*
 * Static helpers over activity state. isAlive checks a single activity, and isInBackground asks
 * ActivityStack whether any activity is tracked. getChatInfo builds the URL-encoded user string
 * for the chat page, and RestartWaiter runs a callback on the next screen-off broadcast.
 */
package lifecycle;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.watcher.ActivityStack;

import com.selsavan.app.helper.UserHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Activity state helpers: alive check, background check, restart on screen off, chat user info.
 */
public class ActivityUtils {

    public static boolean isAlive(Activity activity) {
        // A null activity, or one destroyed or finishing, counts as not alive.
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    /**
     * True when no activity of this process is in the foreground (or ActivityStack is not watching).
     */
    public static boolean isInBackground() {
        return ActivityStack.getActivities() == null || !ActivityStack.hasActivities();
    }

    /**
     * The logged-in user for the chat page's info parameter (user id and the "会员name,level星级" name
     * the live chat uses), URL-encoded; "" when logged out.
     */
    public static String getChatInfo() {
        if (!UserHelper.INSTANT.isLoggedIn()) {
            return "";
        }
        // For example, id 7, name "u1" and level 3 give "userId=7&name=会员u1,3星级" before encoding.
        // Encoding turns "&" and "=" into %26 and %3D, so the whole string fits one parameter
        // value.
        String info = "userId=" + UserHelper.INSTANT.getUserId()
                + "&name=会员" + UserHelper.INSTANT.getUserName() + "," + UserHelper.INSTANT.getUserLevel() + "星级";
        try {
            return URLEncoder.encode(info, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Calls back once the screen turns off, so a restart does not interrupt the user.
     */
    public static class RestartWaiter {

        public interface RestartCallback {
            void restart();
        }

        public RestartWaiter(Context context, final RestartCallback callback) {
            // The receiver unregisters itself on the first broadcast before calling back, so
            // restart runs at most once per waiter.
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    context.unregisterReceiver(this);
                    callback.restart();
                }
            }, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        }
    }
}
