/*
 * Brings the album schema up in one ordered pass: adds parent_path to the image and cache tables
 * and backfills it, creates the search, person, tag and two link tables, indexes the image tables,
 * and installs triggers that carry deletes and parent_path changes from cloud_image_files to the
 * link tables by fs_id. Every CREATE here uses IF NOT EXISTS, so rerunning those steps does
 * nothing.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 相册模块数据库升级脚本
 */
public class DbVersion800 implements IVersion {
    public static final String TAG = "Version800";

    @Override
    public void upgrade(SQLiteDatabase db) {
        // Every step shares this try, so a SQLiteException in any step skips the remaining steps,
        // is logged, and is rethrown so that the upgrade fails.
        try {
            // Runs before createTriggers, so its backfill UPDATE fires no triggers and copies
            // nothing into the link tables.
            addParentPathColumn(db);
            // fs_id is unique with ON CONFLICT REPLACE, so inserting an existing fs_id deletes the
            // earlier row and stores the new one under a new _id.
            createCloudImageTable(db, "cloud_image_search");
            //创建索引
            createIndexes(db);
            //创建人的table,图片与人的table,标签的table,图片与标签的table
            createPersonTable(db);
            createImagePersonTable(db);
            createTagsConfigTable(db);
            createImageTagTable(db);
            //创建触发器
            createTriggers(db);
        } catch (SQLiteException ex) {
            DebugLog.e(TAG, "Upgrade failed!", ex);
            throw ex;
        }
    }

    private void addParentPathColumn(SQLiteDatabase db) {
        new TableBuilder("cloud_image_files").addColumn("parent_path", "TEXT")
                .execute(db);
        new TableBuilder("cloud_image_files_cache").addColumn("parent_path", "TEXT")
                .execute(db);
        try {
            // Derives the folder by cutting file_name off the end of server_path, keeping the
            // trailing slash: for /photos/a.jpg and a.jpg, 13 minus 5 gives
            // substr(server_path,1,8) = /photos/. A NULL server_path or file_name yields NULL.
            // Only cloud_image_files is backfilled, so cache rows keep a NULL parent_path.
            db.execSQL("UPDATE cloud_image_files SET parent_path="
                    + "substr(server_path,1,(length(server_path)-length(file_name)))");
        } catch (SQLiteException ex) {
            // A backfill failure is logged but not rethrown, so the upgrade goes on with the new
            // column left unfilled.
            DebugLog.e(TAG, "Upgrade failed!", ex);
        }
    }

    private void createCloudImageTable(SQLiteDatabase db, String tableName) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,city TEXT,country TEXT,district TEXT,province TEXT,"
                + "street TEXT,day INTEGER NOT NULL DEFAULT 0,month INTEGER NOT NULL DEFAULT 0,"
                + "year INTEGER NOT NULL DEFAULT 0,latitude INTEGER NOT NULL DEFAULT 0,"
                + "longitude INTEGER NOT NULL DEFAULT 0,recovery INTEGER NOT NULL DEFAULT 0,"
                + "date_taken INTEGER NOT NULL DEFAULT 0,client_ctime INTEGER,client_mtime INTEGER,"
                + "file_md5 TEXT,state INTEGER NOT NULL DEFAULT 0,file_name TEXT,server_ctime INTEGER,"
                + "server_mtime INTEGER,server_path TEXT,file_size INTEGER,fs_id TEXT NOT NULL,"
                + "image_width INTEGER,image_height INTEGER,parent_path TEXT,"
                + "UNIQUE(fs_id) ON CONFLICT REPLACE);");
    }

    private void createPersonTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS person_table(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "person_id TEXT NOT NULL,person_name TEXT,cover_url TEXT,relation TEXT,phone TEXT,"
                + "uk INTEGER,count INTEGER,UNIQUE(person_id) ON CONFLICT REPLACE);");
    }

    private void createImagePersonTable(SQLiteDatabase db) {
        // A repeated (fs_id, person_id) pair replaces the earlier row, and parent_path is kept in
        // step with cloud_image_files by the update trigger; image_tag_table below follows the
        // same layout for tags.
        db.execSQL("CREATE TABLE IF NOT EXISTS image_person_table(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fs_id INTEGER,person_id TEXT NOT NULL,parent_path TEXT,uk INTEGER,"
                + "UNIQUE(fs_id,person_id) ON CONFLICT REPLACE);");
    }

    private void createTagsConfigTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS tags_config_table(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "tag_id TEXT NOT NULL,tag_name TEXT,is_show INTEGER,"
                + "UNIQUE(tag_id) ON CONFLICT REPLACE);");
    }

    private void createImageTagTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS image_tag_table(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fs_id INTEGER,tag_id TEXT NOT NULL,date_taken INTEGER,parent_path TEXT,"
                + "UNIQUE(fs_id,tag_id) ON CONFLICT REPLACE);");
    }

    /**
     * 数据库索引创建
     */
    public void createIndexes(SQLiteDatabase db) {
        // Four of the five indexes are on cloud_image_files; IF NOT EXISTS lets this public method
        // be called again without error.
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudimage_datetaken_index ON cloud_image_files(date_taken DESC)");
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudimage_yearmonthday_index "
                + "ON cloud_image_files(year DESC,month DESC,day DESC)");
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudimage_cache_datetaken_index "
                + "ON cloud_image_files_cache(date_taken DESC)");
        db.execSQL("CREATE INDEX IF NOT EXISTS server_path ON cloud_image_files(server_path)");
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudimage_fs_id_index ON cloud_image_files(fs_id DESC)");
    }

    /**
     * 创建触发器，当图片被删除或parentPath被更改时，同步删除或更新图片与人、图片与标签表中的对应记录
     */
    public void createTriggers(SQLiteDatabase db) {
        // Deleting an image row removes its face links with the same fs_id; the next trigger does
        // the same for tag links.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS image_face_delete AFTER DELETE ON cloud_image_files FOR EACH ROW BEGIN DELETE FROM image_person_table WHERE old.fs_id=image_person_table.fs_id;END;");
        db.execSQL("CREATE TRIGGER IF NOT EXISTS image_tag_delete AFTER DELETE ON cloud_image_files FOR EACH ROW BEGIN DELETE FROM image_tag_table WHERE old.fs_id=image_tag_table.fs_id;END;");
        // No column list follows AFTER UPDATE, so this fires on an update to any column and
        // rewrites parent_path in the face links matched by the old fs_id.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS image_face_parentpath_update AFTER UPDATE ON cloud_image_files FOR EACH ROW BEGIN UPDATE image_person_table SET parent_path=new.parent_path WHERE image_person_table.fs_id=old.fs_id;END;");
        db.execSQL("CREATE TRIGGER IF NOT EXISTS image_tag_parentpath_update AFTER UPDATE ON cloud_image_files FOR EACH ROW BEGIN UPDATE image_tag_table SET parent_path=new.parent_path WHERE image_tag_table.fs_id=old.fs_id;END;");
    }
}
