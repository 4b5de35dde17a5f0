/*
 * Hosts a two-page web flow inside one activity. The first page is a web fragment built at startup
 * from the intent's extra_url. A second fragment can be opened through openHalfPage, which is part
 * of the single-privilege interface. Opening builds a new second fragment, sizes its container to
 * pageHeight, and slides it in from the right while the first page slides left and is hidden. The
 * back key, the back button and closeSecondPage reverse this. mFragment is switched to whichever
 * fragment is in front, and both containers share the height read once in onCreate.
 */
package com.baidu.netdisk.ui.businessplatform

import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import com.baidu.netdisk.R
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils
import com.baidu.netdisk.platform.extension.addFragment
import com.baidu.netdisk.platform.extension.setGone
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.ui.webview.BaseOnDownloadListener
import com.baidu.netdisk.ui.webview.BaseWebViewActivity
import com.baidu.netdisk.ui.webview.BaseWebViewFragment
import com.baidu.netdisk.ui.webview.CookiesSyncer
import com.baidu.netdisk.ui.webview.ImmediateUrlLoader
import com.baidu.netdisk.ui.webview.WebViewBuilder
import com.baidu.netdisk.ui.webview.hybrid.action.CustomerServiceHybridAction
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionForward
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionManager
import com.baidu.netdisk.ui.webview.hybrid.action.HybridHalfPageAction
import com.baidu.netdisk.ui.webview.hybrid.action.HybridPayProductAction
import com.baidu.netdisk.ui.webview.hybrid.action.HybridPreLoadAction
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager
import com.baidu.netdisk.ui.webview.hybrid.action.IHybridSinglePrivilege

open class BusinessAdvancedWebActivity : BaseWebViewActivity(), IHybridSinglePrivilege {

    /**
     * Set by initFragment and copied back into mFragment when the close animation ends.
     */
    var firstPage : BaseWebViewFragment? = null

    /**
     * Replaced on every openSecondPage call; the previous instance is removed first.
     */
    private var secondPage : BaseWebViewFragment? = null

    /**
     * 页面高度
     */
    private var pageHeight : Int = -1

