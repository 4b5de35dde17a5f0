/*
 * Adds file_md5 to download_tasks, deletes preview-mode tasks, recreates the processing, finished
 * and failed views, and replaces the delete trigger with one that only clears download_task_files.
 * No step is wrapped in a try, so a SQLiteException from any statement propagates out of upgrade
 * and the steps after it do not run.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;

@SuppressWarnings("unused")
public class RemoteUrlTriggerUpgrade extends DatabaseUpgrade {

    public static final String TAG = "Version23";

    @Override
    public void upgrade(SQLiteDatabase db) {
        // 新增文件md5列
        TableBuilder downloadTaskTable = new TableBuilder("download_tasks")
                .addColumn("file_md5", "TEXT").execute(db);

        // 删除预览模式下的下载任务
        db.execSQL("DELETE FROM download_tasks WHERE is_preview_mode=1");

        // 重建下载中任务视图
        String[] columns = {"_id", "state", "offset_size",
                "size", "transmitter_type", "local_url",
                "remote_url", "rate", "extra_info_num",
                "priority", "date"};
        new ViewBuilder(DownloadViewNames.processingTasksView)
                .withDatabase(db).columns(columns).from(downloadTaskTable)
                .where("state=100 OR state=104 OR state=105").execute(db);

        // 重建已完成任务视图
        String[] finishedColumns = {"_id", "local_url", "size",
                "date", "transmitter_type", "remote_url"};
        new ViewBuilder(DownloadViewNames.finishedTasksView)
                .withDatabase(db).columns(finishedColumns).from(downloadTaskTable)
                .where("state=110").execute(db);

        // 重建下载失败视图
        String[] failedColumns = {"_id", "extra_info_num",
                "local_url", "transmitter_type"};
        // The leading 1 AND is always true, so this filters on state 106 alone.
        new ViewBuilder(DownloadViewNames.failedTasksView)
                .withDatabase(db).columns(failedColumns).from(downloadTaskTable)
                .where("1 AND state=106").execute(db);

        // The new body has no INSERT, so rows deleted under this trigger are not recorded in
        // deleted_download_tasks.
        db.execSQL("DROP TRIGGER downloadtask_delete");
        String delSql = "CREATE TRIGGER IF NOT EXISTS downloadtask_delete AFTER DELETE ON download_tasks"
                + " FOR EACH ROW BEGIN DELETE FROM download_task_files WHERE old.remote_url=server_path; END;";
        db.execSQL(delSql);
    }
}
