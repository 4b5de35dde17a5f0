/*
 * Holds one shared integer constant, maxCount, set to fifty.
 */
package com.baidu.netdisk.videofeed.detail.ui

object DetailUiConstants {

    const val maxCount = 50


}
