/*
 * Holds high-definition video settings that Gson maps by their serialized names. Because the class
 * has a no-argument constructor, any key missing from the JSON keeps its initializer default, for
 * example videoTimeEnd as 60 * 60 * 1000 = 3,600,000 and the preset CPU lists.
 */
package com.baidu.netdisk.account.model

import com.google.gson.annotations.SerializedName

// 高清支持
class SuperResolutionBean {
    /**
     * Private label set to the class name and excluded from nothing by annotation.
     */
    private val TAG = "SuperResolutionBean"

    // 视频起始时长
    @SerializedName("video_time_start")
    var videoTimeStart: Long = 0

    // 视频结束时长
    @SerializedName("video_time_end")
    var videoTimeEnd: Long = 60 * 60 * 1000

    // 高清总时长
    @SerializedName("duration")
    var videoSuperDuration: Long = 0

    // 每个视频点击时长
    @SerializedName("per_video")
    var videoPerTime: Long = 0

    // 是否可以超分
    @SerializedName("enable")
    var videoSuperResolution: Boolean = false

    // 支持的rom
    @SerializedName("video_hard_cpu")
    var hardcpus: ArrayList<String>? = arrayListOf("qcom", "kirin")

    // 支持的软解所有机器
    @SerializedName("video_soft_cpu")
    var softcpus: ArrayList<String>? = arrayListOf("qcom", "kirin", "Qualcomm")

    // 模型文件
    @SerializedName("model")
    var models: ArrayList<String>? = null
}
