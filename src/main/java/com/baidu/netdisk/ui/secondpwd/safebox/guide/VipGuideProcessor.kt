/*
 * Second step of the default chain. It applies to a non-VIP user whose cloud total is larger than
 * the safe-box total and whose safe box is above the configured usage limit. It then broadcasts
 * the VIP guide mode with the recommended VIP type.
 */
package com.baidu.netdisk.ui.secondpwd.safebox.guide

import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.cloudfile.io.model.Quota
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d

@Tag("VipGuideProcessor")
class VipGuideProcessor : GuideProcessor() {

    override fun process(context: Context, quota: Quota): Boolean {
        if (quota.total > quota.sboxTotal && getSboxUsageRatio(quota) > mSafeBoxSpaceInfoConfig.getSafeBoxUsedLimit() && !AccountPrivilegeManager.isAnyVip()) {
            ("VipGuideProcessor vip").d()
            // Returning true stops the chain, so RespectFeelProcessor is not asked.
            LocalBroadcastManager.getInstance(context).sendBroadcast(getIntent().putExtra(EXTRA_GUIDE_MODE, MODE_VIP_GUIDE).putExtra(EXTRA_GUIDE_VIP_TYPE, quota.recmdVip))
            return true
        }
        return false
    }
}
