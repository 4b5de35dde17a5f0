/*
 * Receives the answer to OneKeyLoginViewModel.checkOneKeyAvailability and clears its checking flag
 * on either outcome, so a later check can run. When one-key login is available, it also stores the
 * sign, operator and encrypted number.
 */
package com.baidu.netdisk.ui.account

import com.baidu.sapi2.callback.OneKeyLoginCallback
import com.baidu.sapi2.result.OneKeyLoginResult

class OneKeyAvailabilityCallback(private val viewModel: OneKeyLoginViewModel) : OneKeyLoginCallback() {

    override fun available(result: OneKeyLoginResult?) {
        viewModel.availabilityChecking = false
        viewModel.sign = result?.sign ?: ""
        viewModel.setOperator(result?.operator)
        viewModel.setEncryptedPhoneNum(result?.encryptPhoneNum)
        // A null result or enable posts false.
        viewModel.getAvailable().postValue(result?.enable?:false)
    }

    override fun unAvailable(result: OneKeyLoginResult?) {
        viewModel.availabilityChecking = false
        viewModel.getAvailable().postValue(false)
    }
}
