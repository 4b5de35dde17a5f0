/*
 * Immutable video error record mapped from JSON: error number, message, and whether a retry is
 * allowed.
 */
package com.baidu.netdisk.base.storage.config

import com.google.gson.annotations.SerializedName

data class VideoError(
    @SerializedName("error_number") val errorNumber: Int,
    @SerializedName("error_message") val errorMessage: String,
    @SerializedName("can_retry") val canRetry: Boolean
)
