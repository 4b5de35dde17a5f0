/*
 * Upgrade step to schema version 25: it creates the recycle_bin_files table, and IF NOT EXISTS
 * leaves an existing table as it is.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 数据库版本升级为25
 */
public class UpgradeToVersion25 extends DatabaseUpgrade {

    public static final String TAG = "Version25";

    @Override
    public void onUpgrade(SQLiteDatabase db) {
        DebugLog.d(TAG, "upgradeToVer 25");
        //创建recycle_bin_files表
        createRecycleBinFilesTable(db);
    }

    /**
     * The columns match the cachefilelist layout built in the version 4 step, without local_path
     * and file_true_md5 and with two thumbnail URL columns added. Rows are unique by fid rather
     * than by server_path, so inserting an entry with an existing fid replaces the old row.
     */
    private void createRecycleBinFilesTable(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ");
        sb.append("recycle_bin_files");
        sb.append(" (");
        sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("fid TEXT not null,");
        sb.append("server_path TEXT not null,");
        sb.append("file_name TEXT not null,");
        sb.append("isdir INTEGER NOT NULL DEFAULT 0,");
        sb.append("state INTEGER NOT NULL DEFAULT 0,");
        sb.append("file_category INTEGER NOT NULL DEFAULT -1,");
        sb.append("file_property INTEGER NOT NULL DEFAULT -1,");
        sb.append("parent_path TEXT,");
        sb.append("blocklist TEXT,");
        sb.append("file_md5 TEXT,");
        sb.append("s3_handle TEXT,");
        sb.append("file_size INTEGER,");
        sb.append("server_ctime INTEGER,");
        sb.append("server_mtime INTEGER,");
        sb.append("client_ctime INTEGER,");
        sb.append("client_mtime INTEGER,");
        sb.append("small_thumb_url TEXT,");
        sb.append("large_thumb_url TEXT,");
        sb.append("UNIQUE(fid) ON CONFLICT REPLACE")
                .append(")");
        db.execSQL(sb.toString());
    }
}
