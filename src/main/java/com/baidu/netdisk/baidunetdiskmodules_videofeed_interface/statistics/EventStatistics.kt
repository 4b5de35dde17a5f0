/*
 * Passes all seven event fields, nulls included, unchanged to UBCStatistics.onEventStatistics,
 * with no checks or defaults of its own.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.statistics

import com.baidu.netdisk.ubc.UBCStatistics
import org.json.JSONObject

/**
 * @Description: event_id UBC
 */
object EventStatistics {

    @JvmStatic
    fun onEventStatistics(eventId: String?, from: String?, type: String?, page: String?, value: String?, source: String?, extJson: JSONObject?) {
        UBCStatistics.onEventStatistics(eventId, from, type, page, value, source, extJson)
    }
}
