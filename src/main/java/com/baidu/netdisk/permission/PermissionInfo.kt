package com.baidu.netdisk.permission

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable so it can be handed to PermissionDialogActivity and PermissionRecheckService2.
 */
@Parcelize
data class PermissionInfo(
        val permissions: Array<String>,
        val PermissionType: Int,
        val IndroduceDialogContentText: String?,
        val IndroduceDialogSubContentText: String?,
        val DeterrentDialogContentText: String?,
        val DeterrentDialogSubContentText: String?
) : Parcelable
