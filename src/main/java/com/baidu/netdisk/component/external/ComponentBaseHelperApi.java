/*
 * Exposes host-app services to other components through @CompApiMethod methods on a @Provider
 * class: device and app identifiers, the user agent, skin theme checks, and common request
 * parameters. appendCommonParams and the public getCookie share the private getCookie helper,
 * which builds a cookie only under BDUSS auth. The current BDUSS is read from AccountUtils on each
 * call, so results follow the login state at that moment.
 */
package com.baidu.netdisk.component.external;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.ui.imgloader.util.CuidHelper;
import com.baidu.netdisk.base.network.UrlBuilder;
import com.baidu.netdisk.base.network.CookieBuilder;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.network.request.HttpRequest;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.utils.crypto.MD5Util2;
import com.baidu.netdisk.utils.device.DeviceIdHelper;
import com.baidu.sofire.ac.FH;
import com.bralatec.themeskin.ThemeSkinUtils;

@Keep
@Provider("com.baidu.netdisk.component.external.ComponentBaseHelperApi")
public class ComponentBaseHelperApi {

    public static final String TAG = "ComponentBaseHelperApi";

    @CompApiMethod
    public String getCUID(Context context) {
        return CuidHelper.getCUID(context);
    }

    @CompApiMethod
    public String appendCommonParams(String url) {
        // Any failure here is logged, and the input url is returned unchanged instead of throwing.
        try {
            HttpRequest request = new HttpRequest(url);
            HttpParams params = new HttpParams();
            // 设置公共参数
            String bduss = AccountUtils.getInstance().getBduss();
            CookieBuilder cookie = new CookieBuilder(bduss);
            // bdstoken is the MD5 hex of the UTF-8 BDUSS; with no BDUSS it stays null and no
            // bdstoken parameter is added.
            String bdstoken = TextUtils.isEmpty(bduss) ? null : MD5Util2.md5HexOfUtf8(bduss, false);

            if (!TextUtils.isEmpty(bdstoken) && !params.hasKey("bdstoken")) {
                params.add("bdstoken", bdstoken);
            }
            request.setParams(params);
            request.setFlag(true);

            // Credentials are attached only under the BDUSS auth type.
            if (AccountUtils.AuthType.BDUSS == AccountUtils.authType) {
                request.setAuth(bduss, AccountUtils.getInstance().getUid());
            }
            // Under any other auth type the helper returns null, so null is passed as the cookie.
            request.setCookie(getCookie(bduss, cookie));
            // The url is rebuilt from the prepared request, so every setter above must run before
            // this call.
            url = new UrlBuilder().prepare(request).getUrl();
        } catch (Exception e) {
            DebugLog.e(TAG, "Component appendCommonParams to url error : " + e.getMessage());
        }
        return url;
    }

    @CompApiMethod
    public String getCookie() {
        String bduss = AccountUtils.getInstance().getBduss();
        CookieBuilder cookie = new CookieBuilder(bduss);
        return getCookie(bduss, cookie);
    }

    /**
     * Wraps the BDUSS pair with appendPanpsc, then appendSboxCookies, then appendStoken; an empty
     * BDUSS starts the chain from "". Returns null for any auth type other than BDUSS.
     */
    private String getCookie(String bduss, CookieBuilder cookie) {
        String value = null;
        if (AccountUtils.AuthType.BDUSS == AccountUtils.authType) {
            value = cookie.appendStoken(cookie.appendSboxCookies(cookie.appendPanpsc(
                    TextUtils.isEmpty(bduss) ? "" : "BDUSS=" + bduss)));
        }
        return value;
    }

    @CompApiMethod
    public String getIMEI() {
        return DeviceIdHelper.getImei(BaseApplication.getInstance());
    }

    @CompApiMethod
    public String getDeviceId() {
        return AppInfo2.deviceId;
    }

    @CompApiMethod
    public String getMacAddress() {
        return ConnectivityState.getWifiMacAddress(BaseApplication.getInstance());
    }

    @CompApiMethod
    public String getZid() {
        return FH.getZid(BaseApplication.getInstance());
    }

    @CompApiMethod
    public String getUserAgent() {
        return RequestCommonParams.getUserAgent();
    }

    /**
     * X Ray 组件上报接口方法，此处为空实现
     *
     * @param msgTag  上报 tag
     * @param content 上报内容
     */
    @CompApiMethod
    public void reportErrorToXray(String msgTag, String content) {
    }

    /**
     * Theme checks use the caller's Context, while the identifier getters use the application
     * instance.
     */
    @CompApiMethod
    public String getSkinTheme(Context context) {
        return ThemeSkinUtils.getSkinTheme(context);
    }

    @CompApiMethod
    public boolean isDefaultSkinTheme(Context context) {
        return ThemeSkinUtils.isDefaultSkinTheme(context);
    }
}
