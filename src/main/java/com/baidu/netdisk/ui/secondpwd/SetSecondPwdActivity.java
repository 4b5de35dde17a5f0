/*
 * Screen for entering a new second password twice and submitting it through
 * SafeBoxApiHelper.verifySecondPwd. startSetPasswdSafeBoxActivity passes a from-type extra, which
 * initView reads into mFromType. The confirm button, or the done action on the second field, runs
 * confirmPassword: checkPassword validates the input, a loading dialog is shown, and the request
 * is sent with InitPasswdResultReceiver. On success the receiver returns RESULT_OK with extras and
 * finishes the activity. mInitPasswdResultView supplies error text and dismisses the loading
 * dialog when the request completes.
 */
package com.baidu.netdisk.ui.secondpwd;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;
import com.baidu.netdisk.widget.LengthLimitedEditText;

/**
 * 设置密码
 */
public class SetSecondPwdActivity extends BaseActivity implements View.OnClickListener, ICommonTitleBarClickListener {
    public static final String TAG = "SetSecondPwdActivity";
    /**
     * Result extra key; set to true in the result intent only on a successful request.
     */
    public static final String EXTRA_SET_PASSWORD_SUCCESS = "extra_set_password_success";
    public static final int START_SET_PASSWORD_ACTIVITY_REQUEST_CODE = 1000;
    public PasswordEditText mInputPasswordEdit;
    public PasswordEditText mConfirmPasswordEdit;
    public Button mConfirmBtn;
    public Dialog mProgressDialog;
    public InitPasswdResultReceiver mResultReceiver;
    /**
     * From-type read from the launch intent (0 if absent); it picks the operate type in
     * confirmPassword and is echoed back in the result.
     */
    public int mFromType = 0;

    /**
     * Routes request results back to this activity; the base class is given the activity, a
     * Handler and the ResultCallback that handles the UI side.
     */
    private static class InitPasswdResultReceiver extends BaseResultReceiver<SetSecondPwdActivity> {

        public InitPasswdResultReceiver(SetSecondPwdActivity target, Handler handler, ResultCallback resultCallBack) {
            super(target, handler, resultCallBack);
        }

        @Override
        public boolean onInterceptResult(@NonNull SetSecondPwdActivity target, int resultCode, @Nullable Bundle resultData) {
            // While the activity is finishing, the base class's intercept decision is inverted;
            // otherwise it is returned unchanged.
            if (target.isFinishing()) {
                return !super.onInterceptResult(target, resultCode, resultData);
            }
            return super.onInterceptResult(target, resultCode, resultData);
        }

        @Override
        public void onSuccess(@NonNull SetSecondPwdActivity target, @Nullable Bundle resultData) {
            super.onSuccess(target, resultData);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("second_pwd_set_password_success");
            ToastHelper.showAppResToast(R.string.set_second_pwd_success);

            Intent intent = new Intent();
            intent.putExtra(EXTRA_SET_PASSWORD_SUCCESS, true);
            // The from-type is returned under the same key used at launch, so the caller can tell
            // which flow produced the result.
            intent.putExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", target.mFromType);

            target.setResult(Activity.RESULT_OK, intent);
            target.finish();
        }

        @Override
        public boolean onFailed(@NonNull SetSecondPwdActivity target, @NonNull ErrorType errorType, int resultCode, @NonNull Bundle resultData) {
            // If SecondPwdErrorHandler handles the code, or the error is an account ban or common
            // account error, the base result is inverted; all other failures return the base
            // result as is.
            if (SecondPwdErrorHandler.handleErrorCode(target, resultCode)) {
                return !super.onFailed(target, errorType, resultCode, resultData);
            }
            if (errorType == ErrorType.ACCOUNT_BAN_ERROR || errorType == ErrorType.ACCOUNT_COMMON_ERROR) {
                return !super.onFailed(target, errorType, resultCode, resultData);
            }
            return super.onFailed(target, errorType, resultCode, resultData);
        }
    }

    /**
     * UI side of the request: maps an error type to message text and closes the progress dialog
     * once the request completes.
     */
    public ResultCallback mInitPasswdResultView = new ResultCallback(this) {

        @Override
        public String getErrorMessage(ErrorType errorType, int resultCode, @NonNull Bundle resultData, @NonNull Activity activity) {
            // Network errors get a network message; every other error type gets the generic
            // set-password failure text.
            if (errorType == ErrorType.NETWORK_ERROR) {
                return activity.getString(R.string.network_exception_message);
            }
            return activity.getString(R.string.set_second_pwd_error);
        }

        @Override
        public void dismissProgress() {
            dismissProgressDialog();
        }


        @Override
        public void onComplete(@Nullable Bundle resultData) {
            super.onComplete(resultData);
            // Runs after the base completion handling, so the dialog is closed on both success and
            // failure.
            dismissProgress();
        }
    };

    /**
     * Starts this screen for a result; fromType goes in the extra that initView reads back into
     * mFromType.
     */
    public static void startSetPasswdSafeBoxActivity(Activity activity, int fromType, int requestCode) {
        Intent intent = new Intent(activity, SetSecondPwdActivity.class);
        intent.putExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", fromType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("second_pwd_set_activity_show");
    }

    @Override
    public int getLayoutId() {
        return R.layout.safebox_set_passwd_activity;
    }

    @Override
    public void initView() {
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }
        mTitleBar.setMiddleTitle(R.string.set_second_pwd_activity_title);
        mTitleBar.setTopTitleBarClickListener(this);

        if (getIntent() != null) {
            mFromType = getIntent().getIntExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", 0);
        }

