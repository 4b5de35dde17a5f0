/*
 * Creates the search_result table, with one row per server path holding file metadata columns plus
 * a show_priority field.
 */
package com.baidu.netdisk.cloudfile.storage.db

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.DatabaseUpgrade

/**
 * 网盘数据库增量升级
 */
class Version11100Migration : DatabaseUpgrade() {
    /**
     * 对数据库进行增量更新的项目列表:
     * 1. 新建搜索结果数据库表
     * @param db 数据库
     */
    override fun applyMigration(db: SQLiteDatabase) {
        createTable(db, "search_result")
    }

    private fun createTable(db: SQLiteDatabase, table: String) {
        // The table must not exist yet, because CREATE TABLE without IF NOT EXISTS throws on a
        // second run. UNIQUE(server_path) ON CONFLICT IGNORE skips a later insert with the same
        // server_path and keeps the first row. file_category and file_property default to -1,
        // while state, isdir, server_atime and show_priority default to 0.
        db.execSQL("CREATE TABLE $table"
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",fid TEXT not null"
                + ",server_path TEXT not null"
                + ",file_name TEXT not null"
                + ",isdir INTEGER NOT NULL DEFAULT 0"
                + ",state INTEGER NOT NULL DEFAULT 0"
                + ",file_category INTEGER NOT NULL DEFAULT -1"
                + ",file_property INTEGER NOT NULL DEFAULT -1"
                + ",parent_path TEXT"
                + ",blocklist TEXT"
                + ",file_md5 TEXT"
                + ",s3_handle TEXT"
                + ",file_size INTEGER"
                + ",server_ctime INTEGER"
                + ",server_mtime INTEGER"
                + ",client_ctime INTEGER"
                + ",client_mtime INTEGER"
                + ",is_my_shared_root_directory BOOLEAN"
                + ",file_is_collection BOOLEAN"
                + ",server_atime INTEGER NOT NULL DEFAULT 0"
                + ",show_priority INTEGER NOT NULL DEFAULT 0"
                + ",UNIQUE(server_path) ON CONFLICT IGNORE)")
    }

    companion object {
        const val TAG = "Version11100"
    }
}
