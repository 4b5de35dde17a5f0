/*
 * Screen where the user enters the second password to unlock the safe box, the card package or
 * face verification, as chosen by mFromType. onCreate settles that type from the route parameter
 * and the intent extras, and stores a lock flag. initView wires up the title bar, the buttons and
 * the password field. The confirm button or the keyboard done action calls openSafeBox, which
 * shows a loading dialog and sends the password through SafeBoxApiHelper with one shared
 * UnlockResultReceiver. That receiver either asks for a verify code and resends through
 * showVCodeDialog, reports success by setting the activity result and finishing, or passes
 * failures to SecondPwdErrorHandler and the base receiver.
 */
package com.baidu.netdisk.ui.secondpwd;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.router.RouteNavigator;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.secondpwd.safebox.network.model.UnLockSafeBoxResponse;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudp2p.VerifyCodeEditText;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;
import com.baidu.netdisk.widget.LengthLimitedEditText;

import kotlin.jvm.JvmField;

/**
 * 二级密码解锁界面
 */
@Route(path = "/fileSystemModule/native/SecondPwdUnlockActivity")
public class SecondPwdUnlockActivity extends BaseActivity implements View.OnClickListener,
        ICommonTitleBarClickListener, LengthLimitedEditText.EditTextWatcher {

    public static final String TAG = "SecondPwdUnlockActivity";

    /**
     * Key of the boolean extra that onSuccess puts into the result intent, set to true.
     */
    public static final String ACTION_SECOND_PWD_VERITY_OK = "action_second_pwd_verify_ok";
    public static final String IMPORT_GUIDE_SECOND_PWD_VERIFY_OK = "second_pwd_verify_ok";
    public static final String EXTRA_SHOW_FACE_SECOND_PWD = "extra_show_face_second_pwd";
    /**
     * Optional string extra; when it is non-empty, refreshTitleBar shows it in place of the
     * default title.
     */
    public static final String EXTRA_TITLE_NAME = "extra_title_name";
    public static final int REQUEST_CODE_VERIFY_SECOND_PWD = 8428;

    // 解锁的类型，1.保险箱2.卡包4.刷脸，0为默认值
    @Autowired(name = "from")
    @JvmField
    public int mFromType;

    public Button mConfirmBtn;
    public TextView mForgetTextView;
    public PasswordEditText mPasswordEditText;
    public Dialog mProgressDialog;
    /**
     * Records whether the input event for source 258 has already been logged; afterTextChanged
     * raises it to 1 after the first log, and onDestroy resets it to 0.
     */
    public int inputCount = 0;

    // 解锁请求的结果回调
    public ResultCallback mResultCallback =
            new ResultCallback(this) {
                // Every result first runs the base handling and then closes the loading dialog
                // through hideLoading.
                @Override
                public void onResult(@Nullable Bundle resultData) {
                    super.onResult(resultData);
                    hideLoading();
                }

                @Override
                public String getErrorMessage(ErrorType errorType, int errorCode, @NonNull Bundle resultData, @NonNull
                        Activity activity1) {
                    // Network errors get the generic network message before any type check, so the
                    // safe box and card package texts apply only to other error types. Type 4 and
                    // unknown types fall back to the base message.
                    if (errorType == ErrorType.NETWORK_ERROR) {
                        return activity1.getString(R.string.network_exception_message);
                    }
                    if (mFromType == 1) {
                        return activity1.getString(R.string.unlock_safe_box_error);
                    } else if (mFromType == 2) {
                        return activity1.getString(R.string.unlock_card_package_error);
                    }
                    return super.getErrorMessage(errorType, errorCode, resultData, activity1);
                }

                @Override
                public void hideLoading() {
                    // dismissProgressDialog acts only while the dialog is showing and the activity
                    // is not finishing.
                    dismissProgressDialog();
                }
            };

    /**
     * Created lazily by openSafeBox or showVCodeDialog, then reused for every unlock request,
     * including resends with a verify code.
     */
    public UnlockResultReceiver mResultReceiver;
    /**
     * Read from the cardPackageFrom extra and set to -1 when that extra is absent; the value 258
     * only turns on extra statistics events.
     */
    public int mExtraFrom;

    public SecondPwdUnlockActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.second_pwd_unlock_activity;
    }

    /**
     * @param from 进入该页的原来的页面的二级密码类型
     *
     * @see #mFromType
     */
    public static void startActivity(Activity context, int from) {
        // Passes the type under the same extra key that onCreate reads, so it becomes mFromType
        // unless a nonzero route parameter overrides it.
        Intent intent = new Intent(context, SecondPwdUnlockActivity.class);
        intent.putExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", from);
        context.startActivity(intent);
    }

    public static void startSecondPwdActivityForResult(Activity activity, int from, int requestCode) {
        // Same as startActivity, but on success the caller receives RESULT_OK together with the
        // verify-ok extra.
        Intent intent = new Intent(activity, SecondPwdUnlockActivity.class);
        intent.putExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", from);
        activity.startActivityForResult(intent, requestCode);
    }

    // 通过路由注入参数from
    private void initRoute() {
        DebugLog.d(TAG, "mFromType" + mFromType);
        // Injection reads the "from" extra and keeps the current value when that extra is absent.
        ARouter.getInstance().inject(this);
        DebugLog.d(TAG, "mFromType" + mFromType);
        // 路由传入的类型写回intent
        if (mFromType != 0) {
            // onCreate later overwrites mFromType from this extra with a default of 0, so a
            // route-only type must be copied here. For example, from=2 gives an extra of 2 and
            // mFromType stays 2. Without "from", a type passed by startActivity survives
            // unchanged.
            getIntent().putExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", mFromType);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must run before the type extra is read below, otherwise a type that came only through
        // the route would be replaced by 0.
        initRoute();
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // mFromType becomes 0 when the extra is missing, and openSafeBox then treats it like
            // the card package.
            mFromType = getIntent().getIntExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", 0);
            mExtraFrom = getIntent().getIntExtra("cardPackageFrom", -1);
        }
        if (mFromType == 1) {
            // Only types 1 and 2 store a lock flag in PersonalConfig, and each write is followed
            // by commit.
            PersonalConfig.getInstance().putBoolean("safe_box_lock", true);
            PersonalConfig.getInstance().commit();
        } else if (mFromType == 2) {
            PersonalConfig.getInstance().putBoolean("card_package_lock", true);
            PersonalConfig.getInstance().commit();
        }

        if (mExtraFrom == 258) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("enter_second_pwd_unlock_activity_by_card_import_guide");
        }

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("second_pwd_unlock_activity_show");
    }

    @Override
    public void initView() {
        // mTitleBar comes from the base class; a new one is created only when none exists yet.
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }
        mTitleBar.setMiddleTitle(R.string.second_pwd_unlock_activity_title);
        mTitleBar.setTopTitleBarClickListener(this);

        mConfirmBtn = (Button) findViewById(R.id.confirm_button);
        mConfirmBtn.setOnClickListener(this);
        mForgetTextView = (TextView) findViewById(R.id.forget_passwd_text);
        mForgetTextView.setOnClickListener(this);

        // Runs after the default title is set, so a non-empty EXTRA_TITLE_NAME replaces it.
        refreshTitleBar();

        mPasswordEditText = (PasswordEditText) findViewById(R.id.passwd_edit);
        mPasswordEditText.showKeyBoard();

        mPasswordEditText.setEditTextWatcher(this);
        // Caps input at 16 bytes.
        mPasswordEditText.getEditText().setMaxByteLength(16);
        mPasswordEditText.setTextHint(R.string.passwd_edit_hint);
        mPasswordEditText.setActionDoneListener(new PasswordEditText.ActionDoneListener() {
            @Override
            public void onActionDone() {
                // done 时调用尝试进入保险箱的方法
                openSafeBox();
            }
        });
        // The button starts disabled while the field is empty, and afterTextChanged toggles it
        // after that.
        if (TextUtils.isEmpty(mPasswordEditText.getPassWord())) {
            mConfirmBtn.setEnabled(false);
        }
    }

    @Override
    public void onBackButtonClicked() {
        if (null != mPasswordEditText) {
            mPasswordEditText.hideKeyBoard();
        }
        // The statistics events below are still sent, because finish only schedules the activity
        // to close.
        finish();
        if (mExtraFrom == 258) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("enter_by_card_import_guide_second_pwd_back_key_click");
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("second_pwd_back_key_click");
    }

    @Override
    public void onRightButtonClicked(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any remaining dialog directly, because dismissProgressDialog does nothing once
        // the activity is finishing.
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        inputCount = 0;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.confirm_button) {
            // openSafeBox logs its own button event whatever the password check returns; the card
            // event is logged in addition for type 2.
            openSafeBox();
            if (mFromType == 2) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("my_card_confirm_password");

            }
        } else if (id == R.id.forget_passwd_text) {
            if (null != mPasswordEditText) {
                mPasswordEditText.hideKeyBoard();
            }
            Intent intent = new Intent(this, ForgetSecondPwdSelectActivity.class);
            // The forget-password screen always receives source type 1 here, whatever mFromType
            // is.
            intent.putExtra("forget_seconde_pwd_from_type", 1);
            startActivity(intent);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("safe_box_forget_password_in_lock");
            if (mFromType == 2)
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("my_card_forget_password");
        }
    }

    private boolean checkPassword() {
        // An empty password shows a toast and stops the request.
        if (TextUtils.isEmpty(mPasswordEditText.getPassWord())) {
            ToastHelper.showAppResToast(R.string.passwd_input_nothing);
            return false;
        }
        return true;
    }

    @Override
    public void afterTextChanged(int length) {
        if (length > 0) {
            mConfirmBtn.setEnabled(true);
            // Logged at most once per activity instance, because inputCount becomes 1 afterwards.
            if (inputCount == 0 && mExtraFrom == 258) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("enter_by_card_import_guide_second_pwd_input_password");
                inputCount++;
            }
        } else {
            mConfirmBtn.setEnabled(false);
        }
    }

    @Override
    public void onTextOverLength() {

    }

    /**
     * Maps mFromType to a dialog title and a verify type: 1 gives 0, 4 gives 2, and anything else,
     * including 0 and 2, gives the card package title with 1.
     */
    final void openSafeBox() {
        if (checkPassword()) {
            int titleResId;
            int verifyType;
            if (mFromType == 1) {
                titleResId = R.string.unlocking_safe_box;
                verifyType = 0;
            } else if (mFromType == 4) {
                titleResId = R.string.enable_face_second_pwd;
                verifyType = 2;

            } else {
                titleResId = R.string.unlocking_card_package;
                verifyType = 1;
            }

            showProgressDialog(titleResId);

            String passwd = mPasswordEditText.getPassWord();
            // One receiver serves both the first request and the verify-code resend.
            if (mResultReceiver == null) {
                mResultReceiver = new UnlockResultReceiver(this, new Handler(), mResultCallback);
            }

            // The first attempt sends no verify code or key; showVCodeDialog resends with both.
            SafeBoxApiHelper.unlockSafeBoxWithVcode(new BasicParam(this, mResultReceiver), passwd,
                    null, null, verifyType);
        }

        // Logged even when the password check fails.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("ok_btn_click_in_second_pwd_page");
    }

    /**
     * Declared static, so it holds no implicit reference to the enclosing activity; each handler
     * receives the activity as a parameter.
     */
    static class UnlockResultReceiver extends BaseResultReceiver<SecondPwdUnlockActivity> {

        public UnlockResultReceiver(SecondPwdUnlockActivity secondPwdUnlockActivity, Handler
                handler, ResultCallback resultCallback) {
            super(secondPwdUnlockActivity, handler, resultCallback);
        }

        @Override
        public boolean onInterceptResult(
                @NonNull SecondPwdUnlockActivity activity, int resultCode, @Nullable Bundle
                resultData) {
            // While the activity is finishing, the base decision is inverted; otherwise it is
            // returned unchanged.
            if (activity.isFinishing()) {
                return !super.onInterceptResult(activity, resultCode, resultData);
            }
            return super.onInterceptResult(activity, resultCode, resultData);
        }

        @Override
        public void onSuccess(@NonNull SecondPwdUnlockActivity activity, @Nullable Bundle resultData) {
            super.onSuccess(activity, resultData);
            // A missing bundle or a missing com.baidu.netdisk.RESULT entry skips the verify-code
            // check and counts as success.
            UnLockSafeBoxResponse secondPwdResponse = null;
            if (resultData != null) {
                secondPwdResponse =
                        resultData.getParcelable("com.baidu.netdisk.RESULT");
            }
            if (null != secondPwdResponse) {
                // When the server asks for a verify code, the dialog opens and the activity stays
                // open without setting a result.
                if (secondPwdResponse.needVcode()) {
                    activity.showVCodeDialog(secondPwdResponse.errNoCaptcha);
                    return;
                }
            }
            if (activity.mExtraFrom == 258) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("enter_by_card_import_guide_second_pwd_password_verify_success");
            }
            // The result intent carries the verify-ok flag for every type.
            Intent finalIntent = new Intent();
            finalIntent.putExtra(SecondPwdUnlockActivity.ACTION_SECOND_PWD_VERITY_OK, true);
            activity.setResult(Activity.RESULT_OK, finalIntent);
            if (activity.mFromType
                    == 1) {
                // Type 1 also adds the type extra to the same intent object that was passed to
                // setResult.
                finalIntent.putExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", activity.mFromType);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("enter_safe_box_by_second_pwd");
            } else if (activity.mFromType == 2) {
                Intent intent = activity.getIntent();
                int cardPackageFrom = 0;
                // cardPackageFrom defaults to 0 when absent, which opens the card package screen;
                // any positive value, such as 258, skips opening it.
                if (intent != null && intent.hasExtra("cardPackageFrom")) {
                    cardPackageFrom = intent.getIntExtra("cardPackageFrom", 0);
                }
                if (cardPackageFrom <= 0) {
                    RouteNavigator.INSTANCE.openUrl(
                            Uri.parse("bdnetdisk://router/cardPackage/native/MyCardPackageActivity")
                                    .buildUpon()
                                    .appendQueryParameter("cardPackageFrom", String.valueOf(cardPackageFrom))
                                    .toString());
                }
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("enter_card_page_by_second_pwd");
            }
            // Finishes for every type once no verify code is needed.
            activity.finish();
        }

        @Override
        public boolean onFailed(
                @NonNull SecondPwdUnlockActivity activity, @NonNull ErrorType errorType,
                int errorCode, @NonNull Bundle resultData) {
            if (activity.mFromType == 2)
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("my_card_password_error");

            // Error code 26 gets its own statistics event before the general handling.
            if (errorCode == 26) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("second_pwd_unlock_failed_by_password");
            }
            // When SecondPwdErrorHandler handles the code, or the account is banned or abnormal,
            // the base result is inverted; every other failure returns the base result unchanged.
            if (SecondPwdErrorHandler.handleErrorCode(activity, errorCode)) {
                return !super.onFailed(activity, errorType, errorCode,
                        resultData);// 错误码已被处理，就不需要处理了
            } else {
                if (errorType == ErrorType.ACCOUNT_BAN_ERROR
                        || errorType == ErrorType.ACCOUNT_COMMON_ERROR) {
                    // 帐号被封停或帐号异常，都不需要处理了
                    return !super.onFailed(activity, errorType, errorCode, resultData);
                } else {
                    return super.onFailed(activity, errorType, errorCode, resultData);
                }
            }
        }
    }

    private void showVCodeDialog(int errorNoCaptcha) {

        int titleResId;
        int verifyType;
        // Uses the same type-to-title and verify-type mapping as openSafeBox.
        if (mFromType == 1) {
            titleResId = R.string.unlocking_safe_box;
            verifyType = 0;
        } else if (mFromType == 4) {
            titleResId = R.string.enable_face_second_pwd;
            verifyType = 2;

        } else {
            titleResId = R.string.unlocking_card_package;
            verifyType = 1;
        }

        if (mResultReceiver == null) {
            mResultReceiver = new UnlockResultReceiver(this, new Handler(), mResultCallback);
        }
        // The dialog receives the captcha error number and the "sbox" scene; its listener resends
        // the typed password together with the entered code.
        CommonApiCaller.showVerifyCodeDialog(this,
                R.string.input_verify_dialog_title,
                R.string.unlock_vcode_desc,
                errorNoCaptcha,
                "sbox",
                new VerifyCodeEditText.OnVerifyCodeEditTextListener() {
                    @Override
                    public void onVerifyCodeEditTextFinish(String verifyCodeKey, String verifyCodeValue) {
                        // Both key and value must be non-empty; otherwise a toast is shown and
                        // nothing is sent.
                        if (TextUtils.isEmpty(verifyCodeValue) || TextUtils.isEmpty(verifyCodeKey)) {
                            ToastHelper.showAppResToast(R.string.vcode_invalide);
                            return;
                        }
                        showProgressDialog(titleResId);
                        String passwd = mPasswordEditText.getPassWord();
                        SafeBoxApiHelper.unlockSafeBoxWithVcode(
                                new BasicParam(getContext(), mResultReceiver),
                                passwd,
                                verifyCodeValue,
                                verifyCodeKey,
                                verifyType);
                    }
                });

    }

    final void showProgressDialog(int titleResId) {
        // Each call replaces mProgressDialog with a new loading dialog.
        mProgressDialog = LoadingDialog.show(this, titleResId);

        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 监听到返回键，关闭加载提示框
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissProgressDialog();
                }
                return false;
            }
        });
    }

    /**
     * 消除加载的提示框 return true，进行了dismiss操作，return false，之前没有加载提示框，或提示框已经消失
     */
    final boolean dismissProgressDialog() {
        // Returns true only when a showing dialog was dismissed; while the activity is finishing
        // it does nothing and returns false.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            if (!isFinishing()) {
                mProgressDialog.dismiss();
                return true;
            }
        }
        return false;
    }

    /////////////////////private method///////////////////////////////////

    private void refreshTitleBar() {
        // A null intent or an empty extra leaves the default title in place.
        if (getIntent() != null) {
            String titleName = getIntent().getStringExtra(EXTRA_TITLE_NAME);
            if (!TextUtils.isEmpty(titleName)) {
                mTitleBar.setMiddleTitle(titleName);
            }
        }
    }
}
