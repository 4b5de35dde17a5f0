/*
 * Creates the local_media_files table, seven album filter views, extra columns on
 * cloud_album_files_cache, and a new cloud_album_selected_files_cache table with a date_taken
 * index, in that order, logging start and end. Only extendCacheTable catches exceptions; a failure
 * in any other step propagates out of onUpgrade and skips every later step, including the closing
 * log line.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.KernelLog;

public class Upgrade9670 extends DatabaseUpgrade {
    public static final String TAG = "Version9670";

    @Override
    public void onUpgrade(SQLiteDatabase db) {
        KernelLog.d(TAG, "9670版本，执行数据库升级操作");
        // 创建本地媒体表
        createLocalMediaTable(db);
        // 创建相册相关的视图
        createAlbumViews(db);
        // 扩展云端相册缓存表
        extendCacheTable(db);
        // 创建云端已选相册图片缓存表
        createSelectedCacheTable(db, "cloud_album_selected_files_cache");
        // 创建索引
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudalbum_cache_datetaken_index"
                + " ON cloud_album_selected_files_cache(date_taken DESC)");

        KernelLog.d(TAG, "9670版本，数据库升级操作完毕");

    }

    /**
     * Creates the selected-files cache with the same columns that cloud_album_files_cache has
     * after extendCacheTable, except that local_url here is NOT NULL with no default, so every
     * insert must supply it. Rows are unique by fs_id; an insert with an existing fs_id replaces
     * the old row.
     */
    private void createSelectedCacheTable(SQLiteDatabase db, String sTableName) {
        String mSql = "CREATE TABLE IF NOT EXISTS " + sTableName + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "city TEXT,"
                + "country TEXT,"
                + "district TEXT,"
                + "province TEXT,"
                + "street TEXT,"
                + "day INTEGER NOT NULL DEFAULT 0,"
                + "month INTEGER NOT NULL DEFAULT 0,"
                + "year INTEGER NOT NULL DEFAULT 0,"
                + "latitude INTEGER NOT NULL DEFAULT 0,"
                + "longitude INTEGER NOT NULL DEFAULT 0,"
                + "recovery INTEGER NOT NULL DEFAULT 0,"
                + "date_taken INTEGER NOT NULL DEFAULT 0,"
                + "client_ctime INTEGER,"
                + "client_mtime INTEGER,"
                + "file_md5 TEXT,"
                + "state INTEGER NOT NULL DEFAULT 0,"
                + "file_name TEXT,"
                + "server_ctime INTEGER,"
                + "server_mtime INTEGER,"
                + "server_path TEXT,"
                + "file_size INTEGER,"
                + "fs_id TEXT NOT NULL,"
                + "image_width INTEGER,"
                + "image_height INTEGER,"
                + "parent_path TEXT,"
                + "file_category INTEGER,"
                + "duration INTEGER,"
                + "image_orientation TEXT,"
                + "face_info TEXT,"
                + "local_url TEXT NOT NULL,"
                + "backup_state INTEGER,"
                + "thumbnail_url TEXT,"
                + "suffix_name TEXT,"
                + "tag_id INTEGER,"
                + "UNIQUE(fs_id) ON CONFLICT REPLACE);";

        db.execSQL(mSql);
    }

    /**
     * Creates the local media table keyed by local_url: UNIQUE(local_url) ON CONFLICT REPLACE
     * makes a second insert for the same path delete the earlier row and insert the new one. Every
     * other NOT NULL column has a default, so an insert needs only local_url; client_ctime,
     * file_name, thumbnail_url and suffix_name may stay null.
     */
    private void createLocalMediaTable(SQLiteDatabase db) {
        KernelLog.d("album_tag", "创建本地媒体表");
        String mSql = "CREATE TABLE IF NOT EXISTS local_media_files("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "local_url TEXT NOT NULL,"
                + "file_category INTEGER NOT NULL DEFAULT 0,"
                + "backup_state INTEGER NOT NULL DEFAULT 0,"
                + "thumbnail_url TEXT,"
                + "file_size INTEGER NOT NULL DEFAULT 0,"
                + "tag_id INTEGER NOT NULL DEFAULT 0,"
                + "suffix_name TEXT,"
                + "image_width INTEGER NOT NULL DEFAULT 0,"
                + "image_height INTEGER NOT NULL DEFAULT 0,"
                + "date_taken INTEGER NOT NULL DEFAULT 0,"
                + "duration INTEGER NOT NULL DEFAULT 0,"
                + "day INTEGER NOT NULL DEFAULT 0,"
                + "month INTEGER NOT NULL DEFAULT 0,"
                + "year INTEGER NOT NULL DEFAULT 0,"
                + "client_ctime INTEGER,"
                + "file_name TEXT,"
                + "UNIQUE(local_url ) ON CONFLICT REPLACE);";
        db.execSQL(mSql);
        KernelLog.d("album_tag", "创建本地媒体表完毕");
    }

    /**
     * Runs the seven view statements held as constants in AlbumAllViews and AlbumSelectedViews in
     * order; nothing is caught here, so the first failing statement stops the later ones and
     * leaves onUpgrade.
     */
    private void createAlbumViews(SQLiteDatabase db) {
        KernelLog.d("album_tag", "创建云图相关的视图");
        // 云图+本地 ：全部媒体文件的视图
        db.execSQL(AlbumAllViews.createAlbumLocalMediaFilterViewSql);
        // 云图+本地 ：全部图片文件的视图
        db.execSQL(AlbumAllViews.createAlbumLocalImageFilterViewSql);
        // 云图+本地 ：全部视频文件的视图
        db.execSQL(AlbumAllViews.createAlbumLocalVideoFilterViewSql);
        // 云上数据去重过滤视图
        db.execSQL(AlbumSelectedViews.createAlbumSelectedFilterViewSql);
        // 云图+本地 ：云图+本地媒体文件去重过滤视图
        db.execSQL(AlbumSelectedViews.createAlbumSelectedLocalMediaFilterViewSql);
        // 云图+本地 ：云图+本地 图片文件去重过滤视图
        db.execSQL(AlbumSelectedViews.createAlbumSelectedLocalImageFilterViewSql);
        // 云图+本地 ：云图+本地 视频文件去重过滤视图
        db.execSQL(AlbumSelectedViews.createAlbumSelectedLocalVideoFilterViewSql);
        KernelLog.d("album_tag", "创建云图相关的视图完毕");

    }

    /**
     * Adds five columns to cloud_album_files_cache, calling execute after each addColumn on the
     * same builder. The sequence shares one try block, so a failing column skips those after it;
     * the error is logged and onUpgrade goes on to the selected cache table. The default on
     * local_url gives the NOT NULL column a value for rows that don't supply one.
     */
    private void extendCacheTable(SQLiteDatabase db) {
        try {
            KernelLog.d("album_tag", "扩展缓存表");
            TableBuilder builder = new TableBuilder("cloud_album_files_cache");
            // 图片地址
            builder.addColumn("local_url",
                    "TEXT NOT NULL DEFAULT ''").execute(db);
            // 本地媒体表的备份状态
            builder.addColumn("backup_state",
                    "INTEGER").execute(db);
            // 缩略图Url
            builder.addColumn("thumbnail_url",
                    "TEXT").execute(db);
            // 文件后缀名
            builder.addColumn("suffix_name",
                    "TEXT").execute(db);
            // 标签id
            builder.addColumn("tag_id",
                    "INTEGER").execute(db);
            KernelLog.d("album_tag", "扩展缓存表 完成");

        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
    }
}
