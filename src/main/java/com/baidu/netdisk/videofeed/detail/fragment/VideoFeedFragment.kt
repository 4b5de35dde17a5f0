/*
 * Hosts a vertically paged video feed for one channel and keeps its views in step with
 * VideoFeedViewModel. The view model publishes uiState, and updateViewOfVideoUiState maps each
 * state subtype either to a loading, error or blank view or to an adapter update. The adapter is
 * built lazily from the context and view_pager, so it must first be touched after the layout is
 * inflated, which initRecyclerView does from onViewCreated. Rotation and fullscreen changes come
 * through the FeedVideoMode singleton: the orientation handler is registered in onResume and
 * cleared in onPause, and the fullscreen listener drives doScreenChangeUI.
 */
package com.baidu.netdisk.videofeed.detail.fragment

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.observe
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.platform.extension.setGoneIf
import com.baidu.netdisk.ui.widget.staterecyclerview.show
import com.baidu.netdisk.util.ToastHelper
import com.baidu.netdisk.videofeed.R
import com.baidu.netdisk.videofeed.detail.adapter.VideoDetailAdapter
import com.baidu.netdisk.videofeed.detail.data.VideoDetailDataManager
import com.baidu.netdisk.videofeed.detail.data.model.VideoDetailBaseEntity
import com.baidu.netdisk.videofeed.detail.holder.VideoDetailVideoHolder
import com.baidu.netdisk.videofeed.detail.interfaces.IVideoDetailAct
import com.baidu.netdisk.videofeed.detail.state.BaseState
import com.baidu.netdisk.videofeed.detail.state.DefaultState
import com.baidu.netdisk.videofeed.detail.state.EmptyState
import com.baidu.netdisk.videofeed.detail.state.EntitiesState
import com.baidu.netdisk.videofeed.detail.state.IdleState
import com.baidu.netdisk.videofeed.detail.state.MessageState
import com.baidu.netdisk.videofeed.detail.state.VideoFeedState
import com.baidu.netdisk.videofeed.detail.state.RefreshableState
import com.baidu.netdisk.videofeed.detail.statistics.buildVideoJson
import com.baidu.netdisk.videofeed.detail.statistics.reportUbcOnPageSelectedRunnableCallback
import com.baidu.netdisk.videofeed.detail.statistics.reportEvent
import com.baidu.netdisk.videofeed.detail.ui.FixFeedRecyclerView
import com.baidu.netdisk.videofeed.detail.ui.RefreshStatus
import com.baidu.netdisk.videofeed.detail.util.FeedVideoMode
import com.baidu.netdisk.videofeed.detail.util.FeedVideoMode.IFullscreenChangeListener
import com.baidu.netdisk.videofeed.detail.util.FeedVideoMode.IOrientationHandler
import com.baidu.netdisk.videofeed.detail.util.ScreenUtil
import com.baidu.netdisk.videofeed.detail.util.StatusBarUtils
import com.baidu.netdisk.videofeed.detail.util.showHideStatusBar
import com.baidu.netdisk.videofeed.detail.viewmodel.VideoFeedViewModel
import kotlinx.android.synthetic.main.fragment_video_feed.*

@Tag("VideoFeedFragment")
class VideoFeedFragment : BaseFragment() {

    // Created by viewModels(), so it lives as long as the fragment rather than the view;
    // doArguments runs on it in onCreate, before any view exists.
    internal val viewModel: VideoFeedViewModel by viewModels()

    // Posts and removes the page-selected report on the same handler
    private val mainHandler = Handler(Looper.getMainLooper())

    // Only the most recent report is kept here; an earlier one that is still queued on mainHandler
    // stays posted.
    private var reportUbcOnPageSelectedRunnable: Runnable? = null

