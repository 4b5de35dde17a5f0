/*
 * Builds the video-to-audio entry settings from a JSON body in its constructor. Defaults are
 * written first, and then selected values from a Gson parse replace them. The getters and setters
 * only expose the resulting fields, and the body itself is not stored.
 */
package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.Tag
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * 视频转换音频源配置
 */
@Tag("ConfigVideoToAudio")
class VideoToAudioConfig(body : String?) {
    /**
     * 视频转换入口总开关
     */
    @SerializedName("master_switch")
    private var masterSwitch: Boolean = false

    /**
     * 试听时长
     */
    @SerializedName("audition_time")
    private var auditionTime: Int = 0

    /**
     * 可以进行视频转音频的视频最小时长
     */
    @SerializedName("min_video_duration")
    private var minVideoDuration: Int = 0

    /**
     * 入口的new提示
     */
    @SerializedName("entrance_new_tip")
    private var entranceNewTip: String = ""

    /**
     * 入口的限免提示
     */
    @SerializedName("entrance_free_for_limit_tip")
    private var entranceFreeForLimitTip: String = ""

    /**
     * 普通用户提示
     */
    @SerializedName("normal_user_tip")
    private var normalUserTip: String = ""

    /**
     * 免费限免时长总开关
     */
    @SerializedName("free_for_limit_time")
    private var freeForLimitTime: Boolean = false

    fun setMasterSwitch(masterSwitch: Boolean) {
        this.masterSwitch = masterSwitch
    }

    fun getMasterSwitch(): Boolean {
        return masterSwitch
    }

    fun setFreeForLimitTime(freeForLimitTime: Boolean) {
        this.freeForLimitTime = freeForLimitTime
    }

    fun getFreeForLimitTime(): Boolean {
        return freeForLimitTime
    }

    fun setAuditionTime(auditionTime: Int) {
        this.auditionTime = auditionTime
    }

    fun getAuditionTime(): Int {
        return auditionTime
    }

    fun setMinVideoDuration(minVideoDuration: Int) {
        this.minVideoDuration = minVideoDuration
    }

    fun getMinVideoDuration(): Int {
        return minVideoDuration
    }

    fun setEntranceNewTip(entranceNewTip: String) {
        this.entranceNewTip = entranceNewTip
    }

    fun getEntranceNewTip(): String {
        return entranceNewTip
    }

    fun setEntranceFreeForLimitTip(entranceFreeForLimitTip: String) {
        this.entranceFreeForLimitTip = entranceFreeForLimitTip
    }

    fun getEntranceFreeForLimitTip(): String {
        return entranceFreeForLimitTip
    }

    fun setNormalUserTip(normalUserTip: String) {
        this.normalUserTip = normalUserTip
    }

    fun getNormalUserTip(): String {
        return normalUserTip
    }

    /**
     * This block runs after the property initializers above, so its values replace the empty
     * strings and zeros; freeForLimitTime stays false unless it is parsed.
     */
    init {
        masterSwitch = true // 默认开启
        auditionTime = 5 // 默认5
        minVideoDuration = 5 // 默认5
        entranceNewTip = "NEW"
        entranceFreeForLimitTip = "\u9650\u514d"
        normalUserTip = "SVIP"
        // Only the two switches and the two durations are copied from the parse, so after
        // construction the three tip strings keep the values set just above.
        try {
            // A null body makes fromJson return null, so reading config.masterSwitch throws and
            // nothing is copied; malformed JSON throws here as well.
            val config = Gson().fromJson(body, VideoToAudioConfig::class.java)
            this.masterSwitch = config.masterSwitch
            this.freeForLimitTime = config.freeForLimitTime
            this.auditionTime = config.auditionTime
            this.minVideoDuration = config.minVideoDuration
        }catch (e: Exception) {
            // A failure is only logged through d and every default stays in place, so parsing
            // exceptions do not escape the constructor.
            d(e)
        }
    }
}
