/*
 * Backs the user center screen with LiveData for three things: the VIP center config, a list of
 * operation entries trimmed by VIP status, and a privilege list read from server config with a
 * built-in fallback. Writes to vipCenterConfigData reach the UI through VipConfigMapper, and
 * writes to userOPListLiveData reach it through UserOPLinesMapper as a line count.
 * initDefaultVipCenterConfig fills the config synchronously from local account state.
 * getVipCenterConfig then starts a service request whose receiver is built from the same LiveData,
 * so the two calls share one source.
 */
package com.baidu.netdisk.ui.aboutme.viewmodel

import android.app.Application
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.account.io.model.UserGuideButtonData
import com.baidu.netdisk.account.io.model.UserGuideData
import com.baidu.netdisk.account.io.model.VipCenterConfigResponse
import com.baidu.netdisk.account.memberOverdueTime
import com.baidu.netdisk.account.service.AccountServiceLauncher
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.UserCenterPrivilegeConfig
import com.baidu.netdisk.businessplatform.io.model.OPUserCenter
import com.baidu.netdisk.businessplatform.io.model.UserCenterPrivilege
import com.baidu.netdisk.businessplatform.service.BusinessServiceClient
import com.baidu.netdisk.cloudimage.ui.viewmodel.extension.getViewModelString
import com.baidu.netdisk.kotlin.service.Result
import com.baidu.netdisk.ui.xpan.extension.asResultReceiver
import com.baidu.netdisk.ui.xpan.extension.model.CustomResult
import com.baidu.netdisk.utils.DateFormatUtils
import com.google.gson.Gson

class UserCenterViewModel(application: Application) : AndroidViewModel(application) {

    /** 会员页面配置 */
    private val vipCenterConfigData = MutableLiveData<CustomResult<VipCenterConfigResponse>>()

    /**
     * Emits the unwrapped response, or null when the result is missing or failed, so observers
     * never see the error wrapper.
     */
    val vipCenterConfigLiveData = Transformations.map(vipCenterConfigData, VipConfigMapper.vipConfigMapper)


    /**
     * Starts as null, which the line mapper turns into 0 lines, or 2 for non-VIP users;
     * fetchUserOPList fills it.
     */
    val userOPListLiveData = MutableLiveData<List<OPUserCenter?>?>(null)

    /** 0: 隐藏运营位 1: 一行 2: 两行 */
    val userOPLinesLiveData = Transformations.map(userOPListLiveData, UserOPLinesMapper.lineCounter)

    val identityLiveData = MutableLiveData<Int>()

    /**
     * Builds the config from local privilege state only, with a null button link and a null third
     * field, so the screen has content before any server response.
     */
    fun initDefaultVipCenterConfig() {
        val expireText = getUserVipExpiredTime()
        val userCenterMemberTitle = getMemberTitle()
        val vipLevelTip = getMemberTip()
        val vipPrice = getMemberPrice()
        val vipCenterConfigResponse = VipCenterConfigResponse(
            expireText,
            UserGuideData(
                userCenterMemberTitle,
                vipLevelTip,
                UserGuideButtonData(vipPrice, null)
            ),
            null
        )
        // setValue must run on the main thread and notifies observers immediately, unlike
        // postValue.
        vipCenterConfigData.value = CustomResult(vipCenterConfigResponse)
    }

    /**
     * SVIP is checked before VIP, so a user who passes both checks gets the SVIP title.
     */
    private fun getMemberTitle(): String {
        return when {
            AccountPrivilegeManager.isSVip() -> getViewModelString(R.string.user_center_svip_title)
            AccountPrivilegeManager.isVip() -> getViewModelString(R.string.user_center_vip_title)
            else -> getViewModelString(R.string.user_center_normal_title)
        }
    }

    /**
     * Only two cases exist here: any VIP level, or a normal account.
     */
    private fun getMemberPrice(): String {
        return when {
            AccountPrivilegeManager.isAnyVip() -> getViewModelString(R.string.user_center_member_page_entrance_member)
            else -> getViewModelString(R.string.user_center_member_page_entrance_normal)
        }
    }

