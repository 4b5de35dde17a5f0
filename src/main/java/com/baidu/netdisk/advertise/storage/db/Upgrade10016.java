/*
 * Adds the callbacks table to an existing database, then removes the KEY_ADVERTISES_TAB_VERSION
 * entry from GlobalConfig and commits it, even when table creation failed. The DDL mirrors
 * AdvertiseDatabase.createCallbacksTable so that upgraded and fresh databases end up with the same
 * table.
 */
package com.baidu.netdisk.advertise.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;

import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 升级到10016版本
 * 
 */
public class Upgrade10016 implements IVersion {
    public static final String TAG = "Version10016";

    @Override
    public void upgrade(@NonNull SQLiteDatabase db) {
        // A plain CREATE TABLE throws SQLiteException if callbacks already exists. The catch logs
        // it so that the config reset below still runs.
        try {
            createCallbacksTable(db);
        } catch (SQLiteException e) {
            KernelLog.DebugLog.error(TAG, "Upgrade failed!", e);
        }

        KernelLog.DebugLog.debug(TAG, "clear advertise tab version!");
        GlobalConfig.getInstance().remove("KEY_ADVERTISES_TAB_VERSION");
        GlobalConfig.getInstance().commit();
    }

    /**
     * 广告回调新表
     */
    private void createCallbacksTable(SQLiteDatabase db) {
        final String sql = "CREATE TABLE callbacks(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "advertise_id TEXT NOT NULL, " +
                "callback_type INTEGER NOT NULL, " +
                "url TEXT, " +
                "UNIQUE(advertise_id, callback_type, url) ON CONFLICT REPLACE, " +
                "FOREIGN KEY(advertise_id) " + AdvertiseDatabase.Schema.referenceScheduleClause + " " +
                "ON DELETE CASCADE" +
                ")";

        db.execSQL(sql);
    }
}
