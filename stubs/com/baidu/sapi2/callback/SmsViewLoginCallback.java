// Stand-in for the passport sign-in SDK (com.baidu.sapi2): listener of the SMS login view.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.shell.listener.WebAuthListener;
import com.baidu.sapi2.shell.result.WebAuthResult;

public abstract class SmsViewLoginCallback extends WebAuthListener {
    public void onCheckCodeViewShow() {
    }

    public void onCheckCodeViewHide() {
    }

    public void onNeedBack(WebAuthResult result) {
    }
}