    override fun getLayoutId(): Int {
        return R.layout.business_platform_activity_single_privilege
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stretches the window to the full screen before the page container gets its fixed height.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT)
        // The default of 300 is applied to layout params as is, so it means 300 pixels;
        // getPrivilegePageHeight, by contrast, converts dp.
        pageHeight = getPageHeight()
        val layoutPage: FrameLayout = findViewById(R.id.content_url)
        setPageHeight(layoutPage, pageHeight)
    }

    /**
     * Reassigning the params is what makes the view re-layout. Only the height changes; the width
     * stays as the layout defines it.
     */
    private fun setPageHeight(view: View, pageHeight: Int) {
        val layoutParams = view.layoutParams
        layoutParams.height = pageHeight
        view.layoutParams = layoutParams
    }

    override fun onResume() {
        super.onResume()
        // Added again on every resume, not just once at creation.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }

    override fun initView() {
        val imageBack : ImageView = this.findViewById(R.id.image_back)
        imageBack.setOnClickListener(BackClickListener(this))
        val imageExit : ImageView = this.findViewById(R.id.image_exit)
        imageExit.setOnClickListener(ExitClickListener(this))
    }

    override fun needSetPortrait() = true

    override fun needSetStatusBar(): Boolean {
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // isShown also requires every ancestor to be visible. So once hideActivity has hidden the
        // root, back goes to closeSecondPage even if no second page was opened.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val result : Boolean
            val firstPage = findViewById<RelativeLayout>(R.id.page_first)
            if (firstPage.isShown) {
                result = super.onKeyDown(keyCode, event)
            } else {
                closeSecondPage()
                // Consuming the key keeps the activity open while the second page animates away.
                result = true
            }
            return result
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initFragment() {
        firstPage = WebViewBuilder().setWebViewClient(BusinessSingleInterestsClient
        (this, this, actionManager))
                .setWebChromeClient(BusinessWebChromeClient()).setDownloadListener(BaseOnDownloadListener()).setUrlLoadable(ImmediateUrlLoader(
                CookiesSyncer(applicationContext))).createFragment()
        firstPage?.apply {
            val bundle = Bundle()
            // Copies the launching intent's extra_url into the fragment's arguments under the same
            // key.
            bundle.putString("extra_url", intent.getStringExtra("extra_url"))
            this.arguments = bundle
        }
        // mFragment must point at this fragment before it is added under the tag FIRST_FRAGMENT.
        mFragment = firstPage
        addFragment(mFragment, R.id.content_url, "FIRST_FRAGMENT")
    }

    private fun initSecondPage(url : String?) {
        // Removing the old fragment stops repeated opens from stacking fragments in the second
        // container. Allowing state loss keeps this from throwing after the state has been saved.
        secondPage?.let { supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        secondPage = WebViewBuilder().setWebViewClient(BusinessSingleInterestsClient
        (this, this, actionManager))
                .setWebChromeClient(BusinessWebChromeClient()).setDownloadListener(BaseOnDownloadListener()).setUrlLoadable(ImmediateUrlLoader(
                CookiesSyncer(applicationContext))).createFragment()
        secondPage?.apply {
            val bundle = Bundle()
            bundle.putString("extra_url", url)
            this.arguments = bundle
        }
        // Switches to the second fragment at once, while switching back waits for the close
        // animation to end.
        mFragment = secondPage
        addFragment(mFragment, R.id.content_url_second, "SECOND_FRAGMENT")
    }

    /**
     * 第二页从右侧滑入，第一页向左滑出
     */
    private fun openSecondPage(url: String) {
        // The fragment is added first, then its container is sized, then both pages animate.
        initSecondPage(url)
        val layoutPage: FrameLayout = findViewById(R.id.content_url_second)
        setPageHeight(layoutPage, pageHeight)

        val firstPage = findViewById<RelativeLayout>(R.id.page_first)
        // Cancels any slide still running on this page before starting a new one.
        firstPage.clearAnimation()
        val trans = AnimationUtils.loadAnimation(activity,
                R.anim.business_platform_out_to_left)
        trans.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                val page = findViewById<RelativeLayout>(R.id.page_first)
                // The first page stays visible while it slides out and is hidden only afterwards.
                page.setGone()
            }

            override fun onAnimationStart(animation: Animation) {}
        })
        findViewById<RelativeLayout>(R.id.page_first).startAnimation(trans)

        val secondPage = findViewById<RelativeLayout>(R.id.page_second)
        secondPage.clearAnimation()
        val trans2 = AnimationUtils.loadAnimation(activity,
                R.anim.business_platform_in_from_right)
        trans2.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationStart(animation: Animation) {
                val page = findViewById<RelativeLayout>(R.id.page_second)
                // The second page is gone until now, so it is shown when its slide-in starts.
                page.show()
            }
        })
        findViewById<RelativeLayout>(R.id.page_second).startAnimation(trans2)
    }

    /**
     * The first page is shown at once and slides in from the left, while the second slides out to
     * the right. The second fragment is not removed here; it stays until the next initSecondPage
     * replaces it.
     */
    fun closeSecondPage() {
        val firstPage = findViewById<RelativeLayout>(R.id.page_first)
        firstPage.clearAnimation()
        val page = findViewById<RelativeLayout>(R.id.page_first)
        page.show()
        val trans = AnimationUtils.loadAnimation(activity,
                R.anim.business_platform_in_from_left)
        findViewById<RelativeLayout>(R.id.page_first).startAnimation(trans)

        val secondPage = findViewById<RelativeLayout>(R.id.page_second)
        secondPage.clearAnimation()
        val trans2 = AnimationUtils.loadAnimation(activity,
                R.anim.business_platform_out_to_right)
        trans2.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                val page = findViewById<RelativeLayout>(R.id.page_second)
                page.setGone()
                // The qualifier is needed because the local firstPage in this method is the
                // layout, not the fragment. Until this runs, mFragment still points at the second
                // page.
                mFragment = this@BusinessAdvancedWebActivity.firstPage
            }

            override fun onAnimationStart(animation: Animation) {}
        })
        findViewById<RelativeLayout>(R.id.page_second).startAnimation(trans2)
    }

    /**
     * 配置web action
     */
    override fun getActionManager(): IActionManager {
        // Builds a new manager on each call, so every web client created in initFragment and
        // initSecondPage gets its own, with five actions registered.
        val iActionManagerBuilder = HybridActionManager.Builder()
                .setSystemBuy(HybridPayProductAction(this, this))
                .setPageForward(HybridActionForward(this))
                .setPreloadInfo(HybridPreLoadAction(this, this))
                .setSinglePrivilege(HybridHalfPageAction(this, this))
                .setHelpCenter(CustomerServiceHybridAction(this))
        return iActionManagerBuilder.build()
    }

    /**
     * 隐藏页面
     */
    fun hideActivity() {
        // Only hides the root view; the activity itself keeps running.
        val rootView = findViewById<RelativeLayout>(R.id.root)
        rootView.setGone()
    }

    override fun openHalfPage(url: String) {
        val firstPage = findViewById<RelativeLayout>(R.id.page_first)
        // A request made while the second page is in front is ignored, so at most one second page
        // is open at a time.
        if (firstPage.isShown) {
            openSecondPage(url)
        }
    }

    override fun closePage() {
        this.finish()
    }

    /**
     * Intentionally does nothing in this activity.
     */
    override fun usePrivilege() {

    }

    /**
     * Subclasses override this to change the height of both containers.
     */
    open fun getPageHeight() : Int {
        return 300
    }

    fun getPrivilegePageHeight(url: String): Int {
        // For example, view_height=450 gives dpToPx(450). A missing, blank or non-numeric value
        // such as "abc" falls back to 300 dp.
        val heightStr = Uri.parse(url).getQueryParameter("view_height")
        val result : Int
        val viewHeight = 300
        result = if (heightStr.isNullOrBlank()) {
            // 如果没传的话，默认值是300dp
            viewHeight
        } else {
            heightStr.toIntOrNull() ?: viewHeight
        }
        return DisplayUtils.dpToPx(result)
    }

    override fun onTitleChange(url: String, title: String) {
        // 单利益页面不需要同步webView的title
    }
}
