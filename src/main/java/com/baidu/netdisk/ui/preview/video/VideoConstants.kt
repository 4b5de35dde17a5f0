/*
 * Holds the view type numbers for items and headers in the mark list.
 */
package com.baidu.netdisk.ui.preview.video

class VideoConstants {

    companion object {
        const val VIEW_TYPE_ITEM = 2
        const val VIEW_TYPE_HEADER = 3
    }
}
