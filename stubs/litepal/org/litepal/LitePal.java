/*
 * Stand-in for LitePal org.litepal 1.x (not served by any registry): only the members this app
 * calls.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the app's model database; DataSupport makes each model's table when first used.
 */
public class LitePal {

    private static final String DATABASE_NAME = "litepal.db";

    private static Context context;
    private static SQLiteOpenHelper helper;

    public static synchronized void initialize(Context context) {
        if (LitePal.context == null) {
            LitePal.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** For DataSupport; throws IllegalStateException before initialize(). */
    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(Context) was not called");
            }
            // Name and version are fixed, and onCreate and onUpgrade build nothing, unlike
            // LitePal, which reads these from litepal.xml and builds the mapped tables.
            helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }
}
