/*
 * Builds Cookie header strings by appending name=value pairs to a cookie the caller passes in.
 * STOKEN is added only when this builder's bduss belongs to the logged-in account. When no STOKEN
 * is stored yet, it first tries a synchronous fetch through LoginSTokenCaller. PANPSC, SBOXTKN and
 * CACATATKN come from PersonalConfig with no account check. Each append method returns a new
 * string, so the methods can be chained by feeding one result into the next, and pairs are joined
 * with "; " unless the input is empty.
 */
package com.baidu.netdisk.base.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.component.account.caller.LoginSTokenCaller;
import com.baidu.netdisk.config.PersonalConfig;

/**
 * 添加请求的Cookie内容.
 */
public class CookieBuilder {
    public static final String TAG = "StokenManager";

    public String mBduss;

    /**
     * Passed as the second argument to LoginSTokenCaller.insureSToken when the STOKEN has to be
     * fetched; it has no other use here.
     */
    public boolean insureSToken;

    public CookieBuilder(String bduss) {
        // Uses true for insureSToken.
        this(bduss, true);
    }

    /**
     * 设置CookieBuiler.
     *
     * @param bduss       当前请求的bduss.
     * @param insureStoken 同步获取STOKEN时传递给insureSToken的参数.
     */
    public CookieBuilder(@NonNull String bduss, boolean insureStoken) {
        this.mBduss = bduss;
        this.insureSToken = insureStoken;
    }

    /**
     * 添加当前登录用户的STOKEN信息到cookie中.
     *
     * 如果不存在STOKEN，执行同步的STOKEN获取过程.
     *
     * @param origCookie 当前整个Cookie的内容.
     * @return 返回新的Cookie字符串.
     */
    public String appendStoken(@NonNull String origCookie) {
        // Returns the cookie unchanged when this bduss is not the logged-in account's, so another
        // account's STOKEN is never attached; an empty bduss also lands here.
        if (!isCurrentAccount()) {
            return origCookie;
        }
        String stoken = AccountUtils.getInstance().getStoken();
        if (TextUtils.isEmpty(stoken)) {
            // STOKEN为空时同步获取一次STOKEN
            LoginSTokenCaller.insureSToken(mBduss, insureSToken);
            // 获取期间可能已切换账号, 此时不添加STOKEN
            if (!isCurrentAccount()) {
                return origCookie;
            }
            // Reads the STOKEN again after the fetch; if it is still empty, the cookie goes back
            // unchanged instead of getting an empty STOKEN pair.
            stoken = AccountUtils.getInstance().getStoken();
            if (TextUtils.isEmpty(stoken)) {
                return origCookie;
            }
        }
        StringBuilder cookieBuilder = new StringBuilder().append(origCookie);
        // For example, with STOKEN "abc", an input of "" gives "STOKEN=abc" and "A=1" gives "A=1;
        // STOKEN=abc".
        String cookieEnd = TextUtils.isEmpty(origCookie) ? "" : "; ";
        cookieBuilder.append(cookieEnd).append("STOKEN").append("=").append(
                stoken);
        return cookieBuilder.toString();
    }

    /**
     * 当前请求的bduss是否与当前登录账号的bduss一致.
     */
    private boolean isCurrentAccount() {
        // A null or empty bduss never matches, even when the stored account bduss is also empty.
        return !TextUtils.isEmpty(mBduss) && mBduss.equals(AccountUtils.getInstance().getBduss());
    }

    public String appendPanpsc(@NonNull String origCookie) {
        // The PANPSC pair is appended whenever the config value is non-empty, whichever account is
        // logged in.
        String panpsc = PersonalConfig.getInstance().getString("PANPSC_KEY");
        if (!TextUtils.isEmpty(panpsc)) {
            StringBuilder cookieBuilder = new StringBuilder().append(origCookie);
            String cookieEnd = TextUtils.isEmpty(origCookie) ? "" : "; ";
            cookieBuilder.append(cookieEnd).append("PANPSC").append("=").append(panpsc);
            return cookieBuilder.toString();
        }

        return origCookie;
    }

    /**
     * 添加和登录无关的Cookie.
     *
     * @param cookie 原始Cookie.
     * @return 包含新Cookie的字符串.
     */
    public String appendSboxCookies(@NonNull String cookie) {
        String sboxJWT = PersonalConfig.getInstance().getString("SBOXTKN_KEY");
        if (!TextUtils.isEmpty(sboxJWT)) {
            StringBuilder cookieBuilder = new StringBuilder().append(cookie);
            String cookieEnd = TextUtils.isEmpty(cookie) ? "" : "; ";
            cookieBuilder.append(cookieEnd).append("SBOXTKN").append("=").append(sboxJWT);
            // Reassigns cookie so the CACATATKN pair is placed after SBOXTKN; with both set, "A=1"
            // becomes "A=1; SBOXTKN=x; CACATATKN=y".
            cookie = cookieBuilder.toString();
        }

        String cacATATSboxJWT = PersonalConfig.getInstance().getString(
                "CACATATKN_KEY");
        if (!TextUtils.isEmpty(cacATATSboxJWT)) {
            StringBuilder cookieBuilder = new StringBuilder().append(cookie);
            String cookieEnd = TextUtils.isEmpty(cookie) ? "" : "; ";
            cookieBuilder.append(cookieEnd).append("CACATATKN").append("=").append(cacATATSboxJWT);
            return cookieBuilder.toString();
        }

        return cookie;
    }
}
