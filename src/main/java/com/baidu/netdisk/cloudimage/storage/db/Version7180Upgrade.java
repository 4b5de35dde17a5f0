/*
 * Upgrades the cloud image database for version 7180 by passing nullable image_width and
 * image_height INTEGER columns through TableBuilder for cloud_image_files and its cache table. Any
 * SQLiteException is logged.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 云图的数据库版本 升级
 */

public class Version7180Upgrade implements IVersion {
    public static final String TAG = "Version7180";

    @Override
    public void upgrade(SQLiteDatabase db) {
        try {
            new TableBuilder("cloud_image_files")
                    .addColumn("image_width", "INTEGER")
                    .addColumn("image_height", "INTEGER")
                    .execute(db);
            // Runs only if the first builder succeeds, so a failure there skips the cache table.
            new TableBuilder("cloud_image_files_cache")
                    .addColumn("image_width", "INTEGER")
                    .addColumn("image_height", "INTEGER")
                    .execute(db);
        } catch (SQLiteException e) {
            DebugLog.e(TAG, "Upgrade failed!", e);
        }
    }
}
