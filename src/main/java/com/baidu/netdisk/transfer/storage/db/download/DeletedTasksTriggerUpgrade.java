/*
 * Replaces the downloadtask_delete trigger so that each row deleted from download_tasks also
 * removes its download_task_files rows and is recorded in deleted_download_tasks.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;

public class DeletedTasksTriggerUpgrade extends DatabaseUpgrade {
    public static final String TAG = "Version7100";

    @Override
    public void upgrade(SQLiteDatabase db) {
        // The drop has to come first, because CREATE TRIGGER IF NOT EXISTS would keep an existing
        // trigger's old body.
        db.execSQL("DROP TRIGGER downloadtask_delete");
        String delSql = "CREATE TRIGGER IF NOT EXISTS downloadtask_delete AFTER DELETE ON download_tasks"
                + " FOR EACH ROW BEGIN DELETE FROM download_task_files WHERE old.remote_url=server_path;"
                + "INSERT INTO deleted_download_tasks(_id,local_url,transmitter_type)"
                + " VALUES(old._id,old.local_url,old.transmitter_type); END;";
        db.execSQL(delSql);
    }
}
