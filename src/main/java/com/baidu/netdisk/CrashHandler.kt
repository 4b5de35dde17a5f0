/*
 * Installs itself as the process-wide handler for uncaught exceptions and, on any crash,
 * relaunches the Navigate screen in a fresh task before killing the process. init must be called
 * on the shared instance first, or the lateinit context is unset when a crash arrives.
 */
package com.baidu.netdisk

import android.content.Context
import android.content.Intent
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.ui.Navigate
import kotlin.system.exitProcess

class CrashHandler : Thread.UncaughtExceptionHandler {

    private lateinit var context: Context
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    companion object Holder {
        private const val TAG = "NetdiskCrashHandler"
        val crashHandler: CrashHandler = CrashHandler()
    }

    fun init(context: Context) {
        this.context = context.applicationContext
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    /**
     * The app is sent back to Navigate and the crashed process is ended.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        KernelLog.d(TAG, "Restart Navigate")
        val intent = Intent(context, Navigate::class.java)
        // NEW_TASK is required when starting an activity from the application context; CLEAR_TASK
        // drops the old activity stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
        android.os.Process.killProcess(android.os.Process.myPid())
        exitProcess(10)
    }

}
