/*
 * Lets idle core threads of the AsyncTask thread pool time out, logging instead of throwing if
 * that fails.
 */
package com.baidu.netdisk

import android.os.AsyncTask
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.e
import java.util.concurrent.ThreadPoolExecutor

class ExecutorOptimizer {

    @Tag("optimizeAsyncTaskExecutor")
    fun optimizeExecutor() {
        // The as? cast gives null when the pool is not a ThreadPoolExecutor, so nothing is changed
        // then.
        runCatching {
            (AsyncTask.THREAD_POOL_EXECUTOR as? ThreadPoolExecutor)?.allowCoreThreadTimeOut(true)
        }.onFailure {
            it.e()
            "Optimize AsyncTask executor error: allowCoreThreadTimeOut = true".e()
        }
    }
}
