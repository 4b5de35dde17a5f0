/*
 * Holds the screen state for a vertical video feed in one channel and loads pages of videos for
 * it. onViewCreated picks the first state and first request; onScrolled asks for the next page
 * near the end of the list; tryLoadRecommendVideo asks at most once per entity for related videos.
 * Every request goes through fetchData or loadRecommendVideo, runs on the IO dispatcher, and
 * writes its result back on the main thread as a copy of the current VideoFeedState. pageIndex,
 * isScrollLoading and the state LiveData are shared by all these paths.
 */
package com.baidu.netdisk.videofeed.detail.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.baidu.netdisk.kernel.architecture.viewmodel.BaseViewModel
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.videofeed.detail.data.ChannelEntity
import com.baidu.netdisk.videofeed.detail.data.RequestEntity
import com.baidu.netdisk.videofeed.detail.data.VideoDetailDataManager
import com.baidu.netdisk.videofeed.detail.data.model.VideoDetailBaseEntity
import com.baidu.netdisk.videofeed.detail.data.model.VideoDetailEntity
import com.baidu.netdisk.videofeed.detail.repository.fetchData as requestVideoList
import com.baidu.netdisk.videofeed.detail.state.DefaultState
import com.baidu.netdisk.videofeed.detail.state.EmptyState
import com.baidu.netdisk.videofeed.detail.state.EntitiesState
import com.baidu.netdisk.videofeed.detail.state.IdleState
import com.baidu.netdisk.videofeed.detail.state.MessageState
import com.baidu.netdisk.videofeed.detail.state.RefreshableState
import com.baidu.netdisk.videofeed.detail.state.VideoFeedState
import com.baidu.netdisk.videofeed.detail.statistics.VideoDetailStatisticsCache
import com.baidu.netdisk.videofeed.detail.ui.FeedPositionIndicator
import com.baidu.netdisk.videofeed.detail.ui.RefreshStatus
import com.baidu.netdisk.videofeed.detail.util.FeedVideoMode
import com.baidu.netdisk.videofeed.detail.util.NetworkUtils2
import com.baidu.netdisk.videofeed.detail.util.PlayRecommendUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoFeedViewModel : BaseViewModel() {

    var source: String? = null

    /**
     * Blocks a second scroll-triggered page request while one is in flight; it is set in
     * checkLoadMore and cleared on both success and failure.
     */
    private var isScrollLoading = false

    /**
     * Seeded with a default VideoFeedState, so the value?.copy calls below have a value to copy.
     */
    private val _uiState by lazy {
        MediatorLiveData<VideoFeedState>().apply {
            value = VideoFeedState()
        }
    }

    var videoId: String? = null

    var currentEntity: VideoDetailBaseEntity? = null

    /**
     * 视频标题
     */
    var title: String? = null

    /**
     * channelId is always read through this entity.
     */
    private var channel = ChannelEntity("channelId")

    val channelId: String
        get() = channel.channelId

    /**
     * Sent as refreshCount and increased only after a successful response, even an empty one, so a
     * failed request is retried with the same count.
     */
    private var pageIndex = 1

    val uiState: LiveData<VideoFeedState>
        get() = getMutableUiState()

    fun doArguments() {

        // The suffix is the clock in milliseconds modulo 10000, so it lies in 0..9999; for
        // example, a clock ending in 123456 gives 3456.
        val key = FeedPositionIndicator.createKey(channelId, (System.currentTimeMillis() % 10000).toInt())
        FeedPositionIndicator.get().swapCurrentKey(key)
    }

    fun onViewCreated(view: View) {
        val placeholder = currentEntity
        val data = getMutableUiState()
        // Shows the entity already known before the network answers, as an INIT list of one item.
        if (placeholder != null) {
            data.value = data.value?.copy(videoUiState = RefreshableState(RefreshStatus.INIT, listOf(placeholder)))
        }

        // With no cached list: offline shows DefaultState and sends no request, online shows
        // IdleState and then loads from scratch. With a cached list, it loads with
        // PULL_UP_WITH_VID instead.
        if (VideoDetailDataManager.getInstance().getVerticalList(channelId).isEmpty()) {
            if (!NetworkUtils2.isNetworkConnected(view.context)) {
                data.value = data.value?.copy(videoUiState = DefaultState())
                return
            }
            data.value = data.value?.copy(videoUiState = IdleState())
            fetchData(RefreshStatus.INIT)
        } else {
            fetchData(RefreshStatus.PULL_UP_WITH_VID)
        }
    }

    fun onScrolled(dx: Int, dy: Int) {
        checkLoadMore(dy)
    }

    private fun checkLoadMore(dy: Int) {
        if (isScrollLoading) return

        val currentPosition = FeedPositionIndicator.get().currentPosition
        val itemCount = VideoDetailDataManager.getInstance().getCurrentModeSize(channelId)

        when {
            // Only downward scrolling (positive dy) can start a load.
            dy > 0 -> {
                // Loads when within the last three items: with itemCount 10, positions 7, 8 and 9
                // trigger it, since 10 - 1 - 2 = 7.
                if (currentPosition >= itemCount - 1 - 2) {
                    isScrollLoading = true
                    fetchData(RefreshStatus.PULL_UP)
                }
            }
            else -> {
            }
        }
    }

    fun fetchData(refreshStatus: RefreshStatus) {
        val requestEntity = RequestEntity()
        requestEntity.vid = videoId
        requestEntity.title = title
        requestEntity.shuaXinId = source
        requestEntity.refreshCount = pageIndex
        val feedVideoMode = FeedVideoMode.getInstance()
        // Orientation is "1" in full screen and "0" otherwise.
        if (feedVideoMode.isFullScreen()) {
            requestEntity.orientation = "1"
        } else {
            requestEntity.orientation = "0"
        }

        when (refreshStatus) {
            // INIT and PULL_UP_WITH_VID send refreshType 0; PULL_UP and any other status send 1.
            RefreshStatus.INIT, RefreshStatus.PULL_UP_WITH_VID -> {
                requestEntity.refreshType = 0
            }
            else -> {
                requestEntity.refreshType = 1
            }
        }
        // Only PULL_UP_WITH_VID asks the server side to refresh the first entity from the feed.
        if (refreshStatus == RefreshStatus.PULL_UP_WITH_VID) {
            requestEntity.updateFirstEntityFromFeed = true
        }
        requestEntity.channelId = channelId
        // 请求新数据时需要去拿之前的统计信息

        if (!requestEntity.channelId.isNullOrBlank()) {
            requestEntity.grParams = VideoDetailStatisticsCache.getInstance().pollJson("video_detail_tab", requestEntity.channelId, true)
        }
        viewModelScope.launch(Dispatchers.IO) {
            when (val entityEither = requestVideoList(requestEntity)) {

                is Either.Left -> {
                    val errMsg = entityEither.value
                    // LiveData.value must be set on the main thread, so the result is switched
                    // back there.
                    withContext(Dispatchers.Main) {
                        val data = getMutableUiState()
                        // An error replaces the list state with a message and leaves pageIndex
                        // unchanged.
                        data.value = data.value?.copy(videoUiState = MessageState(errMsg))
                        isScrollLoading = false
                    }
                }
                is Either.Right -> {
                    val list = entityEither.value
                    withContext(Dispatchers.Main) {
                        pageIndex += 1
                        isScrollLoading = false

                        val data = getMutableUiState()
                        // An empty page shows EmptyState; otherwise the status is passed on so the
                        // observer knows how to apply the list.
                        if (list.isEmpty()) {
                            data.value = data.value?.copy(videoUiState = EmptyState())
                        } else {
                            data.value = data.value?.copy(
                                videoUiState = RefreshableState(
                                    refreshStatus, list
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    fun tryLoadRecommendVideo(position: Long, progress: Long, duration: Long) {
        val videoEntity = VideoDetailDataManager.getInstance().currentEntity
        when (videoEntity) {
            is VideoDetailEntity -> {
                val stateInfo = videoEntity.stateInfo
                // The flag is set before the request starts, so each entity triggers this at most
                // once, even if the request fails.
                if (!stateInfo.isHandleRecommend && PlayRecommendUtils.shouldRecommend(position, progress, duration)) {
                    stateInfo.isHandleRecommend = true
                    loadRecommendVideo(videoEntity)
                }
            }
            else -> {
            }
        }
    }

    private fun loadRecommendVideo(videoDetailEntity: VideoDetailEntity) {
        // Sends only vid, title and channelId, with no page count, orientation or statistics. It
        // does not touch pageIndex or isScrollLoading.
        val requestEntity = RequestEntity()
        requestEntity.vid = videoDetailEntity.vid
        requestEntity.title = videoDetailEntity.title
        requestEntity.channelId = channelId
        viewModelScope.launch(Dispatchers.IO) {
            val entityEither = requestVideoList(requestEntity)

            // Errors and empty results are ignored, so the current state is kept.
            if (entityEither is Either.Right) {
                withContext(Dispatchers.Main) {
                    val entities = entityEither.value

                    if (entities.isNotEmpty()) {
                        val data = getMutableUiState()
                        data.value = data.value?.copy(videoUiState = EntitiesState(entities))
                    }
                }
            }
        }
    }

    /**
     * Returns the same object that uiState exposes, but in its mutable type.
     */
    internal fun getMutableUiState(): MediatorLiveData<VideoFeedState> {
        return _uiState
    }
}
