/*
 * Reads a DownloadShareReportInfo from the intent and reports it through ShareApi using the given
 * bduss and uid. A failure of the report call is swallowed and not retried.
 */
package com.baidu.netdisk.share.service

import android.content.Intent
import com.baidu.netdisk.share.io.ShareApi
import com.baidu.netdisk.statistics.BaseReportJob

/**
 * 下载自动增量计入后台job
 *
 */
class AutoincreReportJob(private var intent: Intent, private var bduss: String,
                         private var uid: String) : BaseReportJob("AutoincreReportJob") {

    @Throws(Exception::class)
    override fun performExecute() {
        val extraInfo = intent.getSerializableExtra("com.baidu.netdisk.EXTRA_AUTOINCRE_INFO_KEY")
        // The type check also skips a missing extra or one of another class, so nothing is sent in
        // those cases.
        if (extraInfo is DownloadShareReportInfo) {
            try {
                ShareApi(bduss, uid).reportDownloadShare(extraInfo)
            } catch (e: Exception) {
                // 上报失败, 不做处理
            }
        }
    }
}
