/*
 * Adds a thumbnail_state INTEGER column, NOT NULL with default 0, to cloud_image_files through
 * TableBuilder; any exception is logged at error level and swallowed, so it never reaches the
 * caller.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.KernelLog;

public class Upgrade9200 extends DatabaseUpgrade {
    public static final String TAG = "Version9200";

    @Override
    public void onUpgrade(SQLiteDatabase db) {
        try {
            new TableBuilder("cloud_image_files")
                    .addColumn("thumbnail_state", "INTEGER NOT NULL DEFAULT 0").execute(db);
        } catch (Exception e) {
            KernelLog.e(TAG, "Upgrade failed!", e);
        }
    }
}
