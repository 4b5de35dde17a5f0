/*
 * Handles the outcome of the Weibo social login that LoginViewManager.loginWithWeibo starts
 * through the passport SDK. Success goes to OtherLoginHelper tagged WB_SOCIAL while a social login
 * is in progress, or otherwise to the manager's authorizationListener. Failure is routed the same
 * way with the SDK's code and message. Both outcomes finish with handleLoginResult for statistics.
 * loginStarted and endTime are left unchanged.
 */
package com.baidu.netdisk.ui.account;

import android.view.View;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.shell.listener.WebAuthListener;
import com.baidu.sapi2.shell.result.WebAuthResult;
import com.baidu.sapi2.utils.Log;

/**
 * Weibo login listener
 */
public class WbLoginListener extends WebAuthListener {
    private final LoginViewManager loginViewManager;

    public WbLoginListener(LoginViewManager loginViewManager) {
        this.loginViewManager = loginViewManager;
    }

    @Override
    public void onSuccess(WebAuthResult webAuthResult) {
        DebugLog.d(LoginViewManager.TAG, "login onLogin() 登录成功（" + webAuthResult.getResultCode() + ":"
                + webAuthResult.getResultMsg() + ":account type= result.accountType");
        // The social-login state decides who completes the login: OtherLoginHelper, or
        // LoginAuthListener via AccountManager.
        if(loginViewManager.otherLoginHelper.isSocialLogin()) {
            loginViewManager.otherLoginHelper.onWebAuthSuccess(webAuthResult, LoginViewManager.WB_SOCIAL);
            // The loading view appears only when the host activity is a LoginRegisterActivity.
            if(loginViewManager.mActivity != null && loginViewManager.mActivity instanceof LoginRegisterActivity) {
                ((LoginRegisterActivity)loginViewManager.mActivity).setloadingViewVisibility(View.VISIBLE);
            }
        } else {
            loginViewManager.authorizationListener.onSuccess();
        }
        // The duration statistic reads the manager's current startTime and endTime, since this
        // listener writes neither.
        loginViewManager.handleLoginResult(true, webAuthResult);
    }

    @Override
    public void onFailure(WebAuthResult webAuthResult) {
        DebugLog.d(LoginViewManager.TAG, "login onLogout() 登录失败（" + webAuthResult.getResultCode() + ":"
                + webAuthResult.getResultMsg() + "）");
        if(loginViewManager.otherLoginHelper.isSocialLogin()) {
            // The SDK's code and message pass through unchanged to either receiver.
            loginViewManager.otherLoginHelper.onFailed(webAuthResult.getResultCode(), webAuthResult.getResultMsg());
        } else {
            loginViewManager.authorizationListener.onFailed(webAuthResult.getResultCode(), webAuthResult.getResultMsg());
        }
        loginViewManager.handleLoginResult(false, webAuthResult);
    }

    @Override
    public void beforeSuccess(SapiAccount sapiAccount) {
        // Only logs, through the SDK's Log.
        Log.i(LoginViewManager.TAG, "login beforeSuccess()");
    }
}
