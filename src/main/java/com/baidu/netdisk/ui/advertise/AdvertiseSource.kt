/*
 * Turns the activity that led to an advertise into a source label: the flash advertise screen
 * gives "hotStart" and any activity that is not a Navigate gives "invalid". For a Navigate, the
 * wap control service checks its launch intent in a fixed order, and the first test that matches
 * wins, with "main" as the fallback.
 */
package com.baidu.netdisk.ui.advertise

import android.app.Activity
import com.baidu.netdisk.ui.Navigate
import com.baidu.netdisk.wap.launch.WapControlManager

class AdvertiseSource {

    companion object {

        @JvmStatic
        fun resolveActivitySource(activity: Activity): String {
            return when (activity) {
                is FlashAdvertiseActivity -> "hotStart"
                is Navigate -> detectNavigateSource(activity)
                else -> "invalid"
            }
        }

        @JvmStatic
        private fun detectNavigateSource(navigate: Navigate): String {
            val intent = navigate.intent
            val wapControl: WapControlManager = navigate.getService("wap_control_service") as WapControlManager
            return when {
                wapControl.isNetdiskSchemeIntent(intent) -> "wap"
                wapControl.isFromFileName(intent) -> "file"
                wapControl.isLaunchFromWap(intent) -> "p2p"
                wapControl.isShareFile(intent) -> "share"
                wapControl.isFromPush(intent) -> "push"
                else -> "main"
            }
        }
    }
}
