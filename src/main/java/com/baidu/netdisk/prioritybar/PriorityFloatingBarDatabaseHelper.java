/*
 * Opens the SQLite database for the priority floating bar. On first creation it builds the table
 * declared in PriorityFloatingBarDatabaseInfoContract, and on every open it tries to switch on
 * write-ahead logging. The schema version stays at 1, and the upgrade and downgrade hooks are
 * empty.
 */
package com.baidu.netdisk.prioritybar;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.netdisk.prioritybar.model.PriorityFloatingBarDatabaseInfoContract;

import org.jetbrains.annotations.NotNull;

public final class PriorityFloatingBarDatabaseHelper extends SQLiteOpenHelper {

    public Context context;

    /**
     * The process name prefixes the file name, so each process name gets its own database file.
     */
    public PriorityFloatingBarDatabaseHelper(Context context, @NotNull String processName) {
        super(context, processName + "_ntdk_hook_priority_bar.db", null, 1);
        this.context = context;
    }

    public PriorityFloatingBarDatabaseHelper(Context context) {
        super(context, "ntdk_hook_priority_bar.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        PriorityFloatingBarDatabaseInfoContract.table.create(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        try {
            // A failure to enable write-ahead logging is swallowed, and the database keeps its
            // default journal mode.
            db.enableWriteAheadLogging();
        } catch (SQLiteException ignore) {
        }
    }

    /**
     * The empty override stops a lower stored version from raising the base class's default
     * downgrade error.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
