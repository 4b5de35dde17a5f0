/*
 * Adds the nullable app_ext TEXT column to actions, then removes the KEY_ADVERTISES_TAB_VERSION
 * config entry and commits. A SQLiteException from the column step is only logged.
 */
package com.baidu.netdisk.advertise.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 升级到7143版本
 * 
 */
public class Upgrade7143 implements IVersion {
    public static final String TAG = "Version7143";

    @Override
    public void upgrade(SQLiteDatabase db) {
        // app_ext also appears in AdvertiseDatabase.createActionsTable, so fresh and upgraded
        // actions tables match.
        TableBuilder builder = new TableBuilder("actions");

        try {
            builder.addColumn("app_ext", "TEXT")
                    .execute(db);
        } catch (SQLiteException e) {
            KernelLog.DebugLog.error(TAG, "Upgrade failed!", e);
        }
        KernelLog.DebugLog.debug(TAG, "clear advertise tab version!");
        GlobalConfig.getInstance().remove("KEY_ADVERTISES_TAB_VERSION");
        GlobalConfig.getInstance().commit();
    }
}
