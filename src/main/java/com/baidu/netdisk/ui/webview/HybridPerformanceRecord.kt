/*
 * Collects load timing and error details for one hybrid page package and sends them as a
 * statistics event on each upload call. Callers fill in the public timestamps, version, URL and
 * error fields first. The session id is set at construction, and each upload increments the load
 * count.
 */
package com.baidu.netdisk.ui.webview

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.utils.crypto.MD5Util2
import org.json.JSONObject

class HybridPerformanceRecord(private val pkgId : String) {

    var startTime :Long = 0
    var renderStartTime :Long = 0
    var renderEndTime :Long = 0

    var pageUrl : String? = null
    var pkgVersion = 0
    var loadCount = 0
    private var createTime : Long = 0

    var sessionId: String? = null

    init {
        sessionId = MD5Util2.md5HexWithCharset(
                "${System.currentTimeMillis()}${(0..9).random()}", "UTF-8")
    }

    var errorCode = 0
    var errorMsg: String? = null

    fun upload() {
        loadCount++
        val json = JSONObject()
        json.put("pkg_id", pkgId)
        json.put("pkg_version", pkgVersion)
        json.put("load_count", loadCount)
        if (loadCount == 1) {
            // Computed only on the first upload and reused afterwards; for example, startTime 100
            // and renderStartTime 160 give 60.
            createTime = renderStartTime - startTime
        }
        json.put("create_time", createTime)
        json.put("layout_time", renderEndTime - renderStartTime)
        json.put("error_code", errorCode)
        if (errorMsg != null) {
            json.put("error_msg", errorMsg)
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                "hybrid_performance", sessionId, pageUrl, json.toString())
    }

}
