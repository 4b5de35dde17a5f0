/*
 * Reads the WebView cookie store for ".baidu.com" and picks out one named cookie, or builds a
 * request cookie string from a BDUSS value. getCookies fetches the raw string and passes it to
 * findCookie, and getBaiduId strips the "BAIDUID=" prefix from that result. getCookieByBduss
 * starts from a "BDUSS=" pair and feeds it through three CookieBuilder append calls.
 */
package com.baidu.netdisk.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.annotation.Nullable;

import com.baidu.netdisk.base.network.CookieBuilder;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * Cookie工具类。
 */

public class CookieUtils {

    public static final String TAG = "CookiesUtils";

    /**
     * 得到cookies中的BAIDUID项。
     *
     * @return BAIDUID项，没有时返回null
     */
    @Nullable
    public static String getCookies(Context context) {
        // Creates the CookieSyncManager instance for this context before the cookie store is read.
        CookieSyncManager.createInstance(context);
        String allDBCookies = CookieManager.getInstance().getCookie(".baidu.com");
        KernelLog.d(TAG, " DBG  allDBCookies length:" + (allDBCookies == null ? 0 : allDBCookies.length()));

        return findCookie(allDBCookies, "BAIDUID");
    }

    @Nullable
    public static String findCookie(String cookies, String name) {
        if(TextUtils.isEmpty(cookies)) {
            return null;
        }
        // For example, "a=1; BAIDUID=xyz" splits into "a=1" and " BAIDUID=xyz". Only the name part
        // is trimmed for the match, so the second item is returned whole with its leading space.
        // An item like "BAIDUID=" splits into a single element and is skipped.
        String[] item = cookies.split(";");
        for (int index = 0; index < item.length; index++) {
            if (!TextUtils.isEmpty(item[index])) {
                String[] pair = item[index].split("=");
                if (pair.length >= 2 && pair[0] != null) {
                    if (name.equals(pair[0].trim())) {
                        return item[index];
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    public static String getBaiduId(Context mContext) {
        String cookies_string = getCookies(mContext);
        if(cookies_string != null && cookies_string.length() > 0) {
            if(cookies_string.contains("BAIDUID")) {
                // Only the literal prefix is removed, so a leading space kept by findCookie stays
                // in the returned value. A missing cookie gives "" here, not null.
                return cookies_string.replace("BAIDUID=", "");
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    public static String getCookieByBduss(String bduss) {
        CookieBuilder cookiesBuilder = new CookieBuilder(bduss);
        String retCookie = "";
        // With a null or empty bduss the base string stays empty, and the three CookieBuilder
        // appends run on that empty base.
        if (!TextUtils.isEmpty(bduss)) {
            retCookie = "BDUSS=" + bduss;
        }
        retCookie = cookiesBuilder.appendPanpsc(retCookie);
        retCookie = cookiesBuilder.appendSboxCookies(retCookie);
        retCookie = cookiesBuilder.appendStoken(retCookie);

        return retCookie;
    }
}
