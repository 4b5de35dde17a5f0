/*
 * Runs the repository's anti-cheat query and reacts to its result for as long as a LifecycleOwner
 * is alive. Only a Result.Success is unpacked, and its AntiCheckInfo is dispatched by subtype. A
 * LegalInfo clears the saved anti-cheat flag, which makes later fetchAntiCheckInfo calls return
 * null.
 */
package com.baidu.netdisk.anticheck.ui

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.baidu.netdisk.device.AntiCheckInfo
import com.baidu.netdisk.kernel.architecture.viewmodel.BaseViewModel
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.service.Result

@Tag("AntiCheckViewModel")
class AntiCheckViewModel(var context: Context) : BaseViewModel() {

    val repository: AntiCheckRepository = AntiCheckRepository(context)

    fun queryAntiCheckInfo(owner: LifecycleOwner) {
        // Each call adds a new observer to the returned LiveData, and nothing happens when the
        // repository returns null.
        repository.fetchAntiCheckInfo()?.observe(owner, object : Observer<Result<AntiCheckInfo>> {
            override fun onChanged(result: Result<AntiCheckInfo>?) {
                handleResult(result)
            }

            private fun handleResult(result: Result<AntiCheckInfo>?) {
                if (result is Result.Success) {
                    handleAntiCheckInfo(result.data)
                    d("queryAntiCheckInfo is success ")
                } else {
                    d("queryAntiCheckInfo is fail ")
                }
            }
        })
    }

    internal fun handleAntiCheckInfo(info: AntiCheckInfo?) {
        // The device-over-limit and cheat branches only pass a message to d, and no screen is
        // opened here.
        when (info) {
            is AntiCheckInfo.DeviceOverLimitInfo -> /* 跳转设备超限界面*/ d("跳转设备超限界面")
            is AntiCheckInfo.CheatInfo -> /*跳转反作弊界面*/ d("跳转反作弊界面")
            is AntiCheckInfo.LegalInfo -> {
                // 合法信息不用处理，只需要保存异常状态即可
                repository.saveAntiCheckFlag(false)
            }
            null -> {}
        }
    }
}
