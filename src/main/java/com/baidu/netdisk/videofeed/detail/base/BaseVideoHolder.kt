/*
 * Ties a list item holder's lifecycle to a shared video player view. Binding loads and prepares
 * the item's video; selection or activity resume starts it; unselection or activity pause pauses
 * it; unbind or detach releases it. Subclasses supply the video by overriding transformVideoInfo,
 * which returns null here. The holder also serves as a player control component, keeping the
 * previous and current play state and window mode as the player reports them. Each player call
 * carries a source string: the runtime class name plus a HolderTags suffix.
 */
package com.baidu.netdisk.videofeed.detail.base

import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import com.baidu.netdisk.videofeed.detail.player.AbstractPlayer
import com.baidu.netdisk.videofeed.detail.player.VideoView
import com.baidu.netdisk.videofeed.detail.player.bridge.VideoControllerDelegate
import com.baidu.netdisk.videofeed.detail.player.controller.IControlComponent
import com.baidu.netdisk.videofeed.detail.player.model.VideoInfo

open class BaseVideoHolder<T>(itemView: View) : BaseHolder<T>(itemView), IControlComponent {

    /**
     * Player view set through setVideoView. While it is null, every player call here is skipped by
     * safe calls and binding stops at once.
     */
    var playerVideoView: VideoView<AbstractPlayer>? = null
        get () {
            return field
        }
        set (value) {
            field = value
        }

    /**
     * One-shot flag: when true and the holder is selected, the next idle scroll state starts
     * playback. Selection and that idle event both clear it, and this class never sets it true.
     */
    var scrollIdlePlay: Boolean = false
        get () {
            return field
        }
        set (value) {
            field = value
        }

    fun setVideoView(videoView: VideoView<AbstractPlayer>?) {
        this.playerVideoView = videoView
    }

    override fun onHolderBind(data: T, position: Int) {
        super.onHolderBind(data, position)
        if (null == playerVideoView) {
            return
        }
        val videoInfo = transformVideoInfo(data) ?: return
        if (videoInfo.vid.isNullOrBlank() || videoInfo.url.isNullOrBlank()) {
            return
        }
        // Skips the reload when the player already holds the same vid, so rebinding the same item
        // does not reset or prepare it again.
        if (playerVideoView?.videoInfo?.vid?.equals(videoInfo.vid) == true) {
            return
        }
        playerVideoView?.setVideoInfo(videoInfo)
        if (isAllowPrepareVideo()) {
            // The source is the runtime class name plus the tag, e.g. a subclass FeedHolder gives
            // FeedHolder_base_holder_bind.
            playerVideoView?.prepareAsync(javaClass.simpleName + HolderTags.bindTag)
        }
    }

    override fun onHolderAttach() {
        super.onHolderAttach()
    }

    override fun onHolderDetach() {
        super.onHolderDetach()
        // Releases the player on detach, as on unbind, with the source suffix _base_holder_detach.
        releaseVideo(javaClass.simpleName + "_base_holder_detach")
    }

    override fun onHolderSelected() {
        super.onHolderSelected()
        // Clears the flag first so a later idle scroll does not start playback a second time.
        scrollIdlePlay = false
        if (isAllowPlayVideo()) {
            playVideo(javaClass.simpleName + HolderTags.selectedTag)
        }
    }

    override fun unHolderBind() {
        super.unHolderBind()
        releaseVideo(javaClass.simpleName + HolderTags.unbindTag)
    }

    /**
     * Pauses rather than releases the player.
     */
    override fun unHolderSelected() {
        super.unHolderSelected()
        pauseVideo(javaClass.simpleName + HolderTags.unselectedTag)
    }

    override fun onScrollStateChanged(newState: Int) {
        super.onScrollStateChanged(newState)
        // 0: 列表停止滚动
        if (newState == 0) {
            // State 0 is idle. Playback starts only for the selected holder whose flag is set, and
            // the flag is cleared either way.
            if (isHolderSelected && scrollIdlePlay && isAllowPlayVideo()) {
                playVideo(javaClass.simpleName + HolderTags.scrollIdleTag)
            }
            scrollIdlePlay = false
        }
    }

