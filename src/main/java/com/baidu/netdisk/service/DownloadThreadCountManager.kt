/*
 * Chooses how many download tasks may run in parallel, then passes that count to the task
 * scheduler and stores it in MemoryConfig. The count depends on the cached account level and on
 * whether a probationary period is active. Listener callbacks update both of these, and each
 * callback recomputes the count only when its state actually changes. Call init after construction
 * to apply the first count and register the listeners, and call destroy to unregister them.
 */
package com.baidu.netdisk.service

import android.os.Bundle
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.ThreadCountConfig
import com.baidu.netdisk.config.MemoryConfig
import com.baidu.netdisk.main.caller.OnVipStatusChangeListener
import com.baidu.netdisk.main.caller.VipStatusCaller
import com.baidu.netdisk.transfer.probationary.IProbationary
import com.baidu.netdisk.transfer.probationary.OnProbationaryListener
import com.baidu.netdisk.transfer.task.IMultiTaskScheduler

class DownloadThreadCountManager(
    private val taskScheduler: IMultiTaskScheduler,
    private val probationaryService: IProbationary,
) {

    /**
     * Level captured at construction; later changes arrive only through vipStatusCallback.
     */
    private var level: Int = AccountPrivilegeManager.getLevel()

    /**
     * Starts false, so the count applied by init depends on the level alone until onReport
     * arrives.
     */
    private var probationaryActive = false

    private val threadCountConfig: ThreadCountConfig =
        ThreadCountConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.DOWNLOAD_SDK_CONFIG))

    fun init() {
        updateThreadCount()

        VipStatusCaller.addOnVipStatusChangeListener(vipStatusCallback)
        probationaryService.addListener2(probationaryCallback)
    }

    fun destroy() {
        VipStatusCaller.removeOnVipStatusChangeListener(vipStatusCallback)
        probationaryService.removeListener2(probationaryCallback)
    }

    private fun updateThreadCount() {
        // Probationary state overrides level, so a VIP user with probationaryActive true gets
        // premiumThreadCount. Otherwise SVIP gets premiumThreadCount, VIP gets vipThreadCount and
        // every other level gets normalThreadCount.
        val threadCount = when {
            probationaryActive -> threadCountConfig.premiumThreadCount
            else -> when {
                AccountPrivilegeManager.isSVipLevel(level) -> threadCountConfig.premiumThreadCount
                AccountPrivilegeManager.isVipLevel(level) -> threadCountConfig.vipThreadCount
                else -> threadCountConfig.normalThreadCount
            }
        }
        taskScheduler.setMaxParallel(threadCount)
        // Also stored under this key so the current value can be looked up outside this class.
        MemoryConfig.getInstance().put("key_download_task_thread_count", threadCount)
    }

    private val vipStatusCallback = object : OnVipStatusChangeListener {
        override fun onSyncError(isNetworkError: Boolean, errCode: Int) {
            // DoNothing
        }

        override fun onChange(level: Int) {
            // Skips repeated reports of the same level, so the scheduler is not reset needlessly.
            if (this@DownloadThreadCountManager.level != level) {
                this@DownloadThreadCountManager.level = level
                updateThreadCount()
            }
        }
    }

    private val probationaryCallback = object : OnProbationaryListener {
        override fun onEnd2(info: Bundle?, errCode: Int) {
            if (probationaryActive) {
                probationaryActive = false
                updateThreadCount()
            }
        }

        override fun onReport(task: Bundle?, size: Long, pathNegoTag: Boolean, json: String?, errCode: Int) {
            // A report marks the probationary period as started. onEnd2 and onError both end it,
            // which falls back to the level-based count.
            if (!probationaryActive) {
                probationaryActive = true
                updateThreadCount()
            }
        }

        override fun onError() {
            if (probationaryActive) {
                probationaryActive = false
                updateThreadCount()
            }
        }

        override fun onFinished(speedOver: Boolean) {
        }

        override fun onInfo(bundle: Bundle?) {
        }
    }
}
