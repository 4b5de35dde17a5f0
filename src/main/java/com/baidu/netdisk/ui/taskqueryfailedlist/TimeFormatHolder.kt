/*
 * Holds a date-time pattern with two spaces before the time.
 */
package com.baidu.netdisk.ui.taskqueryfailedlist

object TimeFormatHolder {
    const val TIME_FORMAT = "yyyy-MM-dd  HH:mm"
}
