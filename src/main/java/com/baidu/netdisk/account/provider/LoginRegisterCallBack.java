/*
 * Listener interface that LoginRegister registers with AccountManager through addLoginCallBack and
 * removes through removeLoginCallBack.
 */
package com.baidu.netdisk.account.provider;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.component.annotation.communication.CallBack;
import com.baidu.netdisk.params.AccountLoginParams;

@Keep
@CallBack("com.baidu.netdisk.account.provider.LoginRegisterCallBack")
public interface LoginRegisterCallBack {
    void showPrivacyPolicy(Context context, boolean isHashing);
    void showOperatorPolicy(Context context, String url);
    /**
     * onSuccess is overloaded: one form takes an AuthBean and an activity, the other takes login
     * params.
     */
    void onSuccess(AuthBean authBean, Activity activity);
    void onSuccess(AccountLoginParams accountLoginParams);
    void onFailed(int errorCode, String messages);
    boolean onForgetPwd();
    void login(String number, Integer sapiLoginType);
    void isNewDevice();
    void logoutBdussInvalid();

}
