package com.baidu.netdisk.utils.version

/**
 * 判断版本号是否不低于有效的版本号, 各段数量不同时返回false
 * @receiver 被判断的版本号, 以"."分段
 * @param validVersion 有效的版本号
 */
fun String.isVersionAtLeast(validVersion: String): Boolean {
    val willTestVersionSegments = this.split(".").toTypedArray()
    val validVersionSegments = validVersion.split(".").toTypedArray()

    if (willTestVersionSegments.size != validVersionSegments.size) {
        return false
    }

    for (index in willTestVersionSegments.indices) {
        // A non-numeric segment in either string fails the check, so "1.a" does not count as at
        // least "1.5".
        val willTestSegment = willTestVersionSegments[index].toIntOrNull() ?: return false
        val validSegment = validVersionSegments[index].toIntOrNull() ?: return false
        if (willTestSegment > validSegment) {
            // The first higher segment decides: "2.0" passes against "1.9" without comparing later
            // segments.
            break
        } else if (willTestSegment < validSegment) {
            return false
        }
    }

    return true
}
