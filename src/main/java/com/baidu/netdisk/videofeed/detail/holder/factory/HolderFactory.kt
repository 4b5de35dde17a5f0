/*
 * Builds detail-feed view holders from a view-type code. Each create method inflates its own
 * layout against the parent without attaching it, then wraps the view in the matching holder. Only
 * the video holder also receives the context, view model and channel given to the factory, and it
 * takes its size from the parent's layout params.
 */
package com.baidu.netdisk.videofeed.detail.holder.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.baidu.netdisk.videofeed.R
import com.baidu.netdisk.videofeed.detail.data.model.VideoDetailBaseEntity
import com.baidu.netdisk.videofeed.detail.holder.VideoDetailBaseHolder
import com.baidu.netdisk.videofeed.detail.holder.VideoDetailEmptyHolder
import com.baidu.netdisk.videofeed.detail.holder.VideoDetailLoadingHolder
import com.baidu.netdisk.videofeed.detail.holder.VideoDetailVideoHolder
import com.baidu.netdisk.videofeed.detail.viewmodel.VideoFeedViewModel

class HolderFactory(private val context: Context, private val viewModel: VideoFeedViewModel, val channel: String) {

    /**
     * Built once from the context, but only the loading holder uses it; the video and empty
     * holders get their own inflater from the same context.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)

    fun createHolder(parent: ViewGroup, viewType: Int): VideoDetailBaseHolder<VideoDetailBaseEntity> {
        // 1: video item, 2: loading item, anything else: empty item
        return when(viewType) {
            1 -> createVideoHolder(parent) as VideoDetailBaseHolder<VideoDetailBaseEntity>
            2 ->createLoadingHolder(parent)
            else -> createEmptyHolder(parent)
        }
    }

    private fun createVideoHolder(root: ViewGroup): VideoDetailVideoHolder {
        val view = LayoutInflater.from(context).inflate(
                R.layout.video_detail_video_holder_layout, root, false)
        // A parent without layout params gives MATCH_PARENT on both sides, so the item fills the
        // parent. Otherwise the item copies the parent's size, e.g. a parent of MATCH_PARENT by
        // 600 px yields an item of MATCH_PARENT by 600 px.
        val width = if (root.layoutParams != null) root.layoutParams.width else ViewGroup.LayoutParams.MATCH_PARENT
        val height = if (root.layoutParams != null) root.layoutParams.height else ViewGroup.LayoutParams.MATCH_PARENT
        // Replaces the params that inflate built from the parent, so the size set on the layout's
        // own root is not used.
        view.layoutParams = ViewGroup.LayoutParams(width, height)
        return VideoDetailVideoHolder(context, view, viewModel, channel)
    }

    private fun createLoadingHolder(root: ViewGroup?): VideoDetailLoadingHolder {
        // Passing the parent with attachToRoot false lets inflate build layout params for the
        // parent type, while leaving attachment to the caller.
        val view = inflater.inflate(R.layout.video_detail_loading_item, root, false)
        return VideoDetailLoadingHolder(view)
    }

    private fun createEmptyHolder(root: ViewGroup): VideoDetailEmptyHolder {
        val view = LayoutInflater.from(context).inflate(
                R.layout.video_detail_empty_holder_layout, root, false)
        return VideoDetailEmptyHolder(view)
    }
}
