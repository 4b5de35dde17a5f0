/*
 * Drives carrier one-key login in two steps. checkOneKeyAvailability asks SapiAccountManager
 * whether one-key login is possible, and OneKeyAvailabilityCallback stores sign, operator and
 * encrypted number and posts available. login requires available to be true, builds a token from
 * sign and starts PassportSDK's one-key login, whose listener clears loading and posts
 * loginSuccess. availabilityChecking and loading keep each step from running twice at once.
 */
package com.baidu.netdisk.ui.account

import androidx.lifecycle.MutableLiveData
import com.baidu.android.common.security.MD5Util
import com.baidu.netdisk.config.GlobalConfig
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.architecture.AppInfo2
import com.baidu.sapi2.PassportSDK
import com.baidu.sapi2.SapiAccountManager
import com.baidu.sapi2.utils.SapiUtils
import com.baidu.searchbox.datacollector.growth.GrowthManager
import com.baidu.searchbox.datacollector.growth.event.GrowthEvent
import java.util.Locale

class OneKeyLoginViewModel {

    private val loading = MutableLiveData<Boolean>(false)
    private val available = MutableLiveData<Boolean>(false)
    private val loginSuccess = MutableLiveData<Boolean>(false)

    private var operator: String? = null
    private var encryptedPhoneNum: String? = null

    /**
     * Set before the availability request and cleared by either OneKeyAvailabilityCallback
     * outcome.
     */
    var availabilityChecking: Boolean = false
    private val cmProtocolUrl = "https://wap.cmpassport.com/resources/html/contract.html"
    private val cuProtocolUrl = "https://ms.zzx9.cn/html/oauth/protocol2.html"
    private val ctProtocolUrl = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true"

    /**
     * Empty when the result or its sign is null; buildLoginToken needs at least 8 characters.
     */
    var sign: String = ""

    fun getLoading(): MutableLiveData<Boolean> = loading

    fun getAvailable(): MutableLiveData<Boolean> = available

    fun getLoginSuccess(): MutableLiveData<Boolean> = loginSuccess

    fun getOperator(): String? = operator

    fun setOperator(str: String?) {
        operator = str
    }

    fun getEncryptedPhoneNum(): String? = encryptedPhoneNum

    fun setEncryptedPhoneNum(str: String?) {
        encryptedPhoneNum = str
    }

    /**
     * A null or unknown operator yields an empty string.
     */
    fun getProtocolUrl(): String {
        return when (operator) {
            CarrierCodes.carrierCM -> cmProtocolUrl
            CarrierCodes.carrierCT -> ctProtocolUrl
            CarrierCodes.carrierCU -> cuProtocolUrl
            else -> ""
        }
    }

    fun checkOneKeyAvailability() {

        // 1.正在检测中 -> skip
        if (availabilityChecking) {
            return
        }

        // 2.正在登录中 -> skip
        if (loading.value == true) {
            return
        }

        availabilityChecking = true
        SapiAccountManager.getInstance().getOneKeyLoginIsAvailable(OneKeyAvailabilityCallback(this))
    }

    fun login() {

        if (available.value != true) { // 号码不可用 -> skip
            return
        }

        if (loading.value == true) { // 正在登录中 -> skip
            return
        }

        // setValue, unlike the callbacks' postValue, must run on the main thread; it is set before
        // the SDK call so a repeated call returns early.
        loading.value = true
        PassportSDK.getInstance().loadOneKeyLogin(BaseApplication.mContext, buildLoginToken(), OneKeyLoginListener(this))
    }

    /**
     * Keeps the first 8 characters of sign and appends the MD5 of the remaining characters joined
     * with the MD5 of the uppercased client id. A 20-character sign keeps characters 0–7 and
     * hashes characters 8–19, while an 8-character sign leaves an empty suffix. Shorter signs give
     * null, which login still passes on.
     */
    private fun buildLoginToken(): String? {

        if (sign.isNotEmpty() && sign.length > 7) {
            val tokenPrefix = sign.substring(0, 8)
            val tokenSuffix = sign.substring(8, sign.length)
            val clientId = SapiUtils.getClientId(BaseApplication.mContext).uppercase(Locale.getDefault())
            return tokenPrefix + MD5Util.toMd5((tokenSuffix + MD5Util.toMd5(
                clientId.toByteArray(), false
            )).toByteArray(), false)
        } else {
            return null
        }
    }

    ///////////////////////////////////////////////////////
    ///////////// 登录激活，发送登录激活事件                   ///////////
    ///////////////////////////////////////////////////////
    internal fun reportFirstLoginActive() {
        if (isFirstLogin()) {
            // Marked before sending, and the flag defaults to true when absent, so only the first
            // successful one-key login on this config sends login_active.
            markFirstLoginDone()
            GrowthManager.sendEvent(
                GrowthEvent.Builder(AppInfo2.appSecret)
                    .setType("login_active").build(),
                BaseApplication.getInstance()
            )
        }
    }

    private fun isFirstLogin(): Boolean {
        return GlobalConfig.getInstance().getBoolean("key_first_login_active", true)
    }

    private fun markFirstLoginDone() {
        GlobalConfig.getInstance().putBoolean("key_first_login_active", false)
    }
}
