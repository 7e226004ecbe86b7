/*
 * Reads density and pixel sizes from the given context's display metrics on every call; nothing is
 * cached.
 */
package display;

import android.content.Context;

/**
 * Screen size and dp conversion from the context's display metrics.
 */
public class DisplayUtil {

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 1.5 is 7.5,
        // plus 0.5 gives 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
