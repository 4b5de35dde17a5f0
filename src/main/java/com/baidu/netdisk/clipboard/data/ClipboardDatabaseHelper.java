/*
 * Opens the clipboard SQLite database at version 1. On first open it creates the clipboard table
 * and its insert-time index, and on every open it turns on write-ahead logging.
 */
package com.baidu.netdisk.clipboard.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.netdisk.clipboard.module.ClipboardDatabaseInfoContract;

import org.jetbrains.annotations.NotNull;

public final class ClipboardDatabaseHelper extends SQLiteOpenHelper {
    public Context context;

    public ClipboardDatabaseHelper(Context context) {
        super(context, "ntdk_hook_clipboard.db", null, 1);
        this.context = context;
    }

    /**
     * Gives each user a separate file: uk "123" opens "123_ntdk_hook_clipboard.db", while the
     * other constructor uses the unprefixed name.
     */
    public ClipboardDatabaseHelper(Context context, @NotNull String uk) {
        super(context, uk + "_ntdk_hook_clipboard.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        ClipboardDatabaseInfoContract.clipboardTable.create(database);
        ClipboardDatabaseInfoContract.insertTimeIndex.create(database);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        // If WAL can't be enabled the exception is dropped and the database keeps its default
        // journal mode.
        try {
            db.enableWriteAheadLogging();
        } catch (SQLiteException ignored) {
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


}
