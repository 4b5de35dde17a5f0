package com.baidu.netdisk.transfer.storage.db.tables;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;
import com.baidu.netdisk.kernel.log.DebugLog;

/** Version 27 to the current schema: the upload's quality, shown by the processing and failed views. */
public class UploadDatabaseVersion27 extends DatabaseUpgrade {

    public static final String TAG = "Version27";

    @Override
    public void onHandle(SQLiteDatabase database) {
        TableBuilder tableBuilder = new TableBuilder("upload_tasks");
        try {
            tableBuilder.addColumn("quality", "INTEGER")
                    .execute(database);
        } catch (SQLiteException e) {
            DebugLog.w(TAG, "升级失败", e);
        }

        String[] processingColumns = new String[]{
                "_id", "state",
                "offset_size", "size",
                "priority", "date",
                "need_override", "local_url",
                "rate", "quality", "upload_id"};
        new ViewBuilder(UploadViewNames.processingTasksView).prepare(database).columns(processingColumns)
                .from(tableBuilder)
                .where("state=100 OR state=104 OR state=105")
                .create(database);

        String[] failureColumns = new String[]{"_id", "extra_info_num",
                "local_url", "remote_url",
                "need_override", "type",
                "quality", "upload_id"};
        new ViewBuilder(UploadViewNames.failedTasksView).prepare(database).columns(failureColumns)
                .from(tableBuilder)
                .where("state=106")
                .create(database);
    }
}
