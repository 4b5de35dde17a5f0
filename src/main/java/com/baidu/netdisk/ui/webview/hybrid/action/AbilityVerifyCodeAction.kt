/*
 * Handles the "getToken" hybrid call from the verify-code page. It finishes the hosting activity,
 * parses the call's params into a VerifyCodeParam and sends its token and captcha type to the
 * constructor's ResultReceiver with result code 1. Other callback names, and calls made while the
 * view is unavailable, are ignored.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam

import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.ui.verify.VerifyCodeParam
import com.baidu.netdisk.ui.view.IBaseView

/**
 * 访问令牌相关hybrid能力
 */
class AbilityVerifyCodeAction(view: IBaseView, receiver: ResultReceiver?) : HybridActionBase(view) {

    companion object {
        private const val ACTION_GET_TOKEN = "getToken"
    }

    private var mReceiver = receiver

    override fun doAction(param: InvokeParam) {
        if (isViewUnavailable) {
            // 当view不可用直接返回即可
            return
        }
        if (param.callbackName == ACTION_GET_TOKEN) {
            //验证码一个页面，返回时直接退出
            view?.activity?.finish()
            val verifyParam = VerifyCodeParam.parseJson(param.mParams)
            val bundle = Bundle()
            bundle.putBoolean("com.baidu.netdisk.EXTRA_VERIFY_CODE", true)
            bundle.putString("com.baidu.netdisk.cloundp2p.extra.TOKEN", verifyParam?.token)
            bundle.putString("com.baidu.netdisk.cloundp2p.extra.CAPTCHA_TYPE", verifyParam?.verifyType)
            // Nothing is sent when the receiver passed in was null, though the activity has
            // already been finished by then.
            mReceiver?.send(1, bundle)
        }
    }
}
