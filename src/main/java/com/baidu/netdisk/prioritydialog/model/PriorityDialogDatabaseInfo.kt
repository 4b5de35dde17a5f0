/*
 * Adds an insert_time column mapping to the base dialog record, for entries that carry when they
 * were inserted.
 */
package com.baidu.netdisk.prioritydialog.model

import android.annotation.SuppressLint

import com.baidu.netdisk.autodata.Column

@SuppressLint("ParcelCreator")
class PriorityDialogDatabaseInfo(type: Int,
                                 content: String,
                                 priority: Int,
                                 @Column("insert_time") val insertTime: Long): PriorityDialogInfo(type, content, priority) {

    override fun toString(): String {
        // Prints type, content and insertTime; priority is left out.
        return "type = $type, content = $content, insertTime = $insertTime"
    }
}
