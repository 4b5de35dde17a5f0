/*
 * Responds to login and registration events for the host app: it opens the policy and
 * password-reset screens, asks the device service to check for a new device, and completes a
 * successful login. A successful login goes from onSuccess into completeLogin. completeLogin reads
 * a parcelable "config" extra from the host activity's intent and passes it to handleLogin. It
 * then records a login statistic and either finishes the activity with RESULT_OK or shows a
 * server-error toast.
 */
package com.baidu.netdisk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.fsg.base.utils.ResUtils;
import com.baidu.netdisk.account.AccountChangeHandler;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.device.devicepush.service.DeviceServiceHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.LoginRegisterCallBack;
import com.baidu.netdisk.params.AccountLoginParams;
import com.baidu.netdisk.statistics.activation.ActivationStats;
import com.baidu.netdisk.ui.AgreementActivity;
import com.baidu.netdisk.ui.account.ForgetPwdActivity;
import com.baidu.netdisk.ui.cloudp2p.RichMediaActivity;
import com.baidu.netdisk.util.ToastHelper;

public class LoginRegisterCallbackImpl implements LoginRegisterCallBack {
    public static final String TAG = "LoginRegisterActivityCallback";

    @Override
    public void isNewDevice() {
        DeviceServiceHelper.checkNewDevice(BaseApplication.getInstance(), null);
    }

    @Override
    public void showPrivacyPolicy(Context context, boolean isNoAgree) {
        // When isNoAgree is true, AgreementActivity's static privacy helper is used; otherwise
        // AgreementActivity is started directly with a plain intent.
        if (isNoAgree) {
            AgreementActivity.showPrivacyPolicy(context);
        } else {
            context.startActivity(new Intent(context, AgreementActivity.class));
        }
    }

    @Override
    public void showOperatorPolicy(Context context, String mobileOperatorPolicyUrl) {
        context.startActivity(RichMediaActivity.getStartIntent(context, mobileOperatorPolicyUrl));
    }

    @Override
    public void onSuccess(@Nullable AuthBean authBean, @Nullable Activity hostActivity) {
        DebugLog.d(TAG, "onSuccess bduss present = " + !TextUtils.isEmpty(authBean.bduss));
        completeLogin(authBean, hostActivity);
    }

    @Override
    public void onSuccess(AccountLoginParams accountLoginParams) {

    }

    public void completeLogin(AuthBean authBean, Activity hostActivity) {
        final QuickSettingExtra quickSettings = hostActivity.getIntent().getParcelableExtra("config");
        final Handler handler = new Handler(hostActivity.getMainLooper());
        // handleLogin runs before the statistic is recorded, so the login event is logged whether
        // or not the credentials were accepted.
        boolean result = handleLogin(hostActivity, authBean, quickSettings);
        ActivationStats.recordEvent(ResUtils.getApplicationContext(), "i_stats_login");
        if (result) {
            hostActivity.setResult(Activity.RESULT_OK);
            hostActivity.finish();
        } else {
            ToastHelper.showAppTextToast(hostActivity.getResources().getString(R.string.login_fail_server_error));
        }
    }

    public boolean handleLogin(Activity hostActivity, AuthBean authBean, QuickSettingExtra quickSettings) {
        // Both bduss and bduid must be non-empty. TextUtils.isEmpty treats null and "" alike, so a
        // missing value in either field rejects the login without touching quick settings.
        if (TextUtils.isEmpty(authBean.bduss) || TextUtils.isEmpty(authBean.bduid)) {
            return false;
        } else {
            DebugLog.i(TAG, "Handle login");
            AccountChangeHandler.finishQuickSetting(hostActivity, quickSettings);
            return true;
        }
    }

    @Override
    public void login(String account, Integer loginType) {

    }

    @Override
    public void logoutBdussInvalid() {

    }

    @Override
    public void onFailed(int errorCode, String msg) {

    }

    @Override
    public boolean onForgetPwd() {
        Intent intent = new Intent(NetDiskApplication.getInstance(), ForgetPwdActivity.class);
        // The application context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NetDiskApplication.getInstance().startActivity(intent);
        // Returning true reports that the forgot-password request was handled here.
        return true;
    }
}
