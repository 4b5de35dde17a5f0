/*
 * Hosts an offline H5 package page inside a web view fragment. Callers build the launch Intent
 * through the companion's getStartIntent overloads, which fill in defaults (immersive true,
 * status-bar change false) and store everything as extras. initFragment reads those extras back to
 * build the web view, its clients and a performance tracer keyed by the package id, then adds the
 * fragment. getActionManager supplies the hybrid actions the page can call. StatusBarCallback
 * makes the status bar transparent and lays content under it when immersive mode is chosen.
 */
package com.baidu.netdisk.ui.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import com.baidu.netdisk.R
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.ui.webview.hybrid.action.ActionRegistrar
import com.baidu.netdisk.ui.webview.hybrid.action.CacheStateAction
import com.baidu.netdisk.ui.webview.hybrid.action.CloseAction
import com.baidu.netdisk.ui.webview.hybrid.action.CustomerServiceHybridAction
import com.baidu.netdisk.ui.webview.hybrid.action.DownloadHybridAction
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionAbilityTask
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionClipboard
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionForward
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionManager
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionPermission
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionPlay
import com.baidu.netdisk.ui.webview.hybrid.action.HybridNovelShelfAction
import com.baidu.netdisk.ui.webview.hybrid.action.HybridPayProductAction
import com.baidu.netdisk.ui.webview.hybrid.action.HybridShareAction
import com.baidu.netdisk.ui.webview.hybrid.action.HybridThirdAppAction
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager
import com.baidu.netdisk.ui.webview.hybrid.action.SystemDownPathAction
import com.baidu.neidisk.webview.setTransparent

/**
 * 离线H5 package 页面
 */
class OfflineH5PackageActivity : BaseWebViewActivity() {
    companion object {
        /**
         * These are extra keys shared by getStartIntent and initFragment. The whole bundle also
         * becomes the fragment's arguments.
         */
        const val TAG = "OfflineH5PackageActivity"
        const val EXTRA_PACKAGE_ID = "package_id"
        const val EXTRA_IMMERSION = "extra_immersion"
        const val EXTRA_STATUS_MODE = "extra_status_mode"

        /**
         * 获取启动Intent
         *
         * @param context context
         * @param url url
         * @param packageId package id
         * @param isImmersion 是否沉浸式
         * @param isChangeStatus 是否改变状态栏颜色
         */
        @JvmStatic
        fun getStartIntent(context: Context, url: String, packageId: String, isImmersion: Boolean, isChangeStatus: Boolean): Intent {
            val bundle = Bundle()
            bundle.putString(EXTRA_PACKAGE_ID, packageId)
            bundle.putString("extra_url", url)
            bundle.putBoolean(EXTRA_IMMERSION, isImmersion)
            bundle.putBoolean(EXTRA_STATUS_MODE, isChangeStatus)
            val intent = Intent(context, OfflineH5PackageActivity::class.java)
            // A non-Activity context cannot start an activity without NEW_TASK. Note that the
            // assignment replaces any flags already on the intent.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtras(bundle)
            return intent
        }

        /**
         * 获取启动Intent
         *
         * @param context context
         * @param url url
         * @param packageId package id
         * @param isImmersion 是否沉浸式
         */
        @JvmStatic
        fun getStartIntent(context: Context, url: String, packageId: String, isImmersion: Boolean): Intent {
            // Leaves the status bar colour unchanged (isChangeStatus false).
            return getStartIntent(context, url, packageId, isImmersion, false)
        }

        /**
         * 获取启动Intent
         *
         * @param context context
         * @param url url
         * @param packageId package id
         */
        @JvmStatic
        fun getStartIntent(context: Context, url: String, packageId: String): Intent {
            // Chains through the overloads, so getStartIntent(ctx, url, "p") ends with isImmersion
            // true and isChangeStatus false.
            return getStartIntent(context, url, packageId, true)
        }

        /**
         * 启动内部package id为空的页面
         *
         * @param context     context
         * @param url         url
         * @param isChangeStatus 是否修改状态栏的颜色
         */
        @JvmStatic
        fun getStartIntent(context: Context, url: String, isChangeStatus: Boolean): Intent {
            // Immersive, with no package id, for pages not tied to a package.
            return getStartIntent(context, url, "", true, isChangeStatus)
        }
    }

