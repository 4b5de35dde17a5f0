/*
 * Sends the given serializable key-value data to a background service as an auto-increment report.
 * It does nothing unless the service is available and the account has a non-empty bduss and uid.
 */
package com.baidu.netdisk.module.sharelink

import android.content.Context
import android.text.TextUtils
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.service.ServiceErrorHandler
import java.io.Serializable

class AutoIncreReporter {
    fun sendAutoIncreReport(context: Context, keyValueInfo: Serializable) {
        if (!ServiceErrorHandler.isAvailable(context, null)) {
            return
        }
        val bduss = AccountUtils.getInstance().bduss
        if (TextUtils.isEmpty(bduss)) {
            return
        }
        val uid = AccountUtils.getInstance().uid
        if (TextUtils.isEmpty(uid)) {
            return
        }
        // The intent built from the credentials carries service type 9, the AUTOINCRE_REPORT
        // action and the payload under the INFO_KEY extra.
        val serviceIntent = ServiceErrorHandler.buildIntent(context, bduss, uid, null)
                .putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE",
                        9)
                .setAction("com.baidu.netdisk.ACTION_AUTOINCRE_REPORT")
                .putExtra("com.baidu.netdisk.EXTRA_AUTOINCRE_INFO_KEY", keyValueInfo)
        ServiceErrorHandler.startService(context, serviceIntent)
    }
}
