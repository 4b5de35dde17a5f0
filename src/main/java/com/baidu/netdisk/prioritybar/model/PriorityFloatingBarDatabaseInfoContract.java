/*
 * Declares the priority floating bar table as four columns: an integer _id primary key, an integer
 * type, a text content and an integer priority. Each column is NOT NULL. The helper calls
 * table.create with this definition on first creation. shardUri holds the content URI for this
 * data.
 */
package com.baidu.netdisk.prioritybar.model;

import com.baidu.netdisk.kotlin.database.Column;
import com.baidu.netdisk.kotlin.database.NotNull;
import com.baidu.netdisk.kotlin.database.PrimaryKey;
import com.baidu.netdisk.kotlin.database.Table;
import com.baidu.netdisk.kotlin.database.Type;
import com.baidu.netdisk.kotlin.database.shard.ShardUri;

public interface PriorityFloatingBarDatabaseInfoContract {
    Column idColumn = new Column("_id", null)
            .type(Type.INTEGER)
            .constraint(new PrimaryKey(true, "REPLACE"))
            .constraint(new NotNull());
    Column typeColumn = new Column("type", null)
            .type(Type.INTEGER)
            .constraint(new NotNull());
    Column contentColumn = new Column("content", null)
            .type(Type.TEXT)
            .constraint(new NotNull());
    Column priorityColumn = new Column("priority", null)
            .type(Type.INTEGER)
            .constraint(new NotNull());
    /**
     * The columns are added to the table in the order declared above.
     */
    Table table =   new Table("priority_floating_bar_database_info")
            .column(idColumn)
            .column(typeColumn)
            .column(contentColumn)
            .column(priorityColumn);
    ShardUri shardUri = new ShardUri("content://com.baidu.netdisk.lite.prioritybar/priorityfloatingbar/content");
}