        mConfirmBtn = (Button) findViewById(R.id.confirm_button);
        mConfirmBtn.setOnClickListener(this);
        mInputPasswordEdit = (PasswordEditText) findViewById(R.id.passwd_input);
        // Both fields are capped at 16 bytes, not 16 characters, so multi-byte input allows fewer
        // characters.
        mInputPasswordEdit.getEditText().setMaxByteLength(16);
        mInputPasswordEdit.setTextHint(R.string.safe_box_passwd_hint);
        mInputPasswordEdit.showPasswdInfo(R.string.safe_box_passwd);
        mInputPasswordEdit.setEditTextWatcher(new LengthLimitedEditText.EditTextWatcher() {
            /**
             * 监听输入框文本改变，改变按钮状态
             */
            @Override
            public void afterTextChanged(int length) {
                // Enables the button only if this field has text and the other field is non-empty.
                // The other field is read at call time, so it is assigned by the time a user edit
                // fires this watcher.
                if (length > 0 && !TextUtils.isEmpty(mConfirmPasswordEdit.getPassWord())) {
                    mConfirmBtn.setEnabled(true);
                } else {
                    mConfirmBtn.setEnabled(false);
                }
            }

            @Override
            public void onTextOverLength() {

            }
        });


        mConfirmPasswordEdit = (PasswordEditText) findViewById(R.id.passwd_confirm);
        mConfirmPasswordEdit.getEditText().setMaxByteLength(16);
        mConfirmPasswordEdit.setTextHint(R.string.safe_box_confirm_passwd_hint);
        mConfirmPasswordEdit.showPasswdInfo(R.string.safe_box_confirm_passwd);
        mConfirmPasswordEdit.setEditTextWatcher(new LengthLimitedEditText.EditTextWatcher() {
            @Override
            public void afterTextChanged(int length) {
                if (length > 0 && !TextUtils.isEmpty(mInputPasswordEdit.getPassWord())) {
                    mConfirmBtn.setEnabled(true);
                } else {
                    mConfirmBtn.setEnabled(false);
                }
            }

            @Override
            public void onTextOverLength() {

            }
        });

        // The keyboard done action on the confirm field submits just as tapping the button does.
        mConfirmPasswordEdit.setActionDoneListener(new PasswordEditText.ActionDoneListener() {
            @Override
            public void onActionDone() {
                confirmPassword();
            }
        });

        mInputPasswordEdit.getEditText().requestFocus();
        mInputPasswordEdit.showKeyBoard();


        // Watchers fire only on text changes, so the button state is set once here for the initial
        // contents.
        changeConfirmBtnStatus();
    }

    private void changeConfirmBtnStatus() {
        if (!TextUtils.isEmpty(mInputPasswordEdit.getPassWord())
                && !TextUtils.isEmpty(mConfirmPasswordEdit.getPassWord())) {
            mConfirmBtn.setEnabled(true);
        } else {
            mConfirmBtn.setEnabled(false);
        }
    }

    @Override
    public void onBackButtonClicked() {
        // Hides the keyboard of whichever field has focus (confirm field first) before closing the
        // screen.
        if (null != mConfirmPasswordEdit && mConfirmPasswordEdit.hasFocus()) {
            mConfirmPasswordEdit.hideKeyBoard();
        } else if (null != mInputPasswordEdit && mInputPasswordEdit.hasFocus()) {
            mInputPasswordEdit.hideKeyBoard();
        }
        finish();
    }

    @Override
    public void onRightButtonClicked(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still open at destroy time so its window does not outlive the
        // activity.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.confirm_button) {
            confirmPassword();
        }
    }

    /**
     * Does nothing if validation fails; otherwise shows the dialog and sends the first field's
     * password, which checkPassword has already matched against the confirm field.
     */
    final void confirmPassword() {
        if (!checkPassword()) {
            return;
        }

        showProgressDialog(R.string.setting_passwd);
        String password = mInputPasswordEdit.getPassWord();
        // A from-type of 1 gives operate type 0; any other value, including the default 0, gives
        // 1.
        int operateType = mFromType == 1 ? 0 : 1;
        // Created once and reused, so repeated submissions share one receiver bound to this
        // activity.
        if (mResultReceiver == null) {
            mResultReceiver = new InitPasswdResultReceiver(this, new Handler(), mInitPasswdResultView);
        }
        SafeBoxApiHelper.verifySecondPwd(new BasicParam(this, mResultReceiver), password, operateType);
    }

    /**
     * Checks in order, showing one toast and stopping at the first failure: first field empty,
     * then confirm field empty, then mismatch. For example, "abc" and "abd" pass both empty checks
     * and fail on the mismatch.
     */
    private boolean checkPassword() {
        String password = mInputPasswordEdit.getPassWord();
        String confirmPassword = mConfirmPasswordEdit.getPassWord();
        if (TextUtils.isEmpty(password)) {
            ToastHelper.showAppResToast(R.string.passwd_input_nothing);
            return false;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            ToastHelper.showAppResToast(R.string.passwd_confirm_nothing);
            return false;
        }

        if (!confirmPassword.equals(password)) {
            ToastHelper.showAppResToast(R.string.passwd_input_different);
            return false;
        }
        return true;
    }

    private void showProgressDialog(int resId) {
        // Replaces any earlier dialog reference; only the latest dialog is dismissed later.
        mProgressDialog = LoadingDialog.show(this, resId);
        // 设置按键监听
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back closes the loading dialog; returning false leaves the key event unconsumed,
                // so the dialog's own handling still runs.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissProgressDialog();
                }
                return false;
            }
        });
    }

    /**
     * Returns true only when a showing dialog was dismissed; it is skipped while the activity is
     * finishing.
     */
    final boolean dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            if (!isFinishing()) {
                mProgressDialog.dismiss();
                return true;
            }
        }
        return false;
    }

}
