/*
 * Describes the database schema for stored priority dialogs: one table whose four columns are all
 * NOT NULL, an index on insert time, and the content URI through which the data is reached. The
 * Column objects are built first and then reused by both the table and the index. Renaming a
 * column here therefore changes it in both places.
 */
package com.baidu.netdisk.prioritydialog.model;

import android.net.Uri;

import com.baidu.netdisk.kotlin.database.Column;
import com.baidu.netdisk.kotlin.database.Index;
import com.baidu.netdisk.kotlin.database.NotNull;
import com.baidu.netdisk.kotlin.database.PrimaryKey;
import com.baidu.netdisk.kotlin.database.Table;
import com.baidu.netdisk.kotlin.database.Type;

public interface PriorityDialogDatabaseInfoContract {
    Column insertTimeColumn = new Column("insert_time", null).type(Type.BIGINT).constraint(new NotNull());

    /**
     * The type is the primary key, so the table holds at most one row per type, with REPLACE
     * passed as the conflict action.
     */
    Column typeColumn = new Column("type", null).type(Type.INTEGER).constraint(new PrimaryKey(true, "REPLACE"))
            .constraint(new NotNull());

    Column contentColumn = new Column("content", null).type(Type.TEXT).constraint(new NotNull());

    Column priorityColumn = new Column("priority", null).type(Type.INTEGER).constraint(new NotNull());

    Table priorityDialogTable = new Table("priority_dialog_database_info")
            .column(insertTimeColumn)
            .column(typeColumn)
            .column(contentColumn)
            .column(priorityColumn);

    Index insertTimeIndex = new Index("index_priority_dialog_database_info_insert_time")
            .table(priorityDialogTable)
            .columns(insertTimeColumn);

    Uri contentUri = Uri.parse("content://" + "com.baidu.netdisk.lite" + ".prioritydialog.data/prioritydialog/content");
}
