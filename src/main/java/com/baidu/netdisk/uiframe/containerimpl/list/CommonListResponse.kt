/*
 * Holds a card-list server response mapped by Gson from the JSON keys list, errno_captcha and
 * hasmore. When a key is absent, its field keeps the default of null, 0 or false.
 */
package com.baidu.netdisk.uiframe.containerimpl.list

import com.baidu.netdisk.network.response.BaseResponse
import com.baidu.netdisk.uiframe.card.CommonCardInfo
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class CommonListResponse : BaseResponse(), Serializable {
    @SerializedName("list")
    var mCardList: ArrayList<CommonCardInfo>? = null

    @SerializedName("errno_captcha")
    var mErrNoCaptcha: Int = 0

    @SerializedName("hasmore")
    var mHasMore: Boolean = false

    companion object {
        const val NEED_VERIFY_CODE: Int = -19
    }
}
