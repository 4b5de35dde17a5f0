/*
 * Decides whether an anti-cheat query should run for the logged-in account and, if so, returns the
 * service's LiveData result, otherwise null. A query needs a non-empty uid and bduss plus a true
 * "key_device_anti_check" flag in PersonalConfig. saveAntiCheckFlag writes that same key, so
 * saving false stops later queries until the flag is set to true again.
 */
package com.baidu.netdisk.anticheck.ui

import android.content.Context
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.anticheck.IAntiCheckService
import com.baidu.netdisk.anticheck.IntentAntiCheckService
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.device.AntiCheckInfo
import com.baidu.netdisk.kotlin.service.Result

class AntiCheckRepository(val context: Context) {

    /**
     * 调用反作弊Service接口
     */
    @MainThread
    fun fetchAntiCheckInfo(): LiveData<Result<AntiCheckInfo>>? {
        val accountUtils = AccountUtils.getInstance()
        // Credentials are checked before the flag, and both failures return null, so callers
        // cannot tell them apart.
        if (accountUtils.uid.isNullOrEmpty() || accountUtils.bduss.isNullOrEmpty()) {
            return null
        }
        val evidence = Evidence(accountUtils.uid, accountUtils.bduss)
        if (!isAntiCheckFlagSet()) {
            return null
        }
        // 按服务接口类型找到对应的实现
        val service: IAntiCheckService = when (IAntiCheckService::class) {
            IAntiCheckService::class -> IntentAntiCheckService(context.applicationContext)
            else -> throw IllegalArgumentException("找不到服务${IAntiCheckService::class}")
        }
        return service.queryAntiCheckInfo(Evidence(evidence.uid, evidence.bduss))
    }

    /**
     * 在 [owner] 的生命周期内观察反作弊信息
     */
    fun observeAntiCheckInfo(owner: LifecycleOwner, antiCheckInfoObserver: Observer<Result<AntiCheckInfo>>) {
        // On a null result no observer is registered and antiCheckInfoObserver never fires.
        fetchAntiCheckInfo()?.observe(owner, antiCheckInfoObserver)
    }

    /**
     * 检查是否需要发起反作弊
     */
    private fun isAntiCheckFlagSet(): Boolean = PersonalConfig.getInstance().getBoolean("key_device_anti_check", false)

    fun saveAntiCheckFlag(isCheat: Boolean) {
        PersonalConfig.getInstance().putBoolean("key_device_anti_check", isCheat)
    }
}
