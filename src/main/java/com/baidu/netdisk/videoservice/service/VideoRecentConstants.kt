/*
 * Holds the intent action strings and extra keys that the sender writes and the intent service
 * reads back for recent-video requests.
 */
package com.baidu.netdisk.videoservice.service

class VideoRecentConstants {
    companion object {
        const val ACTION_VIDEO_RECENT_LIST = "com.baidu.netdisk.mypoint.action_video_recent_list"
        const val ACTION_VIDEO_RECENT_CLEAR = "com.baidu.netdisk.mypoint.action_video_recent_clear"

        const val EXTRA_VIDEO_FSID = "video_fsid"

        const val EXTRA_VIDEO_CLEAR_FLAG = "video_clear_flag"
    }
}
