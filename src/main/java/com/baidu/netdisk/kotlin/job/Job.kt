package com.baidu.netdisk.kotlin.job

import java.util.concurrent.Callable

/**
 * 此接口抽象Job
 */
interface Job: Callable<Job> {

    // 取消Job
    fun cancel()

    // Job是否取消
    val isCancelled: Boolean

    // 获取Job name
    val name: String?

    // 获取Job tag
    val tag: Any?

    // Job是否已经在运行中
    val isRunning: Boolean

    // Job是否已完成
    val isComplete: Boolean

}
