/*
 * Orders video marks by ascending markSecondTime; marks with equal seconds compare as equal.
 */
package com.baidu.netdisk.ui.preview.video.model

import com.baidu.netdisk.ui.preview.video.model.response.VideoMark

class SecondTimeComparator<T: VideoMark> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues(o1.markSecondTime, o2.markSecondTime)
}
