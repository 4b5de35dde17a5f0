/*
 * Reports video-feed user actions to EventStatistics. reportEvent fixes the event id and the VIDEO
 * value and leaves only the event type, control id and JSON extra to vary. The build helpers
 * assemble those JSON extras, and the page-selection callback combines both.
 */
package com.baidu.netdisk.videofeed.detail.statistics

import com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.statistics.EventStatistics
import com.baidu.netdisk.videofeed.detail.holder.VideoDetailVideoHolder
import org.json.JSONObject

internal const val REPORT_INTERVAL_MS = 500L // 进度上报时间间隔

internal fun reportEvent(eventType: String?, controlId: String?, extra: JSONObject?) {
    EventStatistics.onEventStatistics(
        UBC_EVENT_ID,
        VIDEO,
        eventType,
        "",
        controlId,
        VIDEO,
        extra
    )
}

/**
 * Each call returns a new lambda. It reports nothing when the holder has no data. A missing title
 * is sent as an empty name.
 */
internal fun reportUbcOnPageSelectedRunnableCallback(): ((isNext: Boolean, viewHolder: VideoDetailVideoHolder) -> Unit) =
        { isNext, viewHolder ->

            viewHolder.data?.let {

                // A move to the next item is reported as NEXT_SET and any other direction as
                // UP_SET.
                val buttonId = if (isNext) {
                    NEXT_SET
                } else {
                    UP_SET
                }

                reportEvent(
                    "clk",
                    buttonId,
                    buildPlayDurationJson(it.vid, it.title ?: "", viewHolder.stayDuration, viewHolder.playDurationUnitS)
                )
            }
        }

internal fun buildVideoJson(vid: String, name: String): JSONObject {
    val json = JSONObject()
    json.put(VID, vid)
    json.put(NAME, name)
    return json
}

internal fun buildErrorJson(vid: String, errMsg: String): JSONObject {
    val json = JSONObject()
    json.put(VID, vid)
    json.put(ERRMSG, errMsg)
    return json
}

internal fun buildPlayDurationJson(vid: String, name: String, stayDuration: Long, playDuration: Long): JSONObject {
    // The payload holds four keys: vid, name, stay_duration and play_duration.
    return buildVideoJson(vid, name).apply {
        put(STAY_DURATION, stayDuration)
        put(PLAY_DURATION, playDuration)
    }
}
