/*
 * Holds one dialog entry of type, content and priority, each mapped to a named column and made
 * Parcelable through @Parcelize.
 */
package com.baidu.netdisk.prioritydialog.model

import android.os.Parcelable

import com.baidu.netdisk.autodata.Column

import kotlinx.android.parcel.Parcelize

@Parcelize
open class PriorityDialogInfo(@Column("type") val type: Int,
                              @Column("content") val content: String,
                              @Column("priority") val priority: Int): Parcelable {

    override fun toString(): String {
        // Prints only type and content; priority is left out.
        return "type = $type, content = $content"
    }
}
