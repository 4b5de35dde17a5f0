/*
 * Adds the is_download_sdk_task column to download_tasks, then rebuilds the processing-tasks view
 * so that it exposes this column along with the earlier ones.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;
import com.baidu.netdisk.kernel.log.DebugLog;

public class DownloadSdkColumnUpgrade extends DatabaseUpgrade {
    public static final String TAG = "Version800";

    @Override
    public void upgrade(SQLiteDatabase db) {
        TableBuilder downloadTaskTable = new TableBuilder("download_tasks");
        // A SQLiteException from adding the column is only logged, so the view step below still
        // runs.
        try {
            downloadTaskTable.addColumn("is_download_sdk_task", "BOOLEAN").execute(db); // 是否是download sdk 任务
        } catch (SQLiteException e) {
            // 升级失败
            DebugLog.w(TAG, "升级失败", e);
        }
        // 重建下载中任务视图
        String[] columns = {"_id", "state", "offset_size",
                "size", "transmitter_type", "local_url",
                "remote_url", "rate", "extra_info_num",
                "priority", "date", "is_p2p_task",
                "is_download_sdk_task"};
        // The view selects is_download_sdk_task, so it relies on that column existing in
        // download_tasks, and it shows only rows whose state is 100, 104 or 105.
        new ViewBuilder(DownloadViewNames.processingTasksView)
                .withDatabase(db).columns(columns).from(downloadTaskTable)
                .where("state=100 OR state=104 OR state=105").execute(db);
    }
}
