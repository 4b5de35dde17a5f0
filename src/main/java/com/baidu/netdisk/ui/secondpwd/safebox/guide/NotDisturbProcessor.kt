/*
 * First step of the default chain. It applies to a non-VIP user whose cloud total is larger than
 * the safe-box total and whose safe box is below the configured usage limit. It then broadcasts
 * the not-disturb mode with the recommended VIP type and stops the chain.
 */
package com.baidu.netdisk.ui.secondpwd.safebox.guide

import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.cloudfile.io.model.Quota
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d

@Tag("NotDIsturbProcessor")
class NotDisturbProcessor : GuideProcessor() {

    override fun process(context: Context, quota: Quota): Boolean {
        ("quota.total: ${quota.total / GB_IN_BYTES}, quota.used: ${quota.used / GB_IN_BYTES}, quota.sboxTotal: ${quota.sboxTotal / GB_IN_BYTES}, quota.sboxUsed: ${quota.sboxUsed / GB_IN_BYTES},${" sbox quota used percent: ${quota.sboxUsed * 1f / (quota.sboxTotal - quota.sboxUsed)}".d()}")
        // A ratio exactly equal to the limit passes neither this check nor VipGuideProcessor's.
        // Such a non-VIP user gets no broadcast from the default chain.
        if (quota.total > quota.sboxTotal && getSboxUsageRatio(quota) < mSafeBoxSpaceInfoConfig.getSafeBoxUsedLimit() && !AccountPrivilegeManager.isAnyVip()) {
            ("NotDIsturbProcessor").d()
            LocalBroadcastManager.getInstance(context).sendBroadcast(getIntent().putExtra(EXTRA_GUIDE_MODE, MODE_NOT_DISTURB).putExtra(EXTRA_GUIDE_VIP_TYPE, quota.recmdVip))
            return true
        }
        return false
    }


}
