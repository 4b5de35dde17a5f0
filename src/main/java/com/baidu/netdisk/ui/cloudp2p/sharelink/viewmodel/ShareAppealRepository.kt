/*
 * Starts share appeal requests for the logged-in account and exposes their outcome as LiveData.
 * Each method creates a fresh MutableLiveData, checks that the account has both a uid and a bduss,
 * builds an Evidence from them, and observes the remote service's LiveData with an observer that
 * copies the result into the fresh one. If either credential is empty or the application context
 * is null, no request is made and the returned LiveData keeps no value. Delivery stops when the
 * given lifecycle owner is destroyed.
 */
package com.baidu.netdisk.ui.cloudp2p.sharelink.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.shareappeal.RemoteShareAppealService
import com.baidu.netdisk.shareappeal.ShareAppealStatus

class ShareAppealRepository {

    // Without a logged-in account the returned LiveData never receives a value.
    fun fetchShareAppealStatus(lifecycleOwner: LifecycleOwner, uk: Long, shareId: Long): LiveData<ShareAppealStatus?> {
        val status = MutableLiveData<ShareAppealStatus?>()
        val accountUtils = AccountUtils.getInstance()

        val uid = accountUtils.uid
        if(uid.isNullOrEmpty()) {
            return status
        }

        val bduss = accountUtils.bduss
        if(bduss.isNullOrEmpty()) {
            return status
        }
        val evidence = Evidence(accountUtils.uid, accountUtils.bduss)
        BaseApplication.getInstance().applicationContext?.let {
            RemoteShareAppealService(it)
                .submitAppeal(evidence, uk, shareId.toString())
                .observe(lifecycleOwner, ResultStatusObserver(status))
        }

        return status
    }

    /**
     * Unlike the status lookup, a failed request arrives as a value with isSucceed false rather
     * than as null.
     */
    fun submitAppeal(
        lifecycleOwner: LifecycleOwner,
        shareId: Long,
        shortUrl: String,
        appealContent: String
    ): LiveData<ReportShareAppealResult?> {
        val result = MutableLiveData<ReportShareAppealResult?>()
        val accountUtils = AccountUtils.getInstance()
        val uid = accountUtils.uid
        if(uid.isNullOrEmpty()) {
            return result
        }

        val bduss = accountUtils.bduss
        if(bduss.isNullOrEmpty()) {
            return result
        }
        val evidence = Evidence(accountUtils.uid, accountUtils.bduss)
        BaseApplication.getInstance().applicationContext?.let {
            RemoteShareAppealService(it).submitAppealWithReason(evidence, shareId, shortUrl, appealContent)
                .observe(lifecycleOwner, ResultWrapperObserver(result))
        }

        return result
    }
}
