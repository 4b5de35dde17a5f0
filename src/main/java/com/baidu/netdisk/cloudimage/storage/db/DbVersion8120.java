/*
 * Creates the story tables: story_table holds one row per story with its cover image and face box,
 * and story_photo_table links each story_id to its photo_id values. onUpgrade hands off to
 * createStoryTables, which creates them in that order inside one try.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 故事归档数据库升级脚本
 */
public class DbVersion8120 extends DatabaseUpgrade {

    public static final String TAG = "Version8120";

    @Override
    public void onUpgrade(SQLiteDatabase db) {
        createStoryTables(db);
    }

    /**
     * 创建故事 表
     */
    private void createStoryTables(SQLiteDatabase db) {
        // Any exception is logged and swallowed, so onUpgrade returns normally even if the tables
        // were not created; if story_table fails, story_photo_table is not attempted.
        try {
            createStoryTable(db);
            createStoryPhotoTable(db);
        } catch (Exception ex) {
            DebugLog.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * 创建故事表
     */
    private void createStoryTable(SQLiteDatabase db) {
        // story_id is unique with REPLACE, so a story saved again replaces its row under a new
        // _id; like and ctime default to 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS story_table(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "story_id TEXT NOT NULL,"
                + "title TEXT NOT NULL,"
                + "date TEXT,"
                + "city TEXT,"
                + "like INTEGER NOT NULL DEFAULT 0,"
                + "strategy INTEGER,"
                + "cover_url TEXT NOT NULL,"
                + "corver_fid TEXT NOT NULL,"
                + "cover_width INTEGER,"
                + "cover_height INTEGER,"
                + "cover_orientation TEXT,"
                + "cover_face_start_x INTEGER,"
                + "cover_face_start_y INTEGER,"
                + "cover_face_width INTEGER,"
                + "cover_face_height INTEGER,"
                + "ctime INTEGER NOT NULL DEFAULT 0,"
                + "UNIQUE(story_id) ON CONFLICT REPLACE);");
    }

    /**
     * 创建故事图片表
     */
    private void createStoryPhotoTable(SQLiteDatabase db) {
        // A repeated (story_id, photo_id) pair replaces the old row instead of adding a duplicate.
        db.execSQL("CREATE TABLE IF NOT EXISTS story_photo_table(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "story_id TEXT NOT NULL,"
                + "photo_id TEXT NOT NULL,"
                + "UNIQUE(story_id,photo_id) ON CONFLICT REPLACE);");
    }
}
