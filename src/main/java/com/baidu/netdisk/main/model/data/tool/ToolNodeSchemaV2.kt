/*
 * Rebuilds the tool-node task storage each time an instance is constructed with an open database.
 * It creates the tool_node_task table, which holds a click time and a forced-notice state for each
 * node key. It then creates two views that join that table onto tool_node and onto
 * v_personal_nodes by node_key, so node display columns and task columns come back together. The
 * table and each view are dropped before being created, so every run starts from the definitions
 * given here.
 */
package com.baidu.netdisk.main.model.data.tool

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.kotlin.database.Table
import com.baidu.netdisk.kotlin.database.View
import com.baidu.netdisk.kotlin.extension.d

@com.baidu.netdisk.kotlin.extension.Tag("Version2")
class ToolNodeSchemaV2(context: Context, db: SQLiteDatabase) {

    /**
     * The table is built first because both views select from it. Both joins are LEFT JOINs, so a
     * node with no matching task row still appears. For example, a node key absent from
     * tool_node_task gives NULL in both click_time and force_notice_state.
     */
    init {
        "tool nodes init Version2 ".d()
        // 创建 任务表
        Table("tool_node_task")
                .column(ToolNodeTaskContract.nodeKeyColumn)
                .column(ToolNodeTaskContract.forceNoticeStateColumn)
                .column(ToolNodeTaskContract.clickTimeColumn)
                .drop(db)
                .create(db)

        // 创建 联表查询 节点+任务信息视图
        View("v_nodes_with_task")
                .select("t.node_key",
                        "t.node_name",
                        "t.protocol",
                        "t.red_dot_corner_disappear_type",
                        "t.red_dot_corner_type",
                        "t.red_dot_corner_start_time",
                        "t.red_dot_corner_end_time",
                        "t.icon_dark_url",
                        "t.icon_url",
                        "t.dynamic_effect_type",
                        "t.dynamic_effect_disappear_type",
                        "t.dynamic_effect_start_time",
                        "t.dynamic_effect_end_time",
                        "t.dynamic_effect_gif_url",
                        "t.dynamic_effect_dark_gif_url",
                        "t.node_type",
                        "t.node_category_name",
                        "t.red_dot_corner_text",
                        "b.click_time",
                        "b.force_notice_state"
                )
                .from("tool_node AS t LEFT JOIN tool_node_task AS b ON t.node_key=b.node_key")
                .drop(db)
                .create(db)

        // 创建 联表查询 个人节点+任务信息视图
        View("v_personal_nodes_with_task")
            .select("tn.node_key",
                "tn.node_name",
                "tn.protocol",
                "tn.red_dot_corner_disappear_type",
                "tn.red_dot_corner_type",
                "tn.red_dot_corner_start_time",
                "tn.red_dot_corner_end_time",
                "tn.icon_dark_url",
                "tn.icon_url",
                "tn.dynamic_effect_type",
                "tn.dynamic_effect_disappear_type",
                "tn.dynamic_effect_start_time",
                "tn.dynamic_effect_end_time",
                "tn.dynamic_effect_gif_url",
                "tn.dynamic_effect_dark_gif_url",
                "tn.node_type",
                "tn.node_category_name",
                "tn.red_dot_corner_text",
                "v.click_time",
                "v.force_notice_state"
            )
            .from("v_personal_nodes AS tn LEFT JOIN tool_node_task AS v ON tn.node_key=v.node_key")
            .drop(db)
            .create(db)
    }
}
