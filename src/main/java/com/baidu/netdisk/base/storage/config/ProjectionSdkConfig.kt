/*
 * Carries one Gson-mapped boolean, is_use_new_projection_sdk, which stays false when the key is
 * missing.
 */
package com.baidu.netdisk.base.storage.config

import com.google.gson.annotations.SerializedName

class ProjectionSdkConfig(
        /** 是否使用新的DP SDK */
        @SerializedName("is_use_new_projection_sdk")
        val useNewProjectionSdk: Boolean = false
)
