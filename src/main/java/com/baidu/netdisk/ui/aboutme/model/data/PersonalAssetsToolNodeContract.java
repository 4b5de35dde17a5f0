/*
 * Declares the personal_assets_tool_node table, which holds one row per tool with its key, name,
 * h5 protocol, config version, icons and corner-badge fields, and the content URI that
 * ContentProvider matches to it. The Table chains the columns in the order listed, ending with
 * _id.
 */
package com.baidu.netdisk.ui.aboutme.model.data;

import com.baidu.netdisk.kotlin.database.Column;
import com.baidu.netdisk.kotlin.database.NotNull;
import com.baidu.netdisk.kotlin.database.PrimaryKey;
import com.baidu.netdisk.kotlin.database.Table;
import com.baidu.netdisk.kotlin.database.Type;
import com.baidu.netdisk.kotlin.database.Unique;
import com.baidu.netdisk.kotlin.database.shard.ShardUri;

public interface PersonalAssetsToolNodeContract {
	// personal_assets_tool_node表
	Column nodeKeyColumn = new Column("node_key", null).type(Type.TEXT).constraint(new Unique(null)).constraint(new NotNull()); // 工具的key
	Column nodeNameColumn = new Column("node_name", null).type(Type.TEXT).constraint(new NotNull()); // 工具的名字
	Column protocolColumn = new Column("protocol", null).type(Type.TEXT).constraint(new NotNull()); // h5路径
	Column cfgVersionColumn = new Column("cfg_version", "0").type(Type.INTEGER).constraint(new NotNull()); // 配置版本
	Column redDotCornerDisappearTypeColumn = new Column("red_dot_corner_disappear_type", null).type(Type.INTEGER); // 消失类型
	Column redDotCornerTypeColumn = new Column("red_dot_corner_type", null).type(Type.INTEGER); // 角标类型
	Column redDotCornerTextColumn = new Column("red_dot_corner_text", null).type(Type.TEXT); // 角标文案
	/**
	 * The badge start and end times are BIGINT and may be null, unlike the required name, protocol
	 * and icon URL columns.
	 */
	Column redDotCornerStartTimeColumn = new Column("red_dot_corner_start_time", null).type(Type.BIGINT); // 角标开始时间
	Column redDotCornerEndTimeColumn = new Column("red_dot_corner_end_time", null).type(Type.BIGINT); // 角标截止时间
	Column iconDarkUrlColumn = new Column("icon_dark_url", null).type(Type.TEXT); // 深色url
	Column iconUrlColumn = new Column("icon_url", null).type(Type.TEXT).constraint(new NotNull()); // 图标url
	/**
	 * _id is the primary key and, per its comment, holds the tool's order, so sorting by it gives
	 * the tool sequence.
	 */
	Column idColumn = new Column("_id", null).type(Type.INTEGER).constraint(new PrimaryKey(false, null)).constraint(new NotNull()); // 工具的顺序

	/**
	 * ContentProvider uses this table for the my_personal_assets code, and view_my_personal_assets
	 * reads it together with node_task.
	 */
	Table personalAssetsToolNodeTable = new Table("personal_assets_tool_node")
			.column(nodeKeyColumn)
			.column(nodeNameColumn)
			.column(protocolColumn)
			.column(cfgVersionColumn)
			.column(redDotCornerDisappearTypeColumn)
			.column(redDotCornerTypeColumn)
			.column(redDotCornerTextColumn)
			.column(redDotCornerStartTimeColumn)
			.column(redDotCornerEndTimeColumn)
			.column(iconDarkUrlColumn)
			.column(iconUrlColumn)
			.column(idColumn);
	// personal_assets_tool_node表

	// content provider
	ShardUri myPersonalAssetsUri = new ShardUri("content://com.baidu.netdisk.lite.ui.aboutme.model.data/my_personal_assets"); // 新版我的-个人资产对应的工具页
	// content provider
}
