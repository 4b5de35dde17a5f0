/*
 * Opens the SQLite database behind the priority dialog provider. On first creation it builds the
 * priority dialog table and then insertTimeIndex; the table comes first because the index is
 * created on it. On each open it tries to enable write-ahead logging and ignores a failure. The
 * version is fixed at 1, and the upgrade and downgrade hooks are empty.
 */
package com.baidu.netdisk.prioritydialog.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.netdisk.prioritydialog.model.PriorityDialogDatabaseInfoContract;

import org.jetbrains.annotations.NotNull;

public final class PriorityDialogDatabaseHelper extends SQLiteOpenHelper {

    public Context context;

    /**
     * The process name prefixes the file name, so each process name gets a separate database file.
     */
    public PriorityDialogDatabaseHelper(Context context, @NotNull String processName) {
        super(context, processName + "_ntdk_hook_priority_dialog.db", null, 1);
        this.context = context;
    }

    public PriorityDialogDatabaseHelper(Context context) {
        super(context, "ntdk_hook_priority_dialog.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        PriorityDialogDatabaseInfoContract.priorityDialogTable.create(db);
        PriorityDialogDatabaseInfoContract.insertTimeIndex.create(db);

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        try {
            // An SQLiteException here is swallowed, and the database keeps its default journal
            // mode.
            db.enableWriteAheadLogging();
        } catch (SQLiteException ignore) {
        }
    }

    /**
     * The empty override keeps a lower stored version from raising the base class's default
     * downgrade error.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
