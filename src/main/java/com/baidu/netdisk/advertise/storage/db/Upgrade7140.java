/*
 * Adds three nullable TEXT channel columns to schedule through TableBuilder, then drops the
 * KEY_ADVERTISES_TAB_VERSION config entry and commits. A SQLiteException from the column step is
 * logged and does not stop the config reset.
 */
package com.baidu.netdisk.advertise.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 升级到7140版本
 * 
 */
public class Upgrade7140 implements IVersion {
    public static final String TAG = "Version7140";

    @Override
    public void upgrade(SQLiteDatabase db) {
        // Bound to the schedule table; AdvertiseDatabase.createScheduleTable lists these same
        // three columns for new databases.
        TableBuilder builder = new TableBuilder("schedule");

        try {
            builder.addColumn("channel_id", "TEXT")
                    .addColumn("channel_show", "TEXT")
                    .addColumn("channel_click", "TEXT")
                    .execute(db);
        } catch (SQLiteException e) {
            KernelLog.DebugLog.error(TAG, "Upgrade failed!", e);
        }
        KernelLog.DebugLog.debug(TAG, "clear advertise tab version!");
        GlobalConfig.getInstance().remove("KEY_ADVERTISES_TAB_VERSION");
        GlobalConfig.getInstance().commit();
    }
}
