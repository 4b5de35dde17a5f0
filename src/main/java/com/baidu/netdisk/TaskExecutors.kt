/*
 * Two process-wide thread pools, created when the object is first used, each with an unbounded
 * queue so extra tasks wait instead of adding threads. Idle IO threads exit after 60 seconds; CPU
 * threads stay alive.
 */
package com.baidu.netdisk

import com.baidu.netdisk.executor.task.ThreadFactories.NamedThreadFactory
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmField

object TaskExecutors {

    private const val KEEP_ALIVE_SECONDS = 60L

    private const val IO_NAME = "io"
    private const val CPU_NAME = "cpu"

    private val CPU_COUNT = Runtime.getRuntime().availableProcessors()

    /**
     * For example, 4 processors give 9 IO threads.
     */
    private val MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1

    @JvmField
    val IO_EXECUTOR = ThreadPoolExecutor(
        MAXIMUM_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, LinkedBlockingDeque(), NamedThreadFactory(IO_NAME)
    ).apply {
        allowCoreThreadTimeOut(true)
    }

    @JvmField
    val CPU_EXECUTOR = ThreadPoolExecutor(
        CPU_COUNT, CPU_COUNT, 0L,
        TimeUnit.SECONDS, LinkedBlockingDeque(), NamedThreadFactory(CPU_NAME)
    )

}
