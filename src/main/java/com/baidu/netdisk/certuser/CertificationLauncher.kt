/*
 * Starts user certification: given a non-null context and a logged-in account, it requests fresh
 * certification info for that account's uid and bduss, then opens the certification page through
 * the router.
 */
package com.baidu.netdisk.certuser

import android.content.Context
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.router.RouteNavigator

/**
 * 启动器
 */
class CertificationLauncher {

    fun startCertification(context: Context?) {
        val appContext = context ?: return
        val accountUtils = AccountUtils.getInstance()
        // If either credential is null or empty, the call ends with no fetch and no navigation.
        if (accountUtils.uid.isNullOrEmpty() || accountUtils.bduss.isNullOrEmpty()) return
        val evidence = Evidence(accountUtils.uid, accountUtils.bduss)

        // 刷新用户认证信息
        CertificationUserRemote(appContext).fetchCertificationInfo(evidence)

        // 跳转认证落地页
        RouteNavigator.instance.openUrl("bdnetdisk://router/netdisk/native/CommonWebViewActivity?url=https%3a%2f%2fcloud-drive.example%2fdisk%2fmain%23%2fcertification%2fintroductionmobile")
    }
}
