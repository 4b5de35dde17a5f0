/*
 * Declares the clipboard table with the column builder: an integer _id key, non-null text content
 * and label, and a non-null bigint insert_time. It also declares an index on insert_time and the
 * content URI for the data.
 */
package com.baidu.netdisk.clipboard.module;

import android.net.Uri;

import com.baidu.netdisk.kotlin.database.Column;
import com.baidu.netdisk.kotlin.database.Index;
import com.baidu.netdisk.kotlin.database.NotNull;
import com.baidu.netdisk.kotlin.database.PrimaryKey;
import com.baidu.netdisk.kotlin.database.Table;
import com.baidu.netdisk.kotlin.database.Type;

public interface ClipboardDatabaseInfoContract {

    /**
     * REPLACE is SQLite's conflict keyword, so inserting a row with an existing _id replaces the
     * old row instead of failing.
     */
    Column idColumn = new Column("_id", null).type(Type.INTEGER).constraint(new PrimaryKey(true, "REPLACE")).constraint(new NotNull());

    Column contentColumn = new Column("content", null).type(Type.TEXT).constraint(new NotNull());

    Column labelColumn = new Column("label", null).type(Type.TEXT).constraint(new NotNull());

    Column insertTimeColumn = new Column("insert_time", null).type(Type.BIGINT).constraint(new NotNull());

    /**
     * Each column is declared above the table because interface fields initialise in textual
     * order.
     */
    Table clipboardTable = new Table("clipboard_database_info")
            .column(idColumn)
            .column(contentColumn)
            .column(labelColumn)
            .column(insertTimeColumn);

    /**
     * The index refers to clipboardTable, so it must stay below the table declaration; a forward
     * reference would not compile.
     */
    Index insertTimeIndex = new Index("index_clipboard_database_info_insert_time").table(clipboardTable).columns(insertTimeColumn);

    Uri contentUri = Uri.parse("content://com.baidu.netdisk.lite.clipboard.data/clipboard/content");
}
