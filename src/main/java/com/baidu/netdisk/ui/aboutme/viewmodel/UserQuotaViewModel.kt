/*
 * Fetches the signed-in user's quota and watches it with a QuotaChangeObserver tied to the given
 * lifecycle, so onChange fires only when the growth level size rises.
 */
package com.baidu.netdisk.ui.aboutme.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.businessplatform.service.BusinessServiceClient
import com.baidu.netdisk.kernel.BaseApplication

class UserQuotaViewModel(application: Application) : AndroidViewModel(application){

    fun getUserQuota(lifecycleOwner: LifecycleOwner, onChange: () -> Unit){
        // Without both uid and bduss, nothing is fetched or observed and onChange is never called.
        AccountUtils.getInstance().takeIf {
            !it.uid.isNullOrEmpty() &&
            !it.bduss.isNullOrEmpty()
        }?.run {
            Evidence(uid, bduss)
        }?.let {
            BusinessServiceClient(BaseApplication.getInstance()).getUserQuotaInfo(it)
        }?.observe(lifecycleOwner, QuotaChangeObserver(onChange))
    }

}
