/*
 * Declares the recent-video list and clear requests; each takes a session string, a user id and a
 * ResultReceiver for the answer.
 */
package com.baidu.netdisk.videoservice.service

import android.content.Context
import android.os.ResultReceiver

/**
 * desc   : 视频服务接口
 *
 */
interface IVideoRecent {

    fun recentList(context: Context, receiver: ResultReceiver, bduss: String, uid: String)

    /**
     * When a caller omits it, flag defaults to 0.
     */
    fun recentClear(context: Context, receiver: ResultReceiver, bduss: String, uid: String, fsids: Array<out String>, flag: Int = 0)

}
