package com.baidu.netdisk.preview.cloudunzip.storage;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.db.IDatabaseOpenable;

/**
 * 云解压文件列表的缓存表：一个压缩包里各目录的条目，列与网盘文件表相同（按 CloudFileContract.Query 读出）
 */
public class UnzipFilesDatabase implements IDatabaseOpenable {

    public static final String TABLE = "unzip_files";

    /** The file system database version that added this table. */
    public static final int VERSION_ADDED = 50;

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public DatabaseUpgrade getUpgrade(int version) {
        if (version != VERSION_ADDED) {
            return null;
        }
        return new DatabaseUpgrade() {
            @Override
            public void onHandle(SQLiteDatabase db) {
                createTable(db);
            }
        };
    }

    private static void createTable(SQLiteDatabase db) {
        // A path is unique within the cached archive listing, so a page fetched again replaces its
        // rows instead of duplicating them.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fid TEXT,"
                + "server_path TEXT NOT NULL,"
                + "file_name TEXT NOT NULL,"
                + "isdir INTEGER NOT NULL DEFAULT 0,"
                + "state INTEGER NOT NULL DEFAULT 0,"
                + "file_category INTEGER NOT NULL DEFAULT -1,"
                + "file_property INTEGER NOT NULL DEFAULT -1,"
                + "parent_path TEXT,"
                + "file_md5 TEXT,"
                + "file_size INTEGER,"
                + "server_ctime INTEGER,"
                + "server_mtime INTEGER,"
                + "client_ctime INTEGER,"
                + "client_mtime INTEGER,"
                + "is_my_shared_root_directory BOOLEAN,"
                + "file_is_collection BOOLEAN,"
                + "server_atime INTEGER NOT NULL DEFAULT 0,"
                + "UNIQUE(server_path) ON CONFLICT REPLACE)");
    }
}
