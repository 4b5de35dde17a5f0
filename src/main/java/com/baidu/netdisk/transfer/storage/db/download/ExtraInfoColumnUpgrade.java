/*
 * Adds extra_info and is_download_sdk_task to download_tasks, then rebuilds the failed view and
 * the processing view over that table. Column failures are logged, not thrown, so the view
 * rebuilds run whether or not the columns were added. The failed view gains extra_info, and the
 * processing view keeps is_download_sdk_task.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;
import com.baidu.netdisk.kernel.log.DebugLog;

public class ExtraInfoColumnUpgrade extends DatabaseUpgrade {
    public static final String TAG = "Version8100";

    @Override
    public void upgrade(SQLiteDatabase db) {
        // The builder names download_tasks, and each addColumn call below is executed on its own
        // against db.
        TableBuilder downloadTaskTable = new TableBuilder("download_tasks");
        // Each column has its own try. If extra_info fails, is_download_sdk_task is still attempted.
        // A failure on is_download_sdk_task, which Version800 also adds, leaves extra_info in
        // place and is only logged.
        try {
            downloadTaskTable.addColumn("extra_info", "TEXT").execute(db);       // 下载任务的额外信息
        } catch (SQLiteException e) {
            // 升级失败
            DebugLog.w(TAG, "升级失败", e);
        }
        try {
            downloadTaskTable.addColumn("is_download_sdk_task", "BOOLEAN").execute(db); // 是否是download sdk 任务
        } catch (SQLiteException e) {
            // 升级失败
            DebugLog.w(TAG, "升级失败", e);
        }

        // 重建下载失败视图
        String[] failedColumns = {"_id", "extra_info_num",
                "extra_info", "local_url",
                "transmitter_type", "remote_url"};
        // extra_info is listed here, so this statement depends on that column existing in
        // download_tasks, and it shows only rows with state 106.
        new ViewBuilder(DownloadViewNames.failedTasksView)
                .withDatabase(db).columns(failedColumns).from(downloadTaskTable)
                .where("state=106").execute(db);

        // 重建下载中任务视图
        String[] columns = {"_id", "state", "offset_size",
                "size", "transmitter_type", "local_url",
                "remote_url", "rate", "extra_info_num",
                "priority", "date", "is_p2p_task",
                "is_download_sdk_task"};
        // Uses the same column list and state filter (100, 104, 105) that DownloadSdkColumnUpgrade
        // uses for this view.
        new ViewBuilder(DownloadViewNames.processingTasksView)
                .withDatabase(db).columns(columns).from(downloadTaskTable)
                .where("state=100 OR state=104 OR state=105").execute(db);
    }
}
