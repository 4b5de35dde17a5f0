/*
 * Opens and creates the SQLite file behind the file tag table, one file per shard when built with
 * a shard name. onCreate builds file_tag_node from FileTagNodeContract, and onOpen turns on
 * write-ahead logging for each connection.
 */
package com.baidu.netdisk.filetag;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import org.jetbrains.annotations.NotNull;

public final class FileTagDatabaseHelper extends SQLiteOpenHelper {

    public Context context;

    public FileTagDatabaseHelper(Context context, @NotNull String shard) {
        // The shard prefixes the file name, so each shard gets its own database file at schema
        // version 1.
        super(context, shard + "_" + "ntdk_hook_file_tag.db", null, 1);
        this.context = context;
    }

    public FileTagDatabaseHelper(Context context) {
        super(context, "ntdk_hook_file_tag.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        FileTagNodeContract.TABLE.create(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        try {
            // A failure to enable WAL is swallowed, so opening still succeeds without it.
            db.enableWriteAheadLogging();
        } catch (SQLiteException ignore) {
        }
    }
}
