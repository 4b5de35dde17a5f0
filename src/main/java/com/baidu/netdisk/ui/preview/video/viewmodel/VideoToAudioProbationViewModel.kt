/*
 * Decides whether audio-only playback of a video is in a trial and when that trial ends, then
 * drives the trial UI. The limit comes from server config and the account's video_play privilege,
 * and probation, getBusinessRequest and isProbationEnd all derive from it. The tip first shows the
 * trial minutes plus an upgrade link, then only the link, and updateProbationEnd places a marker
 * along the progress width.
 */
package com.baidu.netdisk.ui.preview.video.viewmodel

import android.app.Application
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.AndroidViewModel
import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.account.model.ConfigVideoPlay
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.VideoToAudioConfig
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.util.OrientationUtils
import java.util.concurrent.TimeUnit
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

/**
 * 仅音频播放（视频转音频）试用处理模型
 *
 * 处理仅音频播放试用期相关逻辑
 */
@Tag("VideoToAudioProbationViewModel")
class VideoToAudioProbationViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The server config value is fetched once, when the model is constructed.
     */
    private var config: VideoToAudioConfig = VideoToAudioConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.TYPE_VIDEO_TO_AUDIO))

    /**
     * 试用结束点（秒），不限制时为Int.MAX_VALUE
     */
    val maxProbationEndTime: Int
        get() {
            // There is no limit when the privilege enables the feature or getFreeForLimitTime is
            // true. Otherwise the audition time is in minutes, so 3 becomes 180 seconds.
            if (!(AccountPrivilegeManager.getPrivilegeValue("video_play") as ConfigVideoPlay).videoToAudioEnabled) {
                if (config.getFreeForLimitTime()) {
                    return Int.MAX_VALUE
                } else {
                    return TimeUnit.MINUTES.toSeconds(config.getAuditionTime().toLong()).toInt()
                }
            } else {
                return Int.MAX_VALUE
            }
        }

    /**
     * 是否处于试用期
     */
    fun probation(): Boolean = maxProbationEndTime in 1..(Int.MAX_VALUE - 1)


    /**
     * Returns the trial end in seconds during probation, else 0. For example, a 5-minute audition
     * gives 300, and an unlimited or zero-minute one gives 0.
     */
    fun getBusinessRequest(): Int {
        return if (probation()) maxProbationEndTime else 0
    }

    /**
     * Always false without a finite positive limit. With a 300-second limit, it is true from
     * currentTime 300 on.
     */
    fun isProbationEnd(currentTime: Int): Boolean {
        return probation() && currentTime >= maxProbationEndTime
    }

    fun handleProbationTextView(view: TextView?, onclick: () -> Unit) {
        if (view == null) return
        // With zero or negative audition time, no tip is shown and the view keeps its text.
        if (config.getAuditionTime() <= 0) return
        val hint = view.context.getString(R.string.video_to_audio_trial_tip,config.getAuditionTime())
        val result = SpannableStringBuilder(hint).append(createUpgradeSpan(view.context, onclick))
        val spannable: Spannable = SpannableString.valueOf(result)
        view.text = spannable
        // After 3 seconds the trial hint is dropped and only the upgrade link stays. Until then
        // the runnable holds the view and this model.
        view.postDelayed(ProbationTipRunnable(this,view,onclick),3000L)
    }

    class ProbationTipRunnable(private val model: VideoToAudioProbationViewModel,
                               private val view: TextView, private val function: () -> Unit) : Runnable {
        override fun run() {
            view.text = model.createUpgradeSpan(view.context, function)
        }
    }

    /**
     * The whole label is one clickable span, worded by whether the account is already VIP.
     */
    private fun createUpgradeSpan(context: Context, function: () -> Unit): Spannable {
        val text = if (AccountPrivilegeManager.isVip()) {
            context.getString(R.string.guide_svip_upgrade)
        } else {
            context.getString(R.string.guide_svip_buy)
        }
        val spannable = SpannableString(text)
        val textSize = spannable.length
        spannable.setSpan(UpgradeClickSpan(function), 0, textSize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    inner class UpgradeClickSpan(private val callback: () -> Unit) : ClickableSpan() {

        override fun onClick(widget: View) {
            callback()
        }

        /**
         * Sets only the color without calling super, so ClickableSpan's default link color and
         * underline are not applied.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = getApplication<Application>().resources.getColor(R.color.speed_svip_hint_color)
        }
    }

    fun updateProbationEnd(
            view: View,
            requestedOrientation: Int,
            duration: Int) {
        // 总时长无效时不更新位置
        if (duration <= 0) return
        // Width is the longer screen side in landscape and the shorter in portrait, minus 20dp.
        val width = if (OrientationUtils.isLandscape(requestedOrientation)) {
            DisplayUtils.getScreenWidth().coerceAtLeast(DisplayUtils.getScreenHeight()) - DisplayUtils.dip2px(getApplication<Application>(), 20f)
        } else {
            DisplayUtils.getScreenWidth().coerceAtMost(DisplayUtils.getScreenHeight()) - DisplayUtils.dip2px(getApplication<Application>(), 20f)
        }
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        // Offset is proportional to the trial end, plus 6dp. For example, width 1000px, limit 300s
        // and duration 600s give 500px plus 6dp.
        layoutParams.leftMargin = width * maxProbationEndTime / duration + DisplayUtils.dip2px(getApplication<Application>(), 6f)
        view.layoutParams = layoutParams
        view.show()
    }
}
