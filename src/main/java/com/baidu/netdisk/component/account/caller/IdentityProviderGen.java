/*
 * Contract for the identity calls IdentityCaller forwards, served by the provider class named in
 * @Caller. @Keep keeps it through code shrinking so the proxy can still be built.
 */
package com.baidu.netdisk.component.account.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Keep
@Caller("com.baidu.netdisk.component.provider.IdentityProvider")
public interface IdentityProviderGen {

    @CompApiMethod
    int getGrowthLevel();

    @CompApiMethod
    int getLevel();

    @CompApiMethod
    boolean isSVip();

    @CompApiMethod
    boolean isVip();

    @CompApiMethod
    void onLogin();

    @CompApiMethod
    void onLogout();

    @CompApiMethod
    void setLevel(int level);
}
