/*
 * Creates and opens the SQLite file for advertise statistics at schema version 1, holding one
 * events table; DatabaseHelper drives the create and open callbacks, and upgrades go to the
 * StatsUpgrader from getUpgradable.
 */
package com.baidu.netdisk.advertise.stats.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.IUpgradable;

/**
 * 广告持久化统计类
 * Advertise Stats DataBase
 */
public class AdvertiseStatsDatabase extends DatabaseHelper {
    public static final String TAG = "AdvertiseStatsDatabase";

    public static final int DATABASE_VERSION = 1;

    public static final String NAME = "ntdk_hook_ad_stats.db";

    public AdvertiseStatsDatabase(Context context) {
        super(context, NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        // Enable foreign key constraints
        if (!db.isReadOnly()) {
            // SQLite keeps foreign_keys per connection, so it must be set on every open, not only
            // at creation.
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    @Override
    public IUpgradable getUpgradable() {
        return new StatsUpgrader();
    }

    /**
     * AUTOINCREMENT stops row ids being reused after deletes; an insert lacking event_values fails
     * on NOT NULL.
     */
    private void createTables(SQLiteDatabase db) {
        /**
         * 创建事件表
         */
        db.execSQL("CREATE TABLE events(_id INTEGER PRIMARY KEY AUTOINCREMENT, op TEXT, event_values TEXT NOT NULL)");
    }

}
