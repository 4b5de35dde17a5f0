/*
 * Binds one video-feed entry to a list item view: it shows poster, title, author and up to two
 * tags, hosts a player view driven by a controller that has this holder registered as a control
 * component, and switches between inline and full-screen layouts. Two durations are kept: time the
 * item stays visible, gathered from visibility changes and cleared on selection, and time actually
 * played, summed from small progress steps and cleared when playback starts. Playback callbacks
 * send report events. On completion the list scrolls to the next entry, unless a share panel is
 * open, in which case the same video replays. Callbacks that fire before any entity is bound skip
 * their reports.
 */
package com.baidu.netdisk.videofeed.detail.holder

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.platform.extension.setGone
import com.baidu.netdisk.platform.extension.setGoneIf
import com.baidu.netdisk.ui.widget.staterecyclerview.show
import com.baidu.netdisk.videofeed.R
import com.baidu.netdisk.videofeed.observeVisibility
import com.baidu.netdisk.videofeed.detail.component.VideoExpandAreaView
import com.baidu.netdisk.videofeed.detail.controller.VideoDetailVideoController
import com.baidu.netdisk.videofeed.detail.data.VideoDetailDataManager
import com.baidu.netdisk.videofeed.detail.data.model.VideoDetailEntity
import com.baidu.netdisk.videofeed.detail.interfaces.OnSharePanelListener
import com.baidu.netdisk.videofeed.detail.player.VideoView
import com.baidu.netdisk.videofeed.detail.player.controller.BaseVideoController
import com.baidu.netdisk.videofeed.detail.player.model.VideoInfo
import com.baidu.netdisk.videofeed.detail.player.util.PlayerUtils
import com.baidu.netdisk.videofeed.detail.player.util.VideoDetailPlayerMapper
import com.baidu.netdisk.videofeed.detail.statistics.buildErrorJson
import com.baidu.netdisk.videofeed.detail.statistics.buildPlayDurationJson
import com.baidu.netdisk.videofeed.detail.statistics.buildVideoJson
import com.baidu.netdisk.videofeed.detail.statistics.reportEvent
import com.baidu.netdisk.videofeed.detail.ui.ShareVideoDialog
import com.baidu.netdisk.videofeed.detail.ui.VideoInteractiveView
import com.baidu.netdisk.videofeed.detail.util.FeedFormatUtils
import com.baidu.netdisk.videofeed.detail.util.FeedVideoMode
import com.baidu.netdisk.videofeed.detail.viewmodel.VideoFeedViewModel

/**
 * channelId is used only to look up the next entry when playback completes.
 */
