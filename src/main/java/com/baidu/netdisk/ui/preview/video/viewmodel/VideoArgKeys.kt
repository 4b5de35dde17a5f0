/*
 * String keys under which video page arguments, including mark time and fs_id, are stored.
 */
package com.baidu.netdisk.ui.preview.video.viewmodel

/**
 * 视频页面数据相关key
 */
internal object VideoArgKeys {

    const val VIDEO_ACTIVITY_KEY = "video_activity_key"

    const val VIDEO_MARK_TIME_KEY = "video_mark_time_key"

    const val FS_ID_KEY = "fs_id"
}
