/*
 * Checks statistics sessions in the LitePal tables. App start stores one session, with the same id
 * in globalbean and t3sappinitbean. A login then adds a second session with a new id and the
 * user's name. Reading through raw SQL lets the test poll while a table may not exist yet.
 */
package com.valvonex.library.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.database.Cursor;

import com.selsavan.app.LikeApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cache.CacheManager;
import testsupport.TestServers;

/**
 * The statistics sessions LikeApp's start and a login begin.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsStartTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    /** Rows of a LitePal table, each as its columns' text; none while the table is not made yet. */
    private static List<String[]> rows(String sql) {
        List<String[]> rows = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                String[] row = new String[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = cursor.getString(i);
                }
                rows.add(row);
            }
        } catch (RuntimeException noTableYet) {
            return new ArrayList<>();
        }
        return rows;
    }

    @Test
    public void startStoresOneSessionAndLoginStartsTheUsersOwn() {
        // Both tables are waited on because each one is written separately.
        TestServers.await(() -> rows("select idX from globalbean").size() == 1
                && rows("select sessionID from t3sappinitbean").size() == 1);
        String session = rows("select idX from globalbean").get(0)[0];
        // The session id the manager holds in memory must be the one stored at start.
        assertEquals(StatisticsManager.getSessionId(), session);
        assertEquals(session, rows("select sessionID from t3sappinitbean").get(0)[0]);

        CacheManager.get().put("cache_key_gateway", TestServers.backend.getBaseUrl());
        // The login goes through the gateway set just above, which is the local test backend.
        TestServers.login("demo", "demo123");
        TestServers.await(() -> rows("select idX, user from globalbean").size() == 2
                && rows("select sessionID from t3sappinitbean").size() == 2);
        // The second globalbean row is taken as the login's session. Its user column must hold the
        // login name, and its id must also appear as the second t3sappinitbean row.
        String[] login = rows("select idX, user from globalbean").get(1);
        assertNotEquals(session, login[0]);
        assertEquals("demo", login[1]);
        assertEquals(login[0], rows("select sessionID from t3sappinitbean").get(1)[0]);
    }
}
