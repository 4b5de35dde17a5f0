/*
 * Wraps the permissions to request, a type code and optional dialog texts in a Parcelable, so they
 * can be put in Intents or Bundles.
 */
package com.baidu.netdisk.permission

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PermissionInfo(
        val permissions: Array<String>,
        val permissionType: Int,
        val indroduceDialogContentText: String?,
        val indroduceDialogSubContentText: String?,
        val deterrentDialogContentText: String?,
        val deterrentDialogSubContentText: String?
) : Parcelable
