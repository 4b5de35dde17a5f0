/*
 * Exposes account values through a provider whose public methods each forward to the shared
 * AccountUtils instance and return its result unchanged; it holds no state of its own.
 */
package com.baidu.netdisk.component.provider;

import androidx.annotation.Keep;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;

@Keep
@Provider(AccountUtilsProvider.SO_NAME)
public class AccountUtilsProvider {
    /**
     * Equals this class's fully qualified name and is the key given to the Provider annotation.
     */
    public static final String SO_NAME = "com.baidu.netdisk.component.provider.AccountUtilsProvider";

    @CompApiMethod
    public String getBduss() {
        return AccountUtils.getInstance().getBduss();
    }

    @CompApiMethod
    public String getUid() {
        return AccountUtils.getInstance().getUid();
    }

    @CompApiMethod
    public long getUk() {
        return AccountUtils.getInstance().getUk();
    }

    @CompApiMethod
    public String getOsType() {
        return AccountUtils.getInstance().getOsType();
    }
}
