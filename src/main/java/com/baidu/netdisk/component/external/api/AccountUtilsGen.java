/*
 * Caller-side account interface, bound by its @Caller annotation to the account component's
 * utilities. It offers synchronous getters for tokens, identity, display data and login state.
 * Token requests that finish later report back through OpenBdussCallback and TplStokenCallback,
 * and AccountChangeCallback listeners are registered and removed here.
 */
package com.baidu.netdisk.component.external.api;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

import java.util.List;

@Caller("com.baidu.netdisk.account.external.AccountUtils")
@Keep
public interface AccountUtilsGen {
    /**
     * Pass the same instance to removeAccountChangeCallback to stop notifications.
     */
    @CompApiMethod
    public void addAccountChangeCallback(AccountChangeCallback callback);
    @CompApiMethod
    public String getBduss();
    @CompApiMethod
    public String getCloudAvatarURL();
    @CompApiMethod
    public String getDisplayName();
    @CompApiMethod
    public void getOpenBduss(String sslKey, List<String> productLines, OpenBdussCallback openBdussCallback);
    @CompApiMethod
    public String getPToken();
    @CompApiMethod
    public void getStoken(TplStokenCallback callback);
    @CompApiMethod
    public String getUid();
    @CompApiMethod
    public String getUserName();
    @CompApiMethod
    public int getVipLevel();
    @CompApiMethod
    public boolean isAnonymous();
    @CompApiMethod
    public boolean isLogin();
    @CompApiMethod
    public boolean isThirdAccount();
    @CompApiMethod
    public void logout();
    @CompApiMethod
    public void removeAccountChangeCallback(AccountChangeCallback callback);
    @CompApiMethod
    public void startLoginActivity();
}
