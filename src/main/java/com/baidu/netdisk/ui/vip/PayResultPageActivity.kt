/*
 * Shows the result of a purchase in one of three states (success, failure or in progress), chosen
 * by an int passed in the launching intent. The static starter packs the order into a parcelable
 * bean and builds label/value rows from the account and order when the caller supplies none.
 * initParams reads the bean and status back, and initView picks a branch from the status. On
 * success the page may request free space, fills a list, and may embed a web fragment for the
 * order's action URL with business and order numbers appended. The title-bar done label and the
 * failure button route by product type and status to the VIP page, the capacity page, or simply
 * close.
 */
package com.baidu.netdisk.ui.vip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.DownloadListener
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.storage.config.CapacityBarConfig
import com.baidu.netdisk.base.storage.config.IceBreakingConfig
import com.baidu.netdisk.base.storage.config.JointVipConfig
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.businessplatform.viporder.io.model.Order
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.kotlin.extension.Bundle
import com.baidu.netdisk.platform.extension.setGone
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ui.cloudp2p.RichMediaActivity
import com.baidu.netdisk.ui.vip.PayResultBean.ProductType.PRODUCT_TYPE_MONTH
import com.baidu.netdisk.ui.vip.PayResultBean.ProductType.PRODUCT_TYPE_VOLUME
import com.baidu.netdisk.ui.vip.PayResultBean.ProductType.PRODUCT_TYPE_YEAR
import com.baidu.netdisk.ui.webview.BaseOnDownloadListener
import com.baidu.netdisk.ui.webview.BaseWebViewActivity
import com.baidu.netdisk.ui.webview.CookiesSyncer
import com.baidu.netdisk.ui.webview.ImmediateUrlLoader
import com.baidu.netdisk.ui.webview.NetDiskWebView
import com.baidu.netdisk.ui.webview.NoErrorViewWebClient
import com.baidu.netdisk.ui.webview.WebViewBuilder
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar
import com.baidu.netdisk.utils.DateUtil
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * 支付结果页作为一个专门的页面来处理逻辑，有3种状态，成功，失败，处理中。
 */
class PayResultPageActivity : BaseWebViewActivity() {

