/*
 * Serializable feedback option holding a type, a title resource and a mutable selection flag.
 */
package com.baidu.netdisk.ui.preview.video

import java.io.Serializable

class VideoFeedBackItemInfo(type: Int, titleRes: Int) : Serializable {
    val titleRes: Int
    val type: Int
    var isSelected = false

    init {
        this.type = type
        this.titleRes = titleRes
    }
}
