/*
 * Receives activity results that the passport SDK forwards once
 * LoginViewManager.initOtherLoginHelper registers this handler, and acts only on the WeChat
 * authorization request code. A result of 2001 with data counts a statistics event and logs the
 * returned state and whether a code came back. A cancel is only logged, and any other result
 * reports failure through the manager's OtherLoginHelper.
 */
package com.baidu.netdisk.ui.account;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.sapi2.callback.ActivityResultCallback;

/**
 * Callback for activity results of the passport SDK.
 */
public class ActivityResultHandler extends ActivityResultCallback {
    /**
     * Shared manager whose otherLoginHelper receives authorization failures.
     */
    private final LoginViewManager loginViewManager;

    public ActivityResultHandler(LoginViewManager loginViewManager) {
        this.loginViewManager = loginViewManager;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == LoginViewManager.REQUEST_WX_AUTH) {
            if (resultCode == 2001 && data != null) {
                NetdiskStatisticsLog.logMtjEvent("DMTJ_830_3");
                final String state = data.getStringExtra("wx_state");
                final String code = data.getStringExtra("wx_code");
                DebugLog.d(LoginViewManager.TAG, "state:" + state);
                // Only the presence of the code is logged, never its value.
                DebugLog.d(LoginViewManager.TAG, "code received:" + (code != null));
            } else if (resultCode == Activity.RESULT_CANCELED) { // 取消回调
                DebugLog.d(LoginViewManager.TAG, "close by user");
            } else { //授权失败
                DebugLog.d(LoginViewManager.TAG, "wei chat login auth failed");
                // Failure is reported with code 0 and a null message, since this path has no SDK
                // result to pass on.
                loginViewManager.otherLoginHelper.onFailed(0, null);
            }
        }
    }
}