    companion object {
        /**
         * Tag used for every debug log written by this page.
         */
        const val TAG = "VipOrderResultNewActivity"

        /**
         * 进入页面的intent key
         */
        const val EXTRA_ORDER = "com.baidu.netdisk.extra.EXTRA_ORDER"

        /**
         * 进入页面的intent key
         */
        const val EXTRA_ORDER_STATUS = "com.baidu.netdisk.extra.EXTRA_ORDER_STATUS"

        /**
         * 订单成功
         */
        const val ORDER_STATUS_SUCCESS = 0

        /**
         * 订单失败
         */
        const val ORDER_STATUS_FAILED = 1

        /**
         * 订单处理中
         */
        const val ORDER_STATUS_OPERATING = 2

        /**
         * 缺省支付金额
         */
        const val DEFAULT_MONEY = 0
        /**
         * End time in seconds; formatEndTime multiplies by 1000, so an unparsable end time is
         * formatted as epoch zero.
         */
        const val DEFAULT_TIME = 0L

        /**
         * 启动页面
         */
        @JvmStatic
        fun startActivity(activity: Activity, orderStatus: Int, order: Order?, list: ArrayList<Pair<String, String>>?) {
            // The status is passed as a plain int; any value other than 0, 1 or 2 makes initView
            // finish the page at once.
            val intent = Intent(activity, PayResultPageActivity::class.java)
            intent.putExtra(EXTRA_ORDER_STATUS, orderStatus)

            val bean = createPayResultBean(activity, order, list)

            // The bean is parcelled under EXTRA_ORDER, and initParams reads it back with
            // getParcelableExtra under the same key.
            intent.putExtra(EXTRA_ORDER, bean)
            activity.startActivity(intent)
        }

        private fun createPayResultBean(activity: Activity, order: Order?, list: ArrayList<Pair<String, String>>? = null): PayResultBean {
            // Caller rows take precedence. A null or empty list falls back to four rows built from
            // the account and order. If the order is also null, the list stays empty, but a bean
            // is still returned with every order field null.
            val dataList = if (!list.isNullOrEmpty()) {
                list
            } else {
                val accountUtils = AccountUtils.getInstance()
                val phoneNum = accountUtils.phone
                val accountName = accountUtils.userName

                ArrayList<Pair<String, String>>().apply {
                    order?.let {
                        // The phone number is preferred; the user name is shown only when the
                        // phone is null or blank.
                        add(Pair(activity.getString(R.string.vip_order_result_new_user_name), if (phoneNum.isNullOrBlank()) accountName else phoneNum))
                        add(Pair(activity.getString(R.string.vip_order_result_new_pay_money), formatPayMoney(it)))
                        add(Pair(activity.getString(R.string.vip_order_result_new_product), it.productDescription))
                        add(Pair(activity.getString(R.string.vip_order_result_new_end_time), formatEndTime(it)))
                    }
                }
            }

            // The arguments are positional, so their order must match the PayResultBean
            // constructor.
            return PayResultBean(
                    dataList,
                    order?.businessNo,
                    order?.orderNo,
                    order?.productName,
                    order?.phone,
                    order?.phoneMtime,
                    order?.orderType,
                    order?.isAutoSvip,
                    order?.actionUrl,
                    order?.orderOperationDesc)
        }

        // 格式化支付金额
        private fun formatPayMoney(order: Order): String {
            val actualPay: Int
            try {
                // actualPay is parsed as whole cents; a non-numeric value gives "0元" instead of
                // throwing.
                actualPay = order.actualPay.toInt()
            } catch (e: NumberFormatException) {
                return "${DEFAULT_MONEY}元"
            }

            // Whole yuan use integer division: 8000 becomes "80元". Otherwise double division is
            // used, so 8005 becomes "80.05元".
            return if (actualPay % 100 == 0) {
                // 8000 -> 80元
                "${actualPay / 100}元"
            } else {
                // 8080 -> 80.8元
                val actualPayDouble = actualPay.toDouble()
                "${actualPayDouble / 100}元"
            }
        }

        // 格式化会员到期时间
        private fun formatEndTime(order: Order): String {
            val endTime: Long
            try {
                // The end time is in epoch seconds and is converted to milliseconds before
                // formatting; a non-numeric value falls back to DEFAULT_TIME.
                endTime = order.endTime.toLong()
            } catch (e: NumberFormatException) {
                return DateUtil.formatTimeEndWithDay(DEFAULT_TIME * 1_000)
            }

            return DateUtil.formatTimeEndWithDay(endTime * 1_000)
        }
    }

    /** 本次页面请求携带的订单信息  */
    private var mOrder: PayResultBean? = null

    /** 本次页面的订单状态  */
    private var orderStatus: Int = 0

    /** 列表adapter  */
    private var payResultPageAdapter: PayResultPageAdapter? = null

    /** 设置手机号的presenter layer */
    private var mPayResultPagePresenter: PayResultSetPhoneNumPresenter? = null

    /**发送空间的presenter layer*/
    private var mIceBreakingSendSpacePresenter: IceBreakingSendSpacePresenter? = null

    /**是否显示联合会员入口*/
    private var isJointVip = false

