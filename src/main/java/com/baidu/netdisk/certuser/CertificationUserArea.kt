/*
 * A parcelable versioned config holding a nullable list of certification user nodes, which Gson
 * reads from cfg_list.
 */
package com.baidu.netdisk.certuser

import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class CertificationUserArea(
    @SerializedName("cfg_list")
    val list: List<CertificationUserNode>?
) : VersionedConfig(), Parcelable
