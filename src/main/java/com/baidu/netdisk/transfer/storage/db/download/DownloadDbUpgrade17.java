/*
 * Version 17 step: adds one AFTER DELETE trigger on download_tasks that clears matching file-path
 * rows and records each deleted task.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.log.DebugLog;

public class DownloadDbUpgrade17 extends DatabaseUpgrade {

    public static final String TAG = "Version17";

    public DownloadDbUpgrade17() {
    }

    @Override
    public void upgrade(SQLiteDatabase db) {
        createDeleteTaskTrigger(db);
    }


    /**
     * 创建下载记录删除触发器
     */
    private void createDeleteTaskTrigger(SQLiteDatabase db) {
        try {
            // For each deleted row, download_task_files rows whose server_path equals the old
            // remote_url are removed, but only if the row had is_visible=1. The row's _id goes
            // into deleted_download_tasks, and AUTOINCREMENT on download_tasks keeps that id from
            // being reused.
            db.execSQL("CREATE TRIGGER IF NOT EXISTS downloadtask_delete AFTER DELETE ON download_tasks FOR EACH ROW"
                    + " BEGIN" + " DELETE FROM download_task_files WHERE old.is_visible=1 AND old.remote_url=server_path;"
                    + "INSERT INTO deleted_download_tasks(_id,local_url,transmitter_type) VALUES(old._id,old.local_url,old.transmitter_type); END;");
        } catch (IllegalStateException e) {
            DebugLog.e(TAG, "ignore", e);
        }
    }

}
