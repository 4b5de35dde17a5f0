/*
 * Pushes the app's own cookie values into the WebView cookie store before a page loads.
 * syncCookies builds the cookie strings, clears session cookies, writes the values, then flushes
 * them with CookieSyncManager. On KitKat and later, every value is written to fixed Baidu domains
 * without checks. On older versions, only the target host is written, and only with values its
 * current cookie string lacks. The cookie logs record only whether a cookie is present.
 */
package com.baidu.netdisk.ui.webview;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.baidu.android.common.util.CommonParam;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.util.CookieUtils;
import com.baidu.util.Base64Encoder;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 同步Cookies 公共类
 */
public final class CookiesSyncer implements ICookiesSyncable {
    public static final String TAG = "BaseCookiesSyncer";

    /**
     * Held only to create the CookieSyncManager instance and read the cookie and CUID values.
     */
    public Context mContext;

    public CookiesSyncer(Context context) {
        mContext = context;
    }

    @Override
    public void syncCookies(String url) {
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Both strings always carry their prefix, so they are never empty. Unlike the Baidu cookie
        // and CUID, they are written without an emptiness check.
        String bduss = "BDUSS=" + AccountUtils.getInstance().getBduss();
        String stoken = "STOKEN=" + AccountUtils.getInstance().getStoken();
        String baidu = CookieUtils.getCookies(mContext);

        String cuid = null;
        try {
            // Any exception while obtaining or encoding the CUID leaves cuid null, so the later
            // emptiness checks skip writing it. An empty encoding stays empty and is skipped the
            // same way.
            cuid = new String(Base64Encoder.B64Encode(CommonParam.getCUID(mContext).getBytes()));
            if (!TextUtils.isEmpty(cuid)) {
                cuid = "BAIDUCUID" + "=" + cuid;
            }
        } catch (Exception exception) {
            DebugLog.e(TAG, exception.getMessage(), exception);
        }
        // 只记录是否存在 cookie，不输出登录凭证
        DebugLog.d(TAG, " DBG  url getCookie:" + !TextUtils.isEmpty(cookieManager.getCookie(url)));
        DebugLog.d(TAG, " DBG  .baidu.com getCookie:" + !TextUtils.isEmpty(cookieManager.getCookie(".baidu.com")));
        // Session cookies are dropped first, and the branches below then set the values again.
        cookieManager.removeSessionCookie();
        // From KitKat on, values go to fixed domains whatever the target URL is. STOKEN goes only
        // to the two pan and yun hosts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!TextUtils.isEmpty(baidu)) {
                cookieManager.setCookie(".baidu.com", baidu);
            }
            cookieManager.setCookie(".baidu.com", bduss);
            if (!TextUtils.isEmpty(cuid)) {
                cookieManager.setCookie(".baidu.com", cuid);
            }
            cookieManager.setCookie("pan.baidu.com", stoken);
            cookieManager.setCookie("yun.baidu.com", stoken);
            try {
                URL destUrl = new URL(url);
                String destHost = destUrl.getHost();
                DebugLog.d(TAG, destHost + " getCookie before:" + !TextUtils.isEmpty(cookieManager.getCookie(destHost)));
                // The target host gets the HTTPOnly entry. If the URL cannot be parsed, the raw
                // URL string is used as the cookie URL instead.
                cookieManager.setCookie(destHost, "HTTPOnly");
            } catch (MalformedURLException e) {
                cookieManager.setCookie(url, "HTTPOnly");
                DebugLog.w(TAG, e.getMessage(), e);
            }
        } else {
            try {
                URL destUrl = new URL(url);
                String destHost = destUrl.getHost();
                if (TextUtils.isEmpty(destHost)) {
                    // A URL with no host, such as a file URL, returns here and skips the final
                    // sync.
                    return;
                }
                String destCookie = cookieManager.getCookie(destHost);
                DebugLog.d(TAG, destHost + " getCookie before:" + !TextUtils.isEmpty(destCookie));
                // This is a plain substring test. "pan.baidu.com" matches, but the bare
                // "baidu.com" does not.
                if (destHost.contains(".baidu.com")) {
                    // 如果 cookie 里没有包含 Baidu Cookie, 写入 Baidu Cookie
                    if (!TextUtils.isEmpty(baidu)
                            && (TextUtils.isEmpty(destCookie) || !destCookie.contains(baidu))) {
                        cookieManager.setCookie(destHost, baidu);
                    }
                    // 如果 cookie 里没有包含 Bduss, 写入 Bduss
                    if (TextUtils.isEmpty(destCookie) || !destCookie.contains(bduss)) {
                        cookieManager.setCookie(destHost, bduss);
                    }
                }

                if (ServerUrl.isPanOrYunUrl(destHost)) {
                    //如果 cookie 里没有包含 stoken, 写入 stoken
                    if (TextUtils.isEmpty(destCookie) || !destCookie.contains(stoken)) {
                        cookieManager.setCookie(destHost, stoken);
                    }
                }
                if (TextUtils.isEmpty(destCookie) || !destCookie.contains("HTTPOnly")) {
                    cookieManager.setCookie(destHost, "HTTPOnly");
                }
            } catch (MalformedURLException e) {
                // On older versions a malformed URL writes nothing, but the sync below still runs.
                DebugLog.w(TAG, e.getMessage(), e);
            }
        }
        // getInstance depends on the createInstance call at the top of the method having run
        // first.
        CookieSyncManager.getInstance().sync();
        DebugLog.d(TAG, " DBG  url getCookiek:" + !TextUtils.isEmpty(cookieManager.getCookie(url)));
        DebugLog.d(TAG, " DBG  .baidu.com getCookie:" + !TextUtils.isEmpty(cookieManager.getCookie(".baidu.com")));
    }
}
