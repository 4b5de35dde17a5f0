// Stand-in for the passport sign-in SDK (com.baidu.sapi2): the carrier one-key login state.
package com.baidu.sapi2.result;

public class OneKeyLoginResult extends SapiResult {
    public boolean enable;
    public String sign;
    public String operator;
    public String encryptPhoneNum;
}
