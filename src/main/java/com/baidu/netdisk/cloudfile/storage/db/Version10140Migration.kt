/*
 * Adds a server_atime column to cachefilelist, defaulting to 0, and then an index on it. A null
 * database skips both steps.
 */
package com.baidu.netdisk.cloudfile.storage.db

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import com.baidu.netdisk.db.DatabaseUpgrade
import com.baidu.netdisk.db.TableBuilder
import com.baidu.netdisk.kernel.log.DebugLog

class Version10140Migration : DatabaseUpgrade() {
    override fun applyMigration(db: SQLiteDatabase?) {
        if (db == null) {
            return
        }

        // The column must exist before the index on it can be built.
        addServerAtimeColumn(db)
        createServerAtimeIndex(db)
    }

    private fun addServerAtimeColumn(db: SQLiteDatabase) {
        TableBuilder("cachefilelist")
                .addColumn("server_atime", "INTEGER NOT NULL DEFAULT 0")
                .execute(db)
    }

    private fun createServerAtimeIndex(db: SQLiteDatabase) {
        try {
            // A SQLiteException here is logged and not rethrown, so the migration finishes even
            // without the index.
            db.execSQL("CREATE INDEX IF NOT EXISTS FILE_SERVER_ATIME ON cachefilelist(server_atime)")
        } catch (e: SQLiteException) {
            DebugLog.warn(TAG, e.message, e)
        }
    }

    companion object {
        const val TAG = "Version10140"
    }
}
