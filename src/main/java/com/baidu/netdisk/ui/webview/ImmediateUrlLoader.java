/*
 * Loads a URL into a web view fragment's WebView straight away, after decorating it for the app's
 * own pages. loadUrl2 adds the shared client query parameters through appendCommonParams and then
 * a hybrid_log_id parameter. renderPage either shows the empty view or sets up the WebView and
 * loads the URL. Setting it up means configWebViewByUrl picks the user agent and syncs cookies
 * through the injected ICookiesSyncable before loadUrl runs. isHostInDomain is the host test used
 * both for the config-driven whitelist and for the cookie domain.
 */
package com.baidu.netdisk.ui.webview;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.network.NetworkUtils2;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.WebViewConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.singkil.SingkilHelper;
import com.baidu.netdisk.utils.AssetUtil;
import com.bralatec.themeskin.ThemeSkinUtils;

import java.util.Locale;

/**
 * @description: 立即请求URL
 */
public class ImmediateUrlLoader implements IUrlLoadable {
    public static final String TAG = "ImmediatelyUrlLoader";
    /**
     * Cookie sync target supplied by the caller; it is called from configWebViewByUrl for every
     * matching load.
     */
    public ICookiesSyncable cookiesSyncable;
    /**
     * When true, cookies are synced for every URL, not only hosts under the cookie domain literal.
     */
    public boolean forceSyncCookies;

    /**
     * @param cookiesSyncable cookies 同步参数
     */
    public ImmediateUrlLoader(@NonNull ICookiesSyncable cookiesSyncable) {
        this(cookiesSyncable, false);
    }


    /**
     * @param cookiesSyncable cookies 同步参数
     * @param forceSyncCookies 强制同步cookies
     */
    public ImmediateUrlLoader(@NonNull ICookiesSyncable cookiesSyncable, boolean forceSyncCookies) {
        this.cookiesSyncable = cookiesSyncable;
        this.forceSyncCookies = forceSyncCookies;
    }

    @Override
    public void loadUrl2(@NonNull BaseWebViewFragment webViewFragment, @Nullable String url) {

        // 添加通用参数
        if(!TextUtils.isEmpty(url)){
            // The common parameters go first, so hybrid_log_id is appended after them.
            url = appendCommonParams(url);
        }

        // 获取hybrid_log_id
        String hybrid_log_id = webViewFragment.getPerformanceLogID();

        // No log id, or an empty URL, leaves the URL untouched. Uri.Builder encodes the id and
        // adds it after any existing query, keeping the fragment in place.
        if (!TextUtils.isEmpty(hybrid_log_id) && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                Uri.Builder builder = uri.buildUpon();
                builder.appendQueryParameter("hybrid_log_id", hybrid_log_id);
                uri = builder.build();
            }
            url = uri != null ? uri.toString() : url;
        }

