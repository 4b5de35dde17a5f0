/*
 * Turns a count of seconds into a phrase of the form "in N days, hours or minutes" followed by
 * label. Anything under one minute reads as one minute.
 */
package com.baidu.netdisk.ui.xpan.extension

fun formatRelativeTime(time: Long, label: String = "自动删除"): String {
    val day = 24 * 60 * 60.toLong()
    val hour = 60 * 60.toLong()
    val min = 60.toLong()
    return when {
        // Division truncates, so 90000 seconds gives 1天后, and exactly 86400 seconds matches here
        // first.
        time >= day -> "${time / day}天后$label"
        hour <= time && day >= time -> "${time / hour}小时后$label"
        min <= time && hour >= time -> "${time / min}分钟后$label"
        else -> "1分钟后$label"
    }
}
