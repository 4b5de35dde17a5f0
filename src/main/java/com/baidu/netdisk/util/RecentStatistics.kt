/*
 * Sends click events for the recent-files page through UBCStatistics, choosing the event ID by the
 * entry point the page was opened from.
 */
package com.baidu.netdisk.util

import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.ubc.UBCStatistics

@Tag("RecentUBCStatistics")
class RecentStatistics(recentFromData: String) {

    private var from: String = recentFromData
    private val eventIdByFrom = mapOf(
        RecentFrom.FromHomePage.from to "2107",
        RecentFrom.FromTabFile.from to "2128"
    )
    /**
     * Resolved once at construction; a from value missing from the map gives null, and every
     * report is then dropped.
     */
    private val eventId = eventIdByFrom[from]

    fun reportClick(value: String) {
        sendStatistics(value)
    }


    private fun sendStatistics(
        button: String, type: String = "clk",
        other: String = ""
    ) {
        d("从$from 进来，打点类型为$button")
        // A blank from is rejected before the event ID is checked.
        if (from.isBlank()) {
            d("from不能为空")
            return
        }
        if (eventId.isNullOrBlank()) {
            d("未匹配到正确的eventId")
            return
        }

        UBCStatistics.onEventStatistics(
            eventId,
            from,
            type,
            "recent_page",
            button,
            other
        )
    }
}
