package com.baidu.netdisk.kernel.architecture.component;

import android.app.Activity;
import android.content.Context;

/**
 * What the app does when the account signs out, is forced out or expires.
 */
public interface IAccountChangeHandler {
    void onLogout(Activity context, boolean toLoginPage);

    void onForceLogout(Activity context, boolean toLoginPage);

    void onClearLocalConfig(Context context);

    void onAccountExpireNotifyCancel();

    void onAccountExpireNotify();

    void startServerBanAppealActivity(Activity context, int requestCode, int resourceId);
}
