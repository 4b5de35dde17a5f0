/*
 * Wraps another WebViewClient and answers resource requests from an offline package when one is
 * registered under the given package id. On a miss, or when no package is registered, the request
 * goes to the wrapped client. Both shouldInterceptRequest overloads strip query and fragment
 * before asking the interceptor, but the wrapped client gets the untouched URL or request. Page
 * start, finish and error callbacks fill an optional HybridPerformanceRecord, which is uploaded
 * when the page finishes. The interceptor and record are fixed in the constructors, and the
 * remaining overrides only forward.
 */
package com.baidu.netdisk.ui.webview

import android.annotation.TargetApi
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.baidu.neidisk.model.TradeManifestItem
import com.baidu.neidisk.trade.ResourceInterceptor
import com.baidu.neidisk.trade.TradePackageInterceptor
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.wap.offlinepackage.OfflinePackageManager

/**
 * 包装另一个WebViewClient，优先从离线包中拦截资源请求，并上报页面性能数据
 */
class OfflineWebViewClient : BaseWebViewClient {

    /**
     * Passed to the base class and the package interceptor, and exposed through getActivity.
     */
    private val activity : Activity

    /**
     * Target of every forwarded callback and the fallback for any resource the offline package
     * does not serve.
     */
    private val wrappedClient : WebViewClient

    /**
     * Stays null unless the package id maps to a package with both a manifest and a path; while
     * null, every request falls through to the wrapped client.
     */
    private var offlineInterceptor : ResourceInterceptor? = null

    constructor (activity: Activity, webViewClient: WebViewClient, pkgId : String) : super(activity, null) {
        this.activity = activity
        this.wrappedClient = webViewClient

        // The map is read twice, once for the manifest and once for the path, so either lookup can
        // come back null on its own.
        val tradePackage = OfflinePackageManager.packageMap[pkgId]
        val tradeManifestItem : TradeManifestItem? = tradePackage?.manifest
        val path = OfflinePackageManager.packageMap[pkgId]?.path
        // Both values are required: a package with a manifest but no path, or the reverse, leaves
        // offline interception off.
        if (tradeManifestItem != null && path != null) {
            this.offlineInterceptor = TradePackageInterceptor(activity, path, tradeManifestItem)
        }
    }

    /**
     * Null when the three-argument constructor is used or a null record is passed; every reporting
     * branch checks for that.
     */
    private var reporter : HybridPerformanceRecord? = null

    /**
     * Runs after the three-argument constructor, so the interceptor already exists when the record
     * is attached.
     */
    constructor(activity: Activity, webViewClient: WebViewClient, pkgId: String, performanceRecord: HybridPerformanceRecord?) : this(activity, webViewClient, pkgId) {
        reporter = performanceRecord
        val pkgVersion = OfflinePackageManager.packageMap[pkgId]?.version
        // The version is copied only when both the record and the package exist; otherwise the
        // record's pkgVersion is left as it was.
        if (reporter != null && pkgVersion != null) {
            reporter?.pkgVersion = pkgVersion
        }
    }

    fun getWrappedClient() : WebViewClient {
        return wrappedClient
    }

