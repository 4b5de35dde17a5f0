/*
 * Models a notice shown during a time window. isVisible compares the current time and the click
 * time, both in seconds, against that window according to disappearType.
 */
package com.baidu.netdisk.ui.aboutme.model.operation

/**
 * 消息通知实体类
 */
data class Notice(val disappearType: Int, val type: Int, val text: String, val startTime: Long,
                  val endTime: Long, val clickTime: Long) {

    fun getEndTimeSeconds() = endTime

    fun getClickTimeSeconds() = clickTime

    fun isVisible(): Boolean {
        val now : Long = System.currentTimeMillis() / 1000
        // Both ranges exclude their endpoints. For example, startTime 100 and endTime 200 accept
        // only 101 through 199.
        val clickTimeIn = clickTime in (startTime + 1)..<endTime
        val nowTimeIn = now in (startTime + 1)..<endTime
        // A type 1 notice hides once it has been clicked inside the window. A type 0 notice shows
        // for the whole window. Any other type is never visible.
        return when (disappearType) {
            1 -> !clickTimeIn && nowTimeIn //待点击后消失
            0 -> nowTimeIn //常驻
            else -> false
        }
    }

}
