/*
 * Bridges level and membership checks to the static AccountPrivilegeManager: getters return its
 * values directly, setLevel writes through setIdentityLevel, and onLogin and onLogout pass login
 * changes on, so every call reflects the manager's current data.
 */
package com.baidu.netdisk.component.provider;

import androidx.annotation.Keep;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;

@Keep
@Provider(IdentityProvider.SO_NAME)
public class IdentityProvider {
    public static final String SO_NAME = "com.baidu.netdisk.component.provider.IdentityProvider";

    @CompApiMethod
    public int getGrowthLevel() {
        return AccountPrivilegeManager.getGrowthLevel();
    }

    @CompApiMethod
    public int getLevel() {
        return AccountPrivilegeManager.getLevel();
    }

    @CompApiMethod
    public void setLevel(int i) {
        AccountPrivilegeManager.setIdentityLevel(i);
    }

    @CompApiMethod
    public boolean isVip() {
        return AccountPrivilegeManager.isVip();
    }

    @CompApiMethod
    public boolean isSVip() {
        return AccountPrivilegeManager.isSVip();
    }

    @CompApiMethod
    public void onLogin() {
        AccountPrivilegeManager.onLogin();
    }

    @CompApiMethod
    public void onLogout() {
        AccountPrivilegeManager.onLogout();
    }
}
