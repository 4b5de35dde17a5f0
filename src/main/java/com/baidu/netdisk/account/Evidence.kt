/*
 * Parcelable holder of a uid and bduss string pair.
 */
package com.baidu.netdisk.account

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Evidence(val uid: String, val bduss: String) : Parcelable
