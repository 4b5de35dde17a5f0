/*
 * Carries the report type, share id and share uk; Serializable, so it can travel as an Intent
 * extra.
 */
package com.baidu.netdisk.share.service

import java.io.Serializable

/**
 * 下载自动增量需要的信息
 *
 */
data class DownloadShareReportInfo(var type: Int, var shareId: String, var shareUk: String) : Serializable {

    companion object {
        const val DownloadType = 1  // 下载
    }
}
