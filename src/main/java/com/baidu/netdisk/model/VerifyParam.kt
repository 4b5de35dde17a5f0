/*
 * Carries nullable type, key and msg strings; @Parcelize generates its Parcelable code.
 */
package com.baidu.netdisk.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class VerifyParam(
    val type: String?,
    val key: String?,
    val msg: String?
) : Parcelable
