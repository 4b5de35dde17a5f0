/*
 * Declares the login, account and VIP operations that LoginRegisterFacade forwards to, with one
 * method per facade entry point and matching parameters. The @Caller value is a provider name
 * string. The facade gets implementations of this interface from the CommunicationManager API
 * factory and never implements it itself.
 */
package com.baidu.netdisk.ufo.caller;

import android.app.Activity;

import androidx.annotation.Keep;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;

@Caller("com.baidu.netdisk.account.provider.LoginRegister")
@Keep
public interface LoginRegisterGen {

    @CompApiMethod
    AuthBean saveAuthBean(final AuthBean authBean);

    @CompApiMethod
    void startLoginRegister(final Activity activity, final int source, final QuickSettingExtra settingExtra);

    @CompApiMethod
    void startLoginRegister(final Activity activity, final int source);

    @CompApiMethod
    void startLogout();

    @CompApiMethod
    void addLoginCallBack(LoginRegisterCallBack loginRegisterCallBack);

    @CompApiMethod
    void removeLoginCallBack(LoginRegisterCallBack loginRegisterCallBack);

    @CompApiMethod
    void loadAccountCenter();

    @CompApiMethod
    void handleWXLoginResp(Activity activity, String code, String state, int authType);

    @CompApiMethod
    void loadQrLogin(final QrCallback callback, String qrStr);

    /**
     * isVip returns nothing, so its answer has to come back through the BaseResultReceiver passed
     * in.
     */
    @CompApiMethod
    void isVip(final BaseResultReceiver receiver);

    @CompApiMethod
    void addVipChangeCallback(VipChangeCallBack callBack);

    /**
     * Besides saveAuthBean, the two boolean methods are the only ones here that return a value to
     * the facade.
     */
    @CompApiMethod
    boolean isLoginActivityFront();

    @CompApiMethod
    boolean isSamsungBindBaidu();
}
