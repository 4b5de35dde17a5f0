/*
 * Receives the result of an update that runs just before sharing. Both paths dismiss the progress
 * dialog first. On success the parsed ShareInfo replaces the controller's copy, and its link and
 * password go to shareBySecretLink. On failure an error toast appears, but only while the share
 * dialog is still showing.
 */
package com.baidu.netdisk.share.ui.controller

import android.os.Bundle
import android.os.Handler
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.successOrNull
import com.baidu.netdisk.share.R
import com.baidu.netdisk.util.ToastHelper
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.wpfile.model.ShareInfo

/**
 * 创建、更新分享链接信息后，同时进行分享
 */
class UpdateAndShareReceiver(val controller: WpDocumentShareController, reference: WpDocumentShareController?, handler: Handler?) : BaseResultReceiver<WpDocumentShareController>(reference, handler, null) {
    override fun onSuccess(reference: WpDocumentShareController, resultData: Bundle?) {
        super.onSuccess(reference, resultData)
        reference.dismissProgressDialog()
        val either = try {
            success(resultData?.getParcelable("com.baidu.netdisk.RESULT") as ShareInfo?)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        // When parsing fails, shareInfo becomes null. shareBySecretLink then gets a null link and
        // password and, if the network is connected, shows its share_error toast.
        reference.shareInfo = either.successOrNull()
        reference.shareBySecretLink(controller.shareInfo?.doclink, controller.shareInfo?.pwd)
    }

    override fun onFailed(reference: WpDocumentShareController, errType: ErrorType, errno: Int, resultData: Bundle): Boolean {
        reference.dismissProgressDialog()
        reference.mShareDialog?.let {
            if (it.isShowing) {
                ToastHelper.showAppResToast(R.string.share_error)
            }
        }
        return super.onFailed(reference, errType, errno, resultData)
    }
}
