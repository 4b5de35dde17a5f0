/*
 * Records when a node was clicked by inserting its node key and click time into a content URI
 * scoped to the current user, and reports whether the insert succeeded.
 */
package com.baidu.netdisk.ui.aboutme.model.operation

import android.content.Context
import androidx.annotation.WorkerThread
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.kotlin.extension.ContentValues
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.invoke
import com.baidu.netdisk.ui.aboutme.model.data.NodeTask
import com.baidu.netdisk.ui.aboutme.model.data.NodeTaskContract

/**
 * @description: 节点任务操作类
 */
class NodeTaskOperation(private var context: Context) {

    /**
     * 插入点击时间点
     */
    @WorkerThread
    fun insertNodeClickTime(data: NodeTask): Boolean {
        val accountUtils = AccountUtils.getInstance()
        val uid = accountUtils.uid
        // If the uid or bduss is null or empty, nothing is written and false is returned.
        if (uid.isNullOrEmpty()) {
            return false
        }
        val bduss = accountUtils.bduss
        if (bduss.isNullOrEmpty()) {
            return false
        }
        val evidence = Evidence(uid, bduss)
        val values = ContentValues {
            NodeTaskContract.nodeKeyColumn - data.nodeKey
            NodeTaskContract.clickTimeColumn - data.clickTime
        }
        // The insert goes through the application context's content resolver. A failure is logged,
        // and the result's isSuccess becomes the return value.
        val success = context.applicationContext.contentResolver {
            val nodeClickUri = NodeTaskContract.myNodeClickUri(evidence.uid)
            nodeClickUri + values
        }.fail { e ->
            "insertToolTask: $e".d()
        }.isSuccess
        "insertToolTask isSuccess:$success".d()
        return success
    }
}
