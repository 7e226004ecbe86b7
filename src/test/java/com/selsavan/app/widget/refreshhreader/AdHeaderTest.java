/*
 * Checks that AdHeader's time label is worked out from the time passed to setRefreshTime against
 * the current clock, not from the refresh_time value cached before. The cache is seeded with five
 * hours ago, yet calls with two minutes ago and then three hours ago must each produce their own
 * text.
 */
package com.selsavan.app.widget.refreshhreader;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.selsavan.app.LikeApp;
import com.selsavan.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cache.CacheManager;

/**
 * The pull header of the game and home lists tells how long ago the last refresh was.
 */
@RunWith(RobolectricTestRunner.class)
public class AdHeaderTest {

    @Test
    public void timeSinceLastRefreshIsMeasuredFromNow() {
        long now = System.currentTimeMillis();
        // a refresh time stored by an earlier refresh of the app
        CacheManager.getInstance().putString("refresh_time", "" + (now - 5 * 3600_000L));
        AdHeader header = new AdHeader(LikeApp.get());
        TextView time = header.findViewById(R.id.xrefreshview_header_time);

        header.setRefreshTime(now - 2 * 60_000L);
        assertEquals("2分钟前", time.getText().toString());
        header.setRefreshTime(now - 3 * 3600_000L);
        assertEquals("3小时前", time.getText().toString());
    }
}
