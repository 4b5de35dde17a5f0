/*
 * Parcelable record of a bar's type, content and priority, with each value mapped to a named
 * column.
 */
package com.baidu.netdisk.prioritybar.model

import android.os.Parcelable

import com.baidu.netdisk.autodata.Column

import kotlinx.android.parcel.Parcelize

@Parcelize
open class PriorityBarInfo (
    @Column("type") val type: Int,
    @Column("content") val content: String,
    @Column("priority") val priority: Int
) : Parcelable
