/*
 * Decides whether a link opened from outside the app names an account other than the logged-in
 * one, and offers a switch through a two-button dialog. The two static checks read query
 * parameters from the Uri and compare them with the current account. startActivity forwards the
 * caller's extras and data Uri to this activity. onCreate shows only the dialog, wiring
 * ExternalOpenUkTipActivity$1 to the buttons and ExternalOpenUkTipActivity$2 to finish on dismiss.
 * Confirming goes through switchLogin, while cancelling relaunches the forwarded intent.
 */
package com.baidu.netdisk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountChangeHandler;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.stats.StatisticsManager;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.manager.DialogBuilder;

/**
 * 通过外部浏览器打开连接查询带有uk参数，需要检查当前账号
 */
public class ExternalOpenUkTipActivity extends BaseActivity {

    public static final String TAG = "ExternalOpenUkTipActivity";

    public ExternalOpenUkTipActivity() {
    }

    /**
     * 通过外部打开是否需要切换账号
     */
    public static boolean isNeedChangeAccount(Uri uri) {
        if (uri == null) {
            return false;
        }

        String path = uri.getPath();
        if (!TextUtils.isEmpty(path)) {
            // Strips every slash, so "/action.EXTERNAL_OPEN" and "/action.EXTERNAL_OPEN/" both
            // become "action.EXTERNAL_OPEN".
            path = path.replace("/", "");
        }
        boolean launchFromOpenBrowser;
        launchFromOpenBrowser = "action.EXTERNAL_OPEN".equals(path);

        String checkUk = uri.getQueryParameter("check_uk");
        //checkUk非空情况下等于1才为true，空情况下等于launchFromOpenBrowser
        boolean launchForCheckUk;
        // Example: the external-open path with check_uk=0 gives false, while any other path with
        // check_uk=1 goes on to the uk test.
        if (!TextUtils.isEmpty(checkUk)) {
            launchForCheckUk = checkUk.equals("1");
        } else {
            launchForCheckUk = launchFromOpenBrowser;
        }

        if (!launchForCheckUk) {
            return false;
        }

        String uk = uri.getQueryParameter("uk");
        if (TextUtils.isEmpty(uk)) {
            return false;
        }

        // A uk that fails to parse, such as "abc" or a number beyond the long range, leaves
        // ukDigit at 0. Like zero or a negative value, it then returns false below.
        long ukDigit = 0;
        try {
            ukDigit = Long.valueOf(uk);
        } catch (Exception e) {
            DebugLog.e(TAG, "parse uk error", e);
        }

        if (ukDigit <= 0) {
            return false;
        }

        // True only when someone is logged in and the uk differs. With no login there is no
        // account to switch from, so the result is false.
        if (AccountUtils.getInstance().isLogin() && ukDigit != AccountUtils.getInstance().getUk()) {
            return true;
        }

        return false;
    }

    /**
     * 通过openBrowser来launch对应的uk是否与当前登陆的uk一致
     */
    public static boolean isNeedChangeAccountFromSave(Uri uri) {
        if (uri == null) {
            return false;
        }
        // Unlike isNeedChangeAccount, this compares the raw string with the current uk in decimal.
        // So "0123" does not match 123 and counts as a different account.
        String loginUK = uri.getQueryParameter("loginUK");
        DebugLog.d(TAG, "loginUk = " + loginUK);
        if (TextUtils.isEmpty(loginUK)) {
            return false;
        }


        if (!AccountUtils.getInstance().isLogin()) {
            return false;
        }

        if (loginUK.equals(String.valueOf(AccountUtils.getInstance().getUk()))) {
            DebugLog.d(TAG, "uk = " + AccountUtils.getInstance().getUk());
            return false;
        }

        //统计
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("launch_app_account_dialog");

        return true;
    }


    public static void startActivity(Activity currentActivity) {
        try {
            // Copies extras and the data Uri from the calling activity so the cancel path can
            // relaunch them unchanged. Any failure to start is printed and swallowed.
            Intent currentIntent = currentActivity.getIntent();
            Intent intent = new Intent(currentActivity, ExternalOpenUkTipActivity.class);
            if (currentIntent != null) {
                intent.putExtras(currentIntent);
                Uri uri = currentIntent.getData();
                if (uri != null) {
                    intent.setData(uri);
                }
            }

            currentActivity.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        // There is no content layout and initView does nothing; only the dialog built in onCreate
        // is shown.
        return 0;
    }

    @Override
    public void initView() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DialogBuilder dialogBuilder = new DialogBuilder();
        // The tip text is formatted with the current user name, while the title and confirm button
        // share one string.
        Dialog dialog = dialogBuilder.showTwoButtonDialog(this,
                getString(R.string.switch_account),
                getString(R.string.external_open_uk_check_dialog_tip_account, AccountUtils.getInstance().getUserName()),
                getString(R.string.switch_account),
                getString(R.string.cancel)
        );

        // The listener is attached after showTwoButtonDialog returns, because its handlers need
        // the dialog reference to dismiss it.
        dialogBuilder.setOnDialogCtrListener(new ExternalOpenUkTipActivity$1(this, dialog));

        dialogBuilder.setCancelable(false);
        // Dismissal by any route finishes this activity.
        dialog.setOnDismissListener(new ExternalOpenUkTipActivity$2(this));
        dialog.show();

        UBCStatistics.onEventStatistics("2177",
                "share", "switch_display",
                "", "", "");
    }

    /**
     * Records the logout event and flushes statistics first, then logs out. The caller dismisses
     * the dialog only after this returns.
     */
    final void switchLogin() {
        NetdiskStatisticsLog.recordOldEvent("logout_count");
        StatisticsManager.getInstance().flushAll();
        AccountChangeHandler.logout(this, true, 0);
    }
}
