/*
 * Drives a safe box screen from two inputs: a local broadcast carrying a guide mode and VIP type,
 * and an asynchronous quota request. The constructor registers the broadcast receiver through the
 * view's activity, and onDestroy must be called to unregister it while the view is still
 * reachable. requestSafeBoxQuota sends the request only when the server config switch is on; its
 * result receiver writes a space text to the view and then passes the quota to SafeBoxGuideChain.
 * A first-display flag in PersonalConfig is read by the broadcast handler and set to true after
 * every broadcast it handles.
 */
package com.baidu.netdisk.ui.secondpwd.safebox

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.cloudfile.io.model.Quota
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ui.secondpwd.safebox.guide.SafeBoxGuideChain
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.ResultCallback

import java.lang.ref.WeakReference
import java.text.DecimalFormat

/**
 * 保险箱Presenter
 * 控制保险箱Fragment展示状态：
 * 是否属于首次显示保险箱；
 * 是否显示tips
 * 获取保险箱空间容量信息
 * 获取保险箱指引到tip、权益tip、及指引ui的展示
 */
@Tag("SafeBoxPresenter")
class SafeBoxPresenter constructor(reference: WeakReference<ISafeBoxView>) {

    /**
     * Kept as one instance so the exact object registered in init can be unregistered in
     * onDestroy.
     */
    private val spaceInfoReceiver: SpaceInfoReceiver = SpaceInfoReceiver()

    /**
     * Every view call goes through get()?., so UI updates are silently skipped once the view has
     * been garbage collected.
     */
    var mReference: WeakReference<ISafeBoxView> = reference

    /**
     * Read once at construction, so later server config changes are not seen by this presenter
     * instance.
     */
    var mSafeBoxSpaceInfoConfig: SafeBoxSpaceInfoConfig = SafeBoxSpaceInfoConfig(ServerConfigKey
            .getConfig(ServerConfigKey.ConfigType.SAFE_BOX_SPACE_INFO_CONFIG))

    //添加广播接收器
    init {
        // If the view is already gone at construction, no receiver is registered.
        mReference.get()?.let {
            LocalBroadcastManager.getInstance(it.getActivity()).registerReceiver(spaceInfoReceiver, IntentFilter
            ("update_safebox_space_info_action"))
        }
    }

    /**
     * Only a switch value of exactly 1 allows the request; any other value returns without
     * contacting the service.
     */
    fun requestSafeBoxQuota() {
        if (1 != mSafeBoxSpaceInfoConfig.getSwitchOn()) {
            return
        }
        // A new Handler() binds result delivery to the calling thread's Looper, so this must be
        // called from a thread that has one; the activity argument is null if the view was
        // collected.
        CloudFileServiceHelper2.getSafeBoxQuota(mReference.get()?.getActivity(),
                GetQuotaResultReceiver(this, Handler(), null), 1, 1)
    }

    //移除广播接收器
    fun onDestroy() {
        // When the weak reference has been cleared, unregistering is skipped and the receiver
        // stays registered.
        mReference.get()?.let {
            LocalBroadcastManager.getInstance(it.getActivity()).unregisterReceiver(spaceInfoReceiver)
        }
    }

    private inner class SpaceInfoReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (null == context || null == intent) {
                return
            }