    override fun onActPause(from: String) {
        super.onActPause(from)
        // isAllowPauseVideo returns true for every from, so both onStop and onPause sources pause.
        if (isAllowPauseVideo(from)) {
            pauseVideo(javaClass.simpleName + HolderTags.actPauseTag)
        }
    }

    override fun onActResume() {
        super.onActResume()
        if (isAllowPlayVideo()) {
            playVideo(javaClass.simpleName + HolderTags.actResumeTag)
        }
    }

    open fun playVideo(source: String) {
        playerVideoView?.start(source)
    }

    fun pauseVideo(source: String?) {
        playerVideoView?.pause(source)
    }

    fun releaseVideo(source: String?) {
        playerVideoView?.release(source)
    }

    /**
     * Returns null here, so onHolderBind stops early unless a subclass maps its data to a
     * VideoInfo.
     */
    open fun transformVideoInfo(data: T): VideoInfo? {
        return null
    }

    fun isLoop(): Boolean {
        // False when no player view is set.
        return playerVideoView?.isLooping ?: false
    }

    fun isAllowPauseVideo(from: String?): Boolean {
        return true
    }

    fun isAllowPlayVideo(): Boolean {
        return true
    }

    fun isAllowPrepareVideo(): Boolean {
        return true
    }

    var oldPlayState: Int = 0
        get () {
            return field
        }
        set (value) {
            field = value
        }

    var curPlayState: Int = 0
        get () {
            return field
        }
        set (value) {
            field = value
        }

    var oldWindowMode: Int = 1
        get () {
            return field
        }
        set (value) {
            field = value
        }

    var curWindowMode: Int = 1
        get () {
            return field
        }
        set (value) {
            field = value
        }

    /**
     * Uses the runtime class name, so each subclass reports its own key.
     */
    override fun getKey(): String {
        return this::class.java.name
    }

    override fun attach(controlWrapper: VideoControllerDelegate) {

    }

    override fun detach(controlWrapper: VideoControllerDelegate) {

    }

    override fun getSupportModeType(): Int {
        return 273
    }

    override fun getView(): View? {
        return null
    }

    override fun getViewLayoutParams(): FrameLayout.LayoutParams? {
        return null
    }

    override fun onControlPanelVisibilityChanged(isVisible: Boolean, anim: Animation) {
        // 控制面板显示
    }

    override fun onLoadStateChanged(state: Int) {
        //加载中
    }

    override fun onPause() {
        //播放暂停
    }

    /**
     * Saves the current state before overwriting it, so oldPlayState holds the state before the
     * latest change. Swapping the two assignments would leave both equal.
     */
    override fun onPlayStateChanged(playState: Int) {
        //播放状态改变
        oldPlayState = curPlayState
        curPlayState = playState
    }

    override fun onPreRender() {
        //视频预渲染
    }

    override fun onProgress(position: Long, duration: Long, progress: Int) {
        //播放进度
    }

    override fun onResume() {
        //播放重新启动
    }

    override fun onSeekCompletion() {
        //播放seek结束
    }

    override fun onStart() {
        //播放开始
    }

    override fun onStop() {
        //播放停止
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {

    }

    /**
     * Same old/current shift as for play state; both window modes start at 1.
     */
    override fun onVideoWindowModeChanged(windowMode: Int) {
        oldWindowMode = curWindowMode
        curWindowMode = windowMode
    }

    override fun isDissociate(): Boolean {
        return false
    }

    override fun onError(what: Int, extra: Int) {
        //播放错误
    }

    override fun onFirstFrame() {
        //第一帧
    }

    override fun onCompletion(isLoop: Boolean) {
        // 播放完成
    }

    override fun synComponentData(key: String, value: Any) {

    }

    override fun onBufferingUpdate(buffer: Int) {
        //缓冲进度
    }

}
