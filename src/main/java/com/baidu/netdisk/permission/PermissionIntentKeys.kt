/*
 * Intent action and extra keys shared by the recheck launcher and the recheck job.
 */
package com.baidu.netdisk.permission

object PermissionIntentKeys {

    const val ACTION_RECHECK_PERMISSION = "action_recheck_permission"

    const val EXTRA_PERMISSION_INFO = "extra_permission_info"
}
