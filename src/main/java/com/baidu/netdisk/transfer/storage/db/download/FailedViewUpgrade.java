/*
 * Rebuilds only the failed-downloads view over download_tasks. It selects rows with state 106 and
 * shows five columns, remote_url among them, and changes no table or trigger.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;

@SuppressWarnings("unused")
public class FailedViewUpgrade extends DatabaseUpgrade {

    public static final String TAG = "Version7140";

    @Override
    public void upgrade(SQLiteDatabase db) {
        TableBuilder downloadTaskTable = new TableBuilder("download_tasks");

        // 重建下载失败视图
        String[] failedColumns = {"_id", "extra_info_num",
                "local_url", "transmitter_type", "remote_url"};
        // This column list has no extra_info, unlike the one ExtraInfoColumnUpgrade uses for the
        // same view.
        new ViewBuilder(DownloadViewNames.failedTasksView)
                .withDatabase(db).columns(failedColumns).from(downloadTaskTable)
                .where("state=106").execute(db);
    }
}
