/*
 * Defines the fifteen-second window in which clipboard rows count as recent.
 */
package com.baidu.netdisk.clipboard.ui

object ClipboardTimeConfig {
    const val RECENT_WINDOW_MILLIS = 15_000L  //单位毫秒

}
