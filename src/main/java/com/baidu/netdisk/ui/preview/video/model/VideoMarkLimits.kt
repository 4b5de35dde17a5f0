/*
 * Caps the number of marks; VideoMarks.isFull turns true at 50.
 */
package com.baidu.netdisk.ui.preview.video.model

object VideoMarkLimits {
    const val MAX_MARK_COUNT = 50
}
