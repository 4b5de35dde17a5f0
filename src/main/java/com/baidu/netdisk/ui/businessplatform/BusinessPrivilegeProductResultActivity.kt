/*
 * Shows a payment-result web page and reports the outcome to the activity that started it.
 * onCreate reads two flags from the launch intent. Closing by back key, by a child result or by a
 * privilege action sets the result and finishes. When the payment succeeded, the result carries
 * is_pay_success and, for usePrivilege, use_privilege too.
 */
package com.baidu.netdisk.ui.businessplatform

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.RelativeLayout
import com.baidu.netdisk.R
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.invoke
import com.baidu.netdisk.main.caller.VipStatusCaller
import kotlin.jvm.JvmStatic

@Tag("BusinessPrivilegeProductResultActivity")
class BusinessPrivilegeProductResultActivity : BusinessAdvancedWebActivity() {

    // 是否支付成功
    private var isPaySuccess = false

    // 是否需要在关闭页面时同步【账号状态】
    private var needSyncProduct = false

    // 页面url
    private val payResultUrl: String by lazy {
        // Resolves on first use and becomes empty when the extra is missing; its only use here is
        // sizing the page.
        intent?.getStringExtra("extra_url").orEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both flags default to false, so an intent without them never syncs the account status.
        isPaySuccess = intent.getBooleanExtra("is_pay_success", false)
        needSyncProduct = intent.getBooleanExtra("need_sync_product", false)
    }

    override fun getPageHeight(): Int {
        return getPrivilegePageHeight(payResultUrl)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 101 with RESULT_OK closes this page, and closing passes the payment
        // result on.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            closePage()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first page steps back through web history until it can't, then closes the
            // activity; the second page closes only itself.
            return if (findViewById<RelativeLayout>(R.id.page_first).isShown) {// 首页
                if (firstPage?.canGoback() == true) {// 可以回退则回退
                    super.onKeyDown(keyCode, event)
                } else {
                    closePage()
                    true
                }
            } else {// 第二页
                closeSecondPage()
                true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun closePage() {
        // The result is RESULT_OK even when unpaid, but then its data is null.
        setResult(Activity.RESULT_OK, createPaySuccessIntent())
        if (isPaySuccess && needSyncProduct) {
            VipStatusCaller.syncStatus()
        }
        finish()
    }

    override fun usePrivilege() {
        setResult(Activity.RESULT_OK, getUsePrivilegeIntent())
        finish()
    }

    private fun getUsePrivilegeIntent(): Intent? {
        // The use_privilege extra is only present when isPaySuccess is true; otherwise the data is
        // null.
        return createPaySuccessIntent()?.putExtra("use_privilege", true)
    }

    private fun createPaySuccessIntent(): Intent? {
        return if (isPaySuccess) {
            Intent().putExtra("is_pay_success", isPaySuccess)
        } else {
            null
        }
    }

    companion object Launcher {

        @JvmStatic
        fun getIntent(
            context: Context,
            url: String
        ): Intent = Intent(context, BusinessPrivilegeProductResultActivity::class.java).invoke {
            "extra_url" - url
        }
    }
}
