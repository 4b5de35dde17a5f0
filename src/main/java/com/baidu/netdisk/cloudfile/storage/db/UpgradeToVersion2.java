/*
 * Upgrade step to schema version 2: it resets a diff state held in CloudImageDiffConfig, then
 * drops the cachefilelist table.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 数据库版本升级为2
 */
public class UpgradeToVersion2 extends DatabaseUpgrade {

    public static final String TAG = "Version2";

    @Override
    public void onUpgrade(SQLiteDatabase db) {
        DebugLog.d(TAG, "upgradeToVerTwo");
        // Both steps share one try block, so any exception is logged and swallowed and does not
        // abort the upgrade; if the reset throws, the table is not dropped.
        try {
            CloudImageDiffConfig.resetDiffState();
            String cacheFileList_table = "cachefilelist";
            String sql = "DROP TABLE IF EXISTS " + cacheFileList_table;
            db.execSQL(sql);
        } catch (Exception e) {
            DebugLog.e(TAG, "onUpgrade.newVersion.2:" + e.toString(), e);
        }
    }
}
