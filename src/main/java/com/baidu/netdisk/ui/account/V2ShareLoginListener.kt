/*
 * Ends a share login started by InterFlowLoginViewModel.startShareLogin. Either outcome clears
 * loading, so another attempt can start, and posts whether it succeeded.
 */
package com.baidu.netdisk.ui.account

import com.baidu.sapi2.shell.listener.WebAuthListener
import com.baidu.sapi2.shell.result.WebAuthResult

class V2ShareLoginListener(private val viewModel: InterFlowLoginViewModel) :
    WebAuthListener() {

    override fun onSuccess(result: WebAuthResult?) {
        viewModel.loading.postValue(false)
        viewModel.loginSuccess.postValue(true)
    }

    override fun onFailure(result: WebAuthResult?) {
        viewModel.loading.postValue(false)
        viewModel.loginSuccess.postValue(false)
    }
}
