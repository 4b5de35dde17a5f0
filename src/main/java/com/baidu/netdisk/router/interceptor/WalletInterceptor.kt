/*
 * Ends every route whose whole path has the form /segment/wallet/segment. When the extras carry a
 * String "url", it also writes a debug line and counts the "enter_wallet_loan" event. No screen is
 * opened for matched paths, and all other paths continue to the next interceptor.
 */
package com.baidu.netdisk.router.interceptor

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields

@Interceptor(priority = 3)
class WalletInterceptor: IInterceptor {
    var appContext: Context? = null

    override fun init(context: Context?) {
        appContext = context
    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        // The full path must fit, so "/pay/wallet/home" matches and "/pay/wallet" does not.
        if (postcard?.path?.matches("^/\\w*/wallet/\\w*".toRegex()) == true) {
            val params = postcard.extras
            val url = params?.get("url")
            // An absent or non-String url skips the log and the statistics, but the route is still
            // interrupted.
            if (url is String) {
                // 钱包的URL类型跳转：记录日志与统计
                DebugLog.d("BaiduWalletInterceptor", "BaiduWalletInterceptor 处理url跳转")
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("enter_wallet_loan")
            }
            // 中断处理
            callback?.onInterrupt(null)
        } else {
            // 路径不匹配，继续下一步
            callback?.onContinue(postcard)
        }
    }
}
