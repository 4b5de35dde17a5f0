/*
 * Shows a web page inside a popup-style activity whose content frame can be resized to dp sizes
 * taken from the page URL or from setHeight and setWidth. start passes the URL under "extra_url";
 * onCreate reads it, and initFragment hands it to a web view fragment built with clients, a
 * download listener and a cookie-syncing loader. setPageSize applies any height and width query
 * parameters to content_url once creation has run. Entry and exit use paired fade animations, and
 * the close button and the missing-URL case both leave through finish.
 */
package com.baidu.netdisk.ui.businessplatform

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.baidu.netdisk.R
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils
import com.baidu.netdisk.kernel.architecture.display.StatusBarHelper
import com.baidu.netdisk.kotlin.extension.Bundle
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.invoke
import com.baidu.netdisk.platform.extension.addFragment
import com.baidu.netdisk.ui.webview.BaseOnDownloadListener
import com.baidu.netdisk.ui.webview.BaseWebViewActivity
import com.baidu.netdisk.ui.webview.CookiesSyncer
import com.baidu.netdisk.ui.webview.ImmediateUrlLoader
import com.baidu.netdisk.ui.webview.WebViewBuilder
import com.baidu.netdisk.ui.webview.hybrid.action.ActionRegistrar
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionForward
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionManager
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionPermission
import com.baidu.netdisk.ui.webview.hybrid.action.HybridPayProductAction
import com.baidu.netdisk.ui.webview.hybrid.action.HybridShareAction
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager
import com.baidu.netdisk.ui.webview.hybrid.action.IWebView
import com.baidu.netdisk.ui.webview.hybrid.action.IWebViewCallback
import com.baidu.netdisk.ui.webview.hybrid.action.OpenPageAction
import com.baidu.netdisk.ui.webview.hybrid.action.PersonalConfigAction
import com.baidu.netdisk.ui.webview.hybrid.action.WebViewSizeAction
import com.baidu.netdisk.ui.widget.RoundedCornerFrameLayout
import kotlinx.android.synthetic.main.activity_business_popup_web.*

@Tag("BusinessPopupWebActivity")
class BusinessPopupWebActivity : BaseWebViewActivity(), IWebView {

    companion object {

        const val HEIGHT = "height"
        const val WIDTH = "width"

        /**
         * Puts the URL under "extra_url", the same key onCreate reads back.
         */
        fun start(activity: Activity, url: String) {
            activity.startActivity(Intent(activity, BusinessPopupWebActivity::class.java).invoke {
                "extra_url" - url
            })
        }

    }

    private var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fade-in on entry, paired with the fade-out applied in finish.
        overridePendingTransition(R.anim.alpha_03_10, 0)
        // url is assigned before super.onCreate, so any setup the base class runs during creation
        // already sees it.
        url = intent.getStringExtra("extra_url")
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate because it changes content_url, a view from the layout.
        setPageSize()
    }

    override fun initView() {
        StatusBarHelper.setStatusBarColor(this, resources.getColor(R.color.check_huodong_bg_color))
        content_close.setOnClickListener(OnCloseClickListener(this))
    }

    override fun initFragment() {
        mFragment = WebViewBuilder()
                .setWebViewClient(BusinessSingleInterestsClient(this, this, actionManager))
                .setWebChromeClient(BusinessWebChromeClient())
                .setDownloadListener(BaseOnDownloadListener())
                .setUrlLoadable(ImmediateUrlLoader(CookiesSyncer(applicationContext)))
                .createFragment()
        // The fragment receives the URL under the same "extra_url" key used by the intent.
        mFragment.arguments = Bundle { "extra_url" - url }
        addFragment(mFragment, R.id.content_url)
    }


    override fun getLayoutId(): Int = R.layout.activity_business_popup_web

    private fun setPageSize() {
        // A null or empty URL closes the popup at once, and the return skips any resizing.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        val uri = Uri.parse(url)
        // Both parameters must parse as integers before any size is applied, so
        // "?height=300&width=280" sets a 300 by 280 dp frame, while "height=300&width=abc" changes
        // nothing.
        val height = uri.getQueryParameter(HEIGHT)?.toIntOrNull() ?: return
        val width = uri.getQueryParameter(WIDTH)?.toIntOrNull() ?: return

        // The layout params are changed and then set back on the view so the new size takes
        // effect.
        val layoutParams: ViewGroup.LayoutParams = content_url.layoutParams
        layoutParams.height = DisplayUtils.dpToPx(height)
        layoutParams.width = DisplayUtils.dpToPx(width)
        content_url.layoutParams = layoutParams
    }

    // Each call builds a new manager that routes hybrid actions to handlers bound to this
    // activity.
    override fun getActionManager(): IActionManager? {
        return HybridActionManager.Builder()
                .setPageForward(HybridActionForward(this))
                .setShare(HybridShareAction(this))
                .setDeviceClient(ActionRegistrar(this))
                .setSystemBuy(HybridPayProductAction(this, this))
                .setEnvPermission(HybridActionPermission(this))
                .setSystemWebview((WebViewSizeAction(this, this)))
                .setSystemSdk(OpenPageAction(this))
                .setPersonalConfig(PersonalConfigAction(this))
                .build()
    }

    // Callbacks from the IWebView contract are ignored here.
    override fun setCallback(callback: IWebViewCallback) {
    }

    override fun gone() {
        //不实现
    }

    // Only the height changes; the value is in dp and converted to pixels, and the width stays as
    // it was.
    override fun setHeight(height: Int) {
        val layoutParams: ViewGroup.LayoutParams = content_url.layoutParams
        layoutParams.height = DisplayUtils.dpToPx(height)
        content_url.layoutParams = layoutParams
    }

    // Mirrors setHeight for the width only.
    override fun setWidth(width: Int) {
        val layoutParams: ViewGroup.LayoutParams = content_url.layoutParams
        layoutParams.width = DisplayUtils.dpToPx(width)
        content_url.layoutParams = layoutParams
    }

    override fun onTitleChange(url: String, title: String) {
        // 空实现
    }

    // The exit fade is set after super.finish, so every close path plays it, including the close
    // button and the empty-URL check.
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.alpha_10_00)
    }

    // Returns false; the status bar colour is set directly in initView.
    override fun needSetStatusBar(): Boolean = false

    // Holds the activity so a click closes it through finish and its fade-out.
    class OnCloseClickListener(private val activity: BusinessPopupWebActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.finish()
        }

    }
}
