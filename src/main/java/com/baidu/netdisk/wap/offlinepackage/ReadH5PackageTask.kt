/*
 * Runs as a named ThreadJob that loads dynamic packages through a new OfflinePackageManager and
 * then logs; a LocalDBException may propagate out of performExecute.
 */
package com.baidu.netdisk.wap.offlinepackage

import com.baidu.netdisk.dynamic.base.exception.LocalDBException
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.statistics.ThreadJob

class ReadH5PackageTask(name: String) : ThreadJob(name) {
        @Throws(LocalDBException::class)
        override fun performExecute() {
            OfflinePackageManager().loadDynamicPackages()
            DebugLog.d("H5Offline","initManifestItemMap")
        }
    }
