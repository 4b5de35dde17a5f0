/*
 * Declares tool_node_task, which holds per-tool state keyed by node_key: a forced notice state and
 * a click time. Both state columns are NotNull and carry a second constructor argument, "-1" and
 * "0". ToolNodeDatabaseHelper creates the table and LEFT JOINs it onto tool rows in two of its
 * views.
 */
package com.baidu.netdisk.main.model.data.tool;

import com.baidu.netdisk.kotlin.database.Column;
import com.baidu.netdisk.kotlin.database.NotNull;
import com.baidu.netdisk.kotlin.database.PrimaryKey;
import com.baidu.netdisk.kotlin.database.Table;
import com.baidu.netdisk.kotlin.database.Type;
import com.baidu.netdisk.kotlin.database.shard.ShardUri;

public interface ToolNodeTaskContract {

    /**
     * node_key is the primary key here, so the table holds at most one state row per tool.
     */
    Column nodeKeyColumn = new Column("node_key", null).type(Type.TEXT).constraint(new PrimaryKey(false, "REPLACE"))
            .constraint(new NotNull());

    //强制曝光状态，默认为-1
    Column forceNoticeStateColumn = new Column("force_notice_state", "-1").type(Type.INTEGER).constraint(new NotNull());

    //工具点击时间
    Column clickTimeColumn = new Column("click_time", "0").type(Type.BIGINT).constraint(new NotNull());

    Table toolNodeTaskTable = new Table("tool_node_task").column(nodeKeyColumn).column(forceNoticeStateColumn).column(clickTimeColumn);

    /**
     * This path sits one segment below ToolNodeContract's node URI.
     */
    ShardUri toolNodeTaskUri = new ShardUri("content://com.baidu.netdisk.lite.main.model.data.tool/nodes/uniontask");

}
