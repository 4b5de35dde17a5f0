/*
 * Extends the bar record with the _id column of a stored row; the lint check for a Parcelable
 * CREATOR is suppressed here.
 */
package com.baidu.netdisk.prioritybar.model

import android.annotation.SuppressLint

import com.baidu.netdisk.autodata.Column

@SuppressLint("ParcelCreator")
class PriorityFloatingBarDatabaseInfo(
    @Column("_id") val id: Long,
    type: Int,
    content: String,
    priority: Int
) : PriorityBarInfo(type, content, priority)
