/*
 * Rebuilds the failed-downloads view, then adds p2p_fgid to deleted_download_tasks and replaces
 * the downloadtask_delete trigger so that it also copies old.p2p_fgid. The column add and the
 * trigger rebuild share one try, so the trigger is replaced only once the column has been added.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;
import com.baidu.netdisk.kernel.log.DebugLog;

@SuppressWarnings("unused")
public class P2pDeletedTableUpgrade extends DatabaseUpgrade {

    public static final String TAG = "Version7160";

    @Override
    public void upgrade(SQLiteDatabase db) {

        TableBuilder downloadTaskTable = new TableBuilder("download_tasks");

        // 重建下载失败视图
        String[] failedColumns = {"_id", "extra_info_num",
                "local_url", "transmitter_type", "remote_url"};
        // This runs before the try, so the view is recreated even if the column or trigger step
        // fails later.
        new ViewBuilder(DownloadViewNames.failedTasksView)
                .withDatabase(db).columns(failedColumns).from(downloadTaskTable)
                .where("state=106").execute(db);

        TableBuilder deletedTableBuilder = new TableBuilder("deleted_download_tasks");
        try {
            deletedTableBuilder.addColumn("p2p_fgid", "TEXT").execute(db);
            rebuildDeleteTrigger(db);
        } catch (SQLiteException e) {
            // 升级失败
            DebugLog.w(TAG, "升级失败", e);
        }
    }

    private void rebuildDeleteTrigger(SQLiteDatabase db) {
        // The drop is needed because CREATE TRIGGER IF NOT EXISTS leaves an existing trigger
        // untouched. A SQLiteException from either statement reaches the catch in upgrade and is
        // logged there.
        db.execSQL("DROP TRIGGER downloadtask_delete");
        String delSql = "CREATE TRIGGER IF NOT EXISTS downloadtask_delete AFTER DELETE ON download_tasks"
                + " FOR EACH ROW BEGIN DELETE FROM download_task_files WHERE old.remote_url=server_path;"
                + "INSERT INTO deleted_download_tasks(_id,local_url,p2p_fgid,transmitter_type)"
                + " VALUES(old._id,old.local_url,old.p2p_fgid,old.transmitter_type); END;";
        db.execSQL(delSql);
    }
}
