// Stand-in for the passport sign-in SDK (com.baidu.sapi2): listener of a QR code login.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.QrLoginResult;
import com.baidu.sapi2.shell.result.WebAuthResult;

public abstract class QrLoginCallback {
    public abstract void onFinish(QrLoginResult result);

    public void onLocalLogin(WebAuthResult result) {
    }
}
