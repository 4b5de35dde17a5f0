/*
 * Integer codes for a task's forced-notice state, with -1 meaning none recorded.
 */
package com.baidu.netdisk.main.model.data.tool

/**
 * 强提醒节点的状态
 */
object NoticeStateConstants {
    const val STATE_UNSET = -1
    const val STATE_ENABLED = 1
    const val STATE_DISABLED = 0
}
