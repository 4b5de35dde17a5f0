/*
 * Holds the time window that limits priority dialog queries to recently inserted rows.
 */
package com.baidu.netdisk.prioritydialog.ui

object PriorityDialogConfig {

    // 只查询最近20s内的弹窗数据
    const val RECENT_WINDOW_MS = 20 * 1000L
}
