// Stand-in for the passport sign-in SDK (com.baidu.sapi2): listener of a login page.
package com.baidu.sapi2.shell.listener;

import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.shell.result.WebAuthResult;

public abstract class WebAuthListener {
    public abstract void onSuccess(WebAuthResult result);

    public abstract void onFailure(WebAuthResult result);

    public void beforeSuccess(SapiAccount account) {
    }
}
