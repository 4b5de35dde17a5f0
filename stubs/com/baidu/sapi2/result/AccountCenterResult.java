// Stand-in for the passport sign-in SDK (com.baidu.sapi2): the outcome of the account center.
package com.baidu.sapi2.result;

public class AccountCenterResult extends SapiResult {
}
