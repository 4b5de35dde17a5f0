/*
 * Shows the like, dislike, collect and share controls for one video detail entry, and keeps their
 * Lottie animations and count labels in step with that entry's interactive info. bindData stores
 * the entity, inflates a vertical or horizontal layout on the first bind only, then sets each
 * button's frame and label from the stored flags and counts. A click flips the matching flag and
 * plays or resets the animation at once, then sends a VideoFeedConfig to
 * VideoInteractiveViewModel. The view model answers through the IInteractiveView object, whose
 * callbacks adjust the counts, clear a conflicting like or dislike, refresh the labels and fire
 * the public listener hooks.
 */
package com.baidu.netdisk.videofeed.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.viewModelScope

import com.airbnb.lottie.LottieAnimationView
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.platform.extension.setGone
import com.baidu.netdisk.platform.extension.setGoneIf
import com.baidu.netdisk.util.ToastHelper
import com.baidu.netdisk.videofeed.R
import com.baidu.netdisk.videofeed.detail.base.IInteractiveView
import com.baidu.netdisk.videofeed.detail.data.VideoFeedConfig
import com.baidu.netdisk.videofeed.detail.data.model.VideoDetailEntity
import com.baidu.netdisk.videofeed.detail.interfaces.OnSharePanelListener
import com.baidu.netdisk.videofeed.detail.presenter.VideoInteractiveViewModel
import com.baidu.netdisk.videofeed.detail.statistics.buildVideoJson
import com.baidu.netdisk.videofeed.detail.statistics.reportEvent
import com.baidu.netdisk.videofeed.detail.util.cancelAnimationAndResetProcess
import com.baidu.netdisk.videofeed.detail.util.FeedFormatUtils.formatNumber
import com.baidu.netdisk.videofeed.detail.util.FeedFormatUtils.setAnimationSafely

