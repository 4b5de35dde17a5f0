/*
 * Turns a recycle-bin service state into a RecycleCallback result. A non-null ProductCluster
 * yields 1, 0 and a bundle holding count 0 and a hasBuy flag. A null cluster yields 2, -1 and no
 * bundle.
 */
package com.baidu.flutter.netdisk.recyclebin.repository

import android.os.Bundle
import androidx.lifecycle.Observer
import com.baidu.netdisk.cloudfile.io.model.ProductCluster
import com.baidu.netdisk.component.filesystem.external.RecycleCallback
import com.baidu.netdisk.kernel.log.DebugLog

class ServiceStatusObserver<T>(private val repository: RecycleBinServiceRepository, private val callback: RecycleCallback?) : Observer<T> {
    /** 处理服务状态 */
    override fun onChanged(t: T) {
        // The cast is unchecked, so T must be ProductCluster or null; any other type throws
        // ClassCastException here.
        handleServiceStatus(t as ProductCluster?)
    }

    fun handleServiceStatus(dataPrivilegeCluster: ProductCluster?) {
        if (dataPrivilegeCluster != null) {
            val bundle = Bundle()
            bundle.putLong("count", 0)
            // hasBuy is true for both active and expired services, because only STATUS_NONE counts
            // as not bought. For example, an expired cluster has status 2, so hasBuy is true.
            bundle.putBoolean("hasBuy",
                dataPrivilegeCluster.getServiceStatus() != STATUS_NONE)
            callback?.onRestoreCallback(
                1,
                0,
                bundle
            )
            DebugLog.d(
                "RecycleBinServiceRepository", "hasBuy = " +
                    (dataPrivilegeCluster.getServiceStatus() != STATUS_NONE)
            )
        }
        if(dataPrivilegeCluster == null){
            repository.run {
                callback?.onRestoreCallback(
                    2,
                    -1,
                    null
                )
            }
        }
    }
}
