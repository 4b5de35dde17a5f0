package com.baidu.netdisk.ui.preview.video.domain.common

/**
 * 视频标记相关的常量
 *
 */
const val MARK_FLAG = 1 shl 11
//视频标记相关key
const val VIDEO_MARK_CHANGE_KEY = "video_mark_change_key"
