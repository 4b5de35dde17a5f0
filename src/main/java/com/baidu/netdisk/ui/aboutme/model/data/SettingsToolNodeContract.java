/*
 * Defines the columns of the settings_tool_node table, the table built from them, and a content
 * URI for settings data. The helper creates this table, and its settings view joins the table to
 * node_task on node_key.
 */
package com.baidu.netdisk.ui.aboutme.model.data;

import com.baidu.netdisk.kotlin.database.Column;
import com.baidu.netdisk.kotlin.database.NotNull;
import com.baidu.netdisk.kotlin.database.PrimaryKey;
import com.baidu.netdisk.kotlin.database.Table;
import com.baidu.netdisk.kotlin.database.Type;
import com.baidu.netdisk.kotlin.database.Unique;
import com.baidu.netdisk.kotlin.database.shard.ShardUri;

public interface SettingsToolNodeContract {
    /**
     * Unique and not null, so each node_key matches at most one row and always has a value to join
     * on.
     */
    public static final Column nodeKey = new Column("node_key", null).type(Type.TEXT).constraint(new Unique(null)).constraint(new NotNull());

    public static final Column nodeName = new Column("node_name", null).type(Type.TEXT).constraint(new NotNull());

    public static final Column protocol = new Column("protocol", null).type(Type.TEXT);

    /**
     * The only column here whose second constructor argument is "0" rather than null, and it is
     * also not null. The settings view does not select it.
     */
    public static final Column cfgVersion = new Column("cfg_version", "0").type(Type.INTEGER).constraint(new NotNull());

    public static final Column redDotCornerDisappearType = new Column("red_dot_corner_disappear_type", null).type(Type.INTEGER);

    public static final Column redDotCornerType = new Column("red_dot_corner_type", null).type(Type.INTEGER);

    public static final Column redDotCornerText = new Column("red_dot_corner_text", null).type(Type.TEXT);

    /**
     * Both time bounds are BIGINT, so they hold 64-bit values.
     */
    public static final Column redDotCornerStartTime = new Column("red_dot_corner_start_time", null).type(Type.BIGINT);

    public static final Column redDotCornerEndTime = new Column("red_dot_corner_end_time", null).type(Type.BIGINT);

    public static final Column nodeHint = new Column("node_hint", null).type(Type.TEXT);

    /**
     * The integer _id primary key, placed last in the table definition below.
     */
    public static final Column rowId = new Column("_id", null).type(Type.INTEGER).constraint(new PrimaryKey(true, null)).constraint(new NotNull());

    /**
     * Adds all eleven columns declared above, with _id last.
     */
    public static final Table settingsToolNodeTable = new Table("settings_tool_node").column(nodeKey).column(nodeName).column(protocol).column(cfgVersion).column(redDotCornerDisappearType).column(redDotCornerType).column(redDotCornerText).column(redDotCornerStartTime).column(redDotCornerEndTime).column(nodeHint).column(rowId);

    /**
     * Content URI whose last path segment is my_settings.
     */
    public static final ShardUri settingsShardUri = new ShardUri("content://com.baidu.netdisk.lite.ui.aboutme.model.data/my_settings");
}
