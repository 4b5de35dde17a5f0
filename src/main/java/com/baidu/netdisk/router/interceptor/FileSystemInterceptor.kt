/*
 * Catches ARouter routes whose whole path has the form /segment/filesystem/segment and starts the
 * Activity class named by the "activity" extra from the current top Activity. It then ends the
 * route. Other paths go on unchanged. process needs init to have stored the context, because its
 * package name builds the ComponentName.
 */
package com.baidu.netdisk.router.interceptor

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.baidu.netdisk.BaseActivity

@Interceptor(priority = 4)
class FileSystemInterceptor: IInterceptor {
    var appContext: Context? = null

    override fun init(context: Context?) {
        appContext = context
    }

    /**
     * 路由的拦截方法，结合BaseActivity的getTopActivity，完成跨界面跳转。
     */
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        // matches needs the entire path to fit, so "/app/filesystem/open" is handled here, while
        // "/app/filesystem/open/x" goes on down the chain.
        if (postcard?.path?.matches("^/\\w*/filesystem/\\w*".toRegex()) == true) {
            // 按参数中的Activity类名启动目标界面
            val params = postcard.extras
            val activity = params?.get("activity")
            if (activity is String) {
                // With no top Activity, act is null and nothing starts, yet the route is still
                // interrupted below.
                val act = BaseActivity.getTopActivity() as Activity?
                val intent = Intent()
                        .setComponent(ComponentName(appContext?.packageName, activity))
                act?.startActivity(intent)
            }
            // 中断处理：界面已由此启动，结束本次路由，不让路由线程等到超时
            callback?.onInterrupt(null)
        } else {
            // 路径不匹配，继续下一步
            callback?.onContinue(postcard)
        }
    }

}
