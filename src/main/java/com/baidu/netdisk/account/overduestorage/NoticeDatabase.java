/*
 * Keeps one SQLite database per account, holding notices, quota tips, resident tips and coupons.
 * The file name is the bduss string with the fixed NAME suffix added, so each bduss gets its own
 * file. onCreate builds all four tables at DATABASE_VERSION, and upgrades are handed to an
 * Upgrader through getUpgrader.
 */
package com.baidu.netdisk.account.overduestorage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.IUpgradable;

/**
 * 公告栏中各条数据存储到数据库中
 *
 */
public class NoticeDatabase extends DatabaseHelper {
    public static final String TAG = "NoticeDatabase";

    /**
     * 数据库名称
     */
    public final static String NAME = "ntdk_hook_overdue.db";

    /**
     * 数据库版本号
     */
    public final static int DATABASE_VERSION = 2;

    public NoticeDatabase(Context context, String bduss) {
        super(context, getDatabaseName(bduss), null, DATABASE_VERSION);
    }

    /**
     * Plain concatenation with bduss in front: for bduss "abc" the file is "abc" followed by NAME;
     * a null bduss gives "null" plus NAME.
     */
    public static String getDatabaseName(String bduss) {
        return bduss + NAME;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    /**
     * 创建表
     *
     * @param db 数据库
     */
    private void createTables(SQLiteDatabase db) {
        // UNIQUE(message_time) ON CONFLICT IGNORE drops a second notice with the same message_time
        // and keeps the stored row, including its read flag.
        db.execSQL("CREATE TABLE notice (_id INTEGER PRIMARY KEY AUTOINCREMENT,message_is_read INTEGER NOT NULL DEFAULT 0,notice_title TEXT ,notice_content TEXT,notice_pic_url TEXT,redirect_title TEXT,redirect_url TEXT ,notice_state TEXT,message_type INTEGER NOT NULL,message_time BIGINT NOT NULL,message_end_time BIGINT,UNIQUE(message_time) ON CONFLICT IGNORE)");
        // ON CONFLICT REPLACE on tip_type keeps at most one row per type, so a new insert with
        // type 1 replaces the stored type 1 row.
        db.execSQL("CREATE TABLE quota_tip (_id INTEGER PRIMARY KEY AUTOINCREMENT,tip_type INTEGER NOT NULL,tip_notice TEXT,start_time BIGINT,end_time BIGINT,redirect_url TEXT,UNIQUE(tip_type) ON CONFLICT REPLACE)");
        db.execSQL("CREATE TABLE resident_tip (_id INTEGER PRIMARY KEY AUTOINCREMENT,tip_type INTEGER NOT NULL,tip_notice TEXT,start_time BIGINT,end_time BIGINT,redirect_url TEXT,UNIQUE(tip_type) ON CONFLICT REPLACE)");
        // Same schema as the one Version7150 creates, so fresh and upgraded databases match;
        // notice_redirect_url is unique and a repeat replaces the older row.
        db.execSQL("CREATE TABLE coupon (_id INTEGER PRIMARY KEY AUTOINCREMENT,notice_title TEXT NOT NULL,notice_content TEXT NOT NULL,notice_redirect_url TEXT NOT NULL,message_is_read INTEGER NOT NULL DEFAULT 0,notice_pic_url TEXT,UNIQUE(notice_redirect_url) ON CONFLICT REPLACE)");
    }

    @Override
    public IUpgradable getUpgrader() {
        return new Upgrader();
    }
}
