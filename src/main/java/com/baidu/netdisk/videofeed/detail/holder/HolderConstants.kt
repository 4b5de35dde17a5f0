/*
 * Holds two integer size bounds, 1000 and 600, as compile-time constants.
 */
package com.baidu.netdisk.videofeed.detail.holder

object HolderConstants {
    const val MAX_SIZE = 1000
    const val MIN_SIZE = 600
}
