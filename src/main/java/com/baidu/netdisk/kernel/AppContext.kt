/*
 * Keeps the application context and its package name in static fields, which Java callers read
 * through static getters.
 */
package com.baidu.netdisk.kernel

import android.app.Application
import android.content.Context

class AppContext {
    companion object accessor {
        @JvmField
        var context: Context? = null
        @JvmField
        var packageName: String? = null

        @JvmStatic
        fun getContext(): Context? = context

        @JvmStatic
        fun getPackageName(): String? = packageName
    }


    /**
     * This is an instance method, but it writes the shared companion fields; both getters return
     * null until it has run.
     */
    fun initialize(application: Application) {
        context = application
        packageName = application.packageName
    }
}
