/*
 * Defines a per-user SQLite database for albums, built entirely in onCreate. It holds album
 * records, remote album images linked to an album by album_id, and locally found media, plus an
 * index on the image table's album_id. The file name joins the uid in front of DATABASE_NAME, so
 * each user gets a separate database file. For example, uid "123" opens "123ntdk_hook_album.db".
 */
package com.baidu.netdisk.album.provider

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.baidu.netdisk.db.DatabaseHelper
import com.baidu.netdisk.db.IUpgradable

class AlbumDatabase(context: Context, uid: String) : DatabaseHelper(context, "$uid${DATABASE_NAME}", null, DATABASE_VERSION) {
    /**
     * Returns null, so this class gives DatabaseHelper no upgrade steps of its own at version 1.
     */
    override val upgradable: IUpgradable?
        get() {
            //这里是要写和自己相关的升级
            return null
        }

    /**
     * Order matters for the last step. The index can only be created after album_images exists.
     * Creating albums first also puts the parent table of the image foreign key in place before
     * its child.
     */
    override fun onCreate(db: SQLiteDatabase) {
        createAlbumsTable(db)
        createAlbumImagesTable(db)
        createAlbumLocalMediasTable(db)
        createAlbumIdIndex(db)

    }


    /**
     * 创建相册表
     */
    private fun createAlbumsTable(database: SQLiteDatabase?) {
        // Called with a null database, this does nothing. There is no IF NOT EXISTS here, so
        // running it again on a file that already has the table would fail; that is why it runs
        // only from onCreate. UNIQUE(album_id) ON CONFLICT REPLACE means inserting an existing
        // album_id deletes the old row and inserts the new one with a new _id. It also makes
        // album_id a unique key that album_images can reference.
        database?.execSQL(
            "CREATE TABLE albums(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "album_id BIGINT NOT NULL, "
                    + "type INTEGER NOT NULL, "
                    + "cover BIGINT DEFAULT 0, "
                    + "name TEXT, "
                    + "image_count BIGINT DEFAULT 0, "
                    + "video_count BIGINT DEFAULT 0, "
                    + "ctime BIGINT DEFAULT 0, "
                    + "mtime BIGINT DEFAULT 0, "
                    + "status INTEGER DEFAULT 0, "
                    + "start_time BIGINT DEFAULT 0, "
                    + "end_time BIGINT DEFAULT 0, "
                    + "nickname TEXT, "
                    + "sex INTEGER DEFAULT 0, "
                    + "relationship TEXT, "
                    + "birthday BIGINT DEFAULT 0, "
                    + "server_path TEXT, "
                    + "server_md5 TEXT, "
                    + " UNIQUE(album_id) ON CONFLICT REPLACE)"
        )
    }

