/*
 * Declares the account queries that AccountApiInvoker reaches through the communication API
 * factory; the @Caller value names the provider class, and each @CompApiMethod method is one call
 * across components.
 */
package com.baidu.netdisk.kernel.component.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Keep
@Caller("com.baidu.netdisk.component.account.provider.ACCommonApi")
public interface ACCommonApiGen {

    @CompApiMethod
    String getOsType();

    @CompApiMethod
    boolean isServerBanErrorCode(int errNo);

    /**
     * @return 是否已登录
     */
    @CompApiMethod
    boolean isLogin();

    /**
     * @return 当前登录账号的bduss
     */
    @CompApiMethod
    String getBduss();

    /**
     * @return 当前登录账号的uid
     */
    @CompApiMethod
    String getUid();

    /**
     * @return 当前登录账号的stoken
     */
    @CompApiMethod
    String getStoken();
}
