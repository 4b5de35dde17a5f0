/*
 * A login and registration callback that callers register with LoginRegisterGen.addLoginCallBack
 * and remove with removeLoginCallBack. It covers failure, two success forms, policy display, an
 * invalid-session logout, a new-device notice, a login request and a forgot-password query.
 */
package com.baidu.netdisk.main.caller;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.component.annotation.communication.CallbackParam;
import com.baidu.netdisk.params.AccountLoginParams;

@CallbackParam("com.baidu.netdisk.account.provider.LoginRegisterCallBack")
@Keep
public interface LoginRegisterCallBack {

    void onFailed(int errorCode, String errorMessage);

    /**
     * One success form carries only AccountLoginParams; the overload below carries an AuthBean and
     * an Activity.
     */
    void onSuccess(AccountLoginParams params);

    void showOperatorPolicy(Context context, String url);

    void logoutBdussInvalid();

    void showPrivacyPolicy(Context context, boolean isdismiss);

    void isNewDevice();

    void onSuccess(AuthBean authBean, Activity activity);

    void login(String ss, Integer integer);

    /**
     * The only method here that returns a value, so the implementer reports a boolean back through
     * it.
     */
    boolean onForgetPwd();
}