    /**
     * 创建远程图片表
     */
    private fun createAlbumImagesTable(database: SQLiteDatabase) {
        // UNIQUE(fs_id, album_id) with REPLACE keeps one row per file per album. The same fs_id in
        // two albums gives two rows, while re-inserting it into the same album overwrites the row.
        // The foreign key points at albums.album_id with ON DELETE CASCADE, so deleting an album
        // also removes its images. This happens only when SQLite foreign key enforcement is on for
        // the connection.
        database.execSQL(
            ("CREATE TABLE IF NOT EXISTS album_images("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "album_id INTEGER NOT NULL DEFAULT 0,"
                    + "city TEXT,"
                    + "country TEXT,"
                    + "district TEXT,"
                    + "province TEXT,"
                    + "street TEXT,"
                    + "day INTEGER NOT NULL DEFAULT 0,"
                    + "month INTEGER NOT NULL DEFAULT 0,"
                    + "year INTEGER NOT NULL DEFAULT 0,"
                    + "ctimte INTEGER NOT NULL DEFAULT 0," + "latitude INTEGER NOT NULL DEFAULT 0,"
                    + "longitude INTEGER NOT NULL DEFAULT 0," + "recovery INTEGER NOT NULL DEFAULT 0,"
                    + "date_taken INTEGER NOT NULL DEFAULT 0,"
                    // 添加File表中的字段
                    + AlbumContract.FileColumns.CLIENT_CTIME + " INTEGER,"
                    + AlbumContract.FileColumns.CLIENT_MTIME + " INTEGER,"
                    + AlbumContract.FileColumns.FILE_MD5 + " TEXT,"
                    + AlbumContract.FileColumns.STATE + " INTEGER NOT NULL DEFAULT 0,"
                    + AlbumContract.FileColumns.FILE_NAME + " TEXT,"
                    + AlbumContract.FileColumns.SERVER_CTIME + " INTEGER,"
                    + AlbumContract.FileColumns.SERVER_MTIME + " INTEGER,"
                    + AlbumContract.FileColumns.SERVER_PATH + " TEXT,"
                    + AlbumContract.FileColumns.FILE_SIZE + " INTEGER,"
                    + AlbumContract.FileColumns.FS_ID + " TEXT NOT NULL,"
                    + "image_width INTEGER," + "image_height" + " INTEGER,"
                    + AlbumContract.FileColumns.PARENT_PATH + " TEXT,"
                    + AlbumContract.FileColumns.FILE_CATEGORY + " INTEGER,"
                    + AlbumContract.FileColumns.DURATION + " INTEGER,"
                    + "image_orientation TEXT,"
                    // 添加智能相册的字段
                    + "face_info" + " TEXT,"
                    // 添加默契的fgid字段
                    + "fgid" + " TEXT,"
                    // 添加默契的is_optimal字段
                    + "is_optimal" + " BOOLEAN DEFAULT 0,"
                    // 与albums表相关联的外键
                    // 以及唯一键约束
                    + "UNIQUE(" + AlbumContract.FileColumns.FS_ID + "," + "album_id" + ") ON CONFLICT REPLACE,"
                    + " FOREIGN KEY(" + "album_id" + ") " + References.AlbumIdReference.referenceClause + " ON DELETE CASCADE)")
        )
    }

    /**
     * 创建本地图片表
     */
    private fun createAlbumLocalMediasTable(database: SQLiteDatabase) {
        // Rows are keyed by local_url through a REPLACE unique constraint, so re-inserting the
        // same path replaces the earlier row. This table has no link to albums.
        database.execSQL(
            ("CREATE TABLE IF NOT EXISTS album_local_medias("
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
                    + "bucket_id TEXT NOT NULL,"
                    + "bucket_display_name TEXT,"
                    + "day INTEGER NOT NULL DEFAULT 0,"
                    + "month INTEGER NOT NULL DEFAULT 0,"
                    + "year INTEGER NOT NULL DEFAULT 0,"
                    + "client_ctime INTEGER,"
                    + "file_name TEXT,"
                    // 添加默契的mgid字段
                    + "mgid" + " TEXT,"
                    // 添加默契的is_optimal字段
                    + "is_optimal" + " BOOLEAN DEFAULT 0,"
                    + "UNIQUE(" + "local_url" + ") ON CONFLICT REPLACE);")
        )
    }

    /**
     * 创建album_images表album_id索引
     */
    private fun createAlbumIdIndex(database: SQLiteDatabase) {
        // Speeds up queries and cascading deletes that filter album_images by album_id. IF NOT
        // EXISTS makes repeat calls harmless.
        database.execSQL("CREATE INDEX IF NOT EXISTS " + "album_id_index" + " ON " + "album_images" + "(" + "album_id" + ")")
    }

    /**
     * Supplies the REFERENCES clause text that createAlbumImagesTable appends after FOREIGN
     * KEY(album_id).
     */
    interface References {

        /**
         * The companion is named, so callers reach it as
         * References.AlbumIdReference.referenceClause.
         */
        companion object AlbumIdReference {
            private val ALBUM_ID = "REFERENCES albums(album_id)"
            val referenceClause: String
                get() = ALBUM_ID
        }
    }

    /**
     * DATABASE_NAME is a suffix, not the whole file name, because the constructor puts the uid in
     * front of it. DATABASE_VERSION is passed to DatabaseHelper as the schema version.
     */
    companion object {
        const val DATABASE_NAME = "ntdk_hook_album.db"
        const val DATABASE_VERSION = 1
    }
}