    fun getActivity(): Activity {
        return activity
    }

    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        val uri = Uri.parse(url)
        // For a URL with path "/a/b.js", query "v=3" and a fragment, the key becomes scheme,
        // authority and "/a/b.js" only.
        val baseUrl = buildBaseUrl(uri)
        return interceptRequestLegacy(view, baseUrl, url)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val uri = request.url
        val baseUrl = buildBaseUrl(uri)
        return interceptRequestApi21(view, baseUrl, request)
    }

    /**
     * Rebuilds the URL from scheme, authority and path alone. Requests that differ only in query
     * or fragment therefore resolve to the same offline entry.
     */
    private fun buildBaseUrl(uri: Uri): String {
        val baseUrl = Uri.Builder().scheme(uri.scheme).authority(uri.authority)
                .path(uri.path).build().toString()
        return baseUrl
    }

    /**
     * Serves the String-URL callback: the offline package is checked first, and a non-null
     * response wins.
     */
    private fun interceptRequestLegacy(view: WebView, baseUrl: String, originUrl: String): WebResourceResponse? {
        KernelLog.d(TAG, "FastWebViewClient shouldInterceptRequest is $baseUrl" +
                ", originUrl is $originUrl,interceptor is $offlineInterceptor")
        if (null != offlineInterceptor) {
            val resourceResponse = offlineInterceptor?.shouldInterceptRequest(
                view, baseUrl)
            if (resourceResponse != null) {
                return resourceResponse
            }
        }
        // On a miss the wrapped client sees the original URL, query included, not the stripped
        // key.
        return getWrappedClient().shouldInterceptRequest(view, originUrl)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun interceptRequestApi21(view: WebView, baseUrl: String, request: WebResourceRequest): WebResourceResponse? {
        KernelLog.d(TAG, "Target 21 FastWebViewClient shouldInterceptRequest is " + baseUrl
                + ", originUrl is " + request.url + ", interceptor is " + offlineInterceptor)
        if (null != offlineInterceptor) {
            val resourceResponse = offlineInterceptor?.shouldInterceptRequest(
                view, baseUrl)
            if (resourceResponse != null) {
                return resourceResponse
            }
        }
        return getWrappedClient().shouldInterceptRequest(view, request)
    }

    /**
     * Marks the render start time before forwarding, so the wrapped client's own work is not
     * counted in it.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (reporter != null) {
            reporter?.renderStartTime = System.currentTimeMillis()
        }
        getWrappedClient().onPageStarted(view, url, favicon)
    }

    /**
     * Sets the end time and the page path, then uploads the record before the wrapped client runs.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        if (reporter != null) {
            reporter?.renderEndTime = System.currentTimeMillis()
            if (view != null) {
                // The path comes from the view's original URL, which is the address the current
                // load started from, not the url argument.
                val originalUrl = view.originalUrl
                if (originalUrl != null) {
                    val uri = Uri.parse(originalUrl)
                    // Only the path is kept, so a host "h" with path "/p" and query "x=1" is
                    // reported as "/p".
                    reporter?.pageUrl = uri.path
                }
            }
            // Uploads on every onPageFinished call, with whatever error fields earlier callbacks
            // left on the record.
            reporter?.upload()
        }
        getWrappedClient().onPageFinished(view, url)
    }


    /**
     * Each override from here to the end only delegates, so the wrapped client alone decides
     * return values such as URL overriding, key handling and render-process recovery.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        getWrappedClient().doUpdateVisitedHistory(view, url, isReload)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        getWrappedClient().onLoadResource(view, url)
    }

    /**
     * Older error callback; a later error overwrites the code and message stored by an earlier
     * one.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int,
                                 description: String?, failingUrl: String?) {
        if (reporter != null) {
            reporter?.errorCode = errorCode
            reporter?.errorMsg = description
        }
        getWrappedClient().onReceivedError(view, errorCode, description, failingUrl)
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?,
                                 error: WebResourceError) {
        // Description is a CharSequence here and is converted to a String for the record.
        if (reporter != null) {
            reporter?.errorCode = error.errorCode
            reporter?.errorMsg = error.description.toString()
        }
        getWrappedClient().onReceivedError(view, request, error)
    }

    @TargetApi(Build.VERSION_CODES.O)
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?)
            : Boolean {
        return getWrappedClient().onRenderProcessGone(view, detail)
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?,
                                     errorResponse: WebResourceResponse?) {
        getWrappedClient().onReceivedHttpError(view, request, errorResponse)
    }

    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        getWrappedClient().onFormResubmission(view, dontResend, resend)
    }

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        getWrappedClient().onUnhandledKeyEvent(view, event)
    }

    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        return getWrappedClient().shouldOverrideKeyEvent(view, event)
    }

    override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
        getWrappedClient().onTooManyRedirects(view, cancelMsg, continueMsg)
    }

    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        getWrappedClient().onScaleChanged(view, oldScale, newScale)
    }

    override fun onReceivedLoginRequest(view: WebView?, realm: String?,
                                        account: String?, args: String?) {
        getWrappedClient().onReceivedLoginRequest(view, realm, account, args)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // SSL errors are neither recorded nor decided here; proceeding or cancelling is left to
        // the wrapped client's handler call.
        getWrappedClient().onReceivedSslError(view, handler, error)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        getWrappedClient().onReceivedClientCertRequest(view, request)
    }

    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?,
                                           host: String?, realm: String?) {
        getWrappedClient().onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        getWrappedClient().onPageCommitVisible(view, url)
    }

    @TargetApi(Build.VERSION_CODES.O_MR1)
    override fun onSafeBrowsingHit(view: WebView?, request: WebResourceRequest?,
                                   threatType: Int, callback: SafeBrowsingResponse?) {
        getWrappedClient().onSafeBrowsingHit(view, request, threatType, callback)
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return getWrappedClient().shouldOverrideUrlLoading(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
        getWrappedClient().shouldOverrideUrlLoading(view, url)

    companion object {
        // Log tag for both request-interception paths.
        private const val TAG = "H5Offline"
    }
}
