package com.baidu.netdisk.ui.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.constant.AccountErrorCode;
import com.baidu.netdisk.account.constant.ServerBanUtils;
import com.baidu.netdisk.account.io.model.ServerBanInfo;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.component.BaseComponentManager;
import com.baidu.netdisk.kernel.architecture.component.IAccountChangeHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteExceptionInfo;

/**
 * Handles the errors that concern the account itself: an expired session signs the user out to
 * the login page, a banned account sees the ban with a way to appeal. Both go through the account
 * change handler the application registered with BaseComponentManager. Every other error is left to
 * the caller, which the false results say.
 */
public class AccountErrorHandler {
    public static final String TAG = "AccountErrorHandler";

    public static boolean isSessionExpired(int errorCode) {
        return errorCode == AccountErrorCode.ERROR_PARAM || errorCode == AccountErrorCode.ERROR_SESSION_EXPIRED;
    }

    public static boolean isServerBan(int errorCode) {
        return errorCode == AccountErrorCode.SERVER_BAN_SPECIAL_CODE
                || (errorCode >= AccountErrorCode.SERVER_BAN_MIN && errorCode <= AccountErrorCode.SERVER_BAN_MAX);
    }

    /** Returns true when the error was the account's and is handled. */
    public boolean handleError(Activity activity, int errorCode) {
        if (isSessionExpired(errorCode)) {
            DebugLog.info(TAG, "session expired: " + errorCode);
            IAccountChangeHandler accountHandler = BaseComponentManager.getInstance().getAccountCallback();
            if (accountHandler != null && activity != null && !activity.isFinishing()) {
                accountHandler.onLogout(activity, true);
            }
            return true;
        }
        if (isServerBan(errorCode)) {
            showServerBan(activity, errorCode, null);
            return true;
        }
        return false;
    }

    /** The operation type only names the caller's request; the error decides. */
    public boolean handleError(Activity activity, int errorCode, int operationType) {
        return handleError(activity, errorCode);
    }

    public boolean handleError(Activity activity, RemoteExceptionInfo info) {
        return handleRemoteError(activity, info);
    }

    public boolean handleErrorCode(Activity activity, int errorCode) {
        return handleError(activity, errorCode);
    }

    public boolean handleErrorCode(Activity activity, int errorCode, int operationType) {
        return handleError(activity, errorCode);
    }

    public boolean handleAccountError(Activity activity, int errorCode, int operationType) {
        return handleError(activity, errorCode);
    }

    public boolean handleErrorNo(Activity activity, int errorCode, int operationType) {
        return handleError(activity, errorCode);
    }

    /** Only a ban carries account detail in the error info. */
    public boolean handleRemoteError(Activity activity, RemoteExceptionInfo info) {
        if (info instanceof ServerBanInfo) {
            return handleServerBan(activity, (ServerBanInfo) info);
        }
        return false;
    }

    public boolean handleServerBan(Activity activity, RemoteExceptionInfo info) {
        if (!(info instanceof ServerBanInfo)) {
            return false;
        }
        ServerBanInfo banInfo = (ServerBanInfo) info;
        showServerBan(activity, banInfo.errorNo, banInfo.message);
        return true;
    }

    public void showError(Activity activity, int errorCode) {
        handleError(activity, errorCode);
    }

    public void showRemoteError(Activity activity, RemoteExceptionInfo info) {
        handleRemoteError(activity, info);
    }

    public void showErrorDialog(Activity activity, int errorCode) {
        if (!handleError(activity, errorCode) && activity != null && !activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.account_error_message, errorCode))
                    .setPositiveButton(R.string.account_error_ok, null)
                    .show();
        }
    }

    public void showServerBanDialog(Activity activity, RemoteExceptionInfo info) {
        handleServerBan(activity, info);
    }

    /**
     * A dialog with the server's message (or the general one) and an appeal button that opens the
     * appeal page for this ban. Without a live activity the message is only toasted.
     */
    private void showServerBan(final Activity activity, final int errorCode, String message) {
        if (activity == null || activity.isFinishing()) {
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        String text = TextUtils.isEmpty(message) ? activity.getString(R.string.account_server_ban_message) : message;
        ServerBanUtils.countServerBanShowDialog(errorCode);
        new AlertDialog.Builder(activity)
                .setMessage(text)
                .setNegativeButton(R.string.account_error_ok, null)
                .setPositiveButton(R.string.server_ban_appeal_title, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ServerBanUtils.countServerBanClickAppeal(errorCode);
                        IAccountChangeHandler accountHandler = BaseComponentManager.getInstance().getAccountCallback();
                        if (accountHandler != null) {
                            // The ban code goes in the request-code place, as the handler expects.
                            accountHandler.startServerBanAppealActivity(activity, errorCode, 0);
                        }
                    }
                })
                .show();
    }
}
