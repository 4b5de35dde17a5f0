/*
 * Holds a product cluster's service window, cluster info, delisted flag and first purchase time,
 * filled from JSON by Gson and passable between Android components as a Parcelable.
 */
package com.baidu.netdisk.cloudfile.io.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ProductCluster(
    @SerializedName("start_time")
    var startTime: Long?,
    @SerializedName("end_time")
    var endTime: Long?,
    @SerializedName("cluster_info")
    val clusterInfo: String?,
    var outService: Boolean?,
    var firstBuyTime: Long?//首次购买的时间
) : Parcelable
