/*
 * Creates an index on image_tag_table's tag_id; a SQLiteException, such as one raised when that
 * table is missing, is logged as a warning and swallowed so the upgrade still completes.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 相册模块数据库升级脚本
 */
public class DbVersion860 extends DatabaseUpgrade {
    public static final String TAG = "Version860";

    @Override
    public void onUpgrade(SQLiteDatabase db) {
        // 创建tag表的tag_id索引
        createTagIdIndex(db);
    }

    /**
     * 创建tag表的tag_id索引
     */
    private void createTagIdIndex(SQLiteDatabase db) {
        try {
            // IF NOT EXISTS makes a repeat run a no-op.
            db.execSQL("CREATE INDEX IF NOT EXISTS tag_id_index ON image_tag_table(tag_id)");
        } catch (SQLiteException ex) {
            DebugLog.w(TAG, ex.getMessage(), ex);
        }
    }
}
