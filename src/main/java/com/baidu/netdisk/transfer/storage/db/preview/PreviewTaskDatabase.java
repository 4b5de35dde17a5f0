/*
 * Creates the preview-task schema on a fresh database and hands out upgrade steps for older
 * versions. onCreate runs createTables before createTriggers because the first trigger is declared
 * ON preview_tasks, which must already exist. getUpgrade is asked once per old version number and
 * returns the step object for that version. The three tables hold tasks, files tied to a task by
 * server path, and a log of deleted tasks that a trigger fills.
 */
package com.baidu.netdisk.transfer.storage.db.preview;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.component.annotation.router.RouterDBOpenable;
import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.db.IDatabaseOpenable;
import com.baidu.netdisk.transfer.storage.db.DatabaseTimeHelper;

@RouterDBOpenable(
        name = "PreviewTaskDatabaseInfo")
public class PreviewTaskDatabase implements IDatabaseOpenable {

    /**
     * Supplies the SQL expression from getCurrentTimeSql that createTables concatenates into the
     * DEFAULT clauses of date and local_last_modify_time.
     */
    public DatabaseTimeHelper transferDb;
    public Context mContext;

    public PreviewTaskDatabase(Context context) {
        mContext = context;
        transferDb = new DatabaseTimeHelper();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
        createTriggers(db);
    }

    private void createTables(SQLiteDatabase db) {
        // UNIQUE(local_url, remote_url) is what lets the provider's CONFLICT_REPLACE insert swap
        // out an existing task for the same pair instead of adding a second row.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS preview_tasks(_id INTEGER PRIMARY KEY "
                        + "AUTOINCREMENT,type INTEGER NOT NULL,local_url TEXT NOT NULL,"
                        + "remote_url TEXT NOT NULL,size INTEGER,"
                        + "state INTEGER NOT NULL,offset_size INTEGER NOT NULL DEFAULT 0,"
                        + "date  BIGINT NOT NULL DEFAULT " + transferDb.getCurrentTimeSql() +","
                        + "extra_info_num INTEGER NOT NULL DEFAULT 0,"
                        + "extra_info TEXT,priority INTEGER NOT NULL DEFAULT 0,"
                        + "transmitter_type TEXT NOT NULL DEFAULT 1,"
                        + "rate BIGINT NOT NULL DEFAULT 0,"
                        + "file_md5 TEXT"
                        + ",UNIQUE(local_url,remote_url))");
        db.execSQL("CREATE TABLE IF NOT EXISTS deleted_preview_tasks("
                + "_id INTEGER PRIMARY KEY,local_url TEXT NOT NULL,"
                + "is_delete_file BOOLEAN NOT NULL DEFAULT 0)");
        // Because ON CONFLICT REPLACE sits in the table itself, a plain insert of an existing
        // (server_path, local_path) pair replaces the old row.
        db.execSQL("CREATE TABLE IF NOT EXISTS preview_task_files("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,server_path TEXT NOT NULL,"
                + "local_path TEXT NOT NULL,file_true_md5 TEXT,"
                + "local_last_modify_time BIGINT NOT NULL DEFAULT " + transferDb.getCurrentTimeSql()
                + ", UNIQUE(server_path,local_path) ON CONFLICT REPLACE)");
    }

    private void createTriggers(SQLiteDatabase db) {
        // After each task row is deleted, this removes the file rows whose server_path equals the
        // task's remote_url. It then records the task's _id and local_url in
        // deleted_preview_tasks, where is_delete_file starts at 0 until the provider marks it.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS " + PreviewTaskTriggers.TRIGGER_DELETE_TASK
                        + " AFTER DELETE ON " + PreviewTaskTables.TABLE_TASKS
                        + " FOR EACH ROW BEGIN "
                        + "DELETE FROM " + PreviewTaskTables.TABLE_FILES + " WHERE old."
                        + "remote_url=server_path;"
                        + "INSERT INTO " + PreviewTaskTables.TABLE_DELETED
                        + "(_id,local_url) VALUES(old._id,old."
                        + "local_url); END;");
        // Clears the preview_task_files rows that share a server_path with each row deleted from
        // cachefilelist. That table must exist in this database when this statement runs, and no
        // statement here creates it.
        db.execSQL(
                "CREATE TRIGGER file_delete_preview_task"
                        + " AFTER DELETE ON cachefilelist"
                        + " FOR EACH ROW BEGIN "
                        + "DELETE FROM preview_task_files "
                        + "WHERE server_path=OLD."
                        + "server_path; END;");
    }

    @Override
    public DatabaseUpgrade getUpgrade(int oldVersion) {
        // Old versions 23 and 33 each get their own step object; any other version yields null.
        switch (oldVersion) {
            case 23:
                return new PreviewTaskVersion23Upgrade();
            case 33:
                return new PreviewTableUpgradeTo8100();
            default:
                return null;
        }
    }
}
