/*
 * A job that, when executed, stores the node's key with the current click time through
 * NodeTaskOperation.
 */
package com.baidu.netdisk.ui.aboutme.model.operation

import android.content.Context
import com.baidu.netdisk.statistics.ThreadJob
import com.baidu.netdisk.ui.aboutme.model.data.NodeTask

class UpdateClickTimeTask(private val node: MiddleNode, private val context: Context, name: String)
    : ThreadJob(name) {

    /**
     * The time is stored in whole seconds, so 12345678 ms gives 12345.
     */
    override fun performExecute() {
        //插入数据
        val nodeTask = NodeTask(node.nodeKey, System.currentTimeMillis()/1000)
        NodeTaskOperation(context).insertNodeClickTime(nodeTask)
    }
}
