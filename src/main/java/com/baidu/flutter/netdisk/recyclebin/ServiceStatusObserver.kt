/*
 * Passes the service-state callback on to RecycleBinViewModel: each non-null cluster starts a
 * clear-file count query and is then posted as the new service status.
 */
package com.baidu.flutter.netdisk.recyclebin

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.baidu.netdisk.cloudfile.io.model.ProductCluster

/**
 * 获取恢复服务状态
 */
class ServiceStatusObserver<T>(
    private val model: RecycleBinViewModel,
    private val activity: FragmentActivity,
    private val needextra: Int
) : Observer<T> {

    /**
     * The cast to ProductCluster? is unchecked, so T must be that type.
     */
    override fun onChanged(t: T) {
        this.onClusterChanged(t as ProductCluster?)
    }

    fun onClusterChanged(cluster: ProductCluster?) {
        if (cluster != null) {
            // A null firstBuyTime becomes 0, so the count query runs from 0 to the current time in
            // seconds.
            var startTime = cluster.firstBuyTime
            if (cluster.firstBuyTime == null) {
                startTime = 0L
            }
            // 获取Clear File Count
            model.getClearFileCount(
                activity,
                startTime ?: 0L,
                System.currentTimeMillis() / 1000,
                needextra
            )
            // 刷新状态
            model.servicestatus.postValue(cluster)
        }
    }
}
