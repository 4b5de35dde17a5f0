/*
 * Reads the uk, fsid, username and video_progress query parameters from a launch URI; buildIntent
 * returns null, so callers get no intent.
 */
package com.baidu.netdisk.wap.launch

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.baidu.netdisk.kotlin.extension.Tag

@Tag("NetDiskOpenFileLauncher")
internal class OpenFileLauncher : WapLauncherBase {
    constructor()

    override fun buildIntent(activity: Activity, uri: Uri): Intent? {
        val uk = uri.getQueryParameter(FileLaunchKeys.KEY_UK)
        val fsid = uri.getQueryParameter(FileLaunchKeys.KEY_FSID)
        val username = uri.getQueryParameter(FileLaunchKeys.KEY_USERNAME)
        val videoProgress = uri.getQueryParameter(FileLaunchKeys.KEY_VIDEO_PROGRESS)
        return null
    }
}
