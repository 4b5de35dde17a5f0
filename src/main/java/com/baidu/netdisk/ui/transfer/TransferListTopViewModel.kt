/*
 * Keeps the transfer-list header state as LiveData. The upload and download flags merge into a
 * private transferring flag, which then merges with the super-member flag into
 * isSuperiorTransferring. The nested forwarder, exposed as vipChangeListener, updates isSuperior
 * whenever the membership level changes.
 */
package com.baidu.netdisk.ui.transfer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.business.extension.combine
import com.baidu.netdisk.main.caller.OnVipStatusChangeListener

class TransferListTopViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The forwarder only keeps the reference, so it can be built before the LiveData fields below
     * exist.
     */
    val vipChangeListener: OnVipStatusChangeListener = VipChangeForwarder(this)

    /** 当前登录用户是否为超级会员 */
    val isSuperior = MutableLiveData<Boolean>()

    /** 下载速度 */
    val downloadSpeed = MutableLiveData<Long>()

    /** 是否有任务正在上传 */
    val isUploading = MutableLiveData<Boolean>()

    /** 是否有任务正在下载 */
    val isDownloading = MutableLiveData<Boolean>()

    /** 是否有任务正在传输(上传/下载) */
    private val isTransferring: LiveData<Boolean> = combine(isDownloading, isUploading) { d: Boolean?, u: Boolean? ->
        d == true || u == true
    }

    /** 是否有任务正在加速传输(上传/下载) */
    val isSuperiorTransferring: LiveData<Boolean> = combine(isSuperior, isTransferring) { s: Boolean?, t: Boolean? ->
        s == true && t == true
    }

    /**
     * 投递用户会员状态变更
     */
    class VipChangeForwarder(private val viewModel: TransferListTopViewModel) : OnVipStatusChangeListener {
        override fun onChange(level: Int) {
            // Assigning value rather than posting it means onChange must be called on the main
            // thread.
            viewModel.isSuperior.value = AccountPrivilegeManager.isSVipLevel(level)
        }

        /**
         * Sync errors leave isSuperior at its last value.
         */
        override fun onSyncError(isNetworkError: Boolean, errCode: Int) {}
    }
}
