/*
 * Parcelable Gson model of the recent-video reply. Its fsids and view_time are parallel arrays
 * that VideoRecentJob matches by index.
 */
package com.baidu.netdisk.videoservice.service.list

import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class VideoRecentListResponse(

    @SerializedName("fsids")
    var fsidList: Array<String>,

    @SerializedName("view_time")
    var viewTime: Array<Int>
) : BaseResponse(), Parcelable
