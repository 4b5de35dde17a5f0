/*
 * Starts account requests for the user profile screen and returns LiveData for the caller to
 * observe. The skin request needs a user id and a session token, and it gives null when either is
 * missing. The self info and VIP card requests write into a MutableLiveData through a result
 * receiver. That result is mapped to a success flag or a result code.
 */
package com.baidu.netdisk.ui.aboutme.viewmodel

import android.app.Application
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.account.service.AccountServiceLauncher
import com.baidu.netdisk.businessplatform.io.model.sharelink.SkinInfo
import com.baidu.netdisk.businessplatform.service.SkinServiceImpl
import com.baidu.netdisk.cloudp2p.service.CloudP2PServiceHelper
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.service.Result
import com.baidu.netdisk.ui.xpan.extension.asResultReceiver
import com.baidu.netdisk.ui.xpan.extension.model.CustomResult

@Tag("UserInfoViewModel")
class UserInfoViewModel(application: Application) : AndroidViewModel(application){

    fun getUserCenterBackground(activity: FragmentActivity): LiveData<Result<SkinInfo>>? {
        // Credentials are built only when both uid and bduss are non-empty, so callers must handle
        // a null return.
        val evidence = AccountUtils.getInstance().takeIf {
            !it.uid.isNullOrEmpty() &&
                    !it.bduss.isNullOrEmpty()
        }?.run {
            Evidence(this.uid, this.bduss)
        }
        return evidence?.let { SkinServiceImpl(activity).getSkin(1000, it) }
    }


    fun getSelfInfo(activity: FragmentActivity): LiveData<Boolean>{
        val result = MutableLiveData<CustomResult<Bundle>>()
        // Handler() takes the calling thread's looper, so this must be called on a thread that has
        // one, such as the main thread.
        CloudP2PServiceHelper.getSelfInfo(activity, result.asResultReceiver(Handler(), null), true)
        return Transformations.map(result, SuccessMapper.IS_SUCCESS_MAPPER)
    }

    fun getVipExpired(activity: FragmentActivity): LiveData<Int?>{
        val result = MutableLiveData<CustomResult<Bundle>>()
        AccountServiceLauncher.requestVipCard(activity, result.asResultReceiver(Handler(), null))
        return Transformations.map(result, VipExpiredMapper.RESULT_CODE_MAPPER)
    }
    
    
}
