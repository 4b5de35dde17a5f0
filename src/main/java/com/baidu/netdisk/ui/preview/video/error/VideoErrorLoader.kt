/*
 * Builds the built-in and server-delivered video error lists. Both are parsed by the same
 * ConfigVideoErrnoMsgCreator into VideoError lists. Each call to loadErrorResult reads the bundled
 * asset and the server config again, and nothing is stored here.
 */
package com.baidu.netdisk.ui.preview.video.error

import com.baidu.netdisk.NetDiskApplication
import com.baidu.netdisk.base.storage.config.ConfigVideoErrnoMsgCreator
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.VideoError
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.utils.PathUtils

/**
 * 视频错误信息加载器
 */
@Tag("VideoErrorLoader")
class VideoErrorLoader {

    fun loadErrorResult(): VideoErrorLoadResult {
        return VideoErrorLoadResult(
            localErrorGroups = loadLocalErrorGroups(),
            remoteErrorGroups = loadRemoteErrorGroups()
        )
    }

    private fun loadLocalErrorGroups(): List<VideoError>? {
        return parseErrorGroups(readErrorListAsset())
    }

    private fun loadRemoteErrorGroups(): List<VideoError>? {
        return parseErrorGroups(
            ServerConfigKey.getCfgContent(ServerConfigKey.ConfigType.VIDEO_ERRNO_MSG_CONFIG)
        )
    }

    /**
     * Returns null whenever the parser yields null or its result holds no list, so callers must
     * handle either source being missing.
     */
    private fun parseErrorGroups(errorListStr: String): List<VideoError>? {
        return ConfigVideoErrnoMsgCreator()
            .parseVideoErrorList(errorListStr)
            ?.videoErrorList
    }

    /**
     * A failure while reading the stream is logged and turned into an empty string instead of
     * being thrown.
     */
    private fun readErrorListAsset(): String {
        return NetDiskApplication.getNetdiskApplication().applicationContext.assets
            .open(VideoErrorConstants.ERROR_LIST_FILE)
            .runCatching {
                // use closes the stream whether the read succeeds or fails.
                use { stream ->
                    PathUtils.FileUtils2.streamToString(stream)
                }
            }.onFailure {
                e(it)
                e("loadAssetsFile exception")
            }.getOrDefault("")
    }
}