    /**
     * 联合会员的配置
     */
    private var mJointVipConfig: JointVipConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The config and presenters are set before super.onCreate because showSuccessView reads
        // the joint VIP config and the send-space presenter, so they must exist by the time
        // initView runs.
        mJointVipConfig = JointVipConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.JOINT_VIP))
        initPresenter()
        super.onCreate(savedInstanceState)
    }

    override fun initParams() {
        super.initParams()
        // A missing extra gives -1, which matches no status, so initView finishes the page.
        orderStatus = intent.getIntExtra(EXTRA_ORDER_STATUS, -1)
        // This may be null; showSuccessView then returns early, and other paths treat a null order
        // as an unknown product type.
        mOrder = intent.getParcelableExtra(EXTRA_ORDER)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pay_result_page
    }

    override fun initView() {
        mTitleBar = CommonTitleBar(this)
        mTitleBar.setMiddleTitle(R.string.vip_order_result_title_new)
        // The title bar's back area is hidden, leaving the done label or the failure button as the
        // way onward.
        mTitleBar.setBackLayoutVisible(false)

        // Exactly one state layout is prepared here; every branch toggles both notice layouts, so
        // only one is visible.
        when (orderStatus) {
            ORDER_STATUS_SUCCESS -> showSuccessView()

            ORDER_STATUS_FAILED -> showFailedView()

            ORDER_STATUS_OPERATING -> showOperatingView()

            else -> finish()
        }
    }

    override fun onRightButtonClicked(view: View) {
        DebugLog.d(TAG, "click btn to set phone number")
        // Routing is by product type first and then by status inside onClickRightButton. A null
        // order or unknown type just closes the page.
        when (mOrder?.productType) {
            PRODUCT_TYPE_MONTH,
            PRODUCT_TYPE_YEAR -> onClickRightButton({
                // 1. VIP订单的成功状态
                vipOrderSuccessOption()
            }, {
                // 2. VIP订单的处理中状态
                vipOrderOperatingOption()
            })

            // Both volume states lead to the same capacity page.
            PRODUCT_TYPE_VOLUME -> onClickRightButton({
                // 3. 加量包的成功状态
                volumeOrderSuccessOption()
            }, {
                // 4. 加量包的处理中状态
                volumeOrderOperatingOption()
            })

            else -> {
                // 未知的产品类型，默认点击完成即关闭页面
                finish()
            }
        }

    }

    /**
     * 初始化presenter
     */
    private fun initPresenter() {
        mIceBreakingSendSpacePresenter = IceBreakingSendSpacePresenter(this)
        mPayResultPagePresenter = PayResultSetPhoneNumPresenter(this)
    }

    /**
     * 显示支付成功的页面
     */
    private fun showSuccessView() {
        // Without an order nothing is shown; the done label and the title-bar listener are not set
        // either.
        val order = mOrder ?: return
        // Free space is requested only when the server config flag is on. The request is keyed by
        // the order number, which may be null.
        if (IceBreakingConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.ICE_BREAKING_CONFIG)).showFirstPayTip) {
            mIceBreakingSendSpacePresenter?.sendSpace(order.orderNo)
        }

        findViewById<RelativeLayout>(R.id.vip_order_new_result_success_notice_layout).show()
        findViewById<RelativeLayout>(R.id.vip_order_new_result_fail_or_operating_notice_layout).setGone()

        findViewById<TextView>(R.id.vip_order_new_result_success_notice_title).setText(R.string.vip_order_result_new_success)
        val des = findViewById<TextView>(R.id.vip_order_new_result_success_notice_des)
        des.text = order.orderOperationDesc

        payResultPageAdapter = PayResultPageAdapter()
        findViewById<RecyclerView>(R.id.success_list).adapter = payResultPageAdapter
        findViewById<RecyclerView>(R.id.success_list).layoutManager = LinearLayoutManager(activity)
        // The rows come from the bean: either the caller's pairs or the four defaults built in
        // createPayResultBean.
        payResultPageAdapter?.data = order.list

        mTitleBar.setRightLabel(R.string.done)
        // This activity receives title-bar clicks, which is how the done label reaches
        // onRightButtonClicked.
        mTitleBar.setTopTitleBarClickListener(this)
        // A null config counts as not hidden. isJointVip is set only here and later only decides
        // whether the done click is logged.
        if (!(mJointVipConfig?.isHideJointVipEntrance ?: false) && !order.actionUrl.isNullOrEmpty()) {
            //配置不关闭    行为链接不为空     按钮才显示出来
            order.actionUrl?.let { showReceivePrizeEntrance(it) }
            isJointVip = true
        }
    }

    /**
     * 显示支付失败的页面
     */
    private fun showFailedView() {
        findViewById<RelativeLayout>(R.id.vip_order_new_result_success_notice_layout).setGone()
        findViewById<RelativeLayout>(R.id.vip_order_new_result_fail_or_operating_notice_layout).show()

        val fail = findViewById<TextView>(R.id.vip_order_new_result_fail_or_operating_notice_title)
        fail.setText(R.string.vip_order_result_new_fail)
        // In the failure state the title gets the fail icon and a grey text color, unlike the
        // in-progress state.
        fail.setCompoundDrawablesWithIntrinsicBounds(fail.resources.getDrawable(R.drawable.pay_result_ic_fail), null, null, null)
        fail.setTextColor(fail.resources.getColor(R.color.bg_dn_common_color_666))

        findViewById<TextView>(R.id.vip_order_new_result_fail_or_operating_notice_des).setText(R.string.vip_order_result_new_des_fail)

        val failBtn = findViewById<TextView>(R.id.vip_order_new_result_fail_or_operating_btn)
        failBtn.setText(R.string.vip_order_result_new_btn_fail_text)
        // Only the failure state wires this in-body button; it routes by product type regardless
        // of status.
        failBtn.setOnClickListener(FailClickListener())
    }

    /**
     * 显示处理中的页面
     */
    private fun showOperatingView() {
        findViewById<RelativeLayout>(R.id.vip_order_new_result_success_notice_layout).setGone()
        findViewById<RelativeLayout>(R.id.vip_order_new_result_fail_or_operating_notice_layout).show()

        val operating = findViewById<TextView>(R.id.vip_order_new_result_fail_or_operating_notice_title)
        operating.setText(R.string.vip_order_result_new_operating)
        operating.setCompoundDrawablesWithIntrinsicBounds(operating.resources.getDrawable(R.drawable.ic_success), null, null, null)
        operating.setTextColor(operating.resources.getColor(R.color.vip_order_result_new_text))

        // In the in-progress state the in-body button is hidden, and the title-bar done label
        // drives the next step instead.
        findViewById<TextView>(R.id.vip_order_new_result_fail_or_operating_btn).setGone()

        mTitleBar.setRightLabel(R.string.done)
        mTitleBar.setTopTitleBarClickListener(this)

        // The description may be null when no bean was passed, which leaves the text empty.
        findViewById<TextView>(R.id.vip_order_new_result_fail_or_operating_notice_des).text = mOrder?.orderOperationDesc
    }

    /**
     * 显示领取奖励的入口
     */
    private fun showReceivePrizeEntrance(url: String) {
        var receiveUrl = url
        // The fragment gets a client without an error view, the local chrome client, a download
        // listener and a loader that syncs cookies before loading.
        mFragment = WebViewBuilder()
                .setWebViewClient(NoErrorViewWebClient(this, null, actionManager))
                .setWebChromeClient(PayResultWebChromeClient())
                .setDownloadListener(BaseOnDownloadListener())
                .setUrlLoadable(ImmediateUrlLoader(CookiesSyncer(applicationContext)))
                .createFragment()

        // Parameters are appended in order, and blank values are skipped. For example, "p" with
        // businessNo "B1" and orderNo "O 2" becomes "p?business_no=B1&order_no=O+2".
        mOrder?.apply {
            receiveUrl = addParam(receiveUrl, "business_no", businessNo)
            receiveUrl = addParam(receiveUrl, "order_no", orderNo)
        }
        // The URL is stored in the activity's own intent extras, and the whole extras bundle
        // becomes the fragment arguments, so the fragment also receives the order and status
        // extras.
        intent.putExtras(Bundle {
            "extra_url" - receiveUrl
        })

        // If setting the arguments throws, the error is logged and the fragment is still added
        // without them.
        try {
            mFragment.arguments = intent.extras
        } catch (e: Exception) {
            DebugLog.e(TAG, e.message, e)
        }

        val ft = supportFragmentManager.beginTransaction()
        // The fragment is added into the R.id.content container under the tag
        // "BaseWebViewFragment".
        ft.add(R.id.content, mFragment, "BaseWebViewFragment")
        // This commits even after state has been saved, accepting that the fragment may be lost on
        // restore.
        ft.commitAllowingStateLoss()
    }

    /**
     * 可以在原有URL基础上扩展出参数列表
     * 此方法会自动转义
     *
     * @param url   原URL
     * @param key   参数名，不能为空
     * @param value   参数值，不能为空
     * @return 扩展完成的新URL，参数自动转义, value为空时返回原url
     */
    private fun addParam(url: String, key: String, value: String?): String {
        // A blank key or a null or blank value returns the URL unchanged instead of adding an
        // empty pair.
        if (key.isBlank()) {
            return url
        }

        if (value.isNullOrBlank()) {
            return url
        }
        val sb = StringBuilder()
        sb.append(url)
        // The presence of any '?' decides the separator: "a?x=1" gets "&", while "a" gets "?".
        if (url.contains("?")) {
            sb.append("&")
        } else {
            sb.append("?")
        }
        try {
            // UTF-8 is a charset every JVM must support, so the catch path is not expected to run.
            sb.append(key).append("=").append(URLEncoder.encode(value, "UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            DebugLog.e(TAG, e.message, e)
        }

        return sb.toString()
    }

    private fun onClickRightButton(successOption: () -> Unit, operatingOption: () -> Unit) {
        // The failed status and any unknown status fall through to finish, since the failure state
        // is handled by its own button.
        when (orderStatus) {
            // 成功状态
            ORDER_STATUS_SUCCESS -> successOption()
            // 处理中状态
            ORDER_STATUS_OPERATING -> operatingOption()
            // 其他状态完成按钮直接finish页面
            else -> finish()
        }
    }

    /**
     * VIP订单成功状态下的完成按钮操作
     */
    private fun vipOrderSuccessOption() {
        // With no order the done click does nothing, and the page stays open.
        val order = mOrder ?: return
        // The presenter receives the whole bean; this method does not finish the page.
        mPayResultPagePresenter?.showAutoSvipDialog(order)
        if (isJointVip) {
            // The click is logged only when the joint VIP entrance was actually shown.
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("new_auto_joint_vip_click_done")
        }
    }

    /**
     * VIP订单的处理中状态的完成按钮操作
     */
    private fun vipOrderOperatingOption() {
        // The VIP page is opened with these fixed arguments, and then this page closes.
        VipActivity.startActivity(this, 56, -1)
        finish()
    }

    /**
     * 加量包订单成功状态下的完成按钮操作
     */
    private fun volumeOrderSuccessOption() {
        jumpVolumeActivity()
    }

    /**
     * 加量包订单处理中状态下的完成按钮操作
     */
    private fun volumeOrderOperatingOption() {
        jumpVolumeActivity()
    }

    /**跳转到加量包页面*/
    private fun jumpVolumeActivity() {
        // The capacity config is read fresh on each call, and its value is passed to the
        // rich-media page's start intent.
        val capacityBarConfig = CapacityBarConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.CAPACITY_BAR_CONFIG))
        startActivity(RichMediaActivity.getStartIntent(activity, capacityBarConfig.value))
        finish()
    }

    /**
     * 失败点击事件处理，VIP订单跳转到VIP页，加量包跳转到加量包页面，其他关闭页面
     */
    internal fun failClicked() {
        // This mirrors the done button's in-progress routing but ignores status, since it is
        // reachable only from the failure layout.
        when (mOrder?.productType) {
            PRODUCT_TYPE_MONTH,
            PRODUCT_TYPE_YEAR -> {
                VipActivity.startActivity(this, 56, -1)
                finish()
            }
            PRODUCT_TYPE_VOLUME -> {
                jumpVolumeActivity()
            }
            else -> {
                // 未知的产品类型，默认点击完成即关闭页面
                finish()
            }
        }

    }

    /**
     * Declared inner so the click can call failClicked on the owning activity.
     */
    private inner class FailClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            failClicked()
        }
    }

    /**
     * Left empty so no web fragment is created during setup; one is added only by
     * showReceivePrizeEntrance.
     */
    override fun initFragment() {}

    private inner class PayResultWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            (view as NetDiskWebView).webViewFragment?.apply {
                if (textLoading.visibility != View.GONE) {
                    textLoading.visibility = View.GONE
                }
            }
        }

        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            // Returning false leaves alert, confirm and prompt dialogs to the WebView's default
            // handling.
            return false

        }

        override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
            return false

        }

        override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String, result: JsPromptResult): Boolean {
            return false

        }
    }
}
