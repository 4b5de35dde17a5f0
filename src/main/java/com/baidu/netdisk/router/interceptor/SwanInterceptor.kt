/*
 * Lets every route through, but gives paths of the form /segment/swan/segment a 2-second
 * navigation timeout. init only keeps the context.
 */
package com.baidu.netdisk.router.interceptor

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor

@Interceptor(priority = DEFAULT_PRIORITY)
class SwanInterceptor: IInterceptor {
    var appContext: Context? = null

    override fun init(context: Context?) {
        appContext = context
    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        // Both branches reach onContinue, so unlike FileSystemInterceptor and WalletInterceptor
        // this one never stops a route. For example, "/app/swan/open" gets the shorter timeout and
        // still goes on.
        if (postcard.path?.matches("^/\\w*/swan/\\w*".toRegex()) == true) {
            // 智能小程序相关跳转
            postcard.timeout = 2
            val params = postcard.extras
            val url = params?.get("url") as? String
        }
        // 继续处理
        callback.onContinue(postcard)
    }
}