@Tag("VideoInteractiveView")
class VideoInteractiveView @JvmOverloads constructor(
    context: Context, attr: AttributeSet?=null, defStyleAttr: Int=0
) : LinearLayout(context, attr, defStyleAttr), View.OnClickListener {

    private var contentView: View? = null
    private var headImgLayout: FrameLayout? = null
    private var headIv: ImageView? = null
    var sharePanelListener: OnSharePanelListener? = null
    private var isVertical = true
    /**
     * Placeholder entity used until bindData supplies real data; every handler reads and mutates
     * whichever entity is stored here.
     */
    private var videoDetailEntity: VideoDetailEntity = VideoDetailEntity("", "", -1)
    private val viewModel by lazy {
        // Callbacks from the view model change only the counts; the flags have already been
        // flipped by the click handlers, so these methods see the new state.
        VideoInteractiveViewModel(object : IInteractiveView {
            override fun setLiked(isLike: Boolean) {
                if (isLike) {
                    videoDetailEntity.interactiveInfo.likeNum += 1
                } else {
                    videoDetailEntity.interactiveInfo.likeNum -= 1
                }
                updateLikeUi()
                // Like and dislike exclude each other: if a like lands while the dislike flag is
                // still set, the dislike is undone locally. Example: likeNum 3, degradeNum 2,
                // isDegrade true; a like gives likeNum 4, then degradeNum 1, isDegrade false and
                // the dislike animation reset.
                if (isLike && videoDetailEntity.interactiveInfo.isLike && videoDetailEntity.interactiveInfo.isDegrade) {
                    videoDetailEntity.interactiveInfo.isDegrade = false
                    videoDetailEntity.interactiveInfo.degradeNum -= 1
                    dislikeButton.cancelAnimationAndResetProcess()
                    updateDislikeUi()
                }
                likeListener.invoke()
            }

            // Dislike counterpart of setLiked, kept under this name; it adjusts degradeNum and
            // clears a standing like the same way.
            override fun setFollowed(isDegrade: Boolean) {
                if (isDegrade) {
                    videoDetailEntity.interactiveInfo.degradeNum += 1
                } else {
                    videoDetailEntity.interactiveInfo.degradeNum -= 1
                }
                updateDislikeUi()

                if (isDegrade && videoDetailEntity.interactiveInfo.isLike && videoDetailEntity.interactiveInfo.isDegrade) {
                    videoDetailEntity.interactiveInfo.isLike = false
                    videoDetailEntity.interactiveInfo.likeNum -= 1
                    likeButton.cancelAnimationAndResetProcess()
                    updateLikeUi()
                }
                dislikeListener.invoke()
            }

            override fun setCollected(isCollect: Boolean) {
                if (isCollect) {
                    videoDetailEntity.interactiveInfo.collectNum += 1
                    ToastHelper.showAppResToast(R.string.collect_success)
                } else {
                    videoDetailEntity.interactiveInfo.collectNum -= 1
                    ToastHelper.showAppResToast(R.string.cancel_collect_success)
                }
                updateCollectUi()
                collectListener.invoke()
            }

            override fun showError() {
                ToastHelper.showAppResToast(R.string.collect_fail)
            }

            override fun showLoading() {
            }

            override fun hideLoading() {
            }
        })

    }

    /**
     * Hooks for the host, fired after each count change and label refresh; they default to no-ops
     * so callers may leave them unset.
     */
    var likeListener: () -> Unit = {}
    var dislikeListener: () -> Unit = {}
    var collectListener: () -> Unit = {}

    private val shareVideoDialog by lazy {
        // Created on first share, bound to the view model's coroutine scope; closing the dialog
        // reports a cancelled share to sharePanelListener.
        ShareVideoDialog(context, viewModel.viewModelScope).apply {
            setOnDismissListener {
                sharePanelListener?.onShareCancelled()
            }
        }
    }

    /**
     * These getters call findViewById on every read and are typed non-null, so they may only be
     * read after initView has inflated a layout.
     */
    private val likeLayout: LinearLayout
        get() = findViewById(R.id.like_layout)
    private val likeButton: LottieAnimationView
        get() = findViewById(R.id.like_btn)
    private val likeTv: TextView
        get() = findViewById(R.id.like_tv)
    private val dislikeLayout: LinearLayout
        get() = findViewById(R.id.dislike_layout)
    private val dislikeButton: LottieAnimationView
        get() = findViewById(R.id.dislike_btn)
    private val dislikeTv: TextView
        get() = findViewById(R.id.dislike_tv)

    private val collectLayout: LinearLayout
        get() = findViewById(R.id.collect_layout)

    private val collectButton: LottieAnimationView
        get() = findViewById(R.id.collect_btn)
    private val collectTv: TextView
        get() = findViewById(R.id.collect_tv)

    private val shareBtn: ImageView
        get() = findViewById(R.id.share_btn)

    /**
     * position is not used here. Because the layout is inflated only while contentView is null,
     * the orientation passed on the first bind decides the layout for the life of this view; later
     * calls only refresh the content.
     */
    fun bindData(data: VideoDetailEntity, position: Int, isVertical: Boolean) {
        this.videoDetailEntity = data
        this.isVertical = isVertical
        if (contentView == null) {
            initView()
        }
        initInteractArea()
    }

    private fun initView() {
        // Clears any earlier children so only the chosen layout is present before the lookups
        // below.
        removeAllViews()
        if (isVertical) {
            LayoutInflater.from(context).inflate(R.layout.video_vertical_interactive, this)
        } else {
            LayoutInflater.from(context).inflate(R.layout.video_horizontal_interactive, this)
        }
        contentView = findViewById<View>(R.id.interactive_content_view)
        if (isVertical) {
            // Only the vertical layout is looked up for the author head image; in horizontal mode
            // both fields stay null and initHeadView skips them.
            headImgLayout = findViewById<FrameLayout>(R.id.head_img_layout)
            headIv = findViewById<ImageView>(R.id.head_img)
        }
        // Each Lottie view is pointed at the "images" asset folder for its image assets before its
        // animation JSON is set.
        likeButton.imageAssetsFolder = "images"
        dislikeButton.imageAssetsFolder = "images"
        collectButton.imageAssetsFolder = "images"
        setAnimationSafely(likeButton, "video_like_lottie.json")
        setAnimationSafely(dislikeButton, "video_dislike_lottie.json")
        setAnimationSafely(collectButton, "video_collect_lottie.json")
        likeLayout.setOnClickListener(this)
        dislikeLayout.setOnClickListener(this)
        collectLayout.setOnClickListener(this)
        // The collect control is hidden right after its listener is attached, though its label and
        // state are still updated.
        collectLayout.setGone()
        shareBtn.setOnClickListener(this)
    }

    private fun initInteractArea() {
        initHeadView()
        val interactiveInfo = videoDetailEntity.interactiveInfo
        // Progress 1.0 shows the finished animation frame for an active state and 0.0 the start
        // frame, without playing anything, so a rebind reflects stored state silently.
        likeButton.progress = if (interactiveInfo.isLike) 1.0f else 0.0f
        dislikeButton.progress = if (interactiveInfo.isDegrade) 1.0f else 0.0f
        collectButton.progress = if (interactiveInfo.isCollect) 1.0f else 0.0f
        updateUi()
    }

    private fun initHeadView() {
        // The head image block is hidden when the author icon is null or blank; otherwise the icon
        // is loaded into it.
        headImgLayout?.setGoneIf(videoDetailEntity.authorInfo.authorIcon.isNullOrBlank())
        val iv = headIv
        if (isVertical && iv != null) {
            ImageLoader.getInstance().displayImage(videoDetailEntity.authorInfo.authorIcon, iv)
        }
    }

    private fun updateUi() {
        updateLikeUi()
        updateDislikeUi()
        updateCollectUi()
    }

    private fun initShareView() {
        val iamge = videoDetailEntity.shareInfo.image
        if (iamge.isNullOrBlank().not()) {
            ImageLoader.getInstance().displayImage(iamge, shareBtn)
        }
    }

    private fun updateLikeUi() {
        likeTv.visibility = View.VISIBLE
        // A count of zero or below shows the plain button text instead of a number, e.g. after an
        // unlike takes likeNum from 1 to 0.
        if (videoDetailEntity.interactiveInfo.likeNum <= 0) {
            likeTv.setText(R.string.praise_button_text)
        } else {
            likeTv.text = formatNumber(videoDetailEntity.interactiveInfo.likeNum)
        }
    }

    private fun updateDislikeUi() {
        dislikeTv.visibility = View.VISIBLE
        if (videoDetailEntity.interactiveInfo.degradeNum <= 0) {
            dislikeTv.setText(R.string.dislike_button_text)
        } else {
            dislikeTv.text = formatNumber(videoDetailEntity.interactiveInfo.degradeNum.toLong())
        }
    }

    private fun updateCollectUi() {
        if (videoDetailEntity.interactiveInfo.collectNum <= 0) {
            collectTv.setText(R.string.collection_button_text)
        } else {
            collectTv.text = formatNumber(videoDetailEntity.interactiveInfo.collectNum.toLong())
        }
    }

    /**
     * Like, dislike and share clicks each report a "clk" event with the video id and title (empty
     * when null); collect clicks send no report here.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.like_layout -> {
                click2LikeBtn()
                reportEvent("clk", "likes_butt", buildVideoJson(videoDetailEntity.vid, videoDetailEntity.title ?: ""))
            }
            R.id.dislike_layout -> {
                click2DisLikeBtn()
                reportEvent(
                    "clk",
                    "dislike_butt",
                    buildVideoJson(videoDetailEntity.vid, videoDetailEntity.title ?: "")
                )
            }
            R.id.collect_layout -> {
                click2CollectBtn()
            }
            R.id.share_btn -> {
                click2ShareBtn()
                reportEvent("clk", "share_butt", buildVideoJson(videoDetailEntity.vid, videoDetailEntity.title ?: ""))
            }
        }
    }

    private fun click2LikeBtn() {
        // The flag flips and the animation plays or resets before the request is sent, so the UI
        // reacts immediately; the count changes later in setLiked.
        if (videoDetailEntity.interactiveInfo.isLike) {
            videoDetailEntity.interactiveInfo.isLike = false
            likeButton.cancelAnimationAndResetProcess()
        } else {
            videoDetailEntity.interactiveInfo.isLike = true
            likeButton.playAnimation()
        }
        val config = VideoFeedConfig().apply {
            vid = videoDetailEntity.vid
            // type carries the new state: 1 to like, 0 to withdraw the like.
            type = if (videoDetailEntity.interactiveInfo.isLike) {
                1
            } else {
                0
            }
            feedTitle = "hanyu_detail"
        }
        viewModel.videoLike(config)
    }

    private fun click2DisLikeBtn() {
        if (videoDetailEntity.interactiveInfo.isDegrade) {
            videoDetailEntity.interactiveInfo.isDegrade = false
            dislikeButton.cancelAnimationAndResetProcess()
        } else {
            videoDetailEntity.interactiveInfo.isDegrade = true
            dislikeButton.playAnimation()
        }
        val config = VideoFeedConfig().apply {
            vid = videoDetailEntity.vid
            // Same scheme as likes: 1 marks a new dislike, 0 withdraws it.
            type = if (videoDetailEntity.interactiveInfo.isDegrade) {
                1
            } else {
                0
            }
            feedTitle = "hanyu_detail"
        }
        viewModel.videoDisLike(config)
    }

    private fun click2CollectBtn() {
        if (videoDetailEntity.interactiveInfo.isCollect) {
            videoDetailEntity.interactiveInfo.isCollect = false
            collectButton.cancelAnimationAndResetProcess()
        } else {
            videoDetailEntity.interactiveInfo.isCollect = true
            collectButton.playAnimation()
        }
        val config = VideoFeedConfig().apply {
            vid = videoDetailEntity.vid
            // For collect requests the new state travels as the string "1" or "0" in detailTitle,
            // not in type.
            detailTitle = if (videoDetailEntity.interactiveInfo.isCollect) {
                "1"
            } else {
                "0"
            }
            sourceUrl = "video"
            statPage = "12"
        }
        viewModel.videoCollect(config)
    }

    private fun click2ShareBtn() {
        // Sharing needs a non-blank share URL; without one a failure toast is shown and neither
        // the listener nor the dialog is touched.
        if (videoDetailEntity.shareInfo.url.isNullOrBlank()) {
            ToastHelper.showAppResToast(R.string.share_fail)
            return
        }
        // The listener learns of the share before the dialog opens; dismissing the dialog later
        // fires onShareCancelled.
        sharePanelListener?.onShareSelected()
        shareVideoDialog.show(videoDetailEntity)
    }

    fun unBind() {
    }
}
