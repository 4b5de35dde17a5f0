package com.baidu.netdisk.videoservice.service.clear

import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * [清空最近播放记录]
 * **/
@Parcelize
class VideoRecentDeleteResponse(@SerializedName("request_id") var mRequestId: Long)
    : BaseResponse(), Parcelable {

}
