/*
 * Helpers for sharing to QQ: a guard for when QQ is not installed, a share call that builds a
 * bundle and hands it to QqApiUtils, and a listener that reports the outcome. Each listener
 * callback shows a toast and then finishes the activity, so it closes on success, error or cancel
 * alike.
 */
@file:JvmName("QqShareHelper")

package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.share

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.util.ToastHelper
import com.baidu.netdisk.util.expansion.qq.QqApiUtils
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

/*
 * 分享到QQ的工具
 */

/**
 * 当QQ未安装的时候,执行 [callback]
 */
inline fun runIfQqMissing(context: Context, callback: () -> Unit) {
    // The function is inline, so the callback may return from the caller; when QQ is installed the
    // callback is not run and no toast is shown.
    if (QqApiUtils.isQqInstalled(context)) {
        return
    }
    ToastHelper.showAppResToast(R.string.story_share_qq_notinstall)
    callback.invoke()
}

/**
 * 分享到QQ
 */
fun shareToQqWithImage(activity: Activity?,
                       thumbnail: String?,
                       shareTitle: String?,
                       imgType: Int,
                       pwd: String?,
                       listener: IUiListener?,
                       type: QqApiUtils.QQType?,
                       shareUrl: String?) {
    // One QqApiUtils instance builds the bundle and a separate one sends it.
    val extras: Bundle = QqApiUtils().createShareBundle(shareTitle, shareUrl, thumbnail, imgType, pwd, type)
    QqApiUtils().share(activity, listener, extras, type)
}

/**
 * 创建QQ回调
 */
fun createQqListener(activity: Activity) = object : IUiListener {
    override fun onComplete(o: Any) {
        ToastHelper.showAppTextToast(activity.getString(R.string.share_qq_success))
        activity.finish()
    }

    override fun onError(uiError: UiError) {
        ToastHelper.showAppTextToast(activity.getString(R.string.share_qq_failed))
        activity.finish()
    }

    override fun onCancel() {
        ToastHelper.showAppTextToast(activity.getString(R.string.share_qq_canceld))
        activity.finish()
    }
}
