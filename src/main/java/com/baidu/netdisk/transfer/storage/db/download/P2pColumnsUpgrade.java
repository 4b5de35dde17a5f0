/*
 * Adds three p2p columns to download_tasks, then rebuilds the processing-tasks view so that it
 * exposes is_p2p_task. A failure on any column add is logged under TAG and does not stop the later
 * steps.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;
import com.baidu.netdisk.kernel.log.DebugLog;

@SuppressWarnings("unused")
public class P2pColumnsUpgrade extends DatabaseUpgrade {

    public static final String TAG = "Version7130";

    @Override
    public void upgrade(SQLiteDatabase db) {
        // 新增 p2p 任务
        TableBuilder downloadTaskTable = new TableBuilder("download_tasks");
        // Each column has its own try, so one failing column does not skip the others. With a
        // single try, a failure on is_p2p_failed would leave p2p_fgid and is_p2p_task unattempted.
        try {
            downloadTaskTable.addColumn("is_p2p_failed", "BOOLEAN").execute(db);       // p2p下载失败
        } catch (SQLiteException e) {
            // 升级失败
            DebugLog.w(TAG, "升级失败", e);
        }
        try {
            downloadTaskTable.addColumn("p2p_fgid", "TEXT").execute(db);                 // p2p任务 fgid
        } catch (SQLiteException e) {
            // 升级失败
            DebugLog.w(TAG, "升级失败", e);
        }
        try {
            downloadTaskTable.addColumn("is_p2p_task", "BOOLEAN").execute(db);           // 是否是 p2p 任务
        } catch (SQLiteException e) {
            // 升级失败
            DebugLog.w(TAG, "升级失败", e);
        }

        // 重建下载中任务视图
        String[] columns = {"_id", "state", "offset_size",
                "size", "transmitter_type", "local_url",
                "remote_url", "rate", "extra_info_num",
                "priority", "date", "is_p2p_task"};
        // The view lists is_p2p_task but not is_p2p_failed or p2p_fgid, and it keeps only rows
        // with state 100, 104 or 105.
        new ViewBuilder(DownloadViewNames.processingTasksView)
                .withDatabase(db).columns(columns).from(downloadTaskTable)
                .where("state=100 OR state=104 OR state=105").execute(db);
    }
}
