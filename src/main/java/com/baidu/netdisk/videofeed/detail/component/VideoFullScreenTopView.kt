/*
 * Shows the full-screen player's top bar, with the title, the author's avatar and nickname, and a
 * back button. onBind stores the entity and fills the title, nickname and avatar. init attaches
 * the back listener, which leaves full screen through the shared control wrapper. Each
 * control-panel visibility change toggles the background and header, then works out author
 * visibility again from the stored entity. The root view is visible only while the window mode
 * equals 16.
 */
package com.baidu.netdisk.videofeed.detail.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.View.OnClickListener
import android.view.animation.Animation

import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.platform.extension.setGone
import com.baidu.netdisk.platform.extension.setInvisibleIf
import com.baidu.netdisk.platform.extension.setVisibleIf
import com.baidu.netdisk.videofeed.R
import com.baidu.netdisk.videofeed.detail.component.normal.NormalControlComponentView
import com.baidu.netdisk.videofeed.detail.data.model.AuthorInfoItem
import com.baidu.netdisk.videofeed.detail.data.model.VideoDetailEntity
import com.baidu.netdisk.videofeed.detail.statistics.buildVideoJson
import com.baidu.netdisk.videofeed.detail.statistics.reportEvent
import kotlinx.android.synthetic.main.video_fullscreen_top.*

class VideoFullScreenTopView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : NormalControlComponentView(context, attr, defStyleAttr) {

    // Holds the outer view and reads its entity at click time, so a click before onBind still
    // exits full screen but reports nothing.
    private class BackClickListener(private val owner: VideoFullScreenTopView) : OnClickListener {

        override fun onClick(view: View) {
            owner.mControlWrapper?.stopFullScreen()
            // 视频播放-全屏播放区返回按钮点击
            owner.videoDetailEntity?.let { videoDetailEntity ->
                reportEvent("clk", "fullscreen_back_butt",
                        buildVideoJson(videoDetailEntity.vid, videoDetailEntity.title.orEmpty()))
            }
        }
    }

    // Null until onBind runs; read by the back listener and by the author getter.
    private var videoDetailEntity: VideoDetailEntity? = null

    fun onBind(videoDetailEntity: VideoDetailEntity) {
        val authorInfo = videoDetailEntity.authorInfo
        full_title_holder.text = videoDetailEntity.title
        this.videoDetailEntity = videoDetailEntity
        full_author_nick.text = authorInfo.author
        ImageLoader.getInstance()
                .displayImage(authorInfo.authorIcon, full_author_head_view)

    }

    override fun getLayoutId() = R.layout.video_fullscreen_top

    override fun init() {
        video_back_btn_detail.setOnClickListener(BackClickListener(this))
    }

    override fun onControlPanelVisibilityChanged(isVisible: Boolean, anim: Animation) {
        super.onControlPanelVisibilityChanged(isVisible, anim)
        if (isVisible) {
            top_control_panel_bg.visibility = View.VISIBLE
            full_head_area.visibility = View.VISIBLE
        } else {
            top_control_panel_bg.visibility = View.GONE
            // INVISIBLE keeps the header's layout space, while the background is fully removed.
            full_head_area.visibility = View.INVISIBLE
        }
        updateViewOfAuthor(isVisible)
    }

    override fun onVideoWindowModeChanged(windowMode: Int) {
        super.onVideoWindowModeChanged(windowMode)
        // With no root view yet, only the superclass handling runs.
        mRootView ?: return
        // 16: full-screen window mode
        if (windowMode == 16) {
            mRootView.visibility = View.VISIBLE
        } else {
            mRootView.visibility = View.GONE
        }
    }

    fun startDismissControlView(delay: Int) {
        mControlWrapper?.startFadeOut()
    }

    private fun updateViewOfAuthor(isVisible: Boolean) {
        // Hidden when there is no author, when isIllegal reports true, or when the panel is
        // hidden; a valid author with the panel shown makes the area visible.
        full_author_area.setInvisibleIf(author == null || author?.isIllegal() == true || !isVisible)
        if (full_author_area.visibility != View.VISIBLE) {
            full_author_head_view.setGone()
            full_author_nick.setGone()
        } else {
            full_author_head_view.setVisibleIf(author?.authorIcon?.isNotBlank() == true)
            full_author_nick.setVisibleIf(author?.author?.isNotBlank() == true)
        }
    }

    // Read again from the stored entity on each access, so it always follows the latest bind.
    private val author: AuthorInfoItem? get() = videoDetailEntity?.authorInfo
}
