/*
 * Adds an integer wp_file column to cachefilelist, defaulting to 0 so existing rows get a value;
 * v_search_recognition_result selects this column.
 */
package com.baidu.netdisk.cloudfile.storage.db

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.DatabaseUpgrade
import com.baidu.netdisk.db.TableBuilder

class WpFileMigration : DatabaseUpgrade() {
    override fun applyMigration(db: SQLiteDatabase) {
        addWpFileColumn(db)
    }

    private fun addWpFileColumn(db: SQLiteDatabase) {
        TableBuilder("cachefilelist")
                .addColumn("wp_file", "INTEGER NOT NULL DEFAULT 0")
                .execute(db)
    }
}
