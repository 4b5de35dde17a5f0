/*
 * Stand-in for the searchbox identity library's host contract: what the host tells it about the
 * app, the user and the device.
 */
package com.baidu.searchbox.util;

import android.content.Context;

import com.baidu.browser.BrowserType;
import com.baidu.searchbox.http.cookie.CookieManager;

public interface IBaiduIdentityContext {

    String getPkgName();

    String getTn(Context ctx);

    String getBDVCInfo();

    String getOsBranch();

    boolean getJoinUserExperiencePreference(Context ctx);

    boolean getPrivacySwitch(Context context);

    String getPassUid(Context ctx);

    String getOEMChannel(Context ctx);

    String getZid();

    boolean isBlinkEnable();

    String[] getProcessUARegex(Context ctx);

    boolean isPeakTime();

    boolean isDataFlowPopDialog(Context ctx);

    void setCookieManualNoBdussOperate(String url, String key, boolean persist);

    boolean isSelfUpdateInstalled(Context ctx);

    String getLocString(Context ctx, int id);

    String getLocationInfo(Context ctx);

    String getSearchBoxTypeId(Context c);

    byte[] encryptByNativeBds(String s, String sc);

    CookieManager obtainCookieManager(boolean init, boolean emptyAdapt);

    String processUserAgentExternal(String userAgent, BrowserType sdkSupportType);

    String processUrlExternal(String url, boolean isHttps);

}