class VideoDetailVideoHolder(
    context: Context,
    itemView: View,
    private var viewModel: VideoFeedViewModel,
    private var channelId: String,
) : VideoDetailBaseHolder<VideoDetailEntity>(itemView) {

    /**
     * Visible time in milliseconds, summed over each visible interval by onVisibilityChanged and
     * reset to zero in onHolderSelected.
     */
    private var stayDurationMs = 0L

    /**
     * Exposed in whole seconds; the getter truncates, so 2500 ms reads as 2, and setting 3 stores
     * 3000 ms.
     */
    var stayDuration: Long
        get() = stayDurationMs / 1000
        set(value) {
            stayDurationMs = value * 1000
        }

    /**
     * Played time in milliseconds, built from progress deltas in accumulatePlayDuration and reset
     * in onStart; playDurationUnitS truncates it to seconds the same way.
     */
    private var playDurationMs = 0L

    val playDurationUnitS: Long get() = playDurationMs / 1000

    /**
     * Last position seen by onProgress, used as the baseline for the next delta.
     */
    private var lastProgressPosition = 0L

    // video
    private var curVideoDetailPosition = 0
    /**
     * Local copy of the global full-screen mode; onHolderBind compares it with FeedVideoMode and
     * reapplies the layout only when they differ.
     */
    private var isFullScreen: Boolean = false
    private var context = context
    private var videoContainer = itemView.findViewById<View>(R.id.rl_video_container)
    private var thumbImage = itemView.findViewById<ImageView>(R.id.iv_holder_thumb)
    private var topTitleText = itemView.findViewById<TextView>(R.id.video_top_title_tv)
    private var bottomTitleText = itemView.findViewById<TextView>(R.id.video_bottom_title_tv)
    private var authorNameText = itemView.findViewById<TextView>(R.id.author_name_tv)

    private var topArea = itemView.findViewById<View>(R.id.video_top_area)

    // tag
    private var tagsLayout = itemView.findViewById<View>(R.id.ll_tags)
    private var tagOneText = itemView.findViewById<TextView>(R.id.video_tag_one)
    private var tagTwoText = itemView.findViewById<TextView>(R.id.video_tag_two)

    // interactiveView
    val verticalInteractiveView: VideoInteractiveView by lazy {
        // Created on first use. Like and collect both push the current position, with zero
        // duration and zero progress, to the activity, while dislike asks it to change the display
        // mode for that position.
        itemView.findViewById<VideoInteractiveView>(R.id.vertical_interactive_view).apply {
            likeListener = { videoDetailAct?.updateProgress(curVideoDetailPosition.toLong(), 0, 0) }
            dislikeListener = { videoDetailAct?.setDisplayMode(curVideoDetailPosition) }
            collectListener = { videoDetailAct?.updateProgress(curVideoDetailPosition.toLong(), 0, 0) }
            // This listener and the controller's listener below write the same flag, which
            // onCompletion checks before deciding between replay and scroll.
            sharePanelListener = object : OnSharePanelListener {
                override fun onShareSelected() {
                    isSharePannelShow = true
                }

                override fun onShareCancelled() {
                    isSharePannelShow = false
                }
            }
        }
    }

    // video controller
    private val videoController by lazy {
        // Built lazily and first touched by initVideoView when it is attached to the player; it
        // also registers this holder as one of its control components.
        VideoDetailVideoController(context).apply {
            setOnSharePanelListener(object : OnSharePanelListener {
                override fun onShareSelected() {
                    isSharePannelShow = true
                }

                override fun onShareCancelled() {
                    isSharePannelShow = false
                }
            })
            addControlComponent(this@VideoDetailVideoHolder)
        }
    }

    // shareDialog
    val shareVideoDialog by lazy {
        ShareVideoDialog(context, viewModel.viewModelScope).apply {
            // Dismissing the dialog goes through the interactive view's share listener, so the
            // flag clears just as it would after a cancelled share.
            setOnDismissListener {
                verticalInteractiveView.sharePanelListener?.onShareCancelled()
            }
        }
    }

    // 当前分享面板是否显示状态
    private var isSharePannelShow: Boolean = false

    // 可见区域 开始时间
    private var visibleStartTime = 0L

    // 播放器播放完毕后执行的runnable
    val reportUbcFeedVideoPlayCompleteRunnable: () -> Unit = {
        data?.let {
            // Reads data and both durations when it runs, so the values reported are those current
            // 500 ms after completion, not those at the moment it was posted.
            reportEvent(
                "display",
                "play_complete",
                buildPlayDurationJson(it.vid, it.title ?: "", stayDuration, playDurationUnitS)
            )
        }
    }

    init {
        // The player view and its controller are created before the layout is sized, and the
        // container always starts at inline height whatever the global mode is; onHolderBind later
        // brings the mode in line.
        initVideoView()
        updateFullScreenLayout(false)
        initVisibilityListener()
        itemView.findViewById<View>(R.id.ll_fullscreen).setOnClickListener {
            videoController.startFullScreen()
            data?.let {
                reportEvent("clk", "fullscreen_butt", buildVideoJson(it.vid, it.title ?: ""))
            }
        }
        itemView.findViewById<VideoExpandAreaView>(R.id.v_video_expand_area)
            .setOnOnVideoExpanAreaMotionEventListener {
                videoController.touchVideoExpandArea(it)
            }
        // Storing the holder as the view's tag lets code that holds only the item view get back to
        // this holder.
        itemView.tag = this
    }

    override fun onHolderAttach() {
        super.onHolderAttach()
        videoController.onHolderAttach()
    }

    override fun onHolderEnter() {
        super.onHolderEnter()
    }

    override fun onHolderBind(data: VideoDetailEntity, position: Int) {
        super.onHolderBind(data, position)
        bindHolderData(data, position)
        // Only a change in the global mode triggers changeFullScreenMode, so repeated binds in the
        // same mode skip the layout work.
        if (isFullScreen != FeedVideoMode.getInstance().isFullScreen()) {
            isFullScreen = FeedVideoMode.getInstance().isFullScreen()
            changeFullScreenMode(isFullScreen)
        }
        videoController.onHolderBind(data, position)
    }

    private fun bindHolderData(data: VideoDetailEntity, position: Int) {
        curVideoDetailPosition = position
        // data must be set before bindTagViews, which reads it from this field rather than from
        // the parameter.
        this.data = data
        // The entity records its own list position.
        data.stateInfo.itemPosition = position

        ImageLoader.getInstance().displayImage(data.poster, thumbImage)
        authorNameText.text = data.authorInfo.author
        topTitleText.text = data.title
        bottomTitleText.text = data.title
        bindTagViews()

        verticalInteractiveView.bindData(data, curVideoDetailPosition, isVertical = true)
    }

    private fun initVideoView() {
        val videoWrapLayout = itemView.findViewById<FrameLayout>(R.id.fl_video_controller)
        playerVideoView = VideoView(context)
        setVideoView(playerVideoView)
        playerVideoView?.setRenderScaleType(3)
        // Index 0 places the player beneath the other children of the wrapper.
        videoWrapLayout.addView(playerVideoView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        playerVideoView?.setVideoController(videoController as BaseVideoController?)
    }

    private fun bindTagViews() {
        tagsLayout = itemView.findViewById<View>(R.id.ll_tags)
        tagOneText = itemView.findViewById<TextView>(R.id.video_tag_one)
        tagTwoText = itemView.findViewById<TextView>(R.id.video_tag_two)
        // No entity or no tags hides the whole tag row; one tag hides the second label; with two
        // or more tags only the first two are shown.
        val tagsValue = data
        if (tagsValue == null) {
            tagsLayout.setGone()
            return
        }
        val tags = tagsValue.tags
        if (tags.isNullOrEmpty()) {
            tagsLayout.setGone()
            return
        }
        // Tags stay hidden in full screen even when present.
        tagsLayout.setGoneIf(isFullScreen)
        if (tags.size == 1) {
            tagOneText.show()
            tagTwoText.setGone()
            tagOneText.text = tags[0]
        } else {
            tagOneText.show()
            tagTwoText.show()
            tagOneText.text = tags[0]
            tagTwoText.text = tags[1]
        }
    }

    override fun onHolderSelected() {
        super.onHolderSelected()
        // Each selection starts a fresh stay count, so visible time gathered before selection is
        // dropped.
        stayDurationMs = 0L
    }

    override fun transformVideoInfo(data: VideoDetailEntity): VideoInfo {
        return VideoDetailPlayerMapper.toPlayerModel(data).videoInfo
    }

    fun changeFullScreenMode(isFullScreen: Boolean) {
        playerVideoView?.setVideoWindowMode(if (isFullScreen) 16 else 1)

        updateFullScreenLayout(isFullScreen)

        // Full screen hides all overlay content. Returning to inline rebinds the interactive view
        // with the current entity, which matches unHolderBind skipping the unbind while in full
        // screen.
        if (isFullScreen) {
            setContentVisibility(View.GONE)

        } else {
            setContentVisibility(View.VISIBLE)
            data?.apply {
                verticalInteractiveView.bindData(this, curVideoDetailPosition, isVertical = true)
            }
        }
    }

    private fun setContentVisibility(visibility: Int) {
        topArea.visibility = visibility
        topTitleText.visibility = visibility
        bottomTitleText.visibility = visibility
        authorNameText.visibility = visibility
        tagsLayout.visibility = visibility

        verticalInteractiveView.visibility = visibility
    }

    private fun updateFullScreenLayout(isFullScreen: Boolean) {
        val videoHeight = FeedFormatUtils.getVideoHeight()
        val lp = videoContainer.layoutParams
        // Full screen fills the parent; inline uses the height from FeedFormatUtils. Width always
        // matches the parent.
        lp.height = if (isFullScreen) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            videoHeight
        }
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Reassigning the params makes the view request a new layout.
        videoContainer.layoutParams = lp
    }

    private fun initVisibilityListener() {
        // Each visibility change is logged and forwarded to onVisibilityChanged.
        itemView.observeVisibility { view, isVisible ->
            d("onVisibilityChange isVisible=$isVisible vid=${data?.vid}, title=${data?.title}")
            onVisibilityChanged(isVisible)
        }
    }

    private fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            // Becoming visible marks a start time, and becoming hidden adds the elapsed span; for
            // example, visible at 1000 and hidden at 4500 adds 3500 ms.
            visibleStartTime = System.currentTimeMillis()
        } else {
            val visibleEndTime = System.currentTimeMillis()
            stayDurationMs += (visibleEndTime - visibleStartTime)
        }
    }

    // region video state

    override fun onFirstFrame() {
        super.onFirstFrame()
        d("play-video onFirstFrame vid=${data?.id}, title=${data?.title}")
    }

    override fun onStart() {
        super.onStart()
        d("play-video onStart vid=${data?.id}, title=${data?.title}")
        // A new start clears the played total, so play_complete reports only the current run.
        playDurationMs = 0L

        data?.let {
            reportEvent("display", "play_start", buildVideoJson(it.vid, it.title ?: ""))
        }
    }

    override fun onPause() {
        super.onPause()
        d("play-video onPause vid=${data?.id}, title=${data?.title}")
        data?.let {
            reportEvent("clk", "play_pause", buildVideoJson(it.vid, it.title ?: ""))
        }
    }

    override fun onStop() {
        super.onStop()
        d("play-video onStop vid=${data?.id}, title=${data?.title}")
    }

    override fun onResume() {
        super.onResume()
        d("play-video onResume vid=${data?.id}, title=${data?.title}")
    }

    override fun onCompletion(isLoop: Boolean) {
        super.onCompletion(isLoop)
        d("play-video onCompletion vid=${data?.id}, title=${data?.title}, stayDuration=$stayDuration")
        // Without bound data nothing happens: no replay, no scroll and no report.
        data ?: return

        // 分享时不自动滚动，而是重新播放当前的视频
        if (isSharePannelShow) {
            playerVideoView?.replay("agile_card_dialog_show")
            return
        }
        // The next entry is looked up for the current channel and flagged as auto-started before
        // the list scrolls to it. The scroll still happens when the lookup returns null.
        val position = curVideoDetailPosition + 1
        val nextData = VideoDetailDataManager.getInstance().getCurrentModeEntity(position, channelId)
        if (nextData != null) {
            nextData.statisticsEntity.isAuto = true
        }
        recyclerView?.scrollToPosition(position)
        val handler = Handler(Looper.getMainLooper())
        // The completion report is posted to the main thread with a 500 ms delay, after the scroll
        // request.
        handler.postDelayed(reportUbcFeedVideoPlayCompleteRunnable, 500L)
    }

    override fun onSeekCompletion() {
        super.onSeekCompletion()
        d("play-video onSeekCompletion vid=${data?.id}, title=${data?.title}")
        data?.let {
            reportEvent("clk", "drag_process", buildVideoJson(it.vid, it.title ?: ""))
        }
    }

    override fun onError(what: Int, extra: Int) {
        super.onError(what, extra)
        d("play-video onError vid=${data?.id}, title=${data?.title}, what=$what, extra=$extra")
        data?.let {
            reportEvent(
                "display",
                "play_error",
                buildErrorJson(it.vid, "what=${what}_extra=$extra")
            )
        }
    }

    override fun playVideo(source: String) {
        super.playVideo(source)
        // Clears the auto flag on this holder's entity after the base call runs; onCompletion sets
        // that flag on the next entry before scrolling.
        data?.statisticsEntity?.isAuto = false
    }

    override fun unHolderBind() {
        super.unHolderBind()

        if (!isFullScreen) {
            verticalInteractiveView.unBind()
        }
    }

    override fun onControlPanelVisibilityChanged(isVisible: Boolean, anim: Animation) {
        super.onControlPanelVisibilityChanged(isVisible, anim)
        val needSetTransVisibility = if (isVisible) View.VISIBLE else View.GONE

        // Padding is requested only when the panel becomes visible; a hidden panel always yields
        // false.
        val needPadding = isBottomPaddingNeeded(needSetTransVisibility)
        videoController.updateBottomProgressPadding(needPadding)
    }

    /**
     * 底部进度条是否需要预留出底部内容的padding
     */
    private fun isBottomPaddingNeeded(visibility: Int): Boolean {
        // True only when inline, the panel is visible, and the container's bottom lies at least 15
        // dp below the top of the interactive view, so that the two overlap.
        return !isFullScreen && visibility == View.VISIBLE
                && videoContainer.bottom >= verticalInteractiveView.y + PlayerUtils.dp2px(context, 15f)
    }

    override fun onProgress(position: Long, duration: Long, progress: Int) {
        super.onProgress(position, duration, progress)
        d("play-video onProgress vid=${data?.id}, title=${data?.title}, position=$position, duration=$duration, progress=$progress ")
        // The activity receives every progress tick before played time is accumulated.
        videoDetailAct?.updateProgress(position, duration, progress)

        accumulatePlayDuration(position)
    }

    // 通过 onProgress回调来计算真实播放时长
    private fun accumulatePlayDuration(progressPosition: Long) {
        val delta = progressPosition - lastProgressPosition
        // Only forward steps of at most 600 ms count, so seeks and jumps are left out. Going from
        // 2000 to 2400 adds 400; going from 2400 to 9000 adds nothing; a backward seek gives a
        // negative delta, which is ignored. The baseline moves on in every case.
        if (delta in 0..600) {
            playDurationMs += delta
        }
        lastProgressPosition = progressPosition
    }

    // endregion video state
}
