/*
 * Query parameter names that OpenFileLauncher reads from an incoming launch URI.
 */
package com.baidu.netdisk.wap.launch

internal object FileLaunchKeys {
    const val KEY_UK: String = "uk"

    const val KEY_FSID: String = "fsid"

    const val KEY_USERNAME: String = "username"

    const val KEY_VIDEO_PROGRESS: String = "video_progress"
}
