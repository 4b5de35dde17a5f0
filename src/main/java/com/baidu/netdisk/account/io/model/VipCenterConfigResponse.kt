/*
 * Parcelable response model extending BaseResponse that carries a status string, optional guide
 * data, and tips data given either singly or as a list.
 */
package com.baidu.netdisk.account.io.model

import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class VipCenterConfigResponse(
        @SerializedName("status_data") val statusData: String?,
        @SerializedName("guide_data") val guideData: UserGuideData?,
        @SerializedName("tips_data") val tipsData: UserTipsData?,
        @SerializedName("tips_data_list") val tipsDataList: List<UserTipsData>? = null
) : BaseResponse(), Parcelable
