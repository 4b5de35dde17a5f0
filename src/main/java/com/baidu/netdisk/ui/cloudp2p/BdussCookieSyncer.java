/*
 * Writes the signed-in account's BDUSS value into the WebView cookie store for the passport host,
 * with domain, path and HTTPOnly attributes in one cookie string, then flushes the store.
 * CookieSyncManager.createInstance must run before getInstance().sync(), because getInstance
 * throws when no instance has been created.
 */
package com.baidu.netdisk.ui.cloudp2p;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.ui.webview.ICookiesSyncable;

/**
 * bduss cookies同步器
 */
public final class BdussCookieSyncer implements ICookiesSyncable{

    public static final String DOMAIN_COOKIE = "domain=passport.example";
    public static final String PATH_COOKIE   = "path=/";
    public static final String HTTP_ONLY_COOKIE = "HTTPOnly";
    public static final String BDUSS_PREFIX = "BDUSS=";

    public Context mContext;

    public BdussCookieSyncer(Context context) {
        mContext = context;
    }

    @Override
    public void syncCookies(String url) {
        // String concatenation turns a null BDUSS into the text "BDUSS=null".
        final String BDUSS_COOKIE = BDUSS_PREFIX + AccountUtils.getInstance().getBduss();
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie("http://passport.example",
                BDUSS_COOKIE + "; " + DOMAIN_COOKIE + "; " + PATH_COOKIE + "; " + HTTP_ONLY_COOKIE);
        // 设置非bduss的cookie
        cookieManager.setCookie("http://passport.example", DOMAIN_COOKIE);
        cookieManager.setCookie("http://passport.example", PATH_COOKIE);
        cookieManager.setCookie("http://passport.example", HTTP_ONLY_COOKIE);
        // Pushes the cookies set above from memory to storage so WebViews see them.
        CookieSyncManager.getInstance().sync();
    }
}
