/*
 * Offers login through an account that another app on the device shares. queryShareApps reads the
 * shared account list from SapiAccountManager and publishes whether any entry exists, along with
 * the app name and display name of the entry it keeps. startShareLogin then hands that entry to
 * PassportSDK, and V2ShareLoginListener clears loading and posts the outcome. While loading is
 * true, both calls return early.
 */
package com.baidu.netdisk.ui.account

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.i
import com.baidu.sapi2.PassportSDK
import com.baidu.sapi2.SapiAccountManager
import com.baidu.sapi2.share.ShareStorage

@Tag("InterFlowLogin")
class InterFlowLoginViewModel {

    val loading = MutableLiveData<Boolean>(false)
    val available = MutableLiveData<Boolean>()
    val loginSuccess = MutableLiveData<Boolean>(false)

    var appName: String? = null
    var userName: String? = null
    private var storageModel: ShareStorage.StorageModel? = null

    fun queryShareApps() {
        if (loading.value == true) {
            return
        }
        val shareModelList = SapiAccountManager.getInstance().v2ShareModelList
        i("用户手机上支持互通登录的APP数量 = ${shareModelList.size}")
        if (shareModelList.size == 0) {
            available.value = false
        } else {
            // Only the first shared entry is used; later entries are ignored.
            storageModel = shareModelList[0]
            storageModel?.run {
                appName = app
                userName = displayname
                available.value = true
                i("支持互通登录的APP名称 = $appName")
                i("支持互通登录的用户名 = $userName")
            }
        }
    }

    fun startShareLogin(activity: Activity) {
        // Needs a prior queryShareApps that found an entry.
        if (available.value == true && loading.value != true) {
            loading.value = true
            PassportSDK.getInstance().invokeV2ShareLogin(
                activity, V2ShareLoginListener(this), storageModel
            )
        }
    }
}
