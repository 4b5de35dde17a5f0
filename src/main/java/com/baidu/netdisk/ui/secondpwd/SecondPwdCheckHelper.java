/*
 * Answers second-password and safe box questions for the UI by reading a SecondPwdInfoCatchHelper
 * that each instance creates for itself, and refreshes that information from the server behind a
 * loading dialog. refreshSecondPwdInfo shows the dialog, then hands a RefreshResultReceiver to
 * SafeBoxApiHelper.refreshSafeBoxStatus. The receiver later closes the dialog through its outer
 * helper and, on success, reports the entry type to the listener. On failure it sends the user to
 * the bind-phone screen, passes the code to SecondPwdErrorHandler, or shows a toast chosen by that
 * entry type. The dialog and the result callback are instance state that every refresh on this
 * helper shares.
 */
package com.baidu.netdisk.ui.secondpwd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.component.filesystem.caller.ConstantCaller;
import com.baidu.netdisk.component.filesystem.caller.UiRouterApiCaller;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;

import java.lang.ref.WeakReference;

public class SecondPwdCheckHelper implements ISecondPwdCheckHelper {
    public static final String TAG = "SecondPwdCheckHelper";
    public Context mContext;
    /**
     * Source of every path and account answer below, created once in the constructor.
     */
    public SecondPwdInfoCatchHelper secondPwdDelegate;
    /**
     * Set by showProgressDialog and reset to null once dismissProgressDialog closes it, so a
     * second dismiss does nothing.
     */
    public Dialog mProgressDialog;
    /**
     * Built on the first refresh from that call's activity and reused unchanged by every later
     * refresh on this helper.
     */
    public ResultCallback mRefreshResultView;

    public SecondPwdCheckHelper(Context context) {
        mContext = context;
        secondPwdDelegate = new SecondPwdInfoCatchHelper();
    }

    @Override
    public boolean checkSecondPwd(String path) {
        return secondPwdDelegate.isSafeBoxPath(path);
    }

    @Override
    public boolean checkAnswer(String path) {
        return secondPwdDelegate.isCardPackagePath(path);
    }

    @Override
    public String getSecondPwdToken() {
        return secondPwdDelegate.getSafeBoxDir();
    }

    public String getSecondPwdSecret() {
        return secondPwdDelegate.getCardPackageDir();
    }

    public boolean hasContactInfo() {
        // True when either the email or the mobile is non-empty; TextUtils.isEmpty treats null as
        // empty, so two nulls give false.
        return !TextUtils.isEmpty(secondPwdDelegate.getEmail()) || !TextUtils.isEmpty(secondPwdDelegate.getMobile());
    }

    public boolean hasSecondPwd() {
        return secondPwdDelegate.hasSafeBox();
    }

    /** The safe box folder: the same as getSecondPwdToken. */
    public String getSafeBoxPath() {
        return getSecondPwdToken();
    }

    /** Where files moved into the safe box go: the safe box folder. */
    public String getTargetPath() {
        return getSafeBoxPath();
    }

    /** Whether the account has a second password (hasSecondPwd). */
    public boolean isSecondPwdSet() {
        return hasSecondPwd();
    }

    /** Whether the account has a phone or an email to verify the second password with (hasContactInfo). */
    public boolean isPhoneBound() {
        return hasContactInfo();
    }

    /** Whether the account's second password info is stored on the device (a refresh has fetched it). */
    public boolean hasSecondPwdInfo() {
        secondPwdDelegate.hasSafeBox();
        return secondPwdDelegate.loaded;
    }

    /** Whether the safe box still has to be set up: no second password yet. */
    public boolean needSetSecondPwd() {
        return !hasSecondPwd();
    }

    public boolean isSecondPwdOpen() {
        return secondPwdDelegate.isFaceIdEnabled();
    }

    public String getEmail() {
        return secondPwdDelegate.getEmail();
    }

    public String getMobile() {
        return secondPwdDelegate.getMobile();
    }

    public void clearState() {
        secondPwdDelegate.clearCachedInfo();
    }

