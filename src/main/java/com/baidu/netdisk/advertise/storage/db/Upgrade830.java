/*
 * Adds the nullable sdk_ext TEXT column to actions, then removes the KEY_ADVERTISES_TAB_VERSION
 * config entry and commits. A SQLiteException from adding the column is logged rather than
 * rethrown, so the reset always follows.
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
 * 升级到830版本
 * 
 */
public class Upgrade830 implements IVersion {
    public static final String TAG = "Version830";

    @Override
    public void upgrade(@NonNull SQLiteDatabase db) {
        // sdk_ext is also the last column in createActionsTable, which keeps fresh and upgraded
        // schemas the same.
        TableBuilder builder = new TableBuilder("actions");

        try {
            builder.addColumn("sdk_ext", "TEXT")
                    .execute(db);
        } catch (SQLiteException e) {
            KernelLog.DebugLog.error(TAG, "Upgrade failed!", e);
        }
        KernelLog.DebugLog.debug(TAG, "clear advertise tab version!");
        GlobalConfig.getInstance().remove("KEY_ADVERTISES_TAB_VERSION");
        GlobalConfig.getInstance().commit();
    }
}
