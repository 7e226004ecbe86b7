/*
 * getHelper hands out a lazily built instance tied to the application context. SQLite calls
 * onCreate when the file is new and onUpgrade when DATABASE_VERSION is raised, and the latter
 * drops every table and recreates it, so stored rows are lost then.
 */
package com.lornetec.live800lib.live800sdk.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lornetec.live800lib.live800sdk.db.bean.LIVConnectionBean;
import com.lornetec.live800lib.live800sdk.db.bean.LIVConversationBean;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.db.bean.LIVOperatorBean;
import com.lornetec.live800lib.live800sdk.db.bean.LIVSdkSettingBean;
import com.lornetec.live800lib.live800sdk.db.bean.LIVTargetConnectionBean;
import com.lornetec.live800lib.live800sdk.db.bean.LIVUserInfoBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The SDK's ORMLite database (live800.db): one helper for the process, holding the seven tables
 * of the bean package.
 */
public class LIVDataHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "live800.db";
    /**
     * Raising this triggers onUpgrade on existing installs, which wipes all tables.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Order of creation and of dropping; a bean must be listed here for its table to exist.
     */
    private static final Class<?>[] TABLES = {LIVUserInfoBean.class, LIVConnectionBean.class,
            LIVTargetConnectionBean.class, LIVConversationBean.class, LIVOperatorBean.class,
            LIVMessage.class, LIVSdkSettingBean.class};

    private static LIVDataHelper instance;

    private LIVDataHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized LIVDataHelper getHelper(Context context) {
        if (instance == null) {
            // Application context, so the helper does not keep an Activity alive.
            instance = new LIVDataHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The table's Dao, raw: LIVDataDaoUtil types its query builders with the beans' int ids.
     */
    @Override
    public Dao getDao(Class clazz) throws SQLException {
        return super.getDao(clazz);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTable(connectionSource, table);
            }
        } catch (SQLException e) {
            // Rethrown unchecked so opening the database fails instead of going on with tables
            // missing.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) {
                // true ignores errors, so a table missing from the old file does not stop the
                // drop.
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        onCreate(database, connectionSource);
    }
}
