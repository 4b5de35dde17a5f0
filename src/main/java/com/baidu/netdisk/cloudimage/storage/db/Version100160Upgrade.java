/*
 * Upgrades the cloud image database for version 10160. The same five action columns go through
 * TableBuilder for the cloud image table and two album cache tables, and then the album_all_filter
 * view is dropped and recreated. The table steps run before the view rebuild. Any SQLiteException
 * stops the remaining steps and is only logged.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 10160版本，数据库升级操作
 */

public class Version100160Upgrade implements IVersion {
    public static final String TAG = "Version100160";

    @Override
    public void upgrade(@NonNull SQLiteDatabase db) {
        // Steps run in order, and a failure in one skips all later ones. Nothing is rethrown, so
        // the caller cannot tell a partial upgrade from a finished one.
        try {
            DebugLog.d(TAG, "10160版本，执行数据库升级操作");

            createActionTable(db, "cloud_image_files");
            upgradeCacheTable(db, "cloud_album_files_cache");
            upgradeCacheTable(db, "cloud_album_selected_files_cache");

            recreateAlbumAllViews(db);

            DebugLog.d(TAG, "10160版本，数据库升级操作完成");
        } catch (SQLiteException e) {
            DebugLog.e(TAG, "Upgrade failed!", e);
        }
    }

    /**
     * Column names, types and spelling, including ctimte, are identical to upgradeCacheTable, so
     * all three tables get matching action columns.
     */
    private void createActionTable(@NonNull SQLiteDatabase db, String tableName) {
        new TableBuilder(tableName)
                .addColumn("action_year", "INTEGER NOT NULL DEFAULT 0")
                .addColumn("action_month", "INTEGER NOT NULL DEFAULT 0")
                .addColumn("action_day", "INTEGER NOT NULL DEFAULT 0")
                .addColumn("action_type", "TEXT")
                .addColumn("ctimte", "INTEGER NOT NULL DEFAULT 0")
                .execute(db);
    }

    private void recreateAlbumAllViews(SQLiteDatabase db) {
        DebugLog.d(TAG, "创建云图相关的视图");

        // 视图可能不存在，删除失败时忽略
        execSqlSafely(db, "DROP VIEW album_all_filter");
        // Unlike the drop, this uses plain execSQL, so a failure here reaches the catch in
        // upgrade.
        db.execSQL(AlbumAllViews.createAlbumAllFilterViewSql);

        DebugLog.d(TAG, "创建云图相关的视图完毕");
    }

    private void upgradeCacheTable(SQLiteDatabase db, String tableName) {
        DebugLog.d(TAG, "升级缓存表：： " + tableName + "开始");
        new TableBuilder(tableName)
                .addColumn("action_year", "INTEGER NOT NULL DEFAULT 0")
                .addColumn("action_month", "INTEGER NOT NULL DEFAULT 0")
                .addColumn("action_day", "INTEGER NOT NULL DEFAULT 0")
                .addColumn("action_type", "TEXT")
                .addColumn("ctimte", "INTEGER NOT NULL DEFAULT 0")
                .execute(db);

        DebugLog.d(TAG, "升级缓存表：： " + tableName + "完毕");
    }

    /**
     * Runs a statement whose failure is expected, such as DROP VIEW without IF EXISTS on a missing
     * view. The failure is logged as a warning instead of aborting the upgrade.
     */
    private void execSqlSafely(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {
            DebugLog.w(TAG, e.toString(), e);
        }
    }
}
