package com.baidu.netdisk.base.storage.config

import com.google.gson.annotations.SerializedName

/**
 * 播放器错误信息列表
 */
class ConfigVideoErrorList(
    @SerializedName("video_error_list")
    val videoErrorList: List<VideoError>? = null
)
