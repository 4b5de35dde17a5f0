/*
 * Turns byte sizes, seconds and milliseconds into display pairs of a number and a unit, rounding
 * days and hours up and minutes and seconds down.
 */
package com.baidu.netdisk.business.extension

/**
 * 格式化大小, 单位小于单个单位值时, 以下一个单位表示.
 *
 * @param size 单位为字节.
 * @param digits 保留几位小数.
 * @return 第一项为大小数值, 包含digits位小数. 第二项为字节单位.
 */
fun formatSizeParts(size: Long, digits: Int = 1): Pair<String, String> {
    return when {
        // Thresholds are strict, so exactly 1024 * 1024 bytes falls to the KB branch and prints as
        // 1024.0 KB.
        size > 1024 * 1024 * 1024 -> {
            "%.${digits}f".format((size.toFloat()) / (1024 * 1024 * 1024)) to "GB"
        }
        size > 1024 * 1024 -> {
            "%.${digits}f".format((size.toFloat()) / (1024 * 1024)) to "MB"
        }
        // 100 * size / 1024 is positive from 11 bytes up: 11 bytes gives 0.0 KB, while 10 bytes
        // gives 10 B.
        100 * size / 1024 > 0 -> {
            "%.${digits}f".format((size.toFloat()) / 1024) to "KB"
        }
        else -> size.toString() to "B"
    }
}

/**
 * @see formatSizeParts
 */
fun formatSize(size: Long, digits: Int = 1) = formatSizeParts(size, digits).run{
    // Number and unit are joined without a space, e.g. 1536 bytes gives 1.5KB.
    first + second
}

/**
 * 时间折算为天. 不足一天按一天算.
 * @receiver 计算时间. 单位为秒.
 * @return 换算结果. 单位为天.
 */
fun Long.toDaysCeil(): Long {
    return (this.div(24 * 60 * 60)).let {
        when {
            it < 0 -> 0L
            // A whole number of days is kept as is: 86400 seconds gives 1, while 86401 gives 2.
            this % (24 * 60 * 60) == 0L -> it
            else -> it + 1
        }
    }
}

/**
 * 将毫秒的时间转换为理解的时间(时,分,秒).
 */
fun formatDuration(millis: Long?): Pair<String, String>? {
    // A null duration is treated as 0, which returns null.
    return (millis ?: 0L).run{
        when {
            // Hours round up: 90 minutes gives 2 hours, while exactly 60 minutes falls through to
            // the minutes branch as 60.
            this > 60 * 60 * 1000 -> {
                if (this % (60 * 1000 * 60) == 0L){
                    (this / (60 * 1000 * 60)).toString() to "小时"
                } else {
                    (this / (60 * 1000 * 60) + 1).toString() to "小时"
                }
            }
            // Minutes and seconds truncate: 330000 ms gives 5 minutes, and exactly 5 minutes gives
            // 300 seconds.
            this > 5 * 60 * 1000 -> (this / (60 * 1000)).toString() to "分钟"
            this > 0 -> (this / 1000).toString() to "秒"
            else -> null
        }
    }
}