    private void showProgressDialog(int resId) {
        mProgressDialog = LoadingDialog.show(mContext, resId);
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back closes the dialog and clears mProgressDialog, so a late result finds no
                // dialog to dismiss.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissProgressDialog();
                }
                // Returning false leaves the key event unconsumed, so the dialog's default back
                // handling still runs.
                return false;
            }
        });
    }

    private boolean dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
            // True only when a showing dialog was closed here; false when it was already gone or
            // never shown.
            return true;
        }
        return false;
    }

    public void refreshSecondPwdInfo(@NonNull final Activity activity, @NonNull final ISecondPwdType type, final IRefreshSecondPwdInfoListener listener) {
        // The dialog is shown before the request starts, so a fast result always finds it to
        // dismiss.
        showProgressDialog(R.string.loading);
        if (mRefreshResultView == null) {
            mRefreshResultView = new ResultCallback.ActivityResultCallback(activity);
        }
        // new Handler() binds to the calling thread's looper, so the receiver's callbacks are
        // posted back to that thread, normally the UI thread.
        SafeBoxApiHelper.refreshSafeBoxStatus(new BasicParam(mContext, new RefreshResultReceiver(this, new Handler(), activity, type, listener, mRefreshResultView)));
    }

    /**
     * 二级密码信息刷新结果ResultReceiver
     */
    private static class RefreshResultReceiver extends BaseResultReceiver<SecondPwdCheckHelper> {
        /**
         * Held weakly so a pending request does not keep the activity, the entry type or the
         * listener alive; each may read back as null.
         */
        public WeakReference<Activity> activityReference;
        public WeakReference<ISecondPwdType> fromTypeReference;
        public WeakReference<IRefreshSecondPwdInfoListener> listenerReference;

        public RefreshResultReceiver(SecondPwdCheckHelper secondPwdCheckHelper, Handler handler, Activity activity, ISecondPwdType fromType, IRefreshSecondPwdInfoListener listener, ResultCallback resultView) {
            super(secondPwdCheckHelper, handler, resultView);
            listenerReference = new WeakReference<>(listener);
            activityReference = new WeakReference<>(activity);
            fromTypeReference = new WeakReference<>(fromType);
        }

        @Override
        public boolean onInterceptResult(@NonNull SecondPwdCheckHelper outer, int resultCode, @Nullable Bundle data) {
            Activity activity = activityReference.get();
            // The dialog is dismissed and the base result used only while the activity is still
            // alive and not finishing.
            if (activity != null && !activity.isFinishing()) {
                outer.dismissProgressDialog();
                return super.onInterceptResult(outer, resultCode, data);
            }
            // With the activity gone or finishing, the dialog is left alone and the base class's
            // result is inverted.
            return !super.onInterceptResult(outer, resultCode, data);
        }

        @Override
        public void onSuccess(@NonNull SecondPwdCheckHelper outer, @Nullable Bundle data) {
            super.onSuccess(outer, data);
            IRefreshSecondPwdInfoListener listener = listenerReference.get();
            if (listener != null) {
                // The listener gets the entry type, so it can tell which screen asked for the
                // refresh.
                listener.onSecondPwdInfoRefreshed(getType());
            }
        }

        private int getType() {
            ISecondPwdType secondPwdType = fromTypeReference.get();
            // A collected type reference falls back to DEFAULT_TYPE (0).
            return secondPwdType != null ? secondPwdType.getFromType() : SecondPwdConstant.DEFAULT_TYPE;
        }

        private int getErrorTextResID() {
            int type = getType();
            // For example, type 1 gives the safe box error text, while 0 or FOURTH_TYPE (4) give
            // -1, and onFailed then shows no toast.
            switch (type) {
                case SecondPwdConstant.SAFE_BOX_TYPE:
                    return R.string.safe_box_open_dialog_error;
                case SecondPwdConstant.CARD_PACKAGE_TYPE:
                    return R.string.card_package_open_error;
                case SecondPwdConstant.SET_TYPE:
                    return R.string.second_pwd_set_error;
                default:
                    return -1;
            }
        }

        @Override
        public boolean onFailed(@NonNull SecondPwdCheckHelper outer, @NonNull ErrorType errorType, int errorCode, @NonNull Bundle data) {
            Activity activity = activityReference.get();
            // 22: the account has to bind a phone first
            if (errorCode == 22) {
                UiRouterApiCaller.startBindPhoneActivityForResult(activity, getType(), ConstantCaller.getBindPhoneActivity2StartBindActivityRequestCode());
                return !super.onFailed(outer, errorType, errorCode, data);
            }

            // Codes that SecondPwdErrorHandler deals with stop here, before the generic account
            // and toast handling below.
            if (SecondPwdErrorHandler.handleErrorCode(activity, errorCode)) {
                return !super.onFailed(outer, errorType, errorCode, data);
            }
            // Account ban and common account errors get no toast from this class; only the
            // inverted base result is returned.
            if (errorType == ErrorType.ACCOUNT_BAN_ERROR || errorType == ErrorType.ACCOUNT_COMMON_ERROR) {
                return !super.onFailed(outer, errorType, errorCode, data);
            }
            if (errorType == ErrorType.NETWORK_ERROR) {
                ToastHelper.showAppResToast(R.string.network_exception_message);
            } else {
                int resID = getErrorTextResID();
                if (resID != -1) {
                    ToastHelper.showAppResToast(resID);
                }
            }
            // Every remaining failure ends here after at most one toast: the network message, or
            // the entry-specific text when getErrorTextResID is not -1.
            return super.onFailed(outer, errorType, errorCode, data);
        }

    }
}
