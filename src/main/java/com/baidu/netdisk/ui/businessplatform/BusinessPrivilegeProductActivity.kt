/*
 * Shows a privilege purchase web page and, after a successful payment, hands off to a result page.
 * The companion's launchers build an Intent only when there is an Activity and a network
 * connection. The Intent carries the page URL, result page URL and sync flag as extras, which
 * later methods read back by the same keys. After a pay result with an order number, this page
 * hides itself and opens the result page. It then finishes when that page returns OK, forwarding
 * the success flag to its own caller.
 */
package com.baidu.netdisk.ui.businessplatform

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.baidu.netdisk.business.extension.addUrlParam
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.invoke
import com.baidu.netdisk.main.caller.PayResultKeysCaller
import com.baidu.netdisk.network.NetworkChecker

/**
 * 特权产品购买界面
 */
@Tag("BusinessPrivilegeProductActivity")
class BusinessPrivilegeProductActivity : BusinessAdvancedWebActivity() {

    companion object {
        const val PAY_RESULT_PAGE_URL = "PAY_RESULT_PAGE_URL"

        /**
         * Request code for the result page, matched again in onActivityResult.
         */
        const val OPEN_RESULT_PAGE_CODE = 1

        /**
         * 打开特权购买页
         *
         * @param activity 启动 Activity
         * @param url 业务方url
         * @param resultPageUrl 支付成功结果页url
         * @param requestCode 请求码
         */
        @JvmStatic
        fun startActivityForResult(
            activity: Activity,
            url: String,
            resultPageUrl: String?,
            requestCode: Int
        ) {
            // A null Intent (no Activity or no network) means nothing is started and the caller
            // never gets a result for requestCode.
            buildIntent(activity, url, resultPageUrl)?.run {
                activity.startActivityForResult(this, requestCode)
            }
        }

        /**
         * 打开特权购买页
         *
         * @param activity 启动 Activity
         * @param url 业务方url
         * @param resultPageUrl 支付成功结果页url
         * @param requestCode 请求码
         * @param needSyncProduct 是否需要同步产品
         */
        @JvmStatic
        fun startActivityForResult(
            activity: Activity,
            url: String,
            resultPageUrl: String?,
            requestCode: Int,
            needSyncProduct: Boolean
        ) {
            buildIntent(activity, url, resultPageUrl, needSyncProduct)?.run {
                activity.startActivityForResult(this, requestCode)
            }
        }

        /**
         * 打开特权购买页
         *
         * @param fragment 启动界面
         * @param url 业务方url
         * @param resultPageUrl 支付成功结果页url
         * @param requestCode 请求码
         */
        @JvmStatic
        fun startActivityForResult(
            fragment: Fragment,
            url: String,
            resultPageUrl: String?,
            requestCode: Int
        ) {
            // fragment.activity is null when the fragment is detached, so buildIntent returns null
            // and nothing launches.
            buildIntent(fragment.activity, url, resultPageUrl)?.run {
                fragment.startActivityForResult(this, requestCode)
            }
        }

        // 无可用网络时返回 null
        private fun buildIntent(
            activity: Activity?,
            url: String,
            resultPageUrl: String?,
            needSyncProduct: Boolean = false
        ): Intent? {
            if (activity == null || !NetworkChecker(activity).isNetworkAvailable()) {
                return null
            }
            // The block stores each key–value pair as an extra; resultPageUrl may be null here.
            return Intent(activity, BusinessPrivilegeProductActivity::class.java).invoke {
                "extra_url" - url
                PAY_RESULT_PAGE_URL - resultPageUrl
                "need_sync_product" - needSyncProduct
            }
        }
    }

    override fun getPageHeight(): Int {
        // The page height is derived from the launch URL through the inherited
        // getPrivilegePageHeight.
        val url = intent.getStringExtra("extra_url")
        return getPrivilegePageHeight(url)
    }

    override fun dispatchPayResult(resultCode: Int, resultData: Bundle?) {
        // The base handling runs first for every result, even the ones this override then ignores.
        super.dispatchPayResult(resultCode, resultData)
        // Only resultCode 3 with a non-empty bundle goes on to the result page.
        if (resultCode != 3 || resultData == null || resultData.isEmpty) {
            return
        }
        val isPaySuccess = resultData.getBoolean(PayResultKeysCaller.getPayResultSuccessKey(), false)
        val isNeedSyncProduct = intent?.getBooleanExtra("need_sync_product", false) ?: false
        // A null or empty order number means no result page is opened and this page stays visible.
        val orderNumber = resultData.getString("com.baidu.netdisk.RESULT_SUCCESS")
        if (!TextUtils.isEmpty(orderNumber)) {
            val pageUrl = intent?.getStringExtra(PAY_RESULT_PAGE_URL) ?: PAY_RESULT_PAGE_URL
            // The order number is appended to the result page URL as the order_no parameter.
            val resultUrl = pageUrl.addUrlParam("order_no", orderNumber)

            // This page is hidden before the result page starts, so only the result page is
            // visible.
            hideActivity()
            startActivityForResult(
                BusinessPrivilegeProductResultActivity.getIntent(this, resultUrl)
                    .invoke {
                        "is_pay_success" - isPaySuccess
                        "need_sync_product" - isNeedSyncProduct
                    },
                OPEN_RESULT_PAGE_CODE
            )
        }
    }

    override fun onInterceptPayResult() = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A non-OK result from the result page leaves this page open.
        if (requestCode == OPEN_RESULT_PAGE_CODE && resultCode == Activity.RESULT_OK) {
            // 如果是支付成功，isPaySuccess=true
            if (data?.getBooleanExtra("is_pay_success", false) == true) {
                // The caller receives RESULT_OK only when the result page reports success;
                // otherwise this page finishes without setting a result.
                setResult(Activity.RESULT_OK, data)
            }
            finish()
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    /**
     * Closing the page just finishes it, with whatever result has already been set.
     */
    override fun closePage() {
        finish()
    }

}
