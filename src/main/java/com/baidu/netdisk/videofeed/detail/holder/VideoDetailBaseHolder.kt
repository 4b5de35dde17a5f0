/*
 * Base holder for video detail items, generic over the entity subtype, adding an IVideoDetailAct
 * reference that subclasses share.
 */
package com.baidu.netdisk.videofeed.detail.holder

import android.view.View

import com.baidu.netdisk.videofeed.detail.base.BaseVideoHolder
import com.baidu.netdisk.videofeed.detail.data.model.VideoDetailBaseEntity
import com.baidu.netdisk.videofeed.detail.interfaces.IVideoDetailAct

open class VideoDetailBaseHolder<T : VideoDetailBaseEntity>(itemView: View) : BaseVideoHolder<T>(itemView) {

    /**
     * Starts null and is assigned after construction, so any use must handle null.
     */
    var videoDetailAct: IVideoDetailAct? = null
}
