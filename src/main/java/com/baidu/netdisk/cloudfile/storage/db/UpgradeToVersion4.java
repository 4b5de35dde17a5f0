/*
 * Upgrade step to schema version 4: it rebuilds cachefilelist so that server_path becomes unique.
 * It creates cachefilelisttemp with the new layout, copies all rows across, drops the old table,
 * renames the copy, and then recreates the indexes and the directories_delete trigger. The indexes
 * and trigger must come after the rename, because dropping the old table removes its own indexes
 * and triggers. All steps share one try block, so an exception is logged and swallowed and the
 * steps already run stay in effect.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 数据库版本升级为4.
 */
public class UpgradeToVersion4 extends DatabaseUpgrade {

    public static final String TAG = "Version4";

    @Override
    public void onUpgrade(SQLiteDatabase db) {

        DebugLog.d(TAG, "upgradeToVerFour");

        String tempTable = "cachefilelisttemp";
        try {
            createTempCacheFileListTable(db, tempTable);

            // The _id and state columns are not copied, so copied rows get new _id values and
            // state takes its default of 0. Because of UNIQUE(server_path) ON CONFLICT REPLACE,
            // rows that share a server_path collapse into the last one inserted.
            String importData = "INSERT INTO " + tempTable + "(fid,server_path,file_name,isdir,file_category,file_property,parent_path,blocklist,file_md5,s3_handle,file_size,server_ctime,server_mtime,client_ctime,client_mtime,local_path,file_true_md5)"
                    + " SELECT fid,server_path,file_name,isdir,file_category,file_property,parent_path,blocklist,file_md5,s3_handle,file_size,server_ctime,server_mtime,client_ctime,client_mtime,local_path,file_true_md5 FROM cachefilelist";
            db.execSQL(importData);

            String dropTable = "DROP TABLE cachefilelist";
            db.execSQL(dropTable);

            String alterTable = "ALTER TABLE " + tempTable + " RENAME TO cachefilelist";
            db.execSQL(alterTable);

            createCacheFileListIndexes(db);

            createDirectoriesDeleteTrigger(db);

        } catch (Exception e) {
            DebugLog.e(TAG, "onUpgrade.newVersion.4:" + e.getMessage(), e);
        }
    }

    private void createTempCacheFileListTable(SQLiteDatabase db, String tableName) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(tableName);
        sb.append(" (");
        sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("fid TEXT not null,");
        sb.append("server_path TEXT not null,");
        sb.append("file_name TEXT not null,");
        sb.append("isdir INTEGER NOT NULL DEFAULT 0,");
        sb.append("state INTEGER NOT NULL DEFAULT 0,");
        sb.append("file_category INTEGER NOT NULL DEFAULT -1,");
        sb.append("file_property INTEGER NOT NULL DEFAULT -1,");
        sb.append("parent_path TEXT,");
        sb.append("blocklist TEXT,");
        sb.append("file_md5 TEXT,");
        sb.append("s3_handle TEXT,");
        sb.append("file_size INTEGER,");
        sb.append("server_ctime INTEGER,");
        sb.append("server_mtime INTEGER,");
        sb.append("client_ctime INTEGER,");
        sb.append("client_mtime INTEGER,");
        sb.append("local_path TEXT,");
        sb.append("file_true_md5 TEXT,");
        sb.append("UNIQUE(server_path) ON CONFLICT REPLACE)");
        db.execSQL(sb.toString());
    }

    /**
     * These CREATE INDEX statements have no IF NOT EXISTS, so they depend on the old indexes
     * having been removed along with the dropped table.
     */
    private void createCacheFileListIndexes(SQLiteDatabase db) {
        String sql_parent_path = "CREATE INDEX PARENT_PATH ON cachefilelist(parent_path)";
        db.execSQL(sql_parent_path);

        String sql_fid = "CREATE INDEX FILE_ID ON cachefilelist(fid)";
        db.execSQL(sql_fid);

        String sql_server_path = "CREATE INDEX FILE_SERVER_PATH ON cachefilelist(server_path)";
        db.execSQL(sql_server_path);

        String sql_name = "CREATE INDEX FILE_NAME ON cachefilelist(file_name)";
        db.execSQL(sql_name);

        String sql_server_mtime = "CREATE INDEX FILE_SERVER_MTIME ON cachefilelist(server_mtime)";
        db.execSQL(sql_server_mtime);
    }

    /**
     * For each deleted row that was a directory, the trigger deletes the rows whose parent_path
     * starts with that directory's server_path followed by '/'.
     */
    private void createDirectoriesDeleteTrigger(SQLiteDatabase db) {
        String trigger = "CREATE TRIGGER directories_delete AFTER DELETE ON cachefilelist"
                + " FOR EACH ROW BEGIN DELETE FROM cachefilelist"
                + " WHERE old.isdir=1 AND parent_path LIKE old.server_path||'/%'; END;";
        db.execSQL(trigger);
    }
}
