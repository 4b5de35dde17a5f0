/*
 * Adds the all-album filter view from AlbumAllViews, then creates the cloud_album_files_cache
 * table and an index on its date_taken in descending order. The three statements run in order
 * inside one try block, so if the view fails the table and index are not created; the exception is
 * logged at info level and not rethrown.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.KernelLog;

public class Upgrade9650 extends DatabaseUpgrade {
    public static final String TAG = "Version9650";

    @Override
    public void onUpgrade(SQLiteDatabase db) {
        try {
            db.execSQL(AlbumAllViews.createAlbumAllFilterViewSql);
            createCacheTable(db, "cloud_album_files_cache");
            db.execSQL("CREATE INDEX IF NOT EXISTS cloudalbum_cache_datetaken_index"
                    + " ON cloud_album_files_cache(date_taken DESC)");
        } catch (Exception e) {
            KernelLog.i(TAG, "create view ALBUM_CLOUD_FILTER fail.");
        }
    }

    /**
     * Builds the cache table under the given name with fs_id required. UNIQUE(fs_id) ON CONFLICT
     * REPLACE means inserting a row whose fs_id already exists deletes the old row and inserts the
     * new one, which gets a new _id. Location and date parts default to 0, while the times, sizes
     * and names may stay null.
     */
    private void createCacheTable(final SQLiteDatabase db, final String table) {
        String sql = "CREATE TABLE IF NOT EXISTS " + table + "(_id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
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
                + "UNIQUE(fs_id) ON CONFLICT REPLACE);";
        db.execSQL(sql);
    }
}
