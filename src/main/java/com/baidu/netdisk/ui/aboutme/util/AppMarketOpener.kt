package com.baidu.netdisk.ui.aboutme.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.kotlin.extension.success

/**
 * 打开应用市场
 *
 * @param packageName 指定应用包名
 * @return 是否打开成功，如果失败，检查AppMarket的异常
 */
fun Context.openAppMarketWithApp(packageName: String): Either<Throwable, Unit> {
    try {
        val uri: Uri = Uri.parse("market://details?id=$packageName")
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        // Starting an activity from a non-Activity context needs a new task, or startActivity
        // throws.
        if (this !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        this.startActivity(intent)
        return success(Unit)
    } catch (throwable: Throwable) {
        throwable.e()
        return failure(throwable)
    }
}
