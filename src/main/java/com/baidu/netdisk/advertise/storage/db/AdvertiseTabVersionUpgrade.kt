/*
 * Schema upgrade step that adds a TEXT column named ad_used to the schedule table, then removes
 * the KEY_ADVERTISES_TAB_VERSION entry from GlobalConfig.
 */
package com.baidu.netdisk.advertise.storage.db

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException

import com.baidu.netdisk.config.GlobalConfig
import com.baidu.netdisk.db.IVersion
import com.baidu.netdisk.db.TableBuilder
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d

@Tag("Version11000")
class AdvertiseTabVersionUpgrade : IVersion {

    override fun upgrade(database: SQLiteDatabase) {
        val tableBuilder = TableBuilder("schedule")
        // A SQLiteException from adding the column is caught here, so the config key below is
        // still removed even when the column step fails.
        try {
            tableBuilder.addColumn("ad_used", "TEXT").execute(database)
        } catch (e: SQLiteException) {
            "Upgrade failed!".d()
        }
        "clear advertise tab version!".d()
        GlobalConfig.getInstance().remove("KEY_ADVERTISES_TAB_VERSION")
    }
}
