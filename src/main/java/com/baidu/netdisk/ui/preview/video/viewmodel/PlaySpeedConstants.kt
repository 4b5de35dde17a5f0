/*
 * Holds playback speed multipliers, a default index and two millisecond delay lengths.
 */
package com.baidu.netdisk.ui.preview.video.viewmodel

internal object PlaySpeedConstants {
    /** 2倍速 */
    const val SPEED_2X = 2.0f

    /** 3倍速 */
    const val SPEED_3X = 3.0f

    /** 1倍速 */
    const val SPEED_1X = 1.0f

    const val DEFAULT_INDEX = 0

    const val DELAY_SHORT_MS = 200

    const val DELAY_LONG_MS = 300
}
