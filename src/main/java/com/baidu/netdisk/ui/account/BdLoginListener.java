/*
 * Handles the outcome of the account login that LoginViewManager.startPassportLogin starts through
 * the passport SDK. Both outcomes first clear the manager's loginStarted flag so a later login can
 * start. The result then goes to OtherLoginHelper when a social login is in progress, or to the
 * manager's authorizationListener otherwise. Statistics are recorded last through
 * handleLoginResult. The listener reads and writes the shared manager's public fields directly.
 */
package com.baidu.netdisk.ui.account;

import android.view.View;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.shell.listener.WebAuthListener;
import com.baidu.sapi2.shell.result.WebAuthResult;

/**
 * login listener for passport sdk
 */
public class BdLoginListener extends WebAuthListener {
    private final LoginViewManager loginViewManager;

    public BdLoginListener(LoginViewManager loginViewManager) {
        this.loginViewManager = loginViewManager;
    }

    @Override
    public void onSuccess(WebAuthResult webAuthResult) {
        loginViewManager.loginStarted = false;
        DebugLog.d(LoginViewManager.TAG, "login onLogin()" + String.format("登录成功（%d:%s）",
                webAuthResult.getResultCode(), webAuthResult.getResultMsg()) + "account type =" + webAuthResult.accountType);
        // A social login hands the result to OtherLoginHelper tagged as BD_SOCIAL, so the
        // account-result statistic in reportLoginResult is not counted on that branch.
        if(loginViewManager.otherLoginHelper.isSocialLogin()) {
            loginViewManager.otherLoginHelper.onWebAuthSuccess(webAuthResult, LoginViewManager.BD_SOCIAL);
            // The loading view is shown only when the hosting activity is a LoginRegisterActivity;
            // other activities skip it.
            if(loginViewManager.mActivity != null && loginViewManager.mActivity instanceof LoginRegisterActivity) {
                ((LoginRegisterActivity)loginViewManager.mActivity).setloadingViewVisibility(View.VISIBLE);
            }
        } else {
            loginViewManager.authorizationListener.onSuccess();
            loginViewManager.reportLoginResult();
        }

        // endTime must be set before handleLoginResult, which reports (endTime - startTime) / 1000
        // as whole seconds. The failure path sets no endTime.
        loginViewManager.endTime = System.currentTimeMillis();
        loginViewManager.handleLoginResult(true, webAuthResult);
    }

    @Override
    public void onFailure(WebAuthResult webAuthResult) {
        loginViewManager.loginStarted = false;
        DebugLog.d(LoginViewManager.TAG, "login onLogout()" + String.format("登录失败（%d:%s）",
                webAuthResult.getResultCode(), webAuthResult.getResultMsg()));
        if(loginViewManager.otherLoginHelper.isSocialLogin()) {
            loginViewManager.otherLoginHelper.onFailed(webAuthResult.getResultCode(), webAuthResult.getResultMsg());
        } else {
            loginViewManager.authorizationListener.onFailed(webAuthResult.getResultCode(), webAuthResult.getResultMsg());
        }
        loginViewManager.handleLoginResult(false, webAuthResult);
    }

    @Override
    public void beforeSuccess(SapiAccount sapiAccount) {
        DebugLog.d(LoginViewManager.TAG, "login beforeSuccess()");
    }
}