    private fun getMemberTip(): String {
        return when {
            AccountPrivilegeManager.isSVip() -> getViewModelString(R.string.user_center_svip_content)
            AccountPrivilegeManager.isVip() -> getViewModelString(R.string.user_center_vip_content)
            else -> getViewModelString(R.string.user_center_normal_content)
        }
    }

    /**
     * A zero or negative overdue time gives an empty string; otherwise the text is the date as
     * year-month-day followed by the overdue suffix.
     */
    private fun getUserVipExpiredTime(): String {
        val memberOverdueMillis = AccountPrivilegeManager.memberOverdueTime()
        var expireText = ""
        if (memberOverdueMillis > 0) {
            expireText =
                DateFormatUtils.formatDate(memberOverdueMillis, "yyyy-MM-dd") + getViewModelString(R.string.user_center_overdue)
        }
        return expireText
    }

    /**
     * Handler() binds to the calling thread's Looper, so this must be called from a thread with a
     * Looper, normally the main thread.
     */
    fun getVipCenterConfig(activity: FragmentActivity) {
        AccountServiceLauncher.requestVipCenterConfig(
            activity,
            vipCenterConfigData.asResultReceiver<VipCenterConfigResponse>(Handler(), null)
        )
    }

    /**
     * Returns silently unless both uid and bduss are present; otherwise it observes the request's
     * LiveData, bound to the activity's lifecycle.
     */
    fun fetchUserOPList(activity: FragmentActivity) {
        with(AccountUtils.getInstance()) {
            if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) {
                return
            }

            val liveData = BusinessServiceClient(activity).getOpUserCenters(Evidence(uid, bduss))
            liveData.observe(activity, object : Observer<Result<List<OPUserCenter>>> {
                override fun onChanged(t: Result<List<OPUserCenter>>) {
                    // only the first emission is handled
                    liveData.removeObservers(activity)
                    // Observers are removed before the result is checked, so a failed first
                    // emission also ends observation and leaves userOPListLiveData unchanged.
                    if (t is Result.Success) {
                        userOPListLiveData.value =
                            if (AccountPrivilegeManager.isAnyVip()) {
                                t.data?.take(2)
                            } else {
                                t.data?.take(4)
                            }
                    }
                }
            })
        }
    }

    /**
     * Prefers the server-configured list and returns the built-in four entries when the config has
     * no privileges or does not parse.
     */
    fun getUserPrivilegeList(): List<UserCenterPrivilege> {
        val privilegeConfig = UserCenterPrivilegeConfig(
            ServerConfigKey.getCfgContent(ServerConfigKey.ConfigType.USER_CENTER_PRIVILEGE)
        )

        privilegeConfig.getPrivileges()?.let {
            // runCatching turns any Gson exception into null, so malformed JSON falls back instead
            // of crashing. An empty JSON array parses to an empty list and is returned as is,
            // without the fallback.
            val unsafePrivileges = runCatching {
                Gson().fromJson<List<UserCenterPrivilege>>(it, UserCenterPrivilegeListType().type)
            }.getOrNull()

            if (unsafePrivileges != null) {
                return unsafePrivileges
            }
        }

        // built-in privileges when the server config is missing or unparsable
        return listOf(
            UserCenterPrivilege(
                "https://vault.example/wap/vip/privilege_detail?privilege=1",
                null,
                R.drawable.ic_aboutme_privilege_5t,
                getViewModelString(R.string.user_center_privilege_5t)
            ),
            UserCenterPrivilege(
                "https://vault.example/wap/vip/privilege_detail?privilege=2",
                null,
                R.drawable.ic_aboutme_privilege_rapid_download,
                getViewModelString(R.string.user_center_privilege_rapid_download)
            ),
            UserCenterPrivilege(
                "https://vault.example/wap/vip/privilege_detail?privilege=3",
                null,
                R.drawable.ic_aboutme_privilege_video_speed,
                getViewModelString(R.string.user_center_privilege_video_speed)
            ),
            UserCenterPrivilege(
                "https://vault.example/wap/vip/privilege_detail?privilege=7",
                null,
                R.drawable.ic_aboutme_privilege_video_backup,
                getViewModelString(R.string.user_center_privilege_video_backup)
            ),
        )
    }

}
