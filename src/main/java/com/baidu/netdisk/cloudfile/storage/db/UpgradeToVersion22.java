/*
 * Upgrade step to schema version 22: it creates two task-tracking tables and replaces the
 * directories_move trigger on cachefilelist. onUpgrade runs these steps in a fixed order and has
 * no try block, so an SQL error from any step reaches the caller. The trigger is dropped first
 * because the CREATE TRIGGER below has no IF NOT EXISTS and would fail on an existing trigger.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 数据库版本升级为22
 * <p>
 * 创建文件夹移动重命名修改子目录路径触发器
 */
public class UpgradeToVersion22 extends DatabaseUpgrade {

    public static final String TAG = "Version22";

    @Override
    public void onUpgrade(SQLiteDatabase db) {
        DebugLog.d(TAG, "upgradeToVer 22");
        // 创建文件管理任务表
        createFileManagerTasksTable(db);
        createFileManagedFailedListTable(db);
        // 创建触发器
        String sql = "DROP TRIGGER IF EXISTS directories_move";
        db.execSQL(sql);
        createDirectoriesMoveTrigger(db);
    }

    /**
     * Rows are keyed by task_id, so inserting a task_id that already exists replaces the old row
     * instead of failing.
     */
    private void createFileManagerTasksTable(SQLiteDatabase db) {
        DebugLog.d(TAG, "createFileManagerTaskTable:CREATE TABLE IF NOT EXISTS filemanager_tasks(_id INTEGER PRIMARY KEY AUTOINCREMENT,task_id INTEGER,task_opera INTEGER,task_error INTEGER,task_status TEXT,total INTEGER,progress INTEGER,UNIQUE(task_id) ON CONFLICT REPLACE)");
        db.execSQL("CREATE TABLE IF NOT EXISTS filemanager_tasks(_id INTEGER PRIMARY KEY AUTOINCREMENT,task_id INTEGER,task_opera INTEGER,task_error INTEGER,task_status TEXT,total INTEGER,progress INTEGER,UNIQUE(task_id) ON CONFLICT REPLACE)");
    }

    /**
     * Rows are unique per (task_id, from_file_path), so a repeated failure for the same source
     * path within one task replaces the earlier row.
     */
    private void createFileManagedFailedListTable(SQLiteDatabase db) {
        DebugLog.d(TAG, "createFileManagerTaskTable:CREATE TABLE IF NOT EXISTS file_manager_failed_list(_id INTEGER PRIMARY KEY AUTOINCREMENT,task_id INTEGER,from_file_path TEXT,from_file_size INTEGER,from_file_ctime BIG INTEGER,from_file_isdir INTEGER,to_file_path TEXT,to_file_size INTEGER,to_file_ctime BIG INTEGER,to_file_isdir INTEGER,failed_type INTEGER,UNIQUE(task_id,from_file_path) ON CONFLICT REPLACE)");
        db.execSQL("CREATE TABLE IF NOT EXISTS file_manager_failed_list(_id INTEGER PRIMARY KEY AUTOINCREMENT,task_id INTEGER,from_file_path TEXT,from_file_size INTEGER,from_file_ctime BIG INTEGER,from_file_isdir INTEGER,to_file_path TEXT,to_file_size INTEGER,to_file_ctime BIG INTEGER,to_file_isdir INTEGER,failed_type INTEGER,UNIQUE(task_id,from_file_path) ON CONFLICT REPLACE)");
    }

    /**
     * Builds a trigger that fires after an update to a cachefilelist row that is a directory
     * (old.isdir = 1) whose server_path changed. Each row whose parent_path starts with the old
     * path plus '/' gets that old prefix swapped for the new path in both server_path and
     * parent_path. Example: renaming /a to /bc turns row /a/x/y with parent /a/x into /bc/x/y with
     * parent /bc/x, because substr(..., length('/a')+1) keeps '/x/y' and '/x'.
     */
    private void createDirectoriesMoveTrigger(SQLiteDatabase db) {

        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TRIGGER ");
        sb.append("directories_move");
        sb.append(" AFTER UPDATE ON ");
        sb.append("cachefilelist");
        sb.append(" BEGIN UPDATE ");
        sb.append("cachefilelist");
        sb.append(" SET ");
        sb.append("server_path");
        sb.append("=");
        sb.append("new.server_path||substr(server_path,length(old.server_path)+1),");
        sb.append("parent_path");
        sb.append("=");
        sb.append("new.server_path||substr(parent_path,length(old.server_path)+1)");
        sb.append(" WHERE old.");
        sb.append("isdir");
        sb.append("=");
        sb.append(1);
        sb.append(" AND old.");
        sb.append("server_path");
        sb.append(" <> new.");
        sb.append("server_path");
        sb.append(" AND ");
        sb.append("parent_path");
        sb.append(" LIKE old.");
        sb.append("server_path");
        sb.append("||'/%'; END;");
        db.execSQL(sb.toString());
    }
}
