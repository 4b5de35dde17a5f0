/*
 * Callback passed through LoginRegisterFacade.addLoginCallBack. It has hooks for success, failure,
 * new-device, logout, login, forgotten-password and policy-display events. The @CallbackParam
 * value names the matching callback type as a string.
 */
package com.baidu.netdisk.ufo.caller;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.component.annotation.communication.CallbackParam;
import com.baidu.netdisk.params.AccountLoginParams;

@CallbackParam("com.baidu.netdisk.account.provider.LoginRegisterCallBack")
@Keep
public interface LoginRegisterCallBack {

    void  onSuccess(AccountLoginParams accountLoginParams);

    void onFailed(final int resultCode, String resultMsg);

    void  isNewDevice();

    /**
     * Overloads onSuccess, so implementers must supply both the AccountLoginParams variant and the
     * AuthBean-with-Activity variant.
     */
    void  onSuccess(AuthBean authBean,final Activity activity);

    void logoutBdussInvalid();

    void login(String account, Integer pwdType);

    boolean onForgetPwd();

    void showPrivacyPolicy(final Context context, final boolean isSimpleStyle);

    void showOperatorPolicy(final Context context, final String provider);


}
