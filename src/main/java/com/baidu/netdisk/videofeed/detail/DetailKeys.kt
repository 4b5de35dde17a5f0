package com.baidu.netdisk.videofeed.detail

/**
 * Keys and constant values used by the video detail page.
 */
class DetailKeys {

    /**
     * Names for passed-in values; the side that stores a value and the side that reads it must use
     * the same constant.
     */
    object ExtraKeys {
        const val VID = "vid"
        const val FROM = "from"
        const val TITLE = "title"
        const val CHANNEL = "channel"
        const val VIDEO_ENTITY = "video_entity"
    }

    object RouteNames {
        const val DETAIL = "detail"
        const val MSG_CENTER = "msg_center"
    }

}
