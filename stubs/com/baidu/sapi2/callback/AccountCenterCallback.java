// Stand-in for the passport sign-in SDK (com.baidu.sapi2): listener of the account center page.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.AccountCenterResult;

public abstract class AccountCenterCallback {
    public abstract void onFinish(AccountCenterResult result);

    public void onSocialBind(String socialType) {
    }
}
