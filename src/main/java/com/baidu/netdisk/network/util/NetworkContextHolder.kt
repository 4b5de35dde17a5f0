/*
 * Keeps one Context for the network module; init must run before getContext, which throws
 * otherwise.
 */
package com.baidu.netdisk.network.util

import android.content.Context

object NetworkContextHolder {
    private var networkContext: Context? = null
    private var init = false
    /**
     * A later call replaces the stored context.
     */
    fun init(context: Context) {
        networkContext=context
        init=true
    }
    fun getContext(): Context {
        if (!init) {
            throw IllegalStateException("网络模块未初始化")
        }
        return networkContext ?: throw IllegalArgumentException("网络模块context异常")
    }
}
