// Stand-in for the passport sign-in SDK (com.baidu.sapi2): listener of an authorization.
package com.baidu.sapi2.shell.listener;

public abstract class AuthorizationListener {
    public abstract void onSuccess();

    public abstract void onFailed(int errorCode, String errorMsg);

    public boolean onForgetPwd() {
        return false;
    }
}
