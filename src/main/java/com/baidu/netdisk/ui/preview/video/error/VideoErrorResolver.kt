/*
 * Resolves an error number to a VideoError by trying server-delivered entries first, then bundled
 * ones, then a generated default. Entries match on absolute value, so errors 312 and -312 find the
 * same entry.
 */
package com.baidu.netdisk.ui.preview.video.error

import android.content.Context
import com.baidu.netdisk.R
import com.baidu.netdisk.base.storage.config.VideoError
import kotlin.math.absoluteValue

/**
 * 视频错误信息整合
 */
class VideoErrorResolver(private val context: Context) {

    /**
     * 查找错误组别，未找到时返回默认错误
     */
    fun findErrorGroup(errorNum: Int): VideoError {
        return getVideoErrorLoadResultCache()
            .remoteErrorGroups
            ?.find { it.errorNumber.absoluteValue == errorNum.absoluteValue }
            ?: getVideoErrorLoadResultCache()
                .localErrorGroups
                ?.find { it.errorNumber.absoluteValue == errorNum.absoluteValue }
            ?: createDefaultError(errorNum)
    }

    /**
     * The default's message depends on the decimal text of the number: for example, 3120005 starts
     * with "312" and gets the server-error string, while 4001 gets the unknown-error string.
     */
    private fun createDefaultError(errorNum: Int): VideoError = if (errorNum.toString().startsWith("312")) {
        VideoError(errorNum, context.getString(R.string.video_server_error), false)
    } else {
        VideoError(errorNum, context.getString(R.string.video_unknow_error), false)
    }
}
