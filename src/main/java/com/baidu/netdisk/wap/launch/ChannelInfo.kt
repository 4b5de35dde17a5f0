/*
 * Holds the launch and download channel strings that Gson reads from the launch_ch and down_ch
 * JSON keys.
 */
package com.baidu.netdisk.wap.launch

import com.google.gson.annotations.SerializedName

class ChannelInfo {
    @field:SerializedName("launch_ch")
    val launchChannel: String

    @field:SerializedName("down_ch")
    val downChannel: String

    constructor(launchChannel: String, downChannel: String) {
        this.launchChannel = launchChannel
        this.downChannel = downChannel
    }
}
