/*
 * Defines the file_tag_node schema and the content URI clients use to reach it. The provider uses
 * TABLE for queries and bulk inserts, and the helper uses it to create the table.
 */
package com.baidu.netdisk.filetag;

import com.baidu.netdisk.kotlin.database.Column;
import com.baidu.netdisk.kotlin.database.NotNull;
import com.baidu.netdisk.kotlin.database.PrimaryKey;
import com.baidu.netdisk.kotlin.database.Table;
import com.baidu.netdisk.kotlin.database.Type;
import com.baidu.netdisk.kotlin.database.shard.ShardUri;

public interface FileTagNodeContract {
    /**
     * Row id column, declared as primary key with REPLACE given to its constraint; like every
     * column here, it is NOT NULL.
     */
    Column NODE_ID = new Column("_id", null).type(Type.INTEGER).constraint(new PrimaryKey(true, "REPLACE")).constraint(new NotNull());
    Column NODE_KEY = new Column("node_key", null).type(Type.TEXT).constraint(new NotNull());
    Column NODE_NAME = new Column("node_name", null).type(Type.TEXT).constraint(new NotNull());
    Column CFG_VERSION = new Column("cfg_version", null).type(Type.INTEGER).constraint(new NotNull());
    Column FILE_TAG_SYS_DIR = new Column("file_tag_sys_dir", null).type(Type.INTEGER).constraint(new NotNull());
    Column MATCH_RULE = new Column("match_rule", null).type(Type.TEXT).constraint(new NotNull());
    Table TABLE = new Table("file_tag_node")
            .column(NODE_ID)
            .column(NODE_KEY)
            .column(NODE_NAME)
            .column(CFG_VERSION)
            .column(FILE_TAG_SYS_DIR)
            .column(MATCH_RULE);
    /**
     * Its authority and path match the single pattern the provider's MATCHER accepts.
     */
    ShardUri CONTENT_URI = new ShardUri("content://com.baidu.netdisk.lite.filetag/file_tag/content");
}
