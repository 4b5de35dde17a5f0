/*
 * Logs a statistics event named by the receiver, passing along only the non-empty arguments.
 */
package com.baidu.netdisk.business.extension

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields

/**
 * 统计数据.
 * 在传递的数据中, 过滤空字符串, 结构与logEvent方法一致.
 */
fun String.updateCount(vararg args: String) {
    args.asSequence()
            .filterNotNull()
            .filterNot(EmptyStringFilter)
            .toList()
            .toTypedArray()
            .also{
                // For example, "evt".updateCount("a", "", "b") logs evt with a and b.
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(this, *it)
            }
}
