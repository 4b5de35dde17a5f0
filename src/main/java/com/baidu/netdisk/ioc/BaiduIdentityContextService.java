/*
 * Marked with @Service as the IBaiduIdentityContext implementation, this class gives callers no
 * identity data. Every method returns null, false or an empty array, or does nothing. So package
 * name, channel, user id, location, cookie manager and user-agent or URL processing all come back
 * empty. No state is shared between methods.
 */
package com.baidu.netdisk.ioc;

import android.content.Context;

import com.baidu.browser.BrowserType;
import com.baidu.pyramid.annotation.Service;
import com.baidu.searchbox.http.cookie.CookieManager;
import com.baidu.searchbox.util.IBaiduIdentityContext;

@Service
public class BaiduIdentityContextService implements IBaiduIdentityContext {
    @Override
    public String getPkgName() {
        return null;
    }

    @Override
    public String getTn(Context ctx) {
        return null;
    }

    @Override
    public String getBDVCInfo() {
        return null;
    }

    @Override
    public String getOsBranch() {
        return null;
    }

    @Override
    public boolean getJoinUserExperiencePreference(Context ctx) {
        return false;
    }

    /**
     * Reports false for every context, whatever its contents.
     */
    @Override
    public boolean getPrivacySwitch(Context context) {
        return false;
    }

    @Override
    public String getPassUid(Context ctx) {
        return null;
    }

    @Override
    public String getOEMChannel(Context ctx) {
        return null;
    }

    @Override
    public String getZid() {
        return null;
    }

    @Override
    public boolean isBlinkEnable() {
        return false;
    }

    /**
     * Returns a new zero-length array rather than null, so callers can loop over it without a null
     * check.
     */
    @Override
    public String[] getProcessUARegex(Context ctx) {
        return new String[0];
    }

    @Override
    public boolean isPeakTime() {
        return false;
    }

    @Override
    public boolean isDataFlowPopDialog(Context ctx) {
        return false;
    }

    /**
     * Ignores url, key and persist; no cookie is written.
     */
    @Override
    public void setCookieManualNoBdussOperate(String url, String key, boolean persist) {

    }

    @Override
    public boolean isSelfUpdateInstalled(Context ctx) {
        return false;
    }

    @Override
    public String getLocString(Context ctx, int id) {
        return null;
    }

    @Override
    public String getLocationInfo(Context ctx) {
        return null;
    }

    @Override
    public String getSearchBoxTypeId(Context c) {
        return null;
    }

    /**
     * Ignores both strings and returns zero bytes instead of null.
     */
    @Override
    public byte[] encryptByNativeBds(String s, String sc) {
        return new byte[0];
    }

    /**
     * Returns null for every combination of init and emptyAdapt, so callers must handle a missing
     * CookieManager.
     */
    @Override
    public CookieManager obtainCookieManager(boolean init, boolean emptyAdapt) {
        return null;
    }

    @Override
    public String processUserAgentExternal(String userAgent, BrowserType sdkSupportType) {
        return null;
    }

    @Override
    public String processUrlExternal(String url, boolean isHttps) {
        return null;
    }

}
