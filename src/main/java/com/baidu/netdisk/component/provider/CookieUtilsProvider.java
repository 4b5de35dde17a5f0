/*
 * Exposes one call that passes a bduss string to the static CookieUtils.getCookieByBduss and
 * returns that cookie string unchanged.
 */
package com.baidu.netdisk.component.provider;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.util.CookieUtils;

@Keep
@Provider(CookieUtilsProvider.SO_NAME)

public class CookieUtilsProvider {

    /**
     * Equals this class's fully qualified name, as used by the Provider annotation.
     */
    public static final String SO_NAME = "com.baidu.netdisk.component.provider.CookieUtilsProvider";

    @CompApiMethod
    public String getCookieByBduss(String bduss) {
        return CookieUtils.getCookieByBduss(bduss);
    }
}
