/*
 * Brings a version-23 database up to the preview-task schema. It creates the three tables, copies
 * preview rows out of download_tasks, then adds the two delete triggers. Every statement uses IF
 * NOT EXISTS, so tables or triggers already present are left as they are. Tables come first
 * because the first trigger is declared ON preview_tasks, which must exist before it.
 */
package com.baidu.netdisk.transfer.storage.db.preview;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.storage.db.DatabaseTimeHelper;

/**
 * 预览任务表数据库升级
 *
 */
public class PreviewTaskVersion23Upgrade extends DatabaseUpgrade {

    public static final String TAG = "Version23";

    @Override
    public void onUpgrade(SQLiteDatabase db) {
        createTables(db);
        createTriggers(db);
    }

    private void createTables(SQLiteDatabase db) {
        DatabaseTimeHelper transferDb = new DatabaseTimeHelper();
        //新建preview_tasks_table和其他相关表
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS preview_tasks(_id INTEGER PRIMARY KEY "
                        + "AUTOINCREMENT,type INTEGER NOT NULL,local_url TEXT NOT NULL,"
                        + "remote_url TEXT NOT NULL,size INTEGER,"
                        + "state INTEGER NOT NULL,offset_size INTEGER NOT NULL DEFAULT 0,"
                        + "date  BIGINT NOT NULL DEFAULT "+ transferDb.getCurrentTimeSql() +","
                        + "extra_info_num INTEGER NOT NULL DEFAULT 0,"
                        + "priority INTEGER NOT NULL DEFAULT 0,"
                        + "transmitter_type TEXT NOT NULL DEFAULT 1,"
                        + "rate BIGINT NOT NULL DEFAULT 0,"
                        + "file_md5 TEXT"
                        + ",UNIQUE(local_url,remote_url))");

        db.execSQL("CREATE TABLE IF NOT EXISTS deleted_preview_tasks("
                + "_id INTEGER PRIMARY KEY,local_url TEXT NOT NULL,"
                + "is_delete_file BOOLEAN NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS preview_task_files("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,server_path TEXT NOT NULL,"
                + "local_path TEXT NOT NULL,file_true_md5 TEXT,"
                + "local_last_modify_time BIGINT NOT NULL DEFAULT " + transferDb.getCurrentTimeSql()
                + ", UNIQUE(server_path,local_path) ON CONFLICT REPLACE)");

        //迁移数据，从download_tasks中把预览数据迁移过来
        try {
            // Rows keep their download_tasks _id. OR IGNORE skips any row whose _id or (local_url,
            // remote_url) pair is already taken, such as a second preview row for the same pair.
            db.execSQL("INSERT OR IGNORE INTO preview_tasks("
                    + "_id,type,local_url,remote_url,size,state,offset_size,date,"
                    + "extra_info_num,priority,transmitter_type,rate)"
                    + " SELECT _id,type,local_url,remote_url,size,state,offset_size,date,"
                    + "extra_info_num,priority,transmitter_type,rate"
                    + " FROM download_tasks WHERE is_preview_mode=1");

        } catch (Exception e) {
            // A failing copy, for example one that hits a missing download_tasks column, is only
            // logged, so the triggers are still created afterwards.
            DebugLog.warn(TAG, "INSERT OR IGNORE INTO", e);
        }
    }

    private void createTriggers(SQLiteDatabase db) {
        // Same trigger a fresh database gets: file rows matching the deleted task's remote_url are
        // removed, and the task's _id and local_url are logged in deleted_preview_tasks.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS " + PreviewTaskTriggers.TRIGGER_DELETE_TASK
                        + " AFTER DELETE ON " + PreviewTaskTables.TABLE_TASKS
                        + " FOR EACH ROW BEGIN "
                        + "DELETE FROM " + PreviewTaskTables.TABLE_FILES + " WHERE old."
                        + "remote_url=server_path;"
                        + "INSERT INTO " + PreviewTaskTables.TABLE_DELETED
                        + "(_id,local_url) VALUES(old._id,old."
                        + "local_url); END;");
        // Needs a cachefilelist table in this database; because of IF NOT EXISTS, a rerun leaves
        // an existing trigger in place.
        db.execSQL(
                "CREATE TRIGGER IF NOT EXISTS file_delete_preview_task"
                        + " AFTER DELETE ON cachefilelist"
                        + " FOR EACH ROW BEGIN "
                        + "DELETE FROM preview_task_files "
                        + "WHERE server_path=OLD."
                        + "server_path; END;");
    }
}
