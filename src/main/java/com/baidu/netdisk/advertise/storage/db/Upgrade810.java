/*
 * Adds a tag TEXT column and an ad_btn INTEGER column to schedule, then removes the
 * KEY_ADVERTISES_TAB_VERSION config entry and commits. A SQLiteException from the column step is
 * logged, and the config reset still happens.
 */
package com.baidu.netdisk.advertise.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;

import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 升级到810版本
 * 
 */
public class Upgrade810 implements IVersion {
    public static final String TAG = "Version810";

    @Override
    public void upgrade(@NonNull SQLiteDatabase db) {
        TableBuilder builder = new TableBuilder("schedule");

        try {
            // Both columns go through one builder and one execute call, and createScheduleTable
            // already includes them for fresh databases.
            builder.addColumn("tag", "TEXT")
                    .addColumn("ad_btn", "INTEGER")
                    .execute(db);
        } catch (SQLiteException e) {
            KernelLog.DebugLog.error(TAG, "Upgrade failed!", e);
        }
        KernelLog.DebugLog.debug(TAG, "clear advertise tab version!");
        GlobalConfig.getInstance().remove("KEY_ADVERTISES_TAB_VERSION");
        GlobalConfig.getInstance().commit();
    }
}
