/*
 * Orders marks by ascending markSecondTime, with equal seconds comparing equal; updateMark sorts
 * with it.
 */
package com.baidu.netdisk.ui.preview.video.model

import com.baidu.netdisk.ui.preview.video.model.response.VideoMark

class SecondTimeOrderComparator<T: VideoMark> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues(o1.markSecondTime, o2.markSecondTime)
}