            // A missing mode defaults to 0, which matches no branch below, so only the mark icon
            // updates and the first-display flag is still set.
            var guideMode: Int = intent.getIntExtra("safe_box_guide_mode", 0)
            var vipType: String? = intent.getStringExtra("safe_box_guide_vip_type")
            d("MODE:$guideMode, vipType:$vipType")
            // The icon and its detail link are shown only when the config value is exactly 1;
            // otherwise the icon is hidden with an empty link.
            if (mSafeBoxSpaceInfoConfig.getSpaceIconTip() == 1) {
                var capacityDetailLink: String = mSafeBoxSpaceInfoConfig.getCapacityDetailLink()
                mReference.get()?.displayMarkIcon(true, capacityDetailLink)
            } else {
                mReference.get()?.displayMarkIcon(false, "")
            }
            // Modes 1 and 8 leave the info section collapsed (first expand argument false), while
            // 16 and 2 expand it; a vipType other than "svip" or "vip" leaves the VIP button
            // untouched in modes 1 and 2.
            when (guideMode) {
                1 -> {
                    if (PersonalConfig.getInstance().getBoolean("first_display_safebox_info")) {
                        mReference.get()?.setUserTip(mSafeBoxSpaceInfoConfig.getNonFirstGuideTip(), Color
                                .parseColor("#999999"))
                    } else {
                        mReference.get()?.setUserTip(mSafeBoxSpaceInfoConfig.getNotDisturbTip(), Color.parseColor
                        ("#999999"))
                    }
                    when (vipType) {
                        "svip" -> mReference.get()?.vipGuideUi(true, mSafeBoxSpaceInfoConfig
                                .getSvipButtonTip(), true)
                        "vip" -> mReference.get()?.vipGuideUi(true, mSafeBoxSpaceInfoConfig
                                .getVipButtonTip(), false)
                    }
                    mReference.get()?.dispalySafeBoxSpaceInfo(true)
                    mReference.get()?.expandSafeBoxSpaceInfo(false, true)
                }
                // Modes 8 and 16 differ only in the expand flag; both use the gold respect tip and
                // hide the VIP button.
                8 -> {
                    mReference.get()?.let {
                        it.setUserTip(mSafeBoxSpaceInfoConfig.getRespectFeelTip(), Color.parseColor("#CA963B"))
                    }
                    mReference.get()?.dispalySafeBoxSpaceInfo(true)
                    mReference.get()?.expandSafeBoxSpaceInfo(false, true)
                    mReference.get()?.vipGuideUi(false, "", true)
                }
                16 -> {
                    mReference.get()?.setUserTip(mSafeBoxSpaceInfoConfig.getRespectFeelTip(), Color.parseColor("#CA963B"))
                    mReference.get()?.dispalySafeBoxSpaceInfo(true)
                    mReference.get()?.expandSafeBoxSpaceInfo(true, true)
                    mReference.get()?.vipGuideUi(false, "", true)
                }
                // Same as mode 1 except that the first-time tip is the VIP guide tip and the
                // section is expanded.
                2 -> {
                    when (vipType) {
                        "vip" -> mReference.get()?.vipGuideUi(true, mSafeBoxSpaceInfoConfig
                                .getVipButtonTip(), false)
                        "svip" -> mReference.get()?.vipGuideUi(true, mSafeBoxSpaceInfoConfig
                                .getSvipButtonTip(), true)
                    }

                    if (PersonalConfig.getInstance().getBoolean("first_display_safebox_info")) {
                        mReference.get()?.setUserTip(mSafeBoxSpaceInfoConfig.getNonFirstGuideTip(), Color
                                .parseColor("#999999"))
                    } else {
                        mReference.get()?.setUserTip(mSafeBoxSpaceInfoConfig.getVipGuideFirstTip(), Color.parseColor
                        ("#999999"))
                    }
                    mReference.get()?.dispalySafeBoxSpaceInfo(true)
                    mReference.get()?.expandSafeBoxSpaceInfo(true, true)
                }
            }
            // Set after every broadcast, whatever its mode, so the first-time tips appear at most
            // once while this stored value persists.
            PersonalConfig.getInstance().putBoolean("first_display_safebox_info", true)
        }

    }

    /**
     * 获取配贴容量的接收器
     */
    private inner class GetQuotaResultReceiver(presenter: SafeBoxPresenter, handler: Handler, callback:
    ResultCallback?) : BaseResultReceiver<SafeBoxPresenter>(presenter, handler, callback) {

        override fun onSuccess(reference: SafeBoxPresenter, resultData: Bundle?) {
            super.onSuccess(reference, resultData)
            resultData?.let { it ->
                it.classLoader = Quota::class.java.classLoader
                var quota: Quota = it.getParcelable("com.baidu.netdisk.RESULT")
                d("quota: $quota")

                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("hidden_quota_use",
                        quota.sboxTotal.toString(), quota.sboxUsed.toString())
                var stringBuilder: StringBuilder = StringBuilder()
                // With a reserved box size of zero or less, nothing is shown and the guide chain
                // is not run.
                if (quota.sboxTotal > 0) {
                    //保险箱最大总量：VIP为网盘总容量，其他用户取MIN（保险箱预留容量，网盘剩余容量+保险箱已占用）
                    var sboxLimit = if (AccountPrivilegeManager.isAnyVip()) {
                        quota.total
                    } else {
                        // Example for a non-VIP user: sboxTotal 100, total 1000, used 950,
                        // sboxUsed 30 gives min(100, 1000 - 950 + 30 = 80) = 80.
                        Math.min(quota.sboxTotal, quota.total - quota.used + quota.sboxUsed)
                    }

                    //保险箱已占用容量 < 保险箱预留空间   且 网盘容量 > 网盘已用空间(网盘有剩余容量)
                    if (quota.sboxUsed < quota.sboxTotal && quota.total > quota.used) {
                        stringBuilder.append("剩余 ")
                        reference.mReference.get()?.setSpaceDetail(stringBuilder.toString())
                    } else {
                        // When the disk is over quota, the overage is subtracted from the reserve.
                        // Example: sboxTotal 100, total 1000, used 1020 gives 100 - 1020 + 1000 =
                        // 80.
                        sboxLimit = if (quota.total < quota.used) quota.sboxTotal - quota.used + quota.total else
                            sboxLimit
                        //保险箱预留空间已用完 或 网盘无剩余容量
                        val content = "  " + (if (sboxLimit > 0) DecimalFormat("######0").format(quota.sboxUsed * 1f /
                                sboxLimit * 100) + "%" else "") + " 容量超限"
                        stringBuilder.append(content)

                        // The builder is empty before the append, so startPos is 0 and both spans
                        // cover the whole text.
                        var startPos = stringBuilder.indexOf(content)
                        var endPos = startPos + content.length
                        val spannableString = SpannableString(stringBuilder.toString())
                        spannableString.setSpan(ForegroundColorSpan(Color.RED), startPos, endPos, Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE)
                        // The true argument makes 8 a size in dip rather than pixels.
                        spannableString.setSpan(AbsoluteSizeSpan(8, true), startPos, endPos, Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE)
                        reference.mReference.get()?.setSpaceDetail(spannableString)
                    }

                    // Runs after the space text in both branches, but only while an activity, and
                    // so an application context, is still available.
                    reference.mReference.get()?.getActivity()?.applicationContext?.let {
                        SafeBoxGuideChain(quota, it).handle()
                    }
                }
            }

        }

        /**
         * On failure the info section is shown collapsed, with the second flag false, and the
         * return value is left to the base receiver.
         */
        override fun onFailed(reference: SafeBoxPresenter, errType: ErrorType, errno: Int, resultData: Bundle):
                Boolean {
            reference.mReference.get()?.dispalySafeBoxSpaceInfo(true)
            reference.mReference.get()?.expandSafeBoxSpaceInfo(false, false)
            return super.onFailed(reference, errType, errno, resultData)
        }
    }
}
