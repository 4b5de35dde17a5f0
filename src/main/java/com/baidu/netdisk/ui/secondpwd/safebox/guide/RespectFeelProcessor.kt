/*
 * Last step of the default chain. Any VIP user gets the respect-feel broadcast, with no quota
 * check and no VIP type extra; for non-VIP users it returns false.
 */
package com.baidu.netdisk.ui.secondpwd.safebox.guide

import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.cloudfile.io.model.Quota
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d

@Tag("RespectFeelProcessor")
class RespectFeelProcessor : GuideProcessor() {

    override fun process(context: Context, quota: Quota): Boolean {
        // Both earlier steps turn down VIP users, so in the default chain this step handles all of
        // them.
        if (AccountPrivilegeManager.isAnyVip()) {
            ("RespectFeelProcessor").d()
            LocalBroadcastManager.getInstance(context).sendBroadcast(getIntent().putExtra(EXTRA_GUIDE_MODE, MODE_RESPECT_FEEL))
            return true
        }
        return false
    }
}
