/*
 * Forwards account login outcomes for non-social logins to the AccountManager singleton, using the
 * manager's activity as context and for string resources. Success notifies AccountManager twice,
 * once with a null first argument plus the activity and once with no arguments. Failure shows a
 * toast and notifies it unless the code is one of two ignored values. A forgotten-password request
 * is passed on and reported as handled.
 */
package com.baidu.netdisk.ui.account;

import com.baidu.netdisk.account.R;
import com.baidu.netdisk.application.AccountManager;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.sapi2.shell.listener.AuthorizationListener;

/**
 * Implementation of login auth listener.
 */
public class LoginAuthListener extends AuthorizationListener {
    private final LoginViewManager loginViewManager;

    public LoginAuthListener(LoginViewManager loginViewManager) {
        this.loginViewManager = loginViewManager;
    }

    @Override
    public void onSuccess() {
        DebugLog.d(LoginViewManager.TAG, "login onLogin");
        AccountManager.getInstance().onSuccess(null, loginViewManager.mActivity);
        AccountManager.getInstance().onSuccess();
    }

    @Override
    public void onFailed(int i, String s) {
        // Codes -301 and -202 are dropped silently: no log, no toast and no AccountManager call.
        // The toast text formats the code into the login_fail string.
        if (-301 != i &&
                -202 != i) {
            DebugLog.d(LoginViewManager.TAG, String.format(loginViewManager.mActivity.getResources().getString(
                    R.string.login_fail), i));
            ToastHelper.showAppTextToast(String.format(loginViewManager.mActivity.getResources().getString(
                    R.string.login_fail), i));
            AccountManager.getInstance().onFailed(i, s);
        }
    }

    @Override
    public boolean onForgetPwd() {
        AccountManager.getInstance().onForgetPwd();
        // Returning true tells the SDK the forgotten-password request was handled here.
        return true;
    }
}
