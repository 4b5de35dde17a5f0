/*
 * Declares a client-update helper that takes an updater callback and context, runs update checks
 * whose results reach a callback, and shows a dialog for found update info.
 */
package com.baidu.netdisk.ui.versionupdate

import android.app.Activity
import android.content.Context

import com.baidu.clientupdate.IClientUpdaterCallback
import com.baidu.clientupdate.appinfo.ClientUpdateInfo

interface ILCUpdateHelper {
    fun initUpdater(callback: IClientUpdaterCallback, context: Context)

    fun setUpdateCallback(callback: IClientUpdaterCallback)

    /** Checks with the callback set last; its answer goes there. */
    fun checkUpdate()

    /**
     * Takes its callback and context directly rather than relying on the stored callback.
     */
    fun checkUpdate(callback: IClientUpdaterCallback, context: Context)

    fun showUpdateDialog(activity: Activity, clientUpdateInfo: ClientUpdateInfo)
}
