/*
 * Opens pages from router URLs through ARouter. openRoute parses the URL and stops unless its
 * authority matches Authority.ROUTER's name, ignoring case. It then builds a postcard from the URL
 * path, copies query parameters in with types taken from companion "<name>RType" parameters, and
 * navigates. openUrl and openUrlForResult only pass their arguments on to openRoute, and openRoute
 * never calls isRouterUrl.
 */
package com.baidu.netdisk.router

import android.app.Activity
import android.net.Uri
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.kotlin.extension.success

/**
 * 路由导航工具类
 */
object RouteNavigator {

    /**
     * 调用方以 RouteNavigator.instance 取用的实例
     */
    @JvmField
    val instance: RouteNavigator = this

    /**
     * 根据URL打开页面
     */
    fun openUrl(url: String) {
        // Without an activity or request code, the defaults send openRoute down the plain
        // navigation() branch.
        openRoute(url)
    }

    /**
     * 根据URL打开页面并获取返回结果
     */
    fun openUrlForResult(url: String, activity: Activity, requestCode: Int) {
        // A requestCode of -1 still falls back to plain navigation with no result.
        openRoute(url, activity, requestCode)
    }

    /**
     * 处理URL路由，按参数类型将参数填充进postcard后通过ARouter跳转
     *
     * @param requestCode 请求码，为-1或没有activity时不带请求码跳转
     * @param callback 跳转回调
     */
    fun openRoute(url: String, activity: Activity? = null, requestCode: Int = -1, callback: NavigationCallback? = null) {
        val router = Uri.parse(url) ?: return
        val authority = router.authority
        // Any other authority, including a null one, returns without navigating.
        if (!authority.equals(Authority.ROUTER.name, ignoreCase = true)) {
            return
        }

        val postcard = ARouter.getInstance().build(router.path)

        // 没有参数名列表时不跳转
        val paramNames = router.queryParameterNames ?: return

        // 将每一个url的参数根据参数类型转化并填充进postcard
        paramNames.filter {
            // Type hint keys are not copied themselves, so "?id=7&idRType=2" fills only id, as the
            // Long 7. With hints 0 to 2 an unparseable value is skipped. Hint 4 gives true only
            // for "true" in any letter case.
            !it.endsWith("RType")
        }.forEach { paramKey ->
            router.getQueryParameter(paramKey)?.let { paramValue ->

                // 参数名加上RType后缀的参数给出该参数的类型
                when (router.getQueryParameter(paramKey + "RType")) {
                    "0" ->
                        paramValue.toIntOrNull()?.let { postcard.withInt(paramKey, it) }
                    "1" ->
                        paramValue.toFloatOrNull()?.let { postcard.withFloat(paramKey, it) }
                    "2" ->
                        paramValue.toLongOrNull()?.let { postcard.withLong(paramKey, it) }
                    "3" ->
                        postcard.withString(paramKey, paramValue)
                    "4" ->
                        postcard.withBoolean(paramKey, paramValue.toBoolean())
                    "5" -> {
                        // 该类型不填充参数
                    }
                    else -> {
                        // This branch runs when the hint is missing or unknown. "12" is stored as
                        // the Int 12, while "abc" makes toInt throw and is stored as the String
                        // "abc".
                        val result = try {
                            success(postcard.withInt(paramKey, paramValue.toInt()))
                        } catch (e: Throwable) {
                            e.e()
                            failure(e)
                        }
                        when (result) {
                            // 无法解析为Int时按String填充
                            is Either.Left -> postcard.withString(paramKey, paramValue)
                            is Either.Right -> {
                            }
                        }
                    }
                }
            }
        }

        // A result needs both an activity and a request code other than -1. The callback is used
        // only on this branch.
        if (requestCode != -1 && activity != null) {
            if (callback != null) {
                postcard.navigation(activity, requestCode, callback)
            } else {
                postcard.navigation(activity, requestCode)
            }
        } else {
            postcard.navigation()
        }
    }

    /**
     * 判断url是否是路由协议
     */
    fun isRouterUrl(url: String): Boolean {
        // The match is case sensitive, unlike the authority check in openRoute.
        return url.startsWith("bdnetdisk://router")
    }
}
