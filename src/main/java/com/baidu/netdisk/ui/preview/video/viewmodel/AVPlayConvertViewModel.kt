/*
 * Decides whether the video player shows the convert-to-audio entry, using a server-driven config
 * that is built once and then cached for the life of the ViewModel. Each member first asks the
 * static `$ic` interceptor. When it returns a non-null result, that result replaces the rest of
 * the body; otherwise the lazily built config is used.
 */
package com.baidu.netdisk.ui.preview.video.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.VideoToAudioConfig
import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.Interceptable

class AVPlayConvertViewModel(application: Application) : AndroidViewModel(application) {

    @Transient
    @JvmField
    var `$fh`: FieldHolder? = null

    /**
     * Returns the same cached instance on every call unless the interceptor answers. The lazy
     * block reads the server config only on first access, under lazy's default synchronized mode.
     */
    val configVideoToAudio: VideoToAudioConfig
        get() {
            `$ic`?.run {
                invokeV(1048576, this@AVPlayConvertViewModel)?.let {
                    return it.objValue as VideoToAudioConfig
                }
            }
            return videoToAudioConfigLazy.value
        }

    private val videoToAudioConfigLazy: Lazy<VideoToAudioConfig> = lazy {
        VideoToAudioConfig(
            ServerConfigKey.getConfig(ServerConfigKey.ConfigType.TYPE_VIDEO_TO_AUDIO)
        )
    }

    companion object {
        @JvmField
        var `$ic`: Interceptable? = null
    }
    /**
     * 是否显示该左侧按钮转音频入口
     * @param videoDuration 按钮单位为分钟，viewModel 内部为单位为秒，在此转换
     */
    fun showToAudioView(videoDuration: Long): Boolean {
        // Past the interceptor, both the master switch and a duration strictly above minutes × 60
        // are required. With a configured value of 5, a 300-second video returns false and a
        // 301-second video returns true.
        `$ic`?.run {
            invokeJ(1048577, this@AVPlayConvertViewModel, videoDuration)?.let {
                return it.booleanValue
            }
        }
        // 开关打开且达到配置的视频时长才会展示转音频按钮
        return configVideoToAudio.getMasterSwitch() && (configVideoToAudio.getMinVideoDuration() * 60 < videoDuration)
    }
}
