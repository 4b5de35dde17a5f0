/*
 * Upgrade step, chosen for old version 26, that adds an upload_id column to upload_tasks and
 * redefines the processing and failed views to include it. The finished view is not touched here.
 */
package com.baidu.netdisk.transfer.storage.db.tables;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;
import com.baidu.netdisk.kernel.log.DebugLog;

public class UploadDatabaseVersion7117 extends DatabaseUpgrade {

    public static final String TAG = "Version7117";

    public UploadDatabaseVersion7117() {
    }

    @Override
    public void onHandle(SQLiteDatabase database) {
        TableBuilder tableBuilder = new TableBuilder("upload_tasks");
        // A failure to add the column is logged as a warning, and the views are rebuilt anyway.
        try {
            tableBuilder.addColumn("upload_id", "TEXT")
                    .execute(database);
        } catch (SQLiteException e) {
            DebugLog.w(TAG, "升级失败", e);
        }

        // Same column set as the version 23 processing view, with upload_id added.
        String[] processingColumns = new String[]{
                "_id", "state",
                "offset_size", "size",
                "local_url", "rate",
                "priority", "date",
                "need_override", "upload_id"};
        ViewBuilder processingViewBuilder = new ViewBuilder(UploadViewNames.processingTasksView);
        processingViewBuilder.prepare(database).columns(processingColumns).from(tableBuilder)
                .where("state=100 OR state=104 OR state=105")
                .create(database);

        // Same column set as the version 23 failed view, with upload_id added.
        String[] failureColumns = new String[]{"_id", "extra_info_num",
                "local_url", "remote_url",
                "need_override", "type",
                "upload_id"};
        ViewBuilder failureViewBuilder = new ViewBuilder(UploadViewNames.failedTasksView);
        failureViewBuilder.prepare(database).columns(failureColumns).from(tableBuilder)
                .where("state=106")
                .create(database);
    }

}
