/*
 * Holds the asset file name that built-in video error messages are read from.
 */
package com.baidu.netdisk.ui.preview.video.error

/**
 * 视频错误信息常量
 */
internal object VideoErrorConstants {

    const val ERROR_LIST_FILE = "video_error_list.json"
}
