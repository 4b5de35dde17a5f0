/*
 * Gson model of a suggestion reply; the "sug" JSON array fills mSugList, which stays null if
 * absent.
 */
package com.baidu.netdisk.uiframe.containerimpl.sug

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class SugResponse : BaseResponse(), Serializable {
    @SerializedName("sug")
    var mSugList: ArrayList<String>? = null
}
