/*
 * Opens a SQLite database at schema version 1 that holds three tool-node tables and two views
 * joining node rows with task click times. onCreate builds the personal-assets node table, the
 * node_task table and the settings node table, then the two views that read from them. Every
 * callback first consults the static $ic hook. It runs its own body only when the hook is unset or
 * returns null.
 */
package com.baidu.netdisk.ui.aboutme.model.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.netdisk.kotlin.database.View;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

import org.jetbrains.annotations.NotNull;

public final class AboutMeToolsDbHelper extends SQLiteOpenHelper {
    public static Interceptable $ic;
    private static final String DATABASE_NAME = "ntdk_hook_aboutme_tools.db";
    public transient FieldHolder $fh;
    /**
     * A left join keeps every personal node row even when node_task has no row with the same
     * node_key. In that case click_time comes back null.
     */
    public View personalNodesWithTaskView = new View("v_personal_nodes_with_task").select(new String[] {"p.node_key", "p.node_name", "p.protocol", "p.red_dot_corner_disappear_type", "p.red_dot_corner_type", "p.red_dot_corner_text", "p.red_dot_corner_start_time", "p.red_dot_corner_end_time", "p.icon_dark_url", "p.icon_url", "a.click_time"}).from("personal_assets_tool_node AS p LEFT JOIN node_task AS a ON p.node_key=a.node_key");
    /**
     * Same shape as the personal view but built over settings_tool_node. It selects node_hint
     * where the personal view selects the two icon URLs.
     */
    public View settingsNodesWithTaskView = new View("v_settings_nodes_with_task").select(new String[] {"s.node_key", "s.node_name", "s.protocol", "s.red_dot_corner_disappear_type", "s.red_dot_corner_type", "s.red_dot_corner_text", "s.red_dot_corner_start_time", "s.red_dot_corner_end_time", "s.node_hint", "b.click_time"}).from("settings_tool_node AS s LEFT JOIN node_task AS b ON s.node_key=b.node_key");
    /**
     * Stored by both constructors; none of the callbacks here reads it.
     */
    public Context context;

    @Override
    public void onOpen(SQLiteDatabase db) {
        Interceptable interceptable = $ic;
        // A non-null result from the hook means the hook has handled the call, so the default open
        // steps are skipped.
        if (interceptable == null || interceptable.invokeL(1048578, this, db) == null) {
            super.onOpen(db);
            try {
                db.enableWriteAheadLogging();
            } catch (SQLiteException ignored) {
                // write-ahead logging is optional; keep the default journal mode
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, db) == null) {
            PersonalAssetsToolNodeContract.personalAssetsToolNodeTable.create(db);
            NodeTaskContract.nodeTaskTable.create(db);
            SettingsToolNodeContract.settingsToolNodeTable.create(db);
            // The views are created only after all three tables they select from have been
            // created.
            this.personalNodesWithTaskView.create(db);
            this.settingsNodesWithTaskView.create(db);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLII(1048577, this, db, oldVersion, newVersion) == null) {
            return;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLII(1048579, this, db, oldVersion, newVersion) == null) {
            return;
        }
    }

    /**
     * Uses the fixed file name with schema version 1 and no cursor factory.
     */
    public AboutMeToolsDbHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    /**
     * Gives each distinct prefix its own database file; for example, prefix "u1" opens
     * "u1_ntdk_hook_aboutme_tools.db".
     */
    public AboutMeToolsDbHelper(Context context, @NotNull String prefix) {
        super(context, prefix + "_" + DATABASE_NAME, null, 1);
        this.context = context;
    }
}
