/*
 * Upgrade step to schema version 37: it adds a BOOLEAN file_is_collection column to cachefilelist
 * through TableBuilder, then creates an index on that column.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 数据库版本升级为37
 * 给cachefilelist新增"file_is_collection"字段
 */
public class UpgradeToVersion37 extends DatabaseUpgrade {

    public static final String TAG = "Version37";

    @Override
    public void onUpgrade(SQLiteDatabase db) {
        addFileIsCollectionColumn(db);
        createFileIsCollectionIndex(db);
    }

    private void addFileIsCollectionColumn(@NonNull SQLiteDatabase db) {
        new TableBuilder("cachefilelist")
                .addColumn("file_is_collection", "BOOLEAN")
                .execute(db);
    }

    /**
     * The index uses IF NOT EXISTS, and any SQLiteException is logged as a warning and swallowed,
     * so a failure here does not abort the upgrade; the column step above has no such guard in
     * this class.
     */
    private void createFileIsCollectionIndex(SQLiteDatabase db) {
        try {
            String sql_file_is_collection = "CREATE INDEX IF NOT EXISTS FILE_IS_COLLECTION ON cachefilelist(file_is_collection)";
            db.execSQL(sql_file_is_collection);
        } catch (SQLiteException e) {
            DebugLog.w(TAG, e.getMessage(), e);
        }
    }
}
