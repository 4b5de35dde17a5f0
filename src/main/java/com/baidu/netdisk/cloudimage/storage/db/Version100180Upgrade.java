/*
 * Upgrades the database for version 10180 by dropping the four album filter views and recreating
 * them from the SQL held in AlbumAllViews. A SQLiteException from any create is logged in upgrade
 * and ends the rebuild.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 10180版本，数据库升级操作
 */

public class Version100180Upgrade implements IVersion {
    public static final String TAG = "Version100180";

    @Override
    public void upgrade(@NonNull SQLiteDatabase db) {
        try {
            DebugLog.d(TAG, "10180版本，执行数据库升级操作");
            recreateImageViews(db);
            DebugLog.d(TAG, "10180版本，数据库升级操作完成");
        } catch (SQLiteException e) {
            DebugLog.e(TAG, "Upgrade failed!", e);
        }
    }

    private void recreateImageViews(final SQLiteDatabase db) {
        DebugLog.d(TAG, "重建图库视图");

        // 重建相关视图
        execSqlSafely(db, "DROP VIEW album_all_filter");
        execSqlSafely(db, "DROP VIEW album_local_media_filter");
        execSqlSafely(db, "DROP VIEW album_local_image_filter");
        execSqlSafely(db, "DROP VIEW album_local_video_filter");

        // The creates are not wrapped, so the first one that fails skips the rest and leaves the
        // later views absent.
        db.execSQL(AlbumAllViews.createAlbumAllFilterViewSql);
        db.execSQL(AlbumAllViews.createAlbumLocalMediaFilterViewSql);
        db.execSQL(AlbumAllViews.createAlbumLocalImageFilterViewSql);
        db.execSQL(AlbumAllViews.createAlbumLocalVideoFilterViewSql);

        DebugLog.d(TAG, "重建图库视图完毕");
    }

    private void execSqlSafely(final SQLiteDatabase db, final String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {
            DebugLog.w(TAG, e.toString(), e);
        }
    }
}