    // The lazy value is fixed on first access, so if context is null at that moment the adapter
    // stays null for the fragment's whole life. Every use therefore goes through a safe call.
    private val adapter: VideoDetailAdapter? by lazy {
        context?.let {
            VideoDetailAdapter(
                it,
                viewModel,
                viewModel.channelId,
                view_pager
            ).apply {
                setVideoDetailAct(object : IVideoDetailAct {
                    // Arguments are reordered for the view model: the position becomes the second
                    // argument as a Long, and the duration moves to third.
                    override fun updateProgress(totalProgress: Long, duration: Long, position: Int) {
                        viewModel.tryLoadRecommendVideo(totalProgress, position.toLong(), duration)
                    }

                    // Display-mode changes from the adapter are ignored here.
                    override fun setDisplayMode(mode: Int) = Unit
                })
                // The report reads the holder at the old position, and the direction flag is true
                // when paging forward, for example from 2 to 3. It runs 500 ms after the selection
                // ends.
                onItemSelectedEnd = { oldPosition, newPosition, _ ->
                    // 页面选中后UBC上报
                    reportUbcOnPageSelectedRunnable = Runnable {
                        (bindHolders[oldPosition] as? VideoDetailVideoHolder)?.let { holder ->
                            reportUbcOnPageSelectedRunnableCallback()(newPosition > oldPosition, holder)
                        }
                    }

                    // Posted on mainHandler so that onDestroyView removes every pending report
                    // from the same handler.
                    reportUbcOnPageSelectedRunnable?.let { runnable ->
                        mainHandler.postDelayed(runnable, 500)
                    }
                }
                // Stable ids let the RecyclerView match holders to items across appendData,
                // insertRecommendData and removeItem.
                setHasStableIds(true)
            }
        }
    }

    // This reads the inflated view_pager each time, so it is valid only between onViewCreated and
    // onDestroyView.
    private val vpRecyclerView: FixFeedRecyclerView
        get() = view_pager.recyclerView

    // This is null when the adapter is null or when the current holder is not a video holder.
    internal val curVideoDetailVideoHolder: VideoDetailVideoHolder?
        get() = adapter?.getCurrentHolder() as? VideoDetailVideoHolder

    // Created once by enableOrientationListener and reused, so the same instance is both added and
    // later removed.
    private var screenChangeListener: IFullscreenChangeListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        "onCreate".d()

