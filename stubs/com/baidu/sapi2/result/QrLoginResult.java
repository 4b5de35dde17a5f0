// Stand-in for the passport sign-in SDK (com.baidu.sapi2): the outcome of a QR code login.
package com.baidu.sapi2.result;

public class QrLoginResult extends SapiResult {
    public boolean loginStatusChange;
}
