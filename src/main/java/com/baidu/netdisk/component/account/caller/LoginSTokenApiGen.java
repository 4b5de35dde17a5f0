/*
 * One-call contract, served by the class named in @Caller, that LoginSTokenCaller uses to forward
 * insureSToken with a token and a force flag.
 */
package com.baidu.netdisk.component.account.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Keep
@Caller("com.baidu.netdisk.account.reverse.LoginSTokenApi")
public interface LoginSTokenApiGen {

    @CompApiMethod
    void insureSToken(String token, boolean force);
}
