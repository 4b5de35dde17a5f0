/*
 * Declares the schema of the tool_node table. Each Column carries a SQL name, a type and optional
 * constraints, and the table lists them in declaration order. Two indexes cover node_type and
 * node_category_name, and a ShardUri gives the content address for the rows. These objects are
 * only declarations: ToolNodeDatabaseHelper.onCreate calls create on the table and then on both
 * indexes, and its views read these columns by their SQL names and join on node_key.
 */
package com.baidu.netdisk.main.model.data.tool;

import com.baidu.netdisk.kotlin.database.Column;
import com.baidu.netdisk.kotlin.database.Index;
import com.baidu.netdisk.kotlin.database.NotNull;
import com.baidu.netdisk.kotlin.database.PrimaryKey;
import com.baidu.netdisk.kotlin.database.Table;
import com.baidu.netdisk.kotlin.database.Type;
import com.baidu.netdisk.kotlin.database.Unique;
import com.baidu.netdisk.kotlin.database.shard.ShardUri;

public interface ToolNodeContract {

    /**
     * _id is the integer primary key, declared with the "REPLACE" option and NotNull. The views
     * never use it; they match rows across tables by node_key instead.
     */
    Column idColumn = new Column("_id", null).type(Type.INTEGER).constraint(new PrimaryKey(true, "REPLACE"))
            .constraint(new NotNull());

    /**
     * node_key must be present and unique. All three views in ToolNodeDatabaseHelper join on it,
     * against person_tool_node or tool_node_task, and they spell the name out as a string, so
     * renaming this column means editing those join clauses too.
     */
    Column nodeKeyColumn = new Column("node_key", null).type(Type.TEXT).constraint(new Unique("REPLACE"))
            .constraint(new NotNull());

    Column nodeNameColumn = new Column("node_name", null).type(Type.TEXT).constraint(new NotNull());

    Column protocolColumn = new Column("protocol", null).type(Type.TEXT).constraint(new NotNull());

    Column cfgVersionColumn = new Column("cfg_version", null).type(Type.INTEGER);

    Column redDotCornerDisappearTypeColumn = new Column("red_dot_corner_disappear_type", null).type(Type.INTEGER);

    Column redDotCornerTypeColumn = new Column("red_dot_corner_type", null).type(Type.INTEGER);

    /**
     * The start and end times are BIGINT, while the type codes above are INTEGER. The same split
     * holds for the dynamic effect fields below.
     */
    Column redDotCornerStartTimeColumn = new Column("red_dot_corner_start_time", null).type(Type.BIGINT);

    Column redDotCornerEndTimeColumn = new Column("red_dot_corner_end_time", null).type(Type.BIGINT);

    Column iconDarkUrlColumn = new Column("icon_dark_url", null).type(Type.TEXT);

    Column iconUrlColumn = new Column("icon_url", null).type(Type.TEXT);

    Column dynamicEffectTypeColumn = new Column("dynamic_effect_type", null).type(Type.INTEGER);

    Column dynamicEffectDisappearTypeColumn = new Column("dynamic_effect_disappear_type", null).type(Type.INTEGER);

    Column dynamicEffectStartTimeColumn = new Column("dynamic_effect_start_time", null).type(Type.BIGINT);

    Column dynamicEffectEndTimeColumn = new Column("dynamic_effect_end_time", null).type(Type.BIGINT);

    Column dynamicEffectGifUrlColumn = new Column("dynamic_effect_gif_url", null).type(Type.TEXT);

    Column dynamicEffectDarkGifUrlColumn = new Column("dynamic_effect_dark_gif_url", null).type(Type.TEXT);

    Column redDotCornerTextColumn = new Column("red_dot_corner_text", null).type(Type.TEXT);

    /**
     * node_type is required and has an index below. node_category_name, declared next, may be null
     * but also has its own index.
     */
    Column nodeTypeColumn = new Column("node_type", null).type(Type.TEXT).constraint(new NotNull());

    Column nodeCategoryNameColumn = new Column("node_category_name", null).type(Type.TEXT);

    /**
     * home_tool页签菜单分类表
     * */
    Table toolNodeTable = new Table("tool_node").column(idColumn).column(nodeKeyColumn).column(nodeNameColumn).column(protocolColumn)
            .column(cfgVersionColumn).column(redDotCornerDisappearTypeColumn).column(redDotCornerTypeColumn)
            .column(redDotCornerStartTimeColumn).column(redDotCornerEndTimeColumn)
            .column(iconDarkUrlColumn).column(iconUrlColumn)
            .column(dynamicEffectTypeColumn).column(dynamicEffectDisappearTypeColumn).column(dynamicEffectStartTimeColumn).column(dynamicEffectEndTimeColumn)
            .column(dynamicEffectGifUrlColumn).column(dynamicEffectDarkGifUrlColumn)
            .column(redDotCornerTextColumn)
            .column(nodeTypeColumn).column(nodeCategoryNameColumn);


    /**
     * Both indexes name tool_node through table(toolNodeTable), so the table has to exist before
     * either is created. onCreate keeps that order.
     */
    Index nodeTypeIndex = new Index("index_tool_node_node_type").table(toolNodeTable).columns(nodeTypeColumn);

    Index nodeCategoryNameIndex = new Index("index_tool_node_node_category_name").table(toolNodeTable).columns(nodeCategoryNameColumn);

    /**
     * ToolNodeTaskContract's URI extends this path with one more segment.
     */
    ShardUri toolNodeUri = new ShardUri("content://com.baidu.netdisk.lite.main.model.data.tool/nodes");

}
