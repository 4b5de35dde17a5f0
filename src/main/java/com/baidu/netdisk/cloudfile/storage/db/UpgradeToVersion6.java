/*
 * Upgrade step to schema version 6: it replaces the directories_delete trigger on cachefilelist
 * with a newly created one, then creates the refresh_directory_files table. Both run in one try
 * block, so an exception is logged and swallowed, and if the trigger steps fail the table is not
 * created.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 数据库版本升级为6.
 * <p>modify trigger{@link UpgradeToVersion5},and create table for refresh .</p>
 */
public class UpgradeToVersion6 extends DatabaseUpgrade {

    public static final String TAG = "Version6";

    @Override
    public void onUpgrade(SQLiteDatabase db) {

        DebugLog.d(TAG, "upgradeToVerSix");

        try {
            String sql = "DROP TRIGGER IF EXISTS directories_delete";
            db.execSQL(sql);

            createDirectoriesDeleteTrigger(db);

            // create table to refresh
            createRefreshDirectoryFilesTable(db);

        } catch (Exception e) {
            DebugLog.e(TAG, "onUpgrade.newVersion.6:" + e.getMessage(), e);
        }
    }

    private void createDirectoriesDeleteTrigger(SQLiteDatabase db) {
        String trigger = "CREATE TRIGGER directories_delete AFTER DELETE ON cachefilelist"
                + " FOR EACH ROW BEGIN DELETE FROM cachefilelist"
                + " WHERE old.isdir=1 AND parent_path LIKE old.server_path||'/%'; END;";
        db.execSQL(trigger);
    }

    /**
     * This plain CREATE TABLE has no IF NOT EXISTS, so it throws if the table already exists. Each
     * row holds a fid, server_path and parent_path, all required, and server_path is unique, so a
     * later insert replaces the earlier row.
     */
    private void createRefreshDirectoryFilesTable(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append("refresh_directory_files");
        sb.append(" (");
        sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("fid TEXT not null,");
        sb.append("server_path TEXT not null,");
        sb.append("parent_path TEXT not null,");
        sb.append("UNIQUE(server_path) ON CONFLICT REPLACE)");
        db.execSQL(sb.toString());
    }
}
