/*
 * Receives the result of the first share-info request. On success it parses the ShareInfo, stores
 * it on the controller and draws the loaded view in init mode. A missing or unparsable result
 * shows the error view, and so does a failure. Both paths act only while the share dialog is still
 * showing.
 */
package com.baidu.netdisk.share.ui.controller

import android.os.Bundle
import android.os.Handler
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.successOrNull
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.wpfile.model.ShareInfo

/**
 * 获取分享信息回调
 */
class ShareInfoReceiver(val controller: WpDocumentShareController, reference: WpDocumentShareController?, handler: Handler?) : BaseResultReceiver<WpDocumentShareController>(reference, handler, null) {
    override fun onSuccess(reference: WpDocumentShareController, resultData: Bundle?) {
        super.onSuccess(reference, resultData)

        reference.mShareDialog?.let {
            if (it.isShowing) {
                // A cast or parcel error is logged and turned into a failure. successOrNull then
                // gives null, so the error view is shown instead of an exception being thrown.
                val either = try {
                    success(resultData?.getParcelable("com.baidu.netdisk.RESULT") as ShareInfo?)
                } catch (e: Throwable) {
                    e.e()
                    failure(e)
                }
                reference.shareInfo = either.successOrNull()
                reference.shareInfo?.let {
                    reference.showSuccessView(it, true)
                } ?: let {
                    controller.showErrorView()
                }
            }
        }
    }

    override fun onFailed(reference: WpDocumentShareController, errType: ErrorType, errno: Int, resultData: Bundle): Boolean {
        reference.mShareDialog?.let {
            if (it.isShowing) {
                controller.showErrorView()
            }
        }
        return super.onFailed(reference, errType, errno, resultData)
    }
}
