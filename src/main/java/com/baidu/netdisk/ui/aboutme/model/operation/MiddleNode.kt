/*
 * Holds one first-level node's display data and notice, and records a click by starting a job that
 * stores the click time.
 */
package com.baidu.netdisk.ui.aboutme.model.operation

import android.content.Context

/**
 * 一级节点
 */
data class MiddleNode(
    var nodeKey: String, //节点key
    var nodeName: String, //名称
    var protocol: String = "", //协议
    var iconUrl: String = "",
    var iconDarkUrl: String = "",
    var nodeHint: String = "", //hint
    var notice: Notice
) {

    fun hasNotice(): Boolean {
        return notice.isVisible()
    }

    fun getNoticeValue(): Notice {
        return  notice
    }

    /**
     * Each call creates and starts a new job, so every click records its own time.
     */
    fun startUpdateClickTime(context: Context) {
        //记录点击时间
        val task = UpdateClickTimeTask(this, context, "updateClickTime")
        task.start()
    }
}
