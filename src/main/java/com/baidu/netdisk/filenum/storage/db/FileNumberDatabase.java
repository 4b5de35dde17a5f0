/*
 * Creates the SQLite schema behind the file-number provider, with one database file per user. The
 * constructor names the file after the bduss, and onCreate builds the four tables listed in Tables
 * using the column names from FileNumberContract. Each table has a UNIQUE key with ON CONFLICT
 * REPLACE, so writing a row with an existing key swaps out the old row instead of failing. No
 * upgrade handler is supplied at version 1.
 */
package com.baidu.netdisk.filenum.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.filenum.storage.db.FileNumberContract.BabyFileColumns;
import com.baidu.netdisk.filenum.storage.db.FileNumberContract.FileNumberColumns;
import com.baidu.netdisk.filenum.storage.db.FileNumberContract.GuideBabyFileColumns;
import com.baidu.netdisk.filenum.storage.db.FileNumberContract.GuidePathColumns;

/**
 * 存储文件数的数据库
 */
public class FileNumberDatabase extends DatabaseHelper {

    public final static String DATABASE_NAME = "ntdk_hook_file_num.db";

    public static final int DATABASE_VERSION = 1;

    /**
     * 构造函数
     * @param context 上下文
     * @param bduss 用户bduss，作为数据库名字的前缀，目的是让每个用户都对应一个数据库
     */
    public FileNumberDatabase(Context context, String bduss) {
        // The bduss is prefixed with no separator, so "abc" gives abcntdk_hook_file_num.db. A null
        // bduss would give nullntdk_hook_file_num.db.
        super(context, bduss + DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * 获取Upgrade类处理数据表升级
     */
    @Override
    public IUpgradable getUpgradable() {
        return null;
    }

    /**
     * onCreate接口,当数据库文件创建的时候调用，创建各数据表。
     * @param db 新创建的数据库文件
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // All four tables are made in one pass. IF NOT EXISTS lets the statements run again
        // without error on a database that already has them.
        createPictureNumberTable(db);

        createGuidePathTable(db);

        createBabyFileTable(db);

        createGuideBabyAlbumTable(db);
    }

    /**
     * 创建图片数目数据表
     * @param db 新创建的数据库
     */
    private void createPictureNumberTable(SQLiteDatabase db) {
        // REPLACE deletes the old row for the same file_path and inserts the new one. Inserting
        // "/photos" twice therefore leaves a single row with the newest sums and a new _ID.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + Tables.PICTURE_NUMBER
                + " ("
                + FileNumberColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                // 文件夹路径
                + FileNumberColumns.FILE_PATH + " TEXT NOT NULL,"
                // 图片数目
                + FileNumberColumns.PICTURE_SUM + " INTEGER NOT NULL DEFAULT 0,"
                // 总数
                + FileNumberColumns.TOTAL_SUM + " INTEGER NOT NULL DEFAULT 0,"
                // 文件（夹）个数
                + FileNumberColumns.DIR_SUM + " INTEGER NOT NULL DEFAULT 0,"
                + " UNIQUE("
                // 同一文件夹唯一
                + FileNumberColumns.FILE_PATH
                + ") ON CONFLICT REPLACE"
                + ")");
    }

    private void createGuidePathTable(SQLiteDatabase db) {
        // guide_path is unique under the default case-sensitive comparison, so "/A" and "/a" can
        // be two rows. An update filtered with COLLATE NOCASE touches both.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + Tables.GUIDE_PATH
                + " ("
                + GuidePathColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                // 新增生成图集的文件夹路径
                + GuidePathColumns.GUIDE_PATH + " TEXT NOT NULL,"
                // 是否忽略提示生成图集
                + GuidePathColumns.IGNORE_GUIDE_NORMAL_ALBUM + " INTEGER NOT NULL DEFAULT 0,"
                // 判断是否符合各种提示开关
                + GuidePathColumns.IS_SWITCH_OK + " INTEGER NOT NULL DEFAULT 0,"
                // 多少张图片：
                + GuidePathColumns.PICTURE_NUMBER + " INTEGER NOT NULL DEFAULT 0,"
                // 判断是否直接为 直接子目录
                + GuidePathColumns.IS_ROOT_DIRECT_DIR + " INTEGER NOT NULL DEFAULT 0,"
                + " UNIQUE("
                // 同一文件夹唯一
                + GuidePathColumns.GUIDE_PATH
                + ") ON CONFLICT REPLACE"
                + ")");
    }

    private void createBabyFileTable(SQLiteDatabase db) {
        // Uniqueness is on the fid and person pair, so one file may belong to several persons,
        // with one row each.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + Tables.BABY_FILE
                + " ("
                + BabyFileColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                // 文件的fid
                + BabyFileColumns.BABY_FID + " INTEGER NOT NULL DEFAULT 0,"
                // 人物的id
                + BabyFileColumns.PERSON_ID + " TEXT NOT NULL,"
                // 文件的路径
                + BabyFileColumns.FILE_PATH + " TEXT,"
                + " UNIQUE("
                // 同一人物的同一文件唯一
                + BabyFileColumns.BABY_FID + "," + BabyFileColumns.PERSON_ID
                + ") ON CONFLICT REPLACE"
                + ")");
    }

    private void createGuideBabyAlbumTable(SQLiteDatabase db) {
        // One row per person_id, so storing a new cover for the same person replaces the earlier
        // row.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + Tables.GUIDE_BABY_ALBUM
                + " ("
                + GuideBabyFileColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                // 人物的id
                + GuideBabyFileColumns.PERSON_ID + " TEXT NOT NULL,"
                // 封面地址
                + GuideBabyFileColumns.COVER_URL + " TEXT,"
                + " UNIQUE("
                // 同一人物唯一
                + GuideBabyFileColumns.PERSON_ID
                + ") ON CONFLICT REPLACE"
                + ")");
    }

}