        // Arguments are handed to the view model before the view is created, so channelId is
        // available when the adapter is built.
        viewModel.doArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_feed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        // The view model receives the root view after initView, so the pager and adapter already
        // exist.
        viewModel.onViewCreated(view)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed. lastUiState
        // is written only after the state has been rendered.
        viewModel.uiState.observe(viewLifecycleOwner) {
            updateViewOfVideoUiState(it.videoUiState)

            lastUiState = it
        }
    }

    override fun onResume() {
        super.onResume()
        // This is also called from initView, so the same listener instance is passed to
        // addFullscreenChangeListener again on each resume.
        enableOrientationListener()
        adapter?.onActResume()

        // Rotation is handled only while the fragment is resumed; onPause clears the handler.
        FeedVideoMode.getInstance().setOrientationHandler(iOrientationHandler)
    }

    override fun onPause() {
        super.onPause()
        adapter?.onActPause("")
        FeedVideoMode.getInstance().setOrientationHandler(null)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops the cached entities for this channel before the adapter is told to destroy.
        VideoDetailDataManager.getInstance().clear(viewModel.channelId)
        adapter?.onActDestroy()
        screenChangeListener?.let {
            FeedVideoMode.getInstance().removeFullscreenChangeListener(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops the pending page-selected reports from running after the view is gone.
        mainHandler.removeCallbacksAndMessages(null)
        // Cancels the current holder's pending play-complete report.
        curVideoDetailVideoHolder?.reportUbcFeedVideoPlayCompleteRunnable?.let {
            Handler(Looper.getMainLooper()).removeCallbacks(it)
        }
    }

    private fun initView() {
        initRecyclerView()
        enableOrientationListener()
        setViewListener()
    }

    private fun initRecyclerView() {
        vpRecyclerView.setHasFixedSize(true)
        // A null animator keeps inserts and removals from animating between pages.
        vpRecyclerView.itemAnimator = null

        // This is the first access to the lazy adapter, so it is created here.
        view_pager?.setBaseAdapter(adapter)

        // Only scroll deltas are forwarded to the view model; scroll-state changes are ignored.
        vpRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onFeedListRVScrolled(recyclerView, dx, dy)
            }
        })
    }

    private fun setViewListener() {
        // Retry hides every error view, shows loading and reloads from scratch. Each show call
        // does nothing if the adapter already has items.
        fragment_error_view?.setActionCallback {
            showNetError(false)
            showServerError(false)
            showDataBlank(false)
            showLoading(true)
            viewModel.fetchData(RefreshStatus.INIT)
        }

        iv_more.setOnClickListener(ShareClickListener())
    }

    private inner class ShareClickListener : View.OnClickListener {
        /**
         * Nothing happens unless there is a current video holder with data. The dialog is shown,
         * the share panel is notified, and a click event is then reported.
         */
        override fun onClick(v: View) {
            curVideoDetailVideoHolder?.let {
                val shareVideoDialog = it.shareVideoDialog
                it.data?.let { data ->
                    shareVideoDialog.show(data)
                    it.verticalInteractiveView.sharePanelListener?.onShareSelected()

                    it.data?.let { videoData ->
                        val extParamString = buildVideoJson(videoData.vid, videoData.title ?: "")
                        reportEvent("clk", "more_butt", extParamString)
                    }
                }
            }
        }
    }

    private inner class OrientationHandler : IOrientationHandler {
        override fun onOrientationChanged(orientation: Int) {
            // Rotations that arrive while the list is still moving are dropped.
            val isScrolling = isRecyclerViewScrolling
            if (isScrolling) {
                return
            }
            // Only landscape and reverse landscape count as fullscreen; portrait and every other
            // value show the status bar.
            val isFullScreen =
                orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            activity?.parent?.window?.showHideStatusBar(isFullScreen)

            val entity = VideoDetailDataManager.getInstance().currentEntity
            // The activity is rotated only when the current entity is in this channel's horizontal
            // list; otherwise only the status bar changes.
            if (entity != null && VideoDetailDataManager.getInstance().isInHorizontalList(viewModel.channelId, entity)) {
                activity?.requestedOrientation = orientation
            }
        }
    }

    inner class ScreenChangeListener : IFullscreenChangeListener {

        override fun onFullScreenChanged(isFullscreen: Boolean) {
            doScreenChangeUI(isFullscreen)
        }
    }

    private var lastUiState: VideoFeedState? = null

    internal fun updateViewOfVideoUiState(videoUiState: BaseState) {

        // Each state subtype maps to one action: Idle shows loading, Refreshable loads a page,
        // Empty shows the blank view, Message shows a server error, Default shows a network error,
        // and Entities inserts a recommendation.
        when (videoUiState) {
            is IdleState -> {
                showLoading(true)
            }
            is RefreshableState -> {
                onGetDataSuccess(videoUiState.refreshStatus, videoUiState.entities)
            }
            is EmptyState -> {
                showDataBlank(true)
            }
            is MessageState -> {
                showServerError(true)
            }
            is DefaultState -> {
                showNetError(true)
            }
            is EntitiesState -> {
                onGetRecommendDataSuccess(videoUiState.entities)
            }
        }
    }

    // Updated by doScreenChangeUI whenever FeedVideoMode reports a fullscreen change.
    var isFullScreen = false

    private val iOrientationHandler: IOrientationHandler = OrientationHandler()

    private fun enableOrientationListener() {
        // 监听全屏转换
        if (screenChangeListener == null) {
            screenChangeListener = ScreenChangeListener()
        }
        // The listener is stored in a field so that onDestroy can remove the same instance.
        FeedVideoMode.getInstance().addFullscreenChangeListener(screenChangeListener)
    }

    // Runs only while the fragment is attached to an activity. It stretches the pager, tells the
    // adapter, and adjusts the status bar, the top margin, the header and the system bars.
    internal fun doScreenChangeUI(bool: Boolean) {

        activity?.let { fragmentActivity ->
            isFullScreen = bool

            var layoutParams = vpRecyclerView.layoutParams
            // If the pager has no layout params yet, match-parent params are created and attached
            // before they are edited.
            if (layoutParams == null) {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                ).also { vpRecyclerView.layoutParams = it }
            }

            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

            fragmentActivity.parent.window.showHideStatusBar(isFullScreen)
            adapter?.notifyFullScreen(isFullScreen)

            fragment_ptr_frame
                .layoutParams
                .let { it as? ViewGroup.MarginLayoutParams }
                ?.also {
                    // In portrait the frame is pushed below the status bar by the status bar's
                    // height; in fullscreen the margin is 0, so the video reaches the top edge.
                    val statusBarHeight = if (!isFullScreen) {
                        ScreenUtil.getInstance().getStatusBarHeight()
                    } else {
                        0
                    }
                    it.topMargin = statusBarHeight
                }
                .let {
                    fragment_ptr_frame.layoutParams = it
                }

            // The header area is gone in fullscreen and visible otherwise.
            head_area_rl.setGoneIf(isFullScreen)

            StatusBarUtils.setSystemBarsVisible(fragmentActivity.parent, !isFullScreen)
        }
    }

    // Check if RecyclerView is scrolling
    internal val isRecyclerViewScrolling: Boolean
        get() = vpRecyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE

    private fun onFeedListRVScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Horizontal and vertical deltas are passed on unchanged.
        viewModel.onScrolled(dx, dy)
    }

    /**
     * 获取数据分页获取数据成功后回调
     * @param listEntities    返回的数据集
     */
    private fun onGetDataSuccess(refreshStatus: RefreshStatus, listEntities: List<VideoDetailBaseEntity>) {

        // Error views are hidden before new data arrives, so a successful page clears any earlier
        // failure.
        showNetError(false)
        showServerError(false)
        showDataBlank(false)

        // An INIT refresh replaces the list; any other status appends to what is already shown.
        if (refreshStatus == RefreshStatus.INIT) {
            adapter?.clear()
            showLoading(false)
        }

        // The entities are tagged with this fragment's channelId as they are appended.
        adapter?.appendData(viewModel.channelId, listEntities)
    }

    private fun onGetRecommendDataSuccess(listEntities: List<VideoDetailBaseEntity>) {

        if (listEntities.isEmpty()) {
            return
        }
        // Only the first recommended entity is used, and it is inserted relative to the entity
        // that is currently playing.
        val entity = VideoDetailDataManager.getInstance().getCurrentEntity()

        adapter?.insertRecommendData(entity, listEntities[0], viewModel.channelId)
    }

    /**
     * 显示Loading提示
     *
     * @param isLoading
     */
    private fun showLoading(isLoading: Boolean) {
        // Placeholders are shown only for an empty list. A null adapter counts as 0 items, so the
        // view still toggles; with 3 items the call returns early.
        if ((adapter?.itemCount ?: 0) > 0) {
            return
        }
        fragment_fishbone.apply {
            show(isLoading)
        }
    }

    /**
     * 显示网络错误提示
     *
     * @param isShow
     */
    private fun showNetError(isShow: Boolean) {
        // Same empty-list guard as showLoading: once items exist, the network-error view is left
        // as it is.
        if ((adapter?.itemCount ?: 0) > 0) {
            return
        }
        fragment_error_view
            .showNetError(isShow)
    }

    /**
     * 显示服务器错误提示
     *
     * @param isShow
     */
    private fun showServerError(isShow: Boolean) {
        // Same empty-list guard: with items present, the server-error view is not changed.
        if ((adapter?.itemCount ?: 0) > 0) {
            return
        }
        fragment_error_view
            .showServerError(isShow)
    }

    /**
     * 显示数据为空提示
     *
     * @param isShow
     */
    private fun showDataBlank(isShow: Boolean) {
        // Same empty-list guard: the blank view is toggled only while the adapter has no items.
        if ((adapter?.itemCount ?: 0) > 0) {
            return
        }
        fragment_error_view
            .showDataBlank(isShow)
    }

    /**
     * 处理返回事件
     */
     fun onBackPressed() {
        // In fullscreen, the status bar is restored and portrait is requested. Nothing is
        // returned, so the caller decides whether the back press is consumed.
        if (FeedVideoMode.getInstance().isFullScreen()) {
            activity?.parent?.window?.showHideStatusBar(false)
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    fun onDislikeClick(adapterPosition: Int) {
        // Negative positions, such as -1 from a holder no longer bound, are ignored, and no toast
        // is shown.
        if (adapterPosition >= 0) {
            adapter?.removeItem(adapterPosition)
            ToastHelper.showAppResToast(R.string.thank_you_feedback)
        }
    }
}
