/*
 * Upgrade step to schema version 5: it drops and recreates the directories_delete trigger on
 * cachefilelist inside a try block that logs and swallows any exception.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 数据库版本升级为5.
 * <p>重新创建 directories_delete 触发器.</p>
 */
public class UpgradeToVersion5 extends DatabaseUpgrade {

    public static final String TAG = "Version5";

    @Override
    public void onUpgrade(SQLiteDatabase db) {

        DebugLog.d(TAG, "upgradeToVerFive");

        // The drop uses IF EXISTS, so the step works whether or not the trigger is present. It
        // must run before the create, which has no IF NOT EXISTS and would fail on an existing
        // trigger.
        try {
            String sql = "DROP TRIGGER IF EXISTS directories_delete";
            db.execSQL(sql);

            createDirectoriesDeleteTrigger(db);

        } catch (Exception e) {
            DebugLog.e(TAG, "onUpgrade.newVersion.5:" + e.getMessage(), e);
        }
    }

    private void createDirectoriesDeleteTrigger(SQLiteDatabase db) {
        String trigger = "CREATE TRIGGER directories_delete AFTER DELETE ON cachefilelist"
                + " FOR EACH ROW BEGIN DELETE FROM cachefilelist"
                + " WHERE old.isdir=1 AND parent_path LIKE old.server_path||'/%'; END;";
        db.execSQL(trigger);
    }
}
