/*
 * Mark interval: 30 seconds, also derived as 30000 Long milliseconds.
 */
package com.baidu.netdisk.ui.preview.video.view

object VideoMarkConstants {
    const val MARK_INTERVAL_SECONDS = 30
    const val MARK_INTERVAL_MILLIS = MARK_INTERVAL_SECONDS * 1000L
}
