/*
 * Ends a one-key login started by OneKeyLoginViewModel.login. Both outcomes clear loading and post
 * the result, and only success triggers the first-login activation report.
 */
package com.baidu.netdisk.ui.account

import com.baidu.sapi2.callback.OneKeyLoginCallback
import com.baidu.sapi2.result.OneKeyLoginResult

class OneKeyLoginListener(private val viewModel: OneKeyLoginViewModel) : OneKeyLoginCallback() {
    
    override fun onSuccess(result: OneKeyLoginResult?) {
        viewModel.getLoading().postValue(false)
        viewModel.getLoginSuccess().postValue(true)
        viewModel.reportFirstLoginActive()
    }

    override fun onFail(result: OneKeyLoginResult?) {
        viewModel.getLoading().postValue(false)
        viewModel.getLoginSuccess().postValue(false)
    }
}
