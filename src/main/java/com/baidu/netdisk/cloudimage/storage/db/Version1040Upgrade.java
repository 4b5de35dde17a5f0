/*
 * Upgrades the cloud image, local media and album database for version 1040. Grouping columns are
 * added to the cloud image and local media tables, and two tables for similarity results are
 * created. Then the selected views and the image_filter view are dropped and rebuilt. The table
 * steps come first because image_filter selects fgid and is_optimal from cloud_image_files. Any
 * SQLiteException stops the remaining steps and is only logged.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 云图、本地媒体库、相册的数据库版本 升级
 */

public class Version1040Upgrade implements IVersion {
    public static final String TAG = "Version1040";

    @Override
    public void upgrade(@NonNull SQLiteDatabase db) {
        try {
            DebugLog.d(TAG, "1040版本，执行数据库升级操作");

            // If a step throws, every later step, including the view rebuilds, is skipped, and
            // nothing is rethrown.
            addCloudImageColumns(db);
            addLocalMediaColumns(db);
            createLocalMediaSimilarityTable(db);
            createReadyUploadSimilarityTable(db);

            recreateSelectedViews(db);
            recreateImageFilterView(db);

            DebugLog.d(TAG, "1040版本，数据库升级操作完毕");
        } catch (SQLiteException e) {
            DebugLog.e(TAG, "Upgrade failed!", e);
        }
    }

    private void addCloudImageColumns(@NonNull SQLiteDatabase db) {
        new TableBuilder("cloud_image_files")
                .addColumn("fgid", "TEXT")
                .addColumn("is_optimal", "BOOLEAN DEFAULT 0")
                .execute(db);
    }

    private void addLocalMediaColumns(@NonNull SQLiteDatabase db) {
        new TableBuilder("local_media_files")
                .addColumn("mgid", "TEXT")
                .addColumn("is_optimal", "BOOLEAN DEFAULT 0")
                .execute(db);
    }

    private void createLocalMediaSimilarityTable(SQLiteDatabase db) {
        DebugLog.d(TAG, "创建本地媒体聚类结果表");
        // IF NOT EXISTS makes a rerun a no-op. A second row with the same file_md5 replaces the
        // earlier one instead of failing, so each md5 keeps a single mgid.
        db.execSQL("CREATE TABLE IF NOT EXISTS local_media_similarity_files(_id INTEGER PRIMARY KEY AUTOINCREMENT,file_md5 TEXT NOT NULL,is_optimal BOOLEAN DEFAULT 0,mgid TEXT NOT NULL,UNIQUE(file_md5) ON CONFLICT REPLACE)");
        DebugLog.d(TAG, "创建本地媒体聚类结果表完毕");
    }

    private void createReadyUploadSimilarityTable(SQLiteDatabase db) {
        DebugLog.d(TAG, "创建待上报聚类文件表");

        // Keyed the same way by fs_id: inserting an existing fs_id replaces its row, which keeps
        // one fgid per fs_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS ready_upload_similarity_files(_id INTEGER PRIMARY KEY AUTOINCREMENT,fs_id TEXT NOT NULL,fgid TEXT NOT NULL,UNIQUE(fs_id) ON CONFLICT REPLACE)");

        DebugLog.d(TAG, "创建待上报聚类文件表完毕");
    }

    private void recreateSelectedViews(final SQLiteDatabase db) {
        DebugLog.d(TAG, "重建精选视图");

        // 重建相关视图
        execSqlSafely(db, "DROP VIEW album_selected_filter");
        execSqlSafely(db, "DROP VIEW album_selected_local_media_filter");
        execSqlSafely(db, "DROP VIEW album_selected_local_image_filter");
        execSqlSafely(db, "DROP VIEW album_selected_local_video_filter");

        db.execSQL(AlbumSelectedViews.createAlbumSelectedFilterViewSql);
        db.execSQL(AlbumSelectedViews.createAlbumSelectedLocalMediaFilterViewSql);
        db.execSQL(AlbumSelectedViews.createAlbumSelectedLocalImageFilterViewSql);
        db.execSQL(AlbumSelectedViews.createAlbumSelectedLocalVideoFilterViewSql);

        DebugLog.d(TAG, "重建精选视图完毕");
    }

    private void recreateImageFilterView(final SQLiteDatabase db) {
        DebugLog.d(TAG, "重建图片视图");

        // 重建相关视图
        execSqlSafely(db, "DROP VIEW image_filter");

        // The constant 0 fills its position in the column list as it stands. The fgid and
        // is_optimal columns must already exist on cloud_image_files, or this create fails and the
        // catch in upgrade ends the upgrade.
        db.execSQL("CREATE VIEW IF NOT EXISTS image_filter AS SELECT _id,city,country,district,province,street,day,month,year,latitude,longitude,recovery,date_taken,client_ctime,client_mtime,file_md5,state,0,file_name,server_ctime,server_mtime,server_path,file_size,fs_id,image_width,image_height,parent_path,thumbnail_state,fgid,is_optimal FROM cloud_image_files WHERE file_category=3");

        DebugLog.d(TAG, "重建图片视图完毕");
    }

    /**
     * Swallows expected failures, such as dropping a view that does not exist, and logs them as
     * warnings.
     */
    private void execSqlSafely(final SQLiteDatabase db, final String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {
            DebugLog.w(TAG, e.toString(), e);
        }
    }
}
