/*
 * Presents one channel's video feed entities from the VideoDetailDataManager singleton as pages of
 * a BaseViewPager2. The adapter keeps no list of its own: count, view type, bound data and ids are
 * all read from the manager for this adapter's channel. Each mutating method changes the manager
 * first and then notifies the adapter. Holders come from a HolderFactory and get the activity
 * callback set through setVideoDetailAct. Switching between full-screen and normal mode maps the
 * current position across the two mode lists and dispatches a computed diff.
 */
package com.baidu.netdisk.videofeed.detail.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.baidu.netdisk.utils.CollectionUtils2
import com.baidu.netdisk.videofeed.detail.base.BaseAdapter
import com.baidu.netdisk.videofeed.detail.base.BaseHolder
import com.baidu.netdisk.videofeed.detail.base.BaseViewPager2
import com.baidu.netdisk.videofeed.detail.data.VideoDetailDataManager
import com.baidu.netdisk.videofeed.detail.data.VideoItemTypes
import com.baidu.netdisk.videofeed.detail.data.model.VideoDetailBaseEntity
import com.baidu.netdisk.videofeed.detail.data.model.VideoDetailEntity
import com.baidu.netdisk.videofeed.detail.holder.VideoDetailBaseHolder
import com.baidu.netdisk.videofeed.detail.holder.factory.HolderFactory
import com.baidu.netdisk.videofeed.detail.interfaces.IVideoDetailAct
import com.baidu.netdisk.videofeed.detail.ui.FeedPositionIndicator
import com.baidu.netdisk.videofeed.detail.util.BBQDiffUtils
import com.baidu.netdisk.videofeed.detail.viewmodel.VideoFeedViewModel

