/*
 * Upgrade step that Upgrader returns for version 2. It adds the coupon table with the same schema
 * NoticeDatabase uses at creation, so an upgraded database ends up with the same coupon table as a
 * newly created one.
 */
package com.baidu.netdisk.account.overduestorage;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.IVersion;

public class Version7150 implements IVersion{
    public final static String TAG = "Version7150";

    /**
     * 数据库升级方法
     *
     * @param db 数据库对象
     */
    @Override
    public void upgrade(SQLiteDatabase db) {
        /**
         * create table coupon
         */
        createCouponTable(db);
    }

    /**
     * 创建coupon表
     *
     * @param db 数据库
     */
    private void createCouponTable(SQLiteDatabase db) {
        // There is no IF NOT EXISTS, so execSQL throws if a coupon table already exists in db.
        db.execSQL("CREATE TABLE coupon (_id INTEGER PRIMARY KEY AUTOINCREMENT,notice_title TEXT NOT NULL,notice_content TEXT NOT NULL,notice_redirect_url TEXT NOT NULL,message_is_read INTEGER NOT NULL DEFAULT 0,notice_pic_url TEXT,UNIQUE(notice_redirect_url) ON CONFLICT REPLACE)");
    }
}
