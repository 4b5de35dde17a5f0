/*
 * Defines the person_tool_node table and its URI, with an integer primary key _id and a text
 * node_key, both not null. The primary key and the unique constraint both carry REPLACE, so a row
 * whose _id or node_key already exists takes the place of the old row instead of failing.
 */
package com.baidu.netdisk.main.model.data.tool;

import com.baidu.netdisk.kotlin.database.Column;
import com.baidu.netdisk.kotlin.database.NotNull;
import com.baidu.netdisk.kotlin.database.PrimaryKey;
import com.baidu.netdisk.kotlin.database.Table;
import com.baidu.netdisk.kotlin.database.Type;
import com.baidu.netdisk.kotlin.database.Unique;
import com.baidu.netdisk.kotlin.database.shard.ShardUri;

public interface PersonToolNodeContract {
    ShardUri personalNodesUri = new ShardUri("content://com.baidu.netdisk.lite.main.model.data.tool/nodes/personal");

    Column idColumn = new Column("_id", null)
            .type(Type.INTEGER)
            .constraint(new PrimaryKey(true, "REPLACE"))
            .constraint(new NotNull());

    Column nodeKeyColumn = new Column("node_key", null)
            .type(Type.TEXT)
            .constraint(new Unique("REPLACE"))
            .constraint(new NotNull());

    Table personToolNodeTable = new Table("person_tool_node")
            .column(idColumn)
            .column(nodeKeyColumn);
}