        renderPage(webViewFragment, url);
    }

    /**
     * 获取通用参数
     */
    public String getCommonParams() {
        // Each value is read from app, device, theme and network state at call time, so the string
        // can change between loads.
        HttpParams params = new HttpParams();
        params.add("devuid", AppInfo2.deviceUid);
        params.add("clienttype", RequestCommonParams.getClientType());
        params.add("channel", RequestCommonParams.getDeviceId());
        params.add("version", AppInfo2.versionName);
        params.add("logid", RequestCommonParams.getClientInfo());
        params.add("vip", RequestCommonParams.getAppVersion());
        params.add("devicename", Build.MODEL);
        // firstlaunchtime is left out entirely until startTime has been set to a positive value.
        if (AppInfo2.startTime > 0) {
            params.add("firstlaunchtime", String.valueOf(AppInfo2.startTime));
        }

        if (ThemeSkinUtils.isWhiteTheme(BaseApplication.getInstance())) {
            params.add("theme", "white");
        } else {
            params.add("theme", "dark");
        }
        params.add("apn_id", NetworkUtils2.getApnId());
        params.add("freeisp", SingkilHelper.getFreeIsp());
        params.add("queryfree", SingkilHelper.getQueryFree());

        NetworkUtils2.appendParams(BaseApplication.getInstance(),params);
        return params.toString();
    }

    /**
     * Only app URLs, hosts matching the server-configured WebView domain, or local asset URLs get
     * the parameters; any other URL comes back unchanged.
     */
    private String appendCommonParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String commonParams = null;
        WebViewConfig mWebViewConfig = new WebViewConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.WEB_VIEW));
        if (ServerUrl.isPanOrYunUrl(url)||isHostInDomain(url, mWebViewConfig.domain)||AssetUtil.isAssetUrl(url)) {
            commonParams = getCommonParams();
        } else {
            return url;
        }

        if (TextUtils.isEmpty(commonParams)) {
            return url;
        }

        int pos = url.indexOf("?");
        int hashPos = url.indexOf("#");
        if (pos > 0) {
            pos = pos + 1;
            url = url.substring(0, pos) + commonParams + "&" + url.substring(pos);
        } else if (hashPos > 0) {
            url = url.substring(0, hashPos) + "?" + commonParams + url.substring(hashPos);
        } else {
            url += "?" + commonParams;
        }
        return url;
    }

    private void renderPage(BaseWebViewFragment webViewFragment, String url) {
        if (TextUtils.isEmpty(url)) {
            // An empty URL shows the empty view and hides the WebView and loading text; nothing is
            // loaded.
            webViewFragment.getEmptyView().setVisibility(View.VISIBLE);
            webViewFragment.getWebView().setVisibility(View.INVISIBLE);
            //隐藏textLoading
            webViewFragment.getTextLoading().setVisibility(View.GONE);
        } else {
            webViewFragment.getEmptyView().setVisibility(View.GONE);
            webViewFragment.getEmptyView().setRefreshVisibility(View.GONE);
            // Clears any error flag left by a failed earlier load before the new one starts.
            webViewFragment.setError(false);
            webViewFragment.getWebView().setVisibility(View.VISIBLE);
            // Must run before loadUrl so the user agent and cookies are in place for the first
            // request.
            configWebViewByUrl(webViewFragment, url);
            webViewFragment.getWebView().loadUrl(url);
        }
    }

    private void configWebViewByUrl(BaseWebViewFragment webViewFragment, String url) {
        setUserAgent(webViewFragment, url);
        // The leading dot makes isHostInDomain accept the bare domain as well as any subdomain.
        if (isHostInDomain(url, ".baidu.com") || forceSyncCookies) {
            cookiesSyncable.syncCookies(url);
        }
        DebugLog.debug("ImmediatelyUrlLoader", "configWebViewByUrl url:" + url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setUserAgent(BaseWebViewFragment webViewFragment, String url) {
        WebView webView = webViewFragment.getWebView();
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);

        String ua = RequestCommonParams.getUserAgent();

        // App URLs, local assets, and in debuggable builds any URL passing isBaiduUrl, get the app
        // user agent alone, replacing the WebView default.
        if (ServerUrl.isPanOrYunUrl(url)
                || (DebugLog.isDebuggable() && ServerUrl.isBaiduUrl(url))
                || isLocalAsset(url)) {
            DebugLog.debug("ImmediatelyUrlLoader", "configWebViewByUrl ua: " + ua + " url " + url);
            webSettings.setUserAgentString(ua);
        } else if (ServerUrl.isBaiduUrl(url)) {
            // Otherwise, for isBaiduUrl URLs, the app agent is appended to the current one. The
            // endsWith check stops it being appended again on each load into the same WebView.
            // URLs matching neither branch keep whatever agent the settings already hold.
            String userAgent = webSettings.getUserAgentString();
            if (!TextUtils.isEmpty(userAgent) && userAgent.endsWith(ua)) {
                return;
            }
            ua = userAgent + " " + ua;
            DebugLog.debug("ImmediatelyUrlLoader", "configWebViewByUrl ua: " + ua + " url " + url);
            webSettings.setUserAgentString(ua);
        }
    }

    private boolean isLocalAsset(String url) {
        return AssetUtil.isAssetUrl(url);
    }

    private static boolean isHostInDomain(String url, String domain) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(domain)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        String d = domain.toLowerCase(Locale.ROOT);
        // A dotted domain such as ".example.com" matches "a.example.com" and "example.com". An
        // undotted "example.com" matches itself and "a.example.com" but not "badexample.com". Both
        // sides are lowercased first.
        if (d.startsWith(".")) {
            return host.endsWith(d) || host.equals(d.substring(1));
        }
        return host.equals(d) || host.endsWith("." + d);
    }
}
