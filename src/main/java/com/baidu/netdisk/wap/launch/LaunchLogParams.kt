/*
 * Carries one launch log record; Gson writes its private fields under the type, source, launch_ch,
 * down_ch and schema keys, and LaunchLogUtils fills it from the launch URI.
 */
package com.baidu.netdisk.wap.launch

import com.google.gson.annotations.SerializedName

class LaunchLogParams constructor(type: String, source: String, launchChannel: String, downChannel: String, schema: String) {
    @field:SerializedName("type")
    private var type: String = type

    @field:SerializedName("source")
    private var source: String = source

    @field:SerializedName("launch_ch")
    private var launchChannel: String = launchChannel

    @field:SerializedName("down_ch")
    private var downChannel: String = downChannel

    @field:SerializedName("schema")
    private var schema: String = schema
}