class VideoDetailAdapter(private var context: Context,
                         private var viewModel: VideoFeedViewModel,
                         private var channel: String,
                         viewPager: BaseViewPager2)
    : BaseAdapter<VideoDetailBaseEntity>(viewPager) {

    /**
     * Copied into each holder only when it is created, so holders created before setVideoDetailAct
     * keep null.
     */
    private var detailAct: IVideoDetailAct? = null
    private var viewPager: BaseViewPager2 = viewPager

    private var holderFactory: HolderFactory = HolderFactory(context, viewModel, channel)

    override fun onCreateViewHolderInternal(parent: ViewGroup, viewType: Int): BaseHolder<VideoDetailBaseEntity> {
        val vh: VideoDetailBaseHolder<VideoDetailBaseEntity> = this.holderFactory.createHolder(parent,viewType)
        vh.videoDetailAct = detailAct
        return vh
    }

    override fun getItemViewType(position: Int): Int {
        // The type comes from the entity at this position in the channel's current-mode list, so
        // it changes when the mode switches.
        return VideoItemTypes.getItemType(VideoDetailDataManager.getInstance().getCurrentModeEntity(position, channel))
    }


    override fun getData(position: Int): VideoDetailBaseEntity {
        return VideoDetailDataManager.getInstance().getCurrentModeEntity(position, channel)
    }

    override fun onBindViewHolder(holder: BaseHolder<VideoDetailBaseEntity>, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    override fun getItemCount(): Int {
        return VideoDetailDataManager.getInstance().getCurrentModeSize(channel)
    }

    // Gives the entity a stable id the first time it is asked for
    private fun ensureRandomId(data: VideoDetailBaseEntity): Long {
        // A negative id means none has been assigned yet. The counter is shared through
        // VideoDetailBaseEntity: if mStartId is 5, this entity gets 5, the counter moves to 6, and
        // later calls return 5 again.
        if(data.randomId < 0) {
            data.randomId = VideoDetailBaseEntity.mStartId
            VideoDetailBaseEntity.mStartId++
        }
        return data.randomId
    }

    /**
     * The id stays with the entity object, not the position, so an item keeps its id after inserts
     * or removals shift it.
     */
    override fun getItemId(position: Int): Long {
        val entity: VideoDetailBaseEntity = VideoDetailDataManager.getInstance().getCurrentModeEntity(position, channel)
        return ensureRandomId(entity)
    }

    fun preAppendData(channelId: String?, list: List<VideoDetailBaseEntity?>?) {
        // A null or empty list returns early, leaving the manager and the adapter untouched.
        if (CollectionUtils2.isEmpty(list)) {
            return
        }
        VideoDetailDataManager.getInstance().prependEntities(list, channelId)
        notifyDataSetChanged()
    }

    fun appendData(channelId: String?, list: List<VideoDetailBaseEntity?>?) {
        if (CollectionUtils2.isEmpty(list)) {
            return
        }
        // The footer is removed before the append and re-added after it, so the new entities go
        // before it and it stays the last item.
        VideoDetailDataManager.getInstance().removeLoadingFooter(channelId)
        VideoDetailDataManager.getInstance().addEntities(list, channelId)
        VideoDetailDataManager.getInstance().addLoadingFooter(channelId)
        notifyDataSetChanged()
    }

    fun insertRecommendData(currentEntity: VideoDetailBaseEntity?, recommendEntity: VideoDetailBaseEntity?, channelId: String?) {
        if (currentEntity != null && recommendEntity != null && !TextUtils.isEmpty(channelId)) {
            if (currentEntity is VideoDetailEntity && recommendEntity is VideoDetailEntity) {
                // The insertion point comes from the current entity's own state. A negative value
                // means it has no known place, so nothing is inserted.
                val itemPosition: Int = currentEntity.stateInfo.itemPosition
                if (itemPosition < 0) {
                    return
                }
                // For example, a current entity at position 3 puts the recommendation at position
                // 4, directly after it.
                VideoDetailDataManager.getInstance().insert(recommendEntity, itemPosition + 1, channelId, true)
            }
        }
    }

    override fun removeItem(pos: Int): Boolean {
        VideoDetailDataManager.getInstance().removeAt(pos, channel)
        notifyDataSetChanged()
        // Returns true whatever the manager did with the position.
        return true
    }

    fun notifyFullScreen(isFullScreen: Boolean) {
        var index = -1
        if (isFullScreen) {
            // On entering full screen, the current position indexes the vertical list and is
            // looked up in the horizontal list. Leaving does the reverse.
            val entity: VideoDetailBaseEntity? = VideoDetailDataManager.getInstance().getVerticalEntity(FeedPositionIndicator.get().getCurrentPosition(),channel)
            index = VideoDetailDataManager.getInstance().getHorizontalList(channel).indexOf(entity)
        } else {
            val entity: VideoDetailBaseEntity? = VideoDetailDataManager.getInstance().getHorizontalEntity(FeedPositionIndicator.get().getCurrentPosition(), channel)
            index = VideoDetailDataManager.getInstance().getVerticalList(channel).indexOf(entity)
        }
        // indexOf gives -1 when the entity is missing from the target list; the indicator then
        // keeps its old value.
        if (index >= 0) {
            FeedPositionIndicator.get().updateCurrentCount(channel, index)
        }
        val oldList = VideoDetailDataManager.getInstance().getHorizontalList(channel)
        val newList = VideoDetailDataManager.getInstance().getVerticalList(channel)
        val diffUtils = BBQDiffUtils()
        // The two lists are passed in opposite order for the two directions, so the diff runs from
        // the list being left to the list being entered.
        if (isFullScreen) diffUtils.setList(newList, oldList)
        else diffUtils.setList(oldList, newList)
        val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffUtils)
        result.dispatchUpdatesTo(this)
    }

    override fun scrollToNextItem(next: Int) {
        if (viewPager.recyclerView == null) {
            return
        }
        // A negative target means "the next page", one past the indicator's current position.
        if (next >= 0) {
            viewPager.recyclerView.smoothScrollToPosition(next)
        } else {
            viewPager.recyclerView.smoothScrollToPosition(FeedPositionIndicator.get().getCurrentPosition() + 1)
        }
    }


    /**
     * Runs after each selection, once the indicator holds the new position. Defaults to doing
     * nothing.
     */
    var onItemSelectedEnd: (Int, Int, Boolean) -> Unit = {_, _, _ -> }

    override fun onItemSelected(oldPosition: Int, nextPosition: Int, isScrollAutoMode: Boolean) {
        super.onItemSelected(oldPosition, nextPosition, isScrollAutoMode)
        FeedPositionIndicator.get().updateCurrentCount(channel, nextPosition)
        onItemSelectedEnd.invoke(oldPosition,nextPosition,isScrollAutoMode)
    }

    fun setVideoDetailAct(videoDetailAct: IVideoDetailAct?) {
        detailAct = videoDetailAct
    }

    /**
     * Clears only this adapter's channel in the shared manager.
     */
    fun clear() {
        VideoDetailDataManager.getInstance().clear(channel)
        notifyDataSetChanged()
    }

}
