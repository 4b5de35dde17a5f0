/*
 * Drives the video player's press-and-hold fast playback and the text shown around it. A press
 * calls pressSpeedSwitchOn, which sets the in-progress flag and sorts the viewer into a
 * PressSpeedUser class. Trial and super users get a faster play rate, with the old rate saved and
 * a stats listener attached; normal users get a NO_TRIAL state instead. The listener posts SUCCESS
 * once the player confirms the speed. pressSpeedSwitchOff restores the rate, posts OFF and clears
 * the flag, and the UI receives these states through startPressSpeedObserver.
 */
package com.baidu.netdisk.ui.preview.video.viewmodel

import android.app.Application
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.account.model.ConfigSpeedUp
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.VideoSpeedUpConfig
import com.baidu.netdisk.cloudimage.ui.viewmodel.extension.getViewModelColor
import com.baidu.netdisk.cloudimage.ui.viewmodel.extension.getViewModelString
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.preview.common.ActivityPresents
import com.baidu.netdisk.ui.preview.common.speedup.SpeedUpModle
import com.baidu.netdisk.ui.preview.video.VideoPlayerActivity
import com.baidu.netdisk.ui.preview.video.presenter.VideoPlayerPresenter
import com.baidu.netdisk.ui.vip.VipActivity
import com.baidu.vast.IPlayer
import com.baidu.vast.VastView

/**
 * Holds the press state in LiveData, so values must be set from the main thread.
 */
