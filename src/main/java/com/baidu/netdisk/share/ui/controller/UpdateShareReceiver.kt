/*
 * Receives results for updates passed in by the close, period and switch listeners. While the
 * share dialog is showing, success replaces the controller's ShareInfo and redraws without init
 * mode; when nothing was parsed it shows the error view and a close-failed toast. Failure redraws
 * from the previous info if there is any. A failure shows the close-failed toast even when the
 * dialog is gone.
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
 * 创建、更新分享链接信息回调
 */
class UpdateShareReceiver(val controller: WpDocumentShareController, reference: WpDocumentShareController?, handler: Handler?) :
        BaseResultReceiver<WpDocumentShareController>(reference, handler, null) {
    override fun onSuccess(reference: WpDocumentShareController, resultData: Bundle?) {
        super.onSuccess(reference, resultData)

        reference.mShareDialog?.let {
            if (it.isShowing) {
                val either = try {
                    success(resultData?.getParcelable("com.baidu.netdisk.RESULT") as ShareInfo?)
                } catch (e: Throwable) {
                    e.e()
                    failure(e)
                }
                val shareInfoAfterChange: ShareInfo? = either.successOrNull()
                shareInfoAfterChange?.let {
                    // Runs before shareInfo is overwritten below, because it compares against the
                    // old status. Example: a stored status of 1 and a new status of 0 shows the
                    // close-success toast; 0 followed by 0 does not.
                    if (it.shareStatus == 0 && it.shareStatus != reference.shareInfo?.shareStatus) {
                        ToastHelper.showAppResToast(R.string.close_share_success_tips)
                    }
                }
                reference.shareInfo = shareInfoAfterChange
                reference.shareInfo?.let {
                    reference.showSuccessView(it, false)
                } ?: let {
                    controller.showErrorView()
                    ToastHelper.showAppResToast(R.string.close_share_failed_tips)
                }
            }
        }
    }

    override fun onFailed(reference: WpDocumentShareController, errType: ErrorType, errno: Int, resultData: Bundle): Boolean {
        reference.mShareDialog?.let {
            if (it.isShowing) {
                reference.shareInfo?.let {
                    reference.showSuccessView(it, false)
                }
            }
        }
        ToastHelper.showAppResToast(R.string.close_share_failed_tips)
        return super.onFailed(reference, errType, errno, resultData)
    }
}
