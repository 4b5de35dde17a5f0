/*
 * Holds JSON-named logging settings for a space: its name, a level string and a write flag, each
 * with a default.
 */
package com.baidu.netdisk.base.storage.config

import com.google.gson.annotations.SerializedName

class SpaceLogConfig(
    @SerializedName("space_name") var spaceName: String = "",
    @SerializedName("log_level") var logLevel: String = "debug",
    @SerializedName("write_enable") var writeEnable: Boolean = false
)
