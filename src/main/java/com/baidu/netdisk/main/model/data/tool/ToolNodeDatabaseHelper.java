/*
 * Opens and builds the SQLite database that holds the home tool data. On first creation it makes
 * the tool_node table and its indexes, the person_tool_node and tool_node_task tables, and three
 * views that join them on node_key. v_personal_nodes keeps only tools listed in person_tool_node.
 * v_nodes_with_task and v_personal_nodes_with_task add each tool's click_time and
 * force_notice_state. Upgrades go one version at a time through onUpgrade, and every open tries to
 * switch on write-ahead logging.
 */
package com.baidu.netdisk.main.model.data.tool;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.netdisk.kotlin.database.View;

import org.jetbrains.annotations.NotNull;

public final class ToolNodeDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Held only so onUpgrade can pass it to ToolNodeSchemaV2.
     */
    public Context context;

    //我的常用工具
    public View personalNodesView = new View("v_personal_nodes").select("t.node_key", "t.node_name", "t.protocol", "t.red_dot_corner_disappear_type",
            "t.red_dot_corner_type", "t.red_dot_corner_start_time", "t.red_dot_corner_end_time", "t.icon_dark_url",
            "t.icon_url", "t.dynamic_effect_type", "t.dynamic_effect_disappear_type", "t.dynamic_effect_start_time",
            "t.dynamic_effect_end_time", "t.dynamic_effect_gif_url", "t.dynamic_effect_dark_gif_url",
            "t.node_type","t.node_category_name","t.red_dot_corner_text")
            .from("person_tool_node AS p INNER JOIN tool_node AS t ON t.node_key=p.node_key");
    //全部工具，带工具点击状态和时间
    public View nodesWithTaskView = new View("v_nodes_with_task").select("t.node_key", "t.node_name", "t.protocol", "t.red_dot_corner_disappear_type",
            "t.red_dot_corner_type", "t.red_dot_corner_start_time", "t.red_dot_corner_end_time", "t.icon_dark_url",
            "t.icon_url", "t.dynamic_effect_type", "t.dynamic_effect_disappear_type", "t.dynamic_effect_start_time",
            "t.dynamic_effect_end_time", "t.dynamic_effect_gif_url", "t.dynamic_effect_dark_gif_url",
            "t.node_type","t.node_category_name","t.red_dot_corner_text", "b.click_time", "b.force_notice_state")
            .from("tool_node AS t LEFT JOIN tool_node_task AS b ON t.node_key=b.node_key");
    //我的常用工具，带状态和时间
    public View personalNodesWithTaskView = new View("v_personal_nodes_with_task").select("tn.node_key", "tn.node_name", "tn.protocol", "tn.red_dot_corner_disappear_type",
            "tn.red_dot_corner_type", "tn.red_dot_corner_start_time", "tn.red_dot_corner_end_time", "tn.icon_dark_url",
            "tn.icon_url", "tn.dynamic_effect_type", "tn.dynamic_effect_disappear_type", "tn.dynamic_effect_start_time",
            "tn.dynamic_effect_end_time", "tn.dynamic_effect_gif_url", "tn.dynamic_effect_dark_gif_url",
            "tn.node_type","tn.node_category_name", "tn.red_dot_corner_text", "v.click_time", "v.force_notice_state")
            .from("v_personal_nodes AS tn LEFT JOIN tool_node_task AS v ON tn.node_key=v.node_key");

    /**
     * Uses the unprefixed file name at schema version 2. The version must match the highest case
     * handled in onUpgrade.
     */
    public ToolNodeDatabaseHelper(Context context) {
        super(context, "ntdk_hook_home_tool.db", null, 2);
        this.context = context;
    }

    /**
     * A prefix such as "abc" gives "abc_ntdk_hook_home_tool.db", so each prefix gets a separate
     * file with the same schema and version.
     */
    public ToolNodeDatabaseHelper(Context context, @NotNull String databasePrefix) {
        super(context, databasePrefix + "_ntdk_hook_home_tool.db", null, 2);
        this.context = context;
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        try {
            // If write-ahead logging can't be enabled, the SQLiteException is dropped, the
            // database keeps its current journal mode and opening still succeeds.
            db.enableWriteAheadLogging();
        } catch (SQLiteException ex) { /* ignore */ }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables come before indexes and views, because both depend on them.
        ToolNodeContract.toolNodeTable.create(db);
        ToolNodeContract.nodeTypeIndex.create(db);
        ToolNodeContract.nodeCategoryNameIndex.create(db);
        PersonToolNodeContract.personToolNodeTable.create(db);
        ToolNodeTaskContract.toolNodeTaskTable.create(db);
        //创建view
        personalNodesView.create(db);
        // v_nodes_with_task uses a LEFT JOIN, so a tool with no tool_node_task row still appears.
        // Its click_time and force_notice_state are then null, not the -1 and 0 declared on the
        // task columns.
        nodesWithTaskView.create(db);
        // This must run after personalNodesView, because it selects from v_personal_nodes. That
        // view's INNER JOIN already limits rows to node keys found in both person_tool_node and
        // tool_node.
        personalNodesWithTaskView.create(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs each step between the two versions in turn. Going from 1 to 2 visits only version
        // 2; a version with no case is skipped.
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            switch (version) {
                case 2:
                    // Constructed only for its work on db; the instance itself is not kept.
                    new ToolNodeSchemaV2(context, db);
                    break;
            }
        }
    }


    /**
     * Left empty, so opening a file that has a newer version leaves its schema as it is. The base
     * SQLiteOpenHelper would throw instead.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
