package com.baidu.netdisk.kernel

import android.app.Application
import android.content.Context

class AppContext {
    companion object {
        var context: Context? = null
        var packageName: String? = null
    }


    /**
     * Both values stay null until this runs; a later call overwrites both.
     */
    fun initialize(application: Application) {
        context = application
        packageName = application.packageName
    }
}
