/*
 * Shows a verification web page in a popup-style activity and reports the outcome through a
 * ResultReceiver. start builds the verify URL with accessKey and verifyType query parameters and
 * passes it, a tip text and the receiver as intent extras. initView reads the receiver and the
 * tip. getActionManager hands the receiver to AbilityVerifyCodeAction, so a call before initView
 * would pass null. initFragment attaches a web view fragment that gets the intent extras as its
 * arguments.
 */
package com.baidu.netdisk.ui.verify

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.netdisk.R
import com.baidu.netdisk.base.network.ServerUrl
import com.baidu.netdisk.kernel.architecture.display.StatusBarHelper
import com.baidu.netdisk.ui.webview.BaseOnDownloadListener
import com.baidu.netdisk.ui.webview.BaseWebViewActivity
import com.baidu.netdisk.ui.webview.CookiesSyncer
import com.baidu.netdisk.ui.webview.DisabledOverrideWebClient
import com.baidu.netdisk.ui.webview.ImmediateUrlLoader
import com.baidu.netdisk.ui.webview.WebViewBuilder
import com.baidu.netdisk.ui.webview.hybrid.action.AbilityVerifyCodeAction
import com.baidu.netdisk.ui.webview.hybrid.action.ActionRegistrar
import com.baidu.netdisk.ui.webview.hybrid.action.CloseAction
import com.baidu.netdisk.ui.webview.hybrid.action.CustomerServiceHybridAction
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionAbilityTask
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionClipboard
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionForward
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionManager
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionPermission
import com.baidu.netdisk.ui.webview.hybrid.action.HybridPayProductAction
import com.baidu.netdisk.ui.webview.hybrid.action.HybridShareAction
import com.baidu.netdisk.ui.webview.hybrid.action.HybridThirdAppAction
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager

class VerifyPopupActivity : BaseWebViewActivity() {

    companion object {

        /**
         * Nothing starts when context is null, and a null receiver means no result is ever
         * reported.
         */
        fun start(
            context: Context?,
            receiver: ResultReceiver?,
            ak: String,
            type: String,
            tips: String
        ) {
            // Uri.Builder encodes the values, so ak "abc" and type "1" append accessKey=abc and
            // verifyType=1 to the verify URL.
            val verifyUri = Uri.parse(ServerUrl.getVcodeUrl()).buildUpon()
                .appendQueryParameter("accessKey", ak)
                .appendQueryParameter("verifyType", type)
                .toString()
            val bundle = Bundle()
            // The URL travels in the extras bundle because initFragment passes intent.extras to
            // the fragment as arguments.
            bundle.putString("extra_url", verifyUri)

            val intent = Intent(context, VerifyPopupActivity::class.java)
            intent.putExtras(bundle)
            intent.putExtra("com.baidu.netdisk.EXTRA_VERIFY_DIALOG_TIPS", tips)
            intent.putExtra("com.baidu.netdisk.extra.RESULT_RECEIVER", receiver)
            context?.startActivity(intent)
        }
    }

    /** 验证结果receiver */
    private var mReceiver: ResultReceiver? = null

    override fun getLayoutId(): Int {
        return R.layout.verify_popup_activity
    }

    override fun initView() {
        StatusBarHelper.setStatusBarColor(this, resources.getColor(R.color.check_huodong_bg_color))

        // The receiver is kept in a field so that both the verify-code action and the close
        // listener can report to it.
        mReceiver = intent?.getParcelableExtra("com.baidu.netdisk.extra.RESULT_RECEIVER")
        val tips = intent?.getStringExtra("com.baidu.netdisk.EXTRA_VERIFY_DIALOG_TIPS")
        val tipTV = findViewById<TextView>(R.id.description)
        tipTV?.text = tips
        // Hides the tip view when the tip extra is missing, empty or only whitespace.
        tipTV?.run {
            val text = tipTV.text
            visibility = if (text.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        val closeIV = findViewById<ImageView>(R.id.content_close)
        closeIV?.setOnClickListener(ContentCloseListener(this))
    }

    override fun getActionManager(): IActionManager {
        // Builds a new manager on each call, and the verify-code action captures whatever
        // mReceiver holds at that moment.
        return HybridActionManager.Builder()
            .setPageForward(HybridActionForward(this))
            .setShare(HybridShareAction(this))
            .setDeviceClient(ActionRegistrar(this))
            .setClipboard(HybridActionClipboard(this))
            .setSystemBuy(HybridPayProductAction(this,this))
            .setPageClose(CloseAction(this))
            .setEnvPermission(HybridActionPermission(this))
            .setThirdApp(HybridThirdAppAction(this))
            .setAbilityTask(HybridActionAbilityTask(this))
            .setAbilityVerifyCode(AbilityVerifyCodeAction(this, mReceiver))
            .setHelpCenter(CustomerServiceHybridAction(this))
            .build()
    }

    override fun initFragment() {
        // The client takes the action manager, so the hybrid actions built in getActionManager are
        // reachable from the page.
        val client = DisabledOverrideWebClient(this, null, actionManager)
        mFragment = WebViewBuilder()
            .setWebViewClient(client)
            .setWebChromeClient(VerifyWebChromeClient())
            .setDownloadListener(BaseOnDownloadListener())
            .setUrlLoadable(ImmediateUrlLoader(CookiesSyncer(applicationContext)))
            .createFragment()
            .also { it.arguments = intent.extras }

        supportFragmentManager
            .beginTransaction()
            .run {
                add(R.id.content, mFragment, "BaseWebViewFragment")
                // commitAllowingStateLoss lets the add go through even after state has been saved.
                // The cost is that the transaction may be lost if the activity is later restored.
                commitAllowingStateLoss()
            }
    }

    /**
     * 关闭按钮点击事件
     */
    private class ContentCloseListener(private val activity: VerifyPopupActivity) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // After finishing, result code 2 with an empty bundle reports that verification was
            // abandoned. Nothing is sent when no receiver was supplied.
            activity.finish()
            activity.mReceiver?.run {
                // 放弃验证
                send(2, Bundle.EMPTY)
            }
        }
    }
}
