/*
 * Shared integer codes for a download's origin and state, a retry cap, and an action name string.
 */
package com.baidu.netdisk.download.base

object DownloadConstants {

    const val FROM_DEFAULT = 0

    const val FROM_USER = 1

    const val FROM_SYSTEM = 2

    const val STATE_NONE = 0

    const val STATE_ACTIVE = 1

    const val MAX_RETRY_COUNT = 20

    const val ACTION_P2P_RESTART_NOTIFICATION = "Action_Task_P2p_Restart_Notification"
}
