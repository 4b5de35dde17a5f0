/*
 * Defines the SQLite schema for the app-recommendation store: a version-1 database whose onCreate
 * builds a downloads table and a recommends table. Both tables declare a UNIQUE constraint with ON
 * CONFLICT REPLACE, so inserting a row whose key already exists removes the old row instead of
 * failing. getUpgradable returns null, so no upgrade steps are supplied from this class.
 */
package com.baidu.netdisk.preview.apprecommend.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.transfer.storage.db.DatabaseTimeHelper;

/**
 * 应用推荐数据库
 *
 */

public class AppRecommendDatabase extends DatabaseHelper {
    public static final String TAG = "AppRecommendDatabase";
    public static final String DATABASE_NAME = "ntdk_hook_app_recommend.db";
    public static final int DATABASE_VERSION = 1;

    public AppRecommendDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public IUpgradable getUpgradable() {
        return null;
    }

    /**
     * Both statements use IF NOT EXISTS, so running them on a database that already has the tables
     * leaves existing rows untouched. The date default is computed once here and written into the
     * schema as a constant, so later rows inserted without a date get this creation-time value,
     * not the insert time.
     */
    private void createTables(SQLiteDatabase db) {
        // 下载表
        String sql = "CREATE TABLE IF NOT EXISTS "
                + AppRecommendTables.DOWNLOADS_TABLE + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "package_name TEXT NOT NULL,"
                + "local_url TEXT NOT NULL,"
                + "remote_url TEXT NOT NULL,"
                + "size INTEGER,"
                + "state INTEGER NOT NULL,"
                + "offset_size INTEGER NOT NULL DEFAULT 0,"
                + "date  BIGINT NOT NULL DEFAULT " + new DatabaseTimeHelper().getDefaultTimeValue() + ","
                + "extra_info_num INTEGER NOT NULL DEFAULT 0,"
                + "priority INTEGER NOT NULL DEFAULT 0,"
                + "UNIQUE(package_name)"
                + " ON CONFLICT REPLACE)";
        // With UNIQUE(package_name) ON CONFLICT REPLACE there is at most one download row per
        // package; a second insert for the same package deletes the old row, and the new row
        // receives a fresh AUTOINCREMENT _id.
        db.execSQL(sql);

        // 推荐表
        sql = "CREATE TABLE IF NOT EXISTS "
                + AppRecommendTables.RECOMMENDS_TABLE + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "recommend_id TEXT ,"
                + "title TEXT ,"
                + "file_types TEXT,"
                + "dl_url TEXT,"
                + "icon_url TEXT,"
                + "version_code INTEGER,"
                + "version_name TEXT,"
                + "pkg_name TEXT NOT NULL,"
                + "open_type INTEGER NOT NULL DEFAULT 0,"
                + "sort INTEGER,"
                + "UNIQUE(pkg_name,open_type)"
                + " ON CONFLICT REPLACE)";
        // Uniqueness is on the pair of package and open type, so one package may hold one row for
        // each open type.
        db.execSQL(sql);
    }
}
