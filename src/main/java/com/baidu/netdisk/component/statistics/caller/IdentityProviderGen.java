/*
 * Contract that the proxy factory implements to reach the identity provider named in @Caller. It
 * pairs getters for level and VIP status with event calls for login, logout and setting the level,
 * and @Keep protects it from code shrinking.
 */
package com.baidu.netdisk.component.statistics.caller;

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
