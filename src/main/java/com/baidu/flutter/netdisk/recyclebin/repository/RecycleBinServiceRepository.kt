/*
 * Starts recycle-bin queries and hands their answers back through callbacks instead of return
 * values.
 */
package com.baidu.flutter.netdisk.recyclebin.repository

import android.content.Context
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.cloudfile.io.model.RecycleBinClearFileCountItem
import com.baidu.netdisk.cloudfile.service.RecycleBinServiceHelper
import com.baidu.netdisk.component.filesystem.caller.PrivilegeCaller
import com.baidu.netdisk.component.filesystem.external.RecycleCallback

class RecycleBinServiceRepository {

    /**
     * 获取"当前用户的回收站服务状态"
     */
    fun getRecycleBindServiceStatus(context: FragmentActivity, needextra: Int, callback: RecycleCallback?) {
        // The observer turns the returned ProductCluster into onRestoreCallback calls. When
        // callback is null, the result is dropped.
        PrivilegeCaller.getFileRecoveryServiceState(context, ServiceStatusObserver(this, callback), true)
    }

    /**
     * 获取可清空回收站的文件数量
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    fun getClearFileCount(
        context: Context,
        startTime: Long,
        endTime: Long,
        sortType: Int,
        updateUI: (type: Int,
            recycleBinClearFileCountItem: RecycleBinClearFileCountItem?,
            errno: Int) -> Unit) {
        // A no-argument Handler() binds to the calling thread's Looper, so this must be called on
        // a thread that has one, such as the main thread. The receiver gets no ResultCallback of
        // its own, so only updateUI sees the outcome.
        RecycleBinServiceHelper.queryRecycleBinFileCount(
            context,
            GetClearFileCountResultReceiver(
                updateUI,
                context, Handler(), null
            ), startTime, endTime, 1, sortType
        )
       }

}
