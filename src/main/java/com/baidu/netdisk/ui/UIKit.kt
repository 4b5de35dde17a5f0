/*
 * Holds process-wide UI kit settings and startup: init stores the Application, then readies the
 * drawable preloader and the float view holder, while the log delegate and resource provider are
 * set through their own setters. Reading app before init throws, since it is lateinit.
 */
package com.baidu.netdisk.ui

import android.app.Application
import com.baidu.netdisk.ui.utils.drawable.DrawablePreloader
import com.baidu.netdisk.ui.utils.log.IUIKitLog
import com.baidu.netdisk.ui.utils.log.UIKitLog
import com.baidu.netdisk.ui.utils.resources.IUIKitResources
import com.baidu.netdisk.ui.utils.resources.UIKitResourcesHolder
import com.baidu.netdisk.ui.view.widget.floatview.FloatViewHolder

object UIKit {

    /** Callers reach the kit as UIKit.instance (Java: a static field). */
    @JvmField
    val instance: UIKit = this

    val isAtLeastLollipop: Boolean = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP

    val isAtLeastPie: Boolean = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P

    var debug: Boolean = false

    lateinit var app: Application

    fun init(application: Application) {
        // Set first so the helpers started below can already read UIKit.app.
        app = application
        initUtils()
        initFloatView()
    }

    fun setLogDelegate(delegate: IUIKitLog) {
        // The safe call drops the delegate without error when no UIKitLog instance exists.
        UIKitLog.instance?.setLogger(delegate)
    }

    fun setResources(resources: IUIKitResources) {
        UIKitResourcesHolder.resources = resources
    }

    private fun initUtils() {
        DrawablePreloader.instance?.init()
    }

    private fun initFloatView() {
        FloatViewHolder.getInstance().init()
    }

}
