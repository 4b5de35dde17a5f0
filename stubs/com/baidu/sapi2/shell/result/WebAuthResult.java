// Stand-in for the passport sign-in SDK (com.baidu.sapi2): the result of a login page.
package com.baidu.sapi2.shell.result;

import com.baidu.sapi2.result.SapiResult;
import com.baidu.sapi2.utils.SapiUtils;

public class WebAuthResult extends SapiResult {
    public int accountType;

    public int getLoginType() {
        return SapiUtils.getLastLoginType();
    }
}
