/*
 * Hosts the video feed screen and keeps the shared FeedVideoMode singleton's screen mode in step
 * with orientation. The mode is set to portrait at start, to each new orientation on a
 * configuration change, and back to portrait before release on destroy. Orientation changes also
 * set the bottom padding of the root FrameLayout. A slide-up guide overlay is added to that root
 * on request, one at a time, and never in full screen.
 */
package com.baidu.netdisk.videofeed.detail.activity

import android.content.res.Configuration
import android.graphics.Color
import android.widget.FrameLayout
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.ui.utils.DensityUtil
import com.baidu.netdisk.videofeed.R
import com.baidu.netdisk.videofeed.detail.ui.VideoDetailSlideUpGuideView
import com.baidu.netdisk.videofeed.detail.util.FeedVideoMode
import com.baidu.netdisk.videofeed.detail.util.setSystemBarColor

@Tag("VideoFeedActivity")
class VideoFeedActivity : BaseActivity() {

    /**
     * Non-null while a guide overlay is attached, which stops a second one from being added.
     */
    private var slideUpGuideView: VideoDetailSlideUpGuideView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_video_feed
    }

    override fun initView() {
        FeedVideoMode.getInstance().setScreenMode(Configuration.ORIENTATION_PORTRAIT)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        FeedVideoMode.getInstance().setScreenMode(newConfig.orientation)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // Portrait gets bottomPaddingDp of bottom padding, converted from dp to pixels;
                // landscape clears it, and any other orientation leaves it unchanged.
                findViewById<FrameLayout>(R.id.video_detail_act_root_view).setPadding(
                    0,
                    0,
                    0,
                    DensityUtil.dipToPx(bottomPaddingDp, this)
                )
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                findViewById<FrameLayout>(R.id.video_detail_act_root_view).setPadding(
                    0,
                    0,
                    0,
                    0
                )
            }
            else -> {

            }
        }
    }

    /**
     * 展示上推引导
     */
    fun onShowSlideUpGuideView() {
        showSlideUpGuideView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Portrait is set before release() so the shared singleton is not left with this screen's
        // last orientation.
        FeedVideoMode.getInstance().setScreenMode(Configuration.ORIENTATION_PORTRAIT)
        FeedVideoMode.getInstance().release()
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Exceptions from the platform call are passed to e() instead of being thrown.
        try {
            super.setRequestedOrientation(requestedOrientation)
        } catch (e: Exception) {
            e.e()
        }
    }

    override fun customStatusBar(): Boolean {
        // Colours the bars of the parent activity's window, not this activity's own window.
        parent.window.setSystemBarColor(Color.BLACK, false)
        return true
    }

    /**
     * Returns early if a guide already exists or the mode is full screen; otherwise adds a new
     * guide that fills the root view.
     */
    private fun showSlideUpGuideView() {
        // guide view已显示
        slideUpGuideView?.let { return }
        // 是否为全屏模式
        FeedVideoMode.getInstance().let { mode ->
            if (mode.isFullScreen()) {
                return
            }
        }

        // 创建新的guide view并展示
        slideUpGuideView = VideoDetailSlideUpGuideView(this)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        findViewById<FrameLayout>(R.id.video_detail_act_root_view).addView(
            slideUpGuideView,
            params
        )
    }

    private fun hideSlideUpGuideView() {
        // Clearing the field lets a later show create a fresh guide; with no guide this does
        // nothing.
        slideUpGuideView?.destroyGuideView()
        slideUpGuideView = null
    }

    fun onDislikeClick(adapterPosition: Int) {
    }

}
