/*
 * Holds the screenshot preview's hide delay and a minimum SDK level.
 */
package com.baidu.netdisk.ui.preview.video.domain.common

object ScreenshotConstants {
    // 截图的隐藏时间
    const val HIDE_DELAY_MILLIS = 5000L

    const val HIDE_SCREENSHOT_MIN_SDK = 30
}
