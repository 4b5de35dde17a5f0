/*
 * Callback contract registered through LoginRegisterGen.addLoginCallBack and withdrawn with
 * removeLoginCallBack. It carries login success with an AuthBean or AccountLoginParams, login
 * requests, and failures with errno and message. It also carries new-device and invalid-session
 * logout notices, plus forget-password, operator-page and privacy-policy hooks.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.component.annotation.communication.CallbackParam;
import com.baidu.netdisk.params.AccountLoginParams;

@CallbackParam("com.baidu.netdisk.account.provider.LoginRegisterCallBack")
@Keep
public interface LoginRegisterCallBack {

    /**
     * 登陆成功后的回调
     */
    void onSuccess(AuthBean authBean, Activity packgeActivity);

    /**
     * 未登陆状态时，进行请求登陆状态校验
     */
    void login(String scene, Integer refresh);

    /**
     * 请求登陆状态校验失败，绑定失败回调
     */
    void onFailed(int errno, String message);

    /**
     * 新设备回调
     */
    void isNewDevice();

    /**
     * 退登
     */
    void logoutBdussInvalid();

    /**
     * 外部传入的是否登录成功的回调
     */
    void onSuccess(AccountLoginParams value);

    /**
     * 业务处理忘记密码
     */
    boolean onForgetPwd();

    /**
     * 业务处理跳转到运营商网页链接
     */
    void showOperatorPolicy(Context context, String url);

    /**
     * 隐私政策弹框相关的通知隐私政策开始加载数据和加载数据结束的回调
     */
    void showPrivacyPolicy(Context context, boolean start);

}
