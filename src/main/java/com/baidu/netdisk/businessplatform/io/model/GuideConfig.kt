/*
 * Holds a guide popup configuration that Gson reads from JSON by the serialized field names.
 * Parcelize makes it Parcelable so it can travel between Android components, and valid() decides
 * from the button list whether it is usable.
 */
package com.baidu.netdisk.businessplatform.io.model

import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 引导弹窗配置
 */
@Parcelize
data class GuideConfig(
    @SerializedName("cid")
    val cid: Int?,
    @SerializedName("theme_id")
    val themeId: Int?,
    @SerializedName("icon")
    val icon: String?, // 图标
    @SerializedName("guide_type")
    var guideType: Int?,
    @SerializedName("content")
    val title: String?, // 标题
    @SerializedName("content_ext")
    val titleExt: String?,
    @SerializedName("bottom_text")
    val bottom: String?, // 底部说明
    @SerializedName("button_list")
    var products: List<ProductConfig>?,
) : BaseResponse(), Parcelable {

    fun valid(): Boolean {
        // Returns true only when products is non-null and at least one ProductConfig passes its
        // own valid(); a null, empty or all-invalid list gives false.
        return products?.filter { it.valid() }?.isNotEmpty() == true
    }

}
