/*
 * Pairs the built-in and server-delivered video error lists, either of which may be null.
 */
package com.baidu.netdisk.ui.preview.video.error

import com.baidu.netdisk.base.storage.config.VideoError

data class VideoErrorLoadResult(
    val localErrorGroups: List<VideoError>?,
    val remoteErrorGroups: List<VideoError>?
)
