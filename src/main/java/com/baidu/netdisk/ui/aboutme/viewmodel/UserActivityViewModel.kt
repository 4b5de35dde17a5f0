/*
 * Decides whether to show a promotional activity guide and posts the answer to
 * activityGuideLiveData. check3C1Guide applies the config switch and a local show-interval
 * throttle, then asks the business service about the choose-one-of-three activity. A qualifying
 * result plus one passing member-time check posts true and, when online with a configured URL,
 * records the show time in PersonalConfig and opens the page.
 */
package com.baidu.netdisk.ui.aboutme.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.account.memberOverdueTime
import com.baidu.netdisk.base.storage.config.ExpirationActivityConfig
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.businessplatform.service.BusinessServiceClient
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.ui.businessplatform.BusinessPopupWebActivity
import com.baidu.netdisk.util.NetworkUtil
import com.baidu.netdisk.utils.TimeUtils

class UserActivityViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        // 数据统计当前页面的sid
        const val SID_ABOUT_ME: Int = 14
        // 从3个权益中选1个 活动类型
        const val ACTIVITY_CHOOSE_ONE_FROM_THREE: Int = 26
    }

    val activityGuideLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Built on first access, so the server config is read the first time check3C1Guide runs.
     */
    private val config by lazy {
        ExpirationActivityConfig.DEFAULT.fromKey(
            ServerConfigKey.keyOf(ServerConfigKey.ConfigType.USER_ACTIVITIES)
        )
    }

    fun check3C1Guide(activity: FragmentActivity) {
        if (config.masterSwitch.not() || shouldShowActivityGuide().not()) {
            activityGuideLiveData.value = false
            return
        }
        val accountUtils = AccountUtils.getInstance()
        val userId: String? = accountUtils.uid
        val bduss: String? = accountUtils.bduss
        if (userId.isNullOrEmpty() || bduss.isNullOrEmpty()) {
            // Without a user id and credential nothing is posted, leaving any earlier value in
            // place.
            return
        }
        val evidence = Evidence(userId, bduss)
        val checkData = BusinessServiceClient(activity).getPreferentialActivity(
            evidence,
            ACTIVITY_CHOOSE_ONE_FROM_THREE,
            SID_ABOUT_ME
        )
        // Handled once: observers are removed on the first result, so later emissions cannot
        // reopen the page.
        checkData.observe(activity, Observer { activityResult ->
            checkData.removeObservers(activity)
            val activityEntity = activityResult?.data
            if (activityEntity == null || !activityEntity.canAttend || activityEntity.isAttended) {
                activityGuideLiveData.value = false
                return@Observer
            }
            // 判定条件:会员剩余时间在阈值以内,或过期时间超过阈值,或从未参加过
            val matchCond =
                isRegisteredRecently() || isUserOverdue() || activityEntity?.neverAttend ?: false
            if (matchCond) {
                activityGuideLiveData.value = true
                // True is already posted here; offline or with no URL the show time is not stored,
                // so the throttle does not start.
                if (NetworkUtil.getInstance().isConnectedToAnyNetwork(activity)) {
                    val url = config.activityUrl
                    if (!url.isNullOrEmpty()) {
                        PersonalConfig.getInstance()
                            .putLong(
                                "user_activities_show_time",
                                TimeUtils.getTime()
                            )
                        BusinessPopupWebActivity.start(activity, url)
                    }
                }
            }
        })
    }

    private fun shouldShowActivityGuide(): Boolean {
        // Elapsed milliseconds since the last show must exceed the configured days, e.g. 7 days is
        // 604,800,000 ms; with no stored time the default 0 makes elapsed equal the current time.
        return TimeUtils.getTime() - PersonalConfig.getInstance()
            .getLong("user_activities_show_time", 0) >
                config.showDurationOfDay * 86400000L
    }

    /**
     * 判断用户是否处于会员剩余时间一定天数以内
     */
    private fun isRegisteredRecently(): Boolean {
        // E.g. 3 days left (259,200,000 ms) with a 7-day threshold gives true; an expiry already
        // passed is negative and gives false.
        val expiredDuration = AccountPrivilegeManager.memberOverdueTime() - TimeUtils.getTime()
        return (expiredDuration >= 1
                && config.nearExpirationTimeOfDay * 86400000L >= expiredDuration)
    }

    /**
     * 判断用户过期是否超过阈值
     */
    private fun isUserOverdue(): Boolean {
        // The stored value is scaled by 1000 into milliseconds, e.g. 864000 becomes 10 days,
        // exceeding a 7-day threshold; a missing key gives 0.
        val overdueDuration: Long =
            PersonalConfig.getInstance().getLong("user_overdue_time", 0) * 1000
        return overdueDuration > config.overdueTimeOfDay * 86400000L
    }
}
