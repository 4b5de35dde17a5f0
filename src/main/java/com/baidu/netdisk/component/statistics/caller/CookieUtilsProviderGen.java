package com.baidu.netdisk.component.statistics.caller;

import androidx.annotation.Keep;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

/**
 * Calls CookieUtilsProvider through CommunicationManager.
 */
@Caller("com.baidu.netdisk.component.provider.CookieUtilsProvider")
@Keep
public interface CookieUtilsProviderGen {
    @CompApiMethod
    String getCookieByBduss(String bduss);
}
