/*
 * Adds the ad_countdown and ad_recharge INTEGER columns to schedule, then removes and commits the
 * KEY_ADVERTISES_TAB_VERSION config entry whether or not a SQLiteException was caught.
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
 * 升级到8110版本
 * 
 */
public class Upgrade8110 implements IVersion {
    public static final String TAG = "Version8110";

    @Override
    public void upgrade(@NonNull SQLiteDatabase db) {
        TableBuilder builder = new TableBuilder("schedule");

        try {
            // Makes two separate execute calls on the same builder. If the first throws, control
            // goes to the catch and ad_recharge is never attempted.
            builder.addColumn("ad_countdown", "INTEGER")
                    .execute(db);

            builder.addColumn("ad_recharge", "INTEGER")
                    .execute(db);
        } catch (SQLiteException e) {
            KernelLog.DebugLog.error(TAG, "Upgrade failed!", e);
        }
        KernelLog.DebugLog.debug(TAG, "clear advertise tab version!");
        GlobalConfig.getInstance().remove("KEY_ADVERTISES_TAB_VERSION");
        GlobalConfig.getInstance().commit();
    }
}
