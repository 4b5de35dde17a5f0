/*
 * Holds a failed file's path, a reassignable error number, and a nullable directory flag and time.
 */
package com.baidu.netdisk.ui.taskqueryfailedlist

data class TaskQueryFailedFileInfo(
        val path: String,
        var errorNo: Int,
        val isDir: Int?,
        val time: Long?)
