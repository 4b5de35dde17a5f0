/*
 * This is the Gson model for the user's chosen tool keys, read from user_define_tools; the list is
 * null when the field is absent.
 */
package com.baidu.netdisk.main.model.data

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

class PersonalConfigResponse(
        @SerializedName("user_define_tools")
        val nodeKeyList: List<String>?
) : BaseResponse()
