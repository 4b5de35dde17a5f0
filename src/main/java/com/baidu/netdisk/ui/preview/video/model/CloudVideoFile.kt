/*
 * Pairs a cloud file's fsid with its set of video marks.
 */
package com.baidu.netdisk.ui.preview.video.model

data class CloudVideoFile(
    val fsid: String, // cloud文件 fsid
    val videoMarks: VideoMarks
)
