/*
 * Upgrade step that adds a need_override column to upload_tasks and redefines the three upload
 * views over that table. The same TableBuilder adds the column and serves as the source table of
 * each ViewBuilder.
 */
package com.baidu.netdisk.transfer.storage.db.tables;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;

public class UploadDatabaseVersion23 extends DatabaseUpgrade {

    public static final String TAG = "Version23";

    public UploadDatabaseVersion23() {
    }

    @Override
    public void onHandle(SQLiteDatabase database) {
        // The returned builder is kept and passed to each view's from() call.
        TableBuilder tableBuilder = new TableBuilder("upload_tasks").addColumn("need_override", "BOOLEAN")
                .execute(database);
        // need_override, priority and date are now exposed by the processing view.
        String[] processingColumns = new String[]{
                "_id", "state",
                "offset_size", "size",
                "local_url", "rate",
                "priority", "date",
                "need_override"};
        ViewBuilder processingViewBuilder = new ViewBuilder(UploadViewNames.processingTasksView);
        // Unlike the views from version 16, these where clauses do not filter on is_visible.
        processingViewBuilder.prepare(database).columns(processingColumns).from(tableBuilder)
                .where("state=100 OR state=104 OR state=105")
                .create(database);
        String[] finishingColumns = new String[]{"_id", "local_url",
                "size", "date", "transmitter_type",
                "remote_url"};
        ViewBuilder finishingViewBuilder = new ViewBuilder(UploadViewNames.finishedTasksView);
        finishingViewBuilder.prepare(database).columns(finishingColumns).from(tableBuilder)
                .where("state=110")
                .create(database);
        // The failed view now carries need_override next to type.
        String[] failureColumns = new String[]{"_id", "extra_info_num",
                "local_url", "remote_url",
                "need_override", "type"};
        ViewBuilder failureViewBuilder = new ViewBuilder(UploadViewNames.failedTasksView);
        failureViewBuilder.prepare(database).columns(failureColumns).from(tableBuilder)
                .where("state=106")
                .create(database);
    }

}
