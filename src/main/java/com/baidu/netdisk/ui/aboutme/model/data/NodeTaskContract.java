/*
 * Declares the node_task table, which stores one row per tool key with its click time, and the
 * content URI that ContentProvider matches to that table.
 */
package com.baidu.netdisk.ui.aboutme.model.data;

import com.baidu.netdisk.kotlin.database.Column;
import com.baidu.netdisk.kotlin.database.NotNull;
import com.baidu.netdisk.kotlin.database.PrimaryKey;
import com.baidu.netdisk.kotlin.database.Table;
import com.baidu.netdisk.kotlin.database.Type;
import com.baidu.netdisk.kotlin.database.shard.ShardUri;

public interface NodeTaskContract {
	// node_task表
	Column nodeKeyColumn = new Column("node_key", null).type(Type.TEXT).constraint(new PrimaryKey(false, "REPLACE")).constraint(new NotNull()); // 工具的key
	Column clickTimeColumn = new Column("click_time", "0").type(Type.BIGINT).constraint(new NotNull()); // 点击时间

	/**
	 * ContentProvider edits, queries and bulk-inserts this table under the my_node_click code, and
	 * both views list it as a base table.
	 */
	Table nodeTaskTable = new Table("node_task").column(nodeKeyColumn).column(clickTimeColumn);
	// node_task表

	// content provider
	ShardUri myNodeClickUri = new ShardUri("content://com.baidu.netdisk.lite.ui.aboutme.model.data/my_node_click"); // 新版我的-我的工具
	// content provider
}