@Tag("VideoPressSpeedViewModel")
class VideoPressSpeedViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * True from switch-on until switch-off. The stats listener and pressSpeedSwitchOff both do
     * nothing while it is false.
     */
    private val pressSpeedFlag = MutableLiveData<Boolean>(false)

    /**
     * Read once when the view model is created, so config changes after that are not seen for its
     * lifetime.
     */
    private val speedUpConfig: VideoSpeedUpConfig =
        VideoSpeedUpConfig.parseOrDefault(ServerConfigKey.getKey(ServerConfigKey.ConfigType.VIDEO_SPEEDUP))

    /**
     * Rate the player had before the press, restored on release. It starts at 1 in case it is
     * never recorded.
     */
    private val originalPlayRate = MutableLiveData<Float>(1F)

    /**
     * Has no initial value, so observers only receive states posted after a press begins.
     */
    private val viewState = MutableLiveData<ViewState>()

    /**
     * 3 when the device's brand or model is blocked by the config, otherwise 2.
     */
    private val playSpeed: Float
        get() = if (speedUpConfig.isBrandModelBlocked()) {
            3F
        } else {
            2F
        }

    // Speed stats value the player reports once the requested speed has taken effect
    val pressSpeedSwitchSuccessValue: Int
        get() = if (playSpeed == 3F) {
            300
        } else {
            200
        }

    val inPressSpeedProcess: MutableLiveData<Boolean>
        get() = pressSpeedFlag

    var playSpeedStatsListener: IPlayer.IPlaySpeedStatsListener =
            object : IPlayer.IPlaySpeedStatsListener {
                // Reports outside a press are ignored. At 2x, a report with what 0 and extra 200
                // posts SUCCESS; any other pair posts nothing.
                override fun onPlaySpeedStats(player: IPlayer?, what: Int, extra: Int, speedType: String?) {
                    if (inPressSpeedProcess.value != true) {
                        return
                    }
                    if (what == 0 && extra == pressSpeedSwitchSuccessValue) {
                        viewState.value = ViewState.PRESS_SPEED_SWITCH_ON_SUCCESS
                    }
                }
            }

    /**
     * Only VideoPlayerActivity supplies a view; for any other activity, the speed calls skip the
     * player.
     */
    private fun findVastView(activity: FragmentActivity): VastView? {
        if (activity is VideoPlayerActivity) {
            return activity.currentVastView
        }
        return null
    }

    private fun getSpeedUpModle(activity: FragmentActivity): SpeedUpModle? {
        val speedUpPresent = ActivityPresents.getSpeedUpPresent(activity)
        return speedUpPresent?.getSpeedUpModel()
    }

    /**
     * Returns null unless the presenter is a VideoPlayerPresenter. If speed-up is disabled, or the
     * account has online speed-up, the result is SUPER_USER. Otherwise, remaining free chances or
     * an earlier play give TRIAL_USER. A missing model counts as zero chances and not played,
     * which gives NORMAL_USER.
     */
    internal fun getPressSpeedUser(activity: FragmentActivity): PressSpeedUser? {
        val videoPresent = ActivityPresents.getVideoPresent(activity)
        if (videoPresent is VideoPlayerPresenter) {
            if (videoPresent.isSpeedUpEnabled()) {
                val configSpeedUp = AccountPrivilegeManager.getPrivilegeValue("speed") as ConfigSpeedUp
                if (configSpeedUp.speedOnlineEnable) {
                    return PressSpeedUser.SUPER_USER
                } else {
                    val trialTemp = getSpeedUpModle(activity)?.freeChanceCount ?: 0;
                    if (trialTemp > 0 ||
                            getSpeedUpModle(activity)?.hasPlayed ?: false) {
                        return PressSpeedUser.TRIAL_USER
                    } else {
                        return PressSpeedUser.NORMAL_USER
                    }
                }
            } else {
                return PressSpeedUser.SUPER_USER
            }
        }
        return null
    }

    private fun applyPlaySpeed(view: VastView, listener: IPlayer.IPlaySpeedStatsListener) {
        // The rate must be saved before setRatePlay changes it; otherwise the press speed itself
        // would be saved and restored.
        originalPlayRate.value = view.getPlayRate()
        view.addListener(listener)
        view.setPlayRate(playSpeed)
    }

    fun startPressSpeedObserver(activity: FragmentActivity, observer: Observer<ViewState>) {
        // Clears observers this activity added earlier, so calling this again does not deliver
        // each state twice.
        viewState.removeObservers(activity)
        viewState.observe(activity, observer)
    }

    fun pressSpeedSwitchOn(activity: FragmentActivity) {
        // Set before the user check, so release still resets the state even for normal users or a
        // null result.
        pressSpeedFlag.value = true
        getPressSpeedUser(activity)?.let {
            when (it) {
                PressSpeedUser.TRIAL_USER -> {
                    findVastView(activity)?.let { vastView ->
                        applyPlaySpeed(vastView, playSpeedStatsListener)
                    }
                    // Trial users also have their use reported to the speed-up model.
                    getSpeedUpModle(activity)?.reportSpeedVideo(true)
                }
                PressSpeedUser.SUPER_USER -> {
                    findVastView(activity)?.let { vastView ->
                        applyPlaySpeed(vastView, playSpeedStatsListener)
                    }
                }
                PressSpeedUser.NORMAL_USER -> {
                    viewState.value = ViewState.PRESS_SPEED_SWITCH_ON_NO_TRIAL
                }
            }
        }
    }

    fun pressSpeedSwitchOff(activity: FragmentActivity) {
        // A release without a matching press does nothing.
        if (inPressSpeedProcess.value != true) {
            return
        }

        findVastView(activity)?.let { vastView ->
            if (vastView.getPlayRate() == playSpeed) {
                findVastView(activity)?.setPlayRate(originalPlayRate.value ?: 1f)
            }
        }
        viewState.value = ViewState.PRESS_SPEED_SWITCH_OFF
        pressSpeedFlag.value = false
    }

    /**
     * Uses the upgrade wording for VIP accounts and the buy wording otherwise, and makes the whole
     * string one clickable span.
     */
    fun getGuideSVipText(activity: FragmentActivity): Spannable {
        var spannableText: Spannable = SpannableString(activity.getString(R.string.guide_svip_buy))
        if (AccountPrivilegeManager.isVip()) {
            spannableText = SpannableString(activity.getString(R.string.guide_svip_upgrade))
        }
        spannableText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                VipActivity.startActivity(activity, 88, 132)
                // The click is logged for trial and normal users, with a different event code for
                // each; super users are not logged.
                getPressSpeedUser(activity)?.let {
                    when (it) {
                        PressSpeedUser.TRIAL_USER -> {
                            UBCStatistics.onEventStatistics("2019", "video", "", "", "", "")
                        }
                        PressSpeedUser.NORMAL_USER -> {
                            UBCStatistics.onEventStatistics("2017", "video", "", "", "", "")
                        }
                        else -> {
                        }
                    }
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                // Only the color is set, so the default link underline is not applied.
                ds.color = getViewModelColor(R.color.speed_svip_hint_color)
            }
        }, 0, spannableText.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableText
    }

    /**
     * Picks the triple- or double-speed label to match playSpeed, then styles the first five
     * characters bold and gold.
     */
    fun getPressSpeedAniText(): Spannable? {
        val text = if (playSpeed == 3F) {
            getViewModelString(R.string.triple_speed_playing)
        } else {
            getViewModelString(R.string.double_speed_playing)
        }
        val sHint = SpannableString(text)
        val gold = getViewModelColor(R.color.gold_speed)
        sHint.setSpan(ForegroundColorSpan(gold), 0, 5,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        sHint.setSpan(StyleSpan(Typeface.BOLD), 0, 5,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sHint
    }
}
