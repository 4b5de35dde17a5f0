/*
 * Defines result codes for offline H5 package handling and logs them as "hybrid_error" statistics
 * events keyed by package id and version.
 */
package com.baidu.netdisk.dynamic.offlineh5

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields

internal class HybridErrorCodes {

    companion object {

        const val SUCCESS: Int = 0

        const val ERROR_EXTRACT: Int = 1

        const val ERROR_VERIFY: Int = 2

        const val ERROR_INSTALL: Int = 3

        fun reportError(pkgid: String, version: Int, errorCode: Int, message: String? = null) {
            // A null or empty message is left out, so the event carries package id, version and
            // code only; otherwise the message follows as a fourth field.
            if (message.isNullOrEmpty()) {
                NetdiskStatisticsLogForMutilFields.getInstance()
                    .logEvent("hybrid_error", "package",
                        pkgid, version.toString(), errorCode.toString())
            } else {
                NetdiskStatisticsLogForMutilFields.getInstance()
                    .logEvent("hybrid_error", "package",
                        pkgid, version.toString(), errorCode.toString(), message.toString())
            }
        }
    }
}
