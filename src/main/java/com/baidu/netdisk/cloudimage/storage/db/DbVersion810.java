/*
 * Adds an INTEGER is_modify column to tags_config_table; a SQLiteException is logged and
 * swallowed, so a failed addition does not stop the upgrade.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 相册模块数据库升级脚本
 */
public class DbVersion810 implements IVersion {
    public static final String TAG = "Version810";

    @Override
    public void upgrade(@NonNull SQLiteDatabase db) {
        try {
            // Only SQLiteException is caught here; any other exception propagates to the caller.
            new TableBuilder("tags_config_table").addColumn("is_modify", "INTEGER")
                    .execute(db);
        } catch (SQLiteException ex) {
            DebugLog.e(TAG, "Upgrade failed!", ex);
        }
    }
}
