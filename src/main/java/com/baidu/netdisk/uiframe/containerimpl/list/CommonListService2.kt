/*
 * Turns common-list send and cancel requests into intents that are started on a service through
 * the inherited BaseServiceHelper helpers. Both methods pass the same gate in order: network
 * check, then a non-empty bduss, then a non-empty uid. If any step fails, the method returns
 * without starting anything. Both intents carry service type 53 and differ by action. Only the
 * send intent carries a result receiver and the request info.
 */
package com.baidu.netdisk.uiframe.containerimpl.list

import android.content.Context
import android.os.Parcelable
import android.os.ResultReceiver
import android.text.TextUtils
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.service.BaseServiceHelper

class CommonListService2 : BaseServiceHelper() {

    /**
     * 发起通用列表请求
     * @param info 请求数据
     */
    fun sendCommonList(context: Context, resultReceiver: ResultReceiver, info: CommonRequestInfo) {
        if (!checkNetworkState(context, resultReceiver)) {
            return
        }

        val accountUtils = AccountUtils.getInstance()
        val bduss = accountUtils.bduss
        // A null or empty token ends the call silently, and the result receiver is not told of it
        // here.
        if (TextUtils.isEmpty(bduss)) {
            return
        }

        val uid = AccountUtils.getInstance().uid
        if (TextUtils.isEmpty(uid)) {
            return
        }

        startService(context,
                buildIntent(context, bduss, uid, resultReceiver)
                        .putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 53)
                        .setAction("com.baidu.netdisk.ACTION_COMMON_LIST")
                        .putExtra("com.baidu.netdisk.EXTRA_COMMON_LIST_URL", info as Parcelable)
        )
    }

    /**
     * 取消通用列表请求
     */
    fun cancelCommonList(context: Context) {
        if (!checkNetworkState(context, null)) {
            return
        }

        val accountUtils = AccountUtils.getInstance()
        val bduss = accountUtils.bduss
        if (TextUtils.isEmpty(bduss)) {
            return
        }

        val uid = AccountUtils.getInstance().uid
        if (TextUtils.isEmpty(uid)) {
            return
        }

        startService(context,
                buildIntent(context, bduss, uid, null)
                        .putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 53)
                        .setAction("com.baidu.netdisk.ACTION_COMMON_LIST_CANCEL")
        )
    }
}
