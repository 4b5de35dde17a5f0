/*
 * Upgrade step to schema version 3: it adds the nullable text columns local_path and file_true_md5
 * to cachefilelist.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 数据库版本升级为3.
 */
public class UpgradeToVersion3 extends DatabaseUpgrade {

    public static final String TAG = "Version3";

    @Override
    public void onUpgrade(SQLiteDatabase db) {
        DebugLog.d(TAG, "upgradeToVerThree");

        // Both ALTERs share one try block, so if the first fails, for example because the column
        // already exists, the second is skipped and the error is only logged.
        try {
            String sql_local_path = "ALTER TABLE cachefilelist ADD COLUMN local_path TEXT";
            db.execSQL(sql_local_path);

            String sql_file_true_md5 = "ALTER TABLE cachefilelist ADD COLUMN file_true_md5 TEXT";
            db.execSQL(sql_file_true_md5);
        } catch (Exception e) {
            DebugLog.e(TAG, "onUpgrade.newVersion.3:" + e.toString(), e);
        }
    }
}
