/*
 * ARouter interceptor run on navigation: when the postcard's extras hold an "m_n_v" string that
 * VersionUpdateUtils reports as needing an upgrade, it opens the upgrade page and interrupts the
 * original route; otherwise the route continues.
 */
package com.baidu.netdisk.interceptor

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.baidu.netdisk.versionupdate.VersionUpdateUtils

@Interceptor(priority = 1)
class UpgradeInterceptor : IInterceptor {

    override fun init(context: Context?) {
    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        // A missing or non-string value lets navigation continue unchanged.
        val flag = postcard?.extras?.get("m_n_v") as? String
        if (flag != null && VersionUpdateUtils.needUpgrade(flag)){
            ARouter.getInstance().build("/netdisk/native/upgrade/activity").withBoolean("isupgrade",true).navigation()
            callback?.onInterrupt(RuntimeException("Upgrade required"))
        }else{
            callback?.onContinue(postcard)
        }
    }

}
