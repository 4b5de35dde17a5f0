/*
 * Concrete holder with no members of its own; all behavior comes from VideoDetailBaseHolder.
 */
package com.baidu.netdisk.videofeed.detail.holder

import android.view.View

import com.baidu.netdisk.videofeed.detail.data.model.VideoDetailBaseEntity

class VideoDetailLoadingHolder(itemView: View) : VideoDetailBaseHolder<VideoDetailBaseEntity>(itemView) {
}
