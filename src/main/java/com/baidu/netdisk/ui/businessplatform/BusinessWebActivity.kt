/*
 * Hosts a web page in a web-view fragment under a title bar and lets hybrid actions drive a
 * right-hand title-bar button. initFragment builds a web client that reports button changes back
 * to this activity, hands it the launch intent's extras and adds the fragment to the content
 * container. controlRightBtn shows or hides the button and stores its target URL.
 * onRightButtonClicked loads that stored URL in the fragment. getActionManager supplies the hybrid
 * actions that the web client receives.
 */
package com.baidu.netdisk.ui.businessplatform

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.baidu.netdisk.R
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.ui.webview.BaseWebViewActivity
import com.baidu.netdisk.ui.webview.CookiesSyncer
import com.baidu.netdisk.ui.webview.DisabledOverrideWebClient
import com.baidu.netdisk.ui.webview.ImmediateUrlLoader
import com.baidu.netdisk.ui.webview.ITitleRightBtnChange
import com.baidu.netdisk.ui.webview.WebViewBuilder
import com.baidu.netdisk.ui.webview.hybrid.action.ActionRegistrar
import com.baidu.netdisk.ui.webview.hybrid.action.CloseAction
import com.baidu.netdisk.ui.webview.hybrid.action.CustomerServiceHybridAction
import com.baidu.netdisk.ui.webview.hybrid.action.FileChooserAction
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionAbilityTask
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionClipboard
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionForward
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionManager
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionPermission
import com.baidu.netdisk.ui.webview.hybrid.action.HybridPayProductAction
import com.baidu.netdisk.ui.webview.hybrid.action.HybridShareAction
import com.baidu.netdisk.ui.webview.hybrid.action.HybridThirdAppAction
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager
import com.baidu.netdisk.ui.webview.hybrid.action.ITitleBarAction
import com.baidu.netdisk.ui.webview.hybrid.action.SystemDownPathAction
import kotlin.jvm.JvmStatic

/**
 * WebViewActivity
 */

@Tag("BusinessWebActivity")
class BusinessWebActivity : BaseWebViewActivity(), ITitleRightBtnChange, ITitleBarAction {

    /**
     * Builds launch intents; a null URL produces no intent, so nothing is started.
     */
    companion object IntentLauncher {
        
        /**并不是预期的url返回null*/
        @JvmStatic
        fun getStartIntent(context: Context, url: String?): Intent? {
            // Returning null lets callers skip the launch, and startActivityForResult depends on
            // this to do nothing.
            if (url == null) {
                return null
            }

            val intent = Intent(context, BusinessWebActivity::class.java)
            // This extra travels in the intent's extras bundle, which initFragment passes to the
            // fragment as its arguments.
            intent.putExtra("extra_url", url)
            return intent
        }

        @JvmStatic
        fun startActivityForResult(activity: Activity, url: String?, requestCode: Int) {
            // With a null URL there is no intent, so the method returns silently and no result
            // ever arrives for requestCode.
            val intent = getStartIntent(activity, url) ?: return
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Set by controlRightBtn with a time parameter already appended, and read when the right
     * button is clicked.
     */
    private var mRightBtnClickUrl: String? = null

    override fun initFragment() {
        val webClient = DisabledOverrideWebClient(this, this, actionManager)
        // Registering this activity here is how changeTitleRightBtn calls reach it.
        webClient.setTitleRightBtnChange(this)
        mFragment = WebViewBuilder()
                .setWebViewClient(webClient)
                .setUrlLoadable(ImmediateUrlLoader(CookiesSyncer(applicationContext)))
                .createFragment()
        // If copying the extras throws, the error is logged and the fragment is still added, just
        // without its arguments.
        try {
            val bundle = intent.extras
            mFragment.setArguments(bundle)
        } catch (e: Exception) {
            e.message.e()
        }

        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.add(R.id.content, mFragment, "BaseWebViewFragment")
        // Allowing state loss keeps the commit from throwing after the state has been saved, but
        // the add can then be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    override fun controlRightBtn(show: Int, redDot: Int, text: String?, clickUrl: String) {
        // Without a title bar the whole call is ignored and the stored click URL keeps its old
        // value.
        if (mTitleBar == null) {
            return
        }
        // Only 1 shows the button and only 1 shows the red dot; any other value of show hides both
        // the layout and the dot.
        if (show == 1) {
            mTitleBar.setRightLabel(text)
            if (redDot == 1) {
                mTitleBar.setRightButtonTagVisible(true)
            } else {
                mTitleBar.setRightButtonTagVisible(false)
            }
            mTitleBar.setRightLayoutVisible(true)

            var url = clickUrl
            if (!TextUtils.isEmpty(url)) {
                // The timestamp is fixed when this method runs, not at click time; "u" becomes
                // "u?time=123" and "u?a=1" becomes "u?a=1&time=123".
                val timesParam = "time=${System.currentTimeMillis()}"
                url = if (url.contains("?")) {
                    "$url&$timesParam"
                } else {
                    "$url?$timesParam"
                }
            }

            // An empty clickUrl is stored as is, so a click then only reaches super.
            mRightBtnClickUrl = url
        } else {
            // Hiding leaves mRightBtnClickUrl untouched.
            mTitleBar.setRightLayoutVisible(false)
            mTitleBar.setRightButtonTagVisible(false)
        }
    }

    override fun onRightButtonClicked(v: View?) {
        // The stored URL is not loaded while the inherited mFinishToOtherPage equals 4.
        if (mFinishToOtherPage != 4) {
            if (!TextUtils.isEmpty(mRightBtnClickUrl)) {
                mFragment.updateView(mRightBtnClickUrl)
            }
        }
        // The base handler runs on every click, after any URL load.
        super.onRightButtonClicked(v)
    }


    /**
     * Each call builds a new manager, and every action is constructed with this activity.
     */
    override fun getActionManager(): IActionManager? {
        return HybridActionManager.Builder()
                //Title
                .setTitle(FileChooserAction(this, this))
                //跳转
                .setPageForward(HybridActionForward(this))
                //分享
                .setShare(HybridShareAction(this))
                //设备
                .setDeviceClient(ActionRegistrar(this))
                //剪切板
                .setClipboard(HybridActionClipboard(this))
                //购买
                .setSystemBuy(HybridPayProductAction(this, this))
                //页面关闭
                .setPageClose(CloseAction(this))
                //系统下载
                .setSystemDownpath(SystemDownPathAction(this))
                //权限
                .setEnvPermission(HybridActionPermission(this))
                //第三方APP
                .setThirdApp(HybridThirdAppAction(this))
                //HybridActionAbilityTask
                .setAbilityTask(HybridActionAbilityTask(this))
                // CustomerServiceHybridAction
                .setHelpCenter(CustomerServiceHybridAction(this))
                .build()
    }

    /**
     * One flag drives both the layout and the red-dot tag, unlike controlRightBtn, which sets the
     * tag from redDot.
     */
    override fun changeTitleRightBtn(show: Boolean) {
        if (mTitleBar != null) {
            mTitleBar.setRightLayoutVisible(show)
            mTitleBar.setRightButtonTagVisible(show)
        }
    }
}
