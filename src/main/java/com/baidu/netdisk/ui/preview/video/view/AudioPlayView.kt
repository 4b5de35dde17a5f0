/*
 * Shows an audio-only playback screen for a video: a spinning disc image, a title, a background
 * image, close and back-to-video buttons, and a sleep countdown the user picks from a choice view.
 * Nothing is inflated until onOrientationChange gets a real orientation; it then calls refreshUI,
 * which rebuilds the portrait or landscape layout and carries the old countdown, background and
 * animation state into the new views. Choices from the choice view go through
 * CountdownChoiceHandler, which keeps currentCountdownChoice and restyles the countdown text.
 * Clicks, countdown changes and the end of the countdown reach the host through AudioPlayListener.
 */
package com.baidu.netdisk.ui.preview.video.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.VideoToAudioConfig
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.platform.extension.setGone
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.widget.countdowntimer.CountdownTextView
import com.baidu.netdisk.util.OrientationUtils
import com.baidu.netdisk.util.ToastHelper
import com.baidu.netdisk.utils.TimeUtils
import org.json.JSONObject

/**
 * 音频播放View
 */
@Tag("AudioPlayView")
class AudioPlayView(context: Context, attr: AttributeSet)
    : ConstraintLayout(context, attr) {

    /**
     * View references are null until the first refreshUI inflates a layout, and are replaced on
     * every orientation change, so every access uses a safe call.
     */
    private var ivClose: ImageView? = null
    private var ivCd: ImageView? = null
    private var ivBackground: ImageView? = null
    private var tvVideoName: TextView? = null
    private var tvVideoTip: TextView? = null
    private var countdownTextView: CountdownTextView? = null
    private var countdownChoiceView: CountdownChoiceView? = null
    private var tvBackToVideoMode: TextView? = null
    /**
     * Created once by initAnimator and kept across layout rebuilds; only its target is moved to
     * the new disc view.
     */
    private var playerAnimator: ObjectAnimator? = null
    private var playListener: AudioPlayListener? = null
    /**
     * Kept so initViews can apply it to a freshly inflated title view.
     */
    private var title: String? = null
    /**
     * Kept so refreshUI can reload the image when no background drawable exists to carry over.
     */
    private var backgroundUrl: String? = null
    private val config: VideoToAudioConfig
    /**
     * Stays null until onOrientationChange gets an orientation other than unspecified; it is
     * passed to the choice view when it is shown or hidden.
     */
    private var currentOrientation : Int? = null

    private val countDownListener: CountdownTextView.OnCountdownListener
    var currentCountdownChoice: CountdownChoiceView.CountdownChoice
    private val countdownChoiceListener: CountdownChoiceView.CountdownChoiceListener

    /**
     * Both listener objects are created once here and attached again to the new countdown and
     * choice views after each inflation; the countdown starts in CLOSE.
     */
    init {
        config = VideoToAudioConfig(ServerConfigKey.getConfigContent(ServerConfigKey.ConfigType.TYPE_VIDEO_TO_AUDIO))
        countDownListener = CountdownEndListener()
        currentCountdownChoice = CountdownChoiceView.CountdownChoice.CLOSE
        countdownChoiceListener = CountdownChoiceHandler()
    }

    private fun initViews() {
        // 关闭
        ivClose = findViewById(R.id.iv_close)
        // CD
        ivCd = findViewById(R.id.iv_cd)
        // 背景
        ivBackground = findViewById(R.id.iv_background)
        // 视频名称
        tvVideoName = findViewById(R.id.tv_video_name)
        // Applies a title set before this layout was inflated.
        tvVideoName?.text = title
        // 音频提示
        tvVideoTip = findViewById(R.id.tv_audio_tip)
        // 切换到视频
        tvBackToVideoMode = findViewById(R.id.tv_video_mode)

        countdownTextView = findViewById(R.id.countdown_tv)
        countdownChoiceView = findViewById(R.id.countdown_types_view)
    }

    /**
     * 设置背景
     */
    fun setBackground(bitmap: Bitmap? = null) {
        // A null bitmap is ignored and the bitmap is not stored, but refreshUI moves the resulting
        // drawable into the next layout.
        if (bitmap != null) {
            d("bitmap not null")
            ivBackground?.background = BitmapDrawable(resources, bitmap)
        }
    }

    /**
     * 设置背景
     */
    fun setBackground(url: String? = null) {
        d("url is $url")
        this.backgroundUrl = url
        // Before the first inflation only the URL is stored; refreshUI loads it later.
        if (ivBackground != null) {
            ImageLoader.getInstance().displayImage(backgroundUrl, R.color.black, ivBackground, true)
        }
    }

    /**
     * 设置监听
     */
    fun setListener(listener: AudioPlayListener? = null) {
        // Clicks are bound only if the views exist, so refreshUI calls this again after each
        // inflation.
        this.playListener = listener

        this.ivClose?.setOnClickListener(CloseClickListener())

        this.tvBackToVideoMode?.setOnClickListener(BackToVideoClickListener())

    }

    /**
     * Puts the countdown in its selected style. With a label, any running timer is stopped and the
     * label replaces the time; without one the text is left alone, because the caller starts a
     * timer next.
     */
    private fun selectCountdown(countText: String? = null) {
        val text = countText
        countdownTextView?.run {
            if (text != null) {
                this.stop()
                this.text = text
            }
            setTextColor(context.resources.getColor(R.color.yellow_f9d680))
            setCompoundDrawablesWithIntrinsicBounds(
                        this.resources.getDrawable(R.drawable.ic_video_player_audio_time_select),
                        null, null, null)
        }
    }

    /**
     * Stops the timer and puts back the default label, colour and icon.
     */
    private fun restoreCountdown() {
        countdownTextView?.run {
            this.stop()
            this.text = this.resources.getString(R.string.video_to_audio_countdown)
            setTextColor(context.resources.getColor(R.color.color_f3f3f3))
            setCompoundDrawablesWithIntrinsicBounds(
                        this.resources.getDrawable(R.drawable.ic_video_player_audio_time),
                        null, null, null)
        }
    }

    /**
     * The constructor values are stored but never read; a click only notifies the host and opens
     * the choice view with the current orientation and choice.
     */
    internal inner class CountdownClickListener(private val leftSeconds: Long?,
                                                private val text: CharSequence?,
                                                private val textColor: Int?,
                                                private val drawables: Array<Drawable>?
    ) : OnClickListener {
        override fun onClick(view: View?) {
            playListener?.onCountdownTextClick()
            countdownChoiceView?.show(currentOrientation, currentCountdownChoice)
        }
    }

    /**
     * Close and back-to-video do the same thing and log the same event.
     */
    internal inner class CloseClickListener : OnClickListener {
        override fun onClick(view: View?) {
            onClose()
            UBCStatistics.onEventStatistics("2031", "video", "", "",
                    "", "",)
        }
    }

    internal inner class BackToVideoClickListener : OnClickListener {
        override fun onClick(view: View?) {
            onClose()
            UBCStatistics.onEventStatistics("2031", "video", "", "",
                    "", "",)
        }
    }

    /**
     * CLOSE is sent through the handler first so the countdown is stopped and restyled before the
     * host is notified and the view is torn down.
     */
    internal fun onClose() {
        this.countdownChoiceListener.onCountdownChoiceSelected(CountdownChoiceView.CountdownChoice.CLOSE)
        playListener?.onClose()
        onGone()
    }

    private inner class CountdownChoiceHandler: CountdownChoiceView.CountdownChoiceListener {
        override fun onCountdownChoiceSelected(choice: CountdownChoiceView.CountdownChoice) {
            // Stored before the switch, so playComplete and the choice view see the new choice
            // even for the branch that does nothing.
            currentCountdownChoice = choice
            when (choice) {
                CountdownChoiceView.CountdownChoice.CLOSE -> {
                    countdownTextView?.stop()
                    restoreCountdown()
                }
                // Video-end and audition-end use a fixed label and no timer; playComplete acts on
                // VIDEO_END.
                CountdownChoiceView.CountdownChoice.VIDEO_END -> {
                    selectCountdown(resources.getString(R.string.video_to_audio_countdown_entrance_video_end))
                    UBCStatistics.onEventStatistics("2100", "video", "clk", "audio_play_fiex"
                            , "end_btn", "",
                            JSONObject().put("user_level", AccountPrivilegeManager.getLevel()))
                }
                CountdownChoiceView.CountdownChoice.AUDITION_END -> {
                    selectCountdown(resources.getString(R.string.video_to_audio_countdown_audition_end))
                    UBCStatistics.onEventStatistics("2100", "video", "clk", "audio_play_fiex",
                            "audition_btn", "",
                            JSONObject().put("user_level", AccountPrivilegeManager.getLevel()))
                }
                CountdownChoiceView.CountdownChoice.COUNTDOWN_30M -> {
                    selectCountdown()
                    // The argument is an end time: TimeUtils.getTime() divided by 1000 plus 30 ×
                    // 60 = 1800 seconds.
                    countdownTextView?.setCountdownTime(TimeUtils.getTime() / 1000 + (30 * 60))
                    UBCStatistics.onEventStatistics("2100", "video", "clk", "audio_play_fiex",
                            "30m_btn", "",
                            JSONObject().put("user_level", AccountPrivilegeManager.getLevel()))
                }
                CountdownChoiceView.CountdownChoice.COUNTDOWN_60M -> {
                    selectCountdown()
                    countdownTextView?.setCountdownTime(TimeUtils.getTime() / 1000 + (60 * 60))
                    UBCStatistics.onEventStatistics("2100", "video", "clk", "audio_play_fiex",
                            "60m_btn", "",
                            JSONObject().put("user_level", AccountPrivilegeManager.getLevel()))
                }
                CountdownChoiceView.CountdownChoice.COUNTDOWN_90M -> {
                    selectCountdown()
                    countdownTextView?.setCountdownTime(TimeUtils.getTime() / 1000 + (90 * 60))
                    UBCStatistics.onEventStatistics("2100", "video", "clk", "audio_play_fiex",
                            "90m_btn", "",
                            JSONObject().put("user_level", AccountPrivilegeManager.getLevel()))
                }
                else -> {

                }
            }
        }

        /**
         * The flag is inverted: running = false reaches the host as pause = true.
         */
        override fun onCountdownSwitchChanged(running: Boolean) {
            playListener?.onCountdownRunningChanged(!running)
        }

    }

    private inner class CountdownEndListener: CountdownTextView.OnCountdownListener {
        /**
         * When the timer runs out, playback is paused and the countdown goes back to CLOSE and its
         * default style.
         */
        override fun onEnd() {
            playListener?.onPause()
            currentCountdownChoice = CountdownChoiceView.CountdownChoice.CLOSE
            restoreCountdown()
        }

    }

    /**
     * 初始化播放动画
     */
    private fun initAnimator(lastPlay: Boolean?) {
        // Nothing to animate before a layout is inflated.
        if (ivCd == null) {
            return
        }
        if (playerAnimator == null) {
            // One full 360° turn every 18 × 1000 = 18000 ms at a linear rate, restarting forever;
            // a new animator is not started here.
            playerAnimator = ObjectAnimator.ofFloat(ivCd, "rotation", 360f)
            playerAnimator?.repeatMode = ValueAnimator.RESTART
            playerAnimator?.repeatCount = ValueAnimator.INFINITE
            playerAnimator?.interpolator = LinearInterpolator()
            playerAnimator?.duration = 18 * 1000L
        } else {
            // On a rebuild the animator follows the new disc view and restarts only if it was
            // spinning and not paused before.
            playerAnimator?.target = ivCd
            if (lastPlay == true) {
                resumePlayAnimation()
            }
        }
    }

    /**
     * 暂停动画播放
     */
    fun pausePlayAnimation() {
        playerAnimator?.pause()
    }

    /**
     * 播放动画
     */
    fun resumePlayAnimation() {
        // start is needed the first time, and resume is needed after pausePlayAnimation; calling
        // both covers either state.
        if (playerAnimator?.isStarted == false) {
            playerAnimator?.start()
        }
        playerAnimator?.resume()
    }

    fun destroyView() {
        ivCd?.clearAnimation()
        playerAnimator?.cancel()
    }

    /**
     * Cancels the spin, drops the inflated children and hides the view; a later show inflates
     * again through onOrientationChange.
     */
    fun onGone() {
        playerAnimator?.cancel()
        removeAllViews()
        setGone(this)
    }


    /**
     * 显示
     */
    fun show(orientation: Int) {
        // Inflating comes first so the view already has content when it is made visible.
        onOrientationChange(orientation)
        show(this)
        UBCStatistics.onEventStatistics("2032", "video", "", "",
                "", "",)
    }

    /**
     * 显示标题
     */
    fun title(name: String?) {
        title = name
        tvVideoName?.text = name
    }

    fun onOrientationChange(orientation: Int) {
        // Unspecified leaves the current layout and the stored orientation unchanged.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            return
        }
        currentOrientation = orientation
        refreshUI(if (OrientationUtils.isLandscape(orientation)) R.layout.video_to_audio_audio_play_view_land
            else R.layout.video_to_audio_audio_play_view)
    }

    fun fullScreen(isFull: Boolean) {
        // Only leaving full screen does anything: it hides the choice view for the stored
        // orientation.
        if (!isFull) {
            countdownChoiceView?.gone(currentOrientation)
        }
    }

    fun playComplete() {
        // Only the play-to-end choice reacts to the end of playback: it resets to CLOSE and shows
        // a toast; timed choices keep running.
        if (currentCountdownChoice == CountdownChoiceView.CountdownChoice.VIDEO_END) {
            countdownChoiceListener.onCountdownChoiceSelected(CountdownChoiceView.CountdownChoice.CLOSE)
            currentCountdownChoice = CountdownChoiceView.CountdownChoice.CLOSE
            ToastHelper.showAppTextToast(resources.getString(R.string.video_to_audio_countdown_play_complete_toast))
        }
    }

    /**
     * 刷新Layout
     */
    private fun refreshUI(@LayoutRes layoutRes: Int) {
        // This local holds the old background drawable, not the view, so it can be put on the new
        // image view.
        val ivBackground = ivBackground?.background
        val isPlaying = playerAnimator?.let {
            it.isStarted && !it.isPaused
        } ?: false
        // All countdown state is read before destroy and removeAllViews throw the old views away.
        val countDownTime = countdownTextView?.leftSeconds
        val countDownText = countdownTextView?.text
        val countDownTextColor = countdownTextView?.currentTextColor
        val countDownDrawables = countdownTextView?.compoundDrawables
        // The old countdown view is destroyed before it is removed.
        countdownTextView?.destroy()
        removeAllViews()
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(layoutRes, this)
        initViews()
        // Uses the spin state read above, before the old views were removed.
        initAnimator(isPlaying)
        setListener(playListener)

        countdownTextView?.run {
            // Remaining seconds become a new end time: with 600 seconds left the timer is set to
            // now in seconds plus 600. Zero or null leaves the new timer unset.
            if (countDownTime != null && countDownTime > 0) {
                this.setCountdownTime(TimeUtils.getTime() / 1000 + countDownTime)
            }
            // An empty old label is skipped so the layout's default text stays.
            if (countDownText != null && countDownText.isNotEmpty()) {
                this.text = countDownText
            }
            if (countDownTextColor != null) {
                this.setTextColor(countDownTextColor)
            }
            // The array holds the left, top, right and bottom drawables, in the order the setter
            // expects.
            if (countDownDrawables != null) {
                this.setCompoundDrawablesWithIntrinsicBounds(
                        countDownDrawables[0], countDownDrawables[1], countDownDrawables[2],
                        countDownDrawables[3])
            }
            this.setOnCountdownListener(countDownListener)
            this.setOnClickListener(CountdownClickListener(countDownTime, countDownText, countDownTextColor, countDownDrawables))
        }
        countdownChoiceView?.setCountdownChoiceListener(countdownChoiceListener)
        // A carried-over drawable, such as one from setBackground(bitmap), wins over reloading the
        // stored URL.
        if (ivBackground != null) {
            this.ivBackground?.background = ivBackground
        } else {
            ImageLoader.getInstance().displayImage(backgroundUrl, R.color.black, this.ivBackground, true)
        }
    }

    /**
     * Callbacks to the host that plays the media.
     */
    interface AudioPlayListener {
        fun onCountdownTextClick()
        fun onCountdownRunningChanged(pause: Boolean)
        fun onClose()
        fun onPause()
    }
}
