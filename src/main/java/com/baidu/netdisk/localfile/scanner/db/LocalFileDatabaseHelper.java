/*
 * Opens ntdk_hook_local_file.db at version 1 and creates its single table of scanned file paths,
 * kept unique per category and path.
 */
package com.baidu.netdisk.localfile.scanner.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 本地文件列表数据库助手
 */
public class LocalFileDatabaseHelper extends DatabaseHelper {
    public static final String TAG = "LocalFileDatabase";
    public static final String DATABASE_NAME = "ntdk_hook_local_file.db";

    public static final int DATABASE_VERSION = 1;

    public LocalFileDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    /**
     * 创建表
     */
    private void createTable(SQLiteDatabase db) {
        // Produces CREATE TABLE local_file_list (_id INTEGER PRIMARY KEY AUTOINCREMENT,local_path
        // TEXT NOT NULL,category INTEGER NOT NULL,UNIQUE(category,local_path) ON CONFLICT
        // REPLACE). The table-level REPLACE makes re-inserting a known path for a category
        // overwrite the row instead of failing, so repeated scans do not duplicate rows.
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ")
                .append(LocalFileTable.TABLE_NAME)
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(LocalFileContract.LocalFileColumns.LOCAL_PATH).append(" TEXT NOT NULL,")
                .append(LocalFileContract.LocalFileColumns.CATEGORY).append(" INTEGER NOT NULL,")
                .append("UNIQUE(")
                .append(LocalFileContract.LocalFileColumns.CATEGORY).append(",")
                .append(LocalFileContract.LocalFileColumns.LOCAL_PATH)
                .append(") ON CONFLICT REPLACE)");
        DebugLog.d(TAG, "create localfilelist sql is:" + builder.toString());
        // execSQL runs this single statement and throws SQLException if it fails.
        db.execSQL(builder.toString());
    }

    @Override
    public IUpgradable getUpgradable() {
        return null;
    }
}
