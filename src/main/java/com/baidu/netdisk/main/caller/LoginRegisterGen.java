/*
 * Declares account entry points: starting login or logout, loading the account center or a QR
 * login, querying state, handling a login response, and registering callbacks. Results reach
 * callers through return values, a BaseResultReceiver, or the registered callback objects.
 */
package com.baidu.netdisk.main.caller;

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
    /**
     * The overload below adds a QuickSettingExtra after the same Activity and request code.
     */
    @CompApiMethod
    void startLoginRegister(Activity activity, int requestCode);

    @CompApiMethod
    boolean isSamsungBindBaidu();

    @CompApiMethod
    void startLoginRegister(Activity activity, int requestCode, QuickSettingExtra quickSettingExtra);

    @CompApiMethod
    void startLogout();

    @CompApiMethod
    void loadAccountCenter();

    /**
     * Completion is reported through QrCallback.onfinish rather than a return value.
     */
    @CompApiMethod
    void loadQrLogin(QrCallback param, String data);

    @CompApiMethod
    boolean isLoginActivityFront();

    /**
     * Returns void, so the VIP answer reaches the caller only through the receiver.
     */
    @CompApiMethod
    void isVip(BaseResultReceiver receiver);

    @CompApiMethod
    void handleWXLoginResp(Activity activity, String code, String action, int type);

    /**
     * addLoginCallBack and removeLoginCallBack take the same LoginRegisterCallBack type, so a
     * caller can hold on to the instance it adds and pass that one to remove.
     */
    @CompApiMethod
    void addLoginCallBack(LoginRegisterCallBack param);

    @CompApiMethod
    void addVipChangeCallback(VipChangeCallBack param);

    @CompApiMethod
    void removeLoginCallBack(LoginRegisterCallBack param);

    /**
     * Takes and returns an AuthBean, so callers should use the returned object after saving.
     */
    @CompApiMethod
    AuthBean saveAuthBean(AuthBean param);
}
