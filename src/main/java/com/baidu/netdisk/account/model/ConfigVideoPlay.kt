/*
 * Holds the video-playback privilege flags that Gson fills from server config, and supplies
 * default flag sets per account level when the config has none. Factory returns the config's
 * videoPlay object if present, otherwise a fresh instance filled by init.
 * createAudioVideoCardConfig builds the current level's flags, then for levels other than 2 copies
 * five flags from the level-2 result. The support* properties are derived from the two resolution
 * flags.
 */
package com.baidu.netdisk.account.model

import androidx.annotation.IntRange
import com.baidu.netdisk.utils.NoProguard
import com.google.gson.annotations.SerializedName

/**
 * 视频播放相关的权益
 */
class ConfigVideoPlay : NoProguard {

    /**
     * H265转码
     */
    @SerializedName("h265_enable")
    var h265Enable: Boolean = false
        internal set

    /**
     * 分片播放支持
     */
    @SerializedName("byterange_enable")
    var byterangeEnable: Boolean = false
        internal set

    /**
     * 高速通道
     */
    @SerializedName("high_speed_channel_enabled")
    var highSpeedChannelEnabled: Boolean = false
        internal set

    /**
     * 是否开启原画视频开关
     */
    @SerializedName("original_resolution_enabled")
    @JvmField
    var originalResolutionEnabled: Boolean = false

    /**
     * 是否开启2k/1080p视频开关
     */
    @SerializedName("hd_and_fhd_resolution_enabled")
    @JvmField
    var hdAndFhdResolutionEnabled: Boolean = false

    /**
     * 视频播放权益视频转换音频
     */
    @SerializedName("video_to_audio_enabled")
    var videoToAudioEnabled: Boolean = false
        internal set

    /**
     * P2P加速
     */
    @SerializedName("smooth_p2p_play_enabled")
    var smoothP2pPlayEnabled: Boolean = false
        internal set

    /**
     * 免稽查原画 P2P播放
     */
    @SerializedName("original_p2p_play_enabled")
    var originalP2pPlayEnabled: Boolean = false
        internal set

    /**
     * 支持高清1080P的投屏
     */
    @SerializedName("hd_play_for_screen_enabled")
    var hdPlayForScreenEnabled: Boolean = false
        internal set

    /**
     * 视频订阅水印权益
     */
    @SerializedName("video_mark_enabled")
    var videoMarkEnabled: Boolean = false
        private set

    /**
     * True when either resolution flag is set, so original-only access also yields true here and
     * in supportFHD.
     */
    val supportHd: Boolean
        get() = hdAndFhdResolutionEnabled || originalResolutionEnabled

    val supportFHD: Boolean
        get() = hdAndFhdResolutionEnabled || originalResolutionEnabled

    val supportOriginal: Boolean
        get() = originalResolutionEnabled

    /**
     * Each branch sets only some fields and the rest keep their false defaults. Level 0 turns on
     * only smooth P2P, while the else branch turns on HD/FHD and the watermark and also catches
     * out-of-range values. On a fresh instance, levels 0 and 1 leave videoToAudio, the high-speed
     * channel, screen casting and original resolution false.
     */
    private fun init(@IntRange(from = 0, to = 2) accountLevel: Int): ConfigVideoPlay {
        when (accountLevel) {
            0 -> {
                this.h265Enable = false
                this.byterangeEnable = false
                this.smoothP2pPlayEnabled = true
                this.originalP2pPlayEnabled = false
                this.hdAndFhdResolutionEnabled = false
                this.videoMarkEnabled = false

            }
            2 -> {
                this.h265Enable = false
                this.byterangeEnable = true
                this.smoothP2pPlayEnabled = false
                this.originalP2pPlayEnabled = false
                this.videoToAudioEnabled = true
                this.highSpeedChannelEnabled = true
                this.hdPlayForScreenEnabled = true
                this.originalResolutionEnabled = true
                this.hdAndFhdResolutionEnabled = true
                this.videoMarkEnabled = true

            }
            else -> {
                this.h265Enable = false
                this.byterangeEnable = false
                this.smoothP2pPlayEnabled = false
                this.originalP2pPlayEnabled = false
                this.hdAndFhdResolutionEnabled = true
                this.videoMarkEnabled = true

            }
        }
        return this
    }

    /**
     * Config wins over defaults: a null privileges or a null videoPlay falls back to
     * init(accountLevel).
     */
    private class Factory : AbstractPrivilegeCreator<ConfigVideoPlay>() {
        override fun choosePrivilege(privileges: ConfigAccountPrivileges?, @IntRange(from = 0, to = 2) accountLevel: Int): ConfigVideoPlay {
            return privileges?.videoPlay ?: ConfigVideoPlay().init(accountLevel)
        }
    }

    companion object {

        /**
         * Goes through Factory.create, which combines the config lookup with the level defaults.
         */
        internal fun createFromConfig(configPrivileges: ConfigPrivileges?, @IntRange(from = 0, to = 2) @AccountPrivilegeLevel accountLevel: Int): ConfigVideoPlay {
            return Factory().create(configPrivileges, accountLevel)
        }

        /**
         * For example, if both create calls fall back to init and level is 1, current starts with
         * HD/FHD on and original off. It then takes on the level-2 values, turning on original
         * resolution, screen casting, video-to-audio and the high-speed channel. Smooth P2P,
         * byterange, H265 and the watermark stay at the level's own values.
         */
        internal fun createAudioVideoCardConfig(configPrivileges: ConfigPrivileges?, @IntRange(from = 0, to = 2) @AccountPrivilegeLevel accountLevel: Int): ConfigVideoPlay {
            val current = Factory().create(configPrivileges, accountLevel)
            // Level 2 already holds these values, so the second lookup is skipped.
            if (accountLevel != 2) {
                //除了超级会员，其他用户给予配置下发的超级会员拥有权益
                val superVipVideoPlay = Factory().create(configPrivileges, 2)
                current.hdAndFhdResolutionEnabled = superVipVideoPlay.hdAndFhdResolutionEnabled
                current.originalResolutionEnabled = superVipVideoPlay.originalResolutionEnabled
                current.hdPlayForScreenEnabled = superVipVideoPlay.hdPlayForScreenEnabled
                current.videoToAudioEnabled = superVipVideoPlay.videoToAudioEnabled
                current.highSpeedChannelEnabled = superVipVideoPlay.highSpeedChannelEnabled

            }
            return current
        }
    }
}
