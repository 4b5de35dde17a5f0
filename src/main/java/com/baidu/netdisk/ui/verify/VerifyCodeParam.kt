/*
 * Maps a JSON object with verifyType and token fields onto a mutable holder that the companion
 * parser builds.
 */
package com.baidu.netdisk.ui.verify

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class VerifyCodeParam {
    @SerializedName("verifyType")
    var verifyType: String? = null

    @SerializedName("token")
    var token: String? = null

    companion object {
        /**
         * Gson fills fields by their serialized names; any parse exception yields null instead of
         * propagating, so callers must null-check the result.
         */
        fun parseJson(jsonParam: String): VerifyCodeParam? {
            return try {
                Gson().fromJson(jsonParam, VerifyCodeParam::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
