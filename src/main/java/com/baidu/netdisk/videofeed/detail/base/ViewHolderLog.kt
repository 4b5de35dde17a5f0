/*
 * Sends debug messages to DebugLog under the fixed tag BaseViewHolder.
 */
package com.baidu.netdisk.videofeed.detail.base

import com.baidu.netdisk.kernel.log.DebugLog

object ViewHolderLog {

    const val TAG = "BaseViewHolder"

    @JvmStatic
    fun logDebug(message: String?) {
        DebugLog.d(TAG, message)
    }

}