    override fun initFragment() {
        val webViewCallback = WebViewLoadingClient(this, null, actionManager)
        // May be null if the intent lacks the extra. It is passed as is to the tracer and the
        // offline client.
        val packageId = intent.getStringExtra(EXTRA_PACKAGE_ID)
        val pageTracer = HybridPerformanceRecord(packageId)
        // The offline client wraps the loading client and shares pageTracer with the builder's
        // performance record below.
        val offlineWebViewCallback = OfflineWebViewClient(this, webViewCallback, packageId, pageTracer)
        // These defaults match getStartIntent's defaults, so an intent built without those extras
        // behaves the same way.
        val isImmersion = intent.getBooleanExtra(EXTRA_IMMERSION, true)
        val isChangeStatus = intent.getBooleanExtra(EXTRA_STATUS_MODE, false)
        val webView = NetDiskWebView(this)
        webView.setTransparent()
        val builder = WebViewBuilder().setWebViewClient(offlineWebViewCallback)
                .setWebView(webView)
                .setWebChromeClient(TitleChromeClient(this))
                .setDownloadListener(BaseOnDownloadListener())
                .setPerformanceStatic(pageTracer)
                .setUrlLoadable(ImmediateUrlLoader(CookiesSyncer(applicationContext), true))
        // Immersive mode hides the title bar and installs the status-bar callback. Otherwise the
        // title bar stays and no callback is set, so the status bar keeps its normal look.
        if (isImmersion) {
            // 沉浸式状态栏
            mTitleBar.setRootViewVisible(false)
            builder.setStateCallback(StatusBarCallback(isChangeStatus))
        } else {
            // 设置原本样式的状态栏
            mTitleBar.setRootViewVisible(true)
        }
        mFragment = builder.createFragment()
        // If setting arguments throws, the error is only logged and the fragment is still added,
        // just without the intent extras.
        try {
            mFragment.arguments = intent.extras
        } catch (e: Exception) {
            KernelLog.e(TAG, e.message, e)
        }
        val transaction = supportFragmentManager.beginTransaction()
        // The fragment fills R.id.content under the tag "BaseWebViewFragment".
        transaction.add(R.id.content, mFragment, "BaseWebViewFragment")
        // Allowing state loss keeps the commit from throwing after state has been saved, but the
        // add may then be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Every handler is built around this activity. The pay and download actions receive it twice,
     * in two roles.
     */
    override fun getActionManager(): IActionManager {
        return HybridActionManager.Builder()
                .setPageForward(HybridActionForward(this))
                .setShare(HybridShareAction(this))
                .setDeviceClient(ActionRegistrar(this))
                .setClipboard(HybridActionClipboard(this))
                .setSystemBuy(HybridPayProductAction(this, this))
                .setPageClose(CloseAction(this))
                .setEnvPermission(HybridActionPermission(this))
                .setThirdApp(HybridThirdAppAction(this))
                .setAbilityTask(HybridActionAbilityTask(this))
                .setSystemDownpath(SystemDownPathAction(this))
                .setAbilityDownload(DownloadHybridAction(this, this))
                .setOfflineCache(CacheStateAction(this))
                .setMediaPlay(HybridActionPlay(this))
                .setNovelBookshelf(HybridNovelShelfAction(this))
                .setHelpCenter(CustomerServiceHybridAction(this))
                .build()
    }

    override fun isActivityDark(): Boolean {
        return true
    }

    override fun needSetPortrait(): Boolean {
        return true
    }

    /**
     * 状态回调
     */
    class StatusBarCallback(private val changeStatus: Boolean) : IStateCallback {
        /**
         * Set in onAttach and read in onResume. It stays null until the fragment attaches.
         */
        var activity: Activity? = null

        override fun onAttach(activity: Activity?) {
            this.activity = activity
            activity?.window?.let {
                applyStatusBarFlags(it, changeStatus)
            }
        }

        /**
         * Flags are applied again on every resume, not only at attach.
         */
        override fun onResume() {
            activity?.window?.let {
                applyStatusBarFlags(it, changeStatus)
            }
        }

        override fun onViewStateChanged(fragment: BaseWebViewFragment?, isAdded: Boolean) {
        }

        override fun onDestroyView() {
        }

        override fun onPause() {

        }

        private fun applyStatusBarFlags(window: Window, changeStatus: Boolean = false) {
            // Below Lollipop nothing is changed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = Color.TRANSPARENT
                // The light-status-bar flag is added only when changeStatus is true and the API is
                // 23 or higher. For example, changeStatus true on API 22 gives only FULLSCREEN or
                // STABLE.
                val statusColor = if (changeStatus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
                // This assignment replaces every systemUiVisibility flag the decor view had
                // before.
                window.decorView.systemUiVisibility = statusColor
            }
        }
    }
}
