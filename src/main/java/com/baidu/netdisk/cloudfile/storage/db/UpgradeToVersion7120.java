/*
 * Upgrade step to schema version 7120: it adds an INTEGER left_time column to recycle_bin_files
 * through TableBuilder.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 数据库版本升级为7120
 * <p>给 回收站中的 “recycle_bin_files” 表中新增一个字段：left_time</p>
 */
public class UpgradeToVersion7120 extends DatabaseUpgrade {

    public static final String TAG = "Version7120";

    @Override
    public void onUpgrade(SQLiteDatabase db) {
        // Only SQLiteException is caught, and it is logged by message alone; any other exception
        // from the builder reaches the caller.
        try {
            new TableBuilder("recycle_bin_files")
                    .addColumn("left_time", "INTEGER")
                    .execute(db);
        } catch (SQLiteException e) {
            DebugLog.e(TAG, e.getMessage());
        }
    }

}
