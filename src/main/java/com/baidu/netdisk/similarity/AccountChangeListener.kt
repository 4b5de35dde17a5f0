/*
 * Reacts to account broadcasts by setting the person_first_diff flag in PersonalConfig, true on
 * login and false on logout, then committing it asynchronously.
 */
package com.baidu.netdisk.similarity

import android.content.Context
import com.baidu.netdisk.account.broadcast.AbstractAccountChangeBroadcastReceiver
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.log.DebugLog

/**
 *
 * Description: 账号变化时更新 person_first_diff 配置
 *
 */
class AccountChangeListener : AbstractAccountChangeBroadcastReceiver() {
    public override fun onLogin(context: Context?) {
        // Both handlers skip the update entirely when BaseApplication.getInstance() returns null.
        BaseApplication.getInstance()?.apply {
            DebugLog.d("ClusterWorker", "账号发生变化")
            PersonalConfig.getInstance().putBoolean("person_first_diff", true)
            // The commit must follow putBoolean, otherwise the new value is only held in memory.
            PersonalConfig.getInstance().asyncCommit()
        }
    }

    public override fun onLogout(context: Context?) {
        BaseApplication.getInstance()?.apply {
            DebugLog.d("ClusterWorker", "账号发生变化")
            PersonalConfig.getInstance().putBoolean("person_first_diff", false)
            PersonalConfig.getInstance().asyncCommit()
        }
    }
}
