/*
 * Client side of the recent-video requests. Each method first validates the caller, then builds an
 * intent carrying the session, user and receiver. It tags the intent with service type 41 and the
 * matching action, and hands it to ServiceErrorHandler.sendService. The action and extra keys come
 * from VideoRecentConstants, so the intent service can dispatch on them.
 */
package com.baidu.netdisk.videoservice.service

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.videoservice.service.VideoRecentConstants.Companion.ACTION_VIDEO_RECENT_CLEAR
import com.baidu.netdisk.videoservice.service.VideoRecentConstants.Companion.ACTION_VIDEO_RECENT_LIST
import com.baidu.netdisk.videoservice.service.VideoRecentConstants.Companion.EXTRA_VIDEO_CLEAR_FLAG
import com.baidu.netdisk.videoservice.service.VideoRecentConstants.Companion.EXTRA_VIDEO_FSID

/**
 * desc   : 通过 Intent 将最近视频的请求发送给服务
 *
 */
class VideoRecentSender : IVideoRecent {

    override fun recentList(context: Context, receiver: ResultReceiver, bduss: String, uid: String) {
        // When checkRequest fails, the request is dropped here and nothing is sent.
        if (!ServiceErrorHandler.checkRequest(context, receiver)) {
            return
        }

        val intent = ServiceErrorHandler.buildIntent(context, bduss, uid, receiver)
                .putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 41)
                .setAction(ACTION_VIDEO_RECENT_LIST)
        ServiceErrorHandler.sendService(
                206,
                context,
                intent)
    }

    override fun recentClear(context: Context, receiver: ResultReceiver, bduss: String, uid: String, fsids: Array<out String>, flag: Int) {
        if (!ServiceErrorHandler.checkRequest(context, receiver)) {
            return
        }

        // The clear request also carries the fsid array and flag, under the same keys the intent
        // service reads back.
        val intent = ServiceErrorHandler.buildIntent(context, bduss, uid, receiver)
                .putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 41)
                .putExtra(EXTRA_VIDEO_FSID, fsids)
                .putExtra(EXTRA_VIDEO_CLEAR_FLAG, flag)
                .setAction(ACTION_VIDEO_RECENT_CLEAR)
        // Both requests pass the same code 206 to sendService.
        ServiceErrorHandler.sendService(
                206,
                context,
                intent)
    }
}
