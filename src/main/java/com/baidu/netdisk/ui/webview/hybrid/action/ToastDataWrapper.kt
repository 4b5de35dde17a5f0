/*
 * Gson envelope whose data field may be absent, leaving toastData null.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

import com.google.gson.annotations.SerializedName

data class ToastDataWrapper(
        @SerializedName("data")
        val toastData: ToastData?
)
