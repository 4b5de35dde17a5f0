package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 数据库版本升级为32
 * 给cachefilelist新增"server_atime"（最近使用时间）字段及其索引
 */
public class UpgradeToVersion32 extends DatabaseUpgrade {

    public static final String TAG = "Version32";

    @Override
    public void onUpgrade(SQLiteDatabase db) {
        new TableBuilder("cachefilelist")
                .addColumn("server_atime", "INTEGER NOT NULL DEFAULT 0")
                .execute(db);
        try {
            db.execSQL("CREATE INDEX IF NOT EXISTS FILE_SERVER_ATIME ON cachefilelist(server_atime)");
        } catch (SQLiteException e) {
            DebugLog.w(TAG, "create index FILE_SERVER_ATIME", e);
        }
    }
}
