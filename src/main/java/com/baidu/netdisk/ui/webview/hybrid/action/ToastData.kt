/*
 * Gson model for a toast request, holding a duration type code and message text.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

import com.google.gson.annotations.SerializedName

data class ToastData(
        @SerializedName("duration_type")
        val durationType: Int,

        @SerializedName("text")
        val text: String
)
