/*
 * Lets the user bind or replace a mobile number: they enter a new number, request a six-digit
 * verification code for it, then submit the code to add or update the binding. Clicks, edits and
 * focus changes all lead to updateUi, which rebuilds the code button, the confirm button and the
 * error line from the activity's fields. Three requests go through VipOrderServiceLauncher. Their
 * results come back to static receiver classes that hold the activity weakly, write its fields and
 * post messages to MessageHandler, which also runs the one-second resend countdown. On destroy, a
 * local broadcast returns the masked new number to the caller named by the callback id.
 */
package com.baidu.netdisk.ui.vip;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.businessplatform.viporder.io.model.PhoneQueryResponse;
import com.baidu.netdisk.businessplatform.viporder.service.VipOrderServiceLauncher;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.widget.EditTextWithDeleteButton;
import com.baidu.netdisk.ui.widget.SingleClickButton;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.util.NetworkUtil;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.crypto.MD5Util2;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

/**
 * The activity implements the click, focus and title-bar listener interfaces itself, so this one
 * instance is registered on both buttons, both input fields and the title bar.
 */
public class VipPhoneSetActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener,
    ICommonTitleBarClickListener{

    /**
     * Every catch block here uses this as its log tag, including the ones in the nested receivers.
     */
    public static final String TAG = "VipPhoneSetActivity";

    /**
     * 绑定手机验证码重发时间
     */
    public static final int TOKEN_RESEND_TIME = 60;

    /**
     * 绑定手机token长度
     */
    public static final int TOKEN_LENGTH = 6;

    /**
     * 绑定手机长度
     */
    public static final int PHONE_NUMBER_LENGTH = 11;

    /**
     * 中国国家代码
     */
    public static final String PHONE_CN_CODE = "+86";

    /**
     * 手机号码格式正则表达式
     */
    public static final String PHONE_NUMBER = "^(13|14|15|16|17|18|19)\\d{9}$";

    /**
     * Compiled once and shared by isPhoneNumber. It matches exactly 11 digits whose first two are
     * 13 through 19: 13812345678 matches, while 12812345678 and 1381234567 do not.
     */
    public static Pattern mPhonePattern = Pattern.compile(PHONE_NUMBER);

    /**
     * 关闭页面后是否跳转会员页
     */
    public static final String EXTRA_FINISH_TO_VIP = "extra_finish_to_vip";

    /**
     * 上层跳转绑定手机输入框，输入完成后返回结果使用的唯一ID
     */
    public static final String EXTRA_CALLBACK_ID = "extra_callback_id";

    /**
     * 当前已绑定手机号码的extra
     */
    public static final String EXTRA_OLD_PHONE = "extra_old_phone";

    /**
     * 绑定手机页关闭时的结果广播
     */
    public static final String BROADCAST_ACTION_PHONE_SET_RESULT =
        "com.baidu.netdisk.vip.ACTION_PHONE_SET_RESULT";

    /**
     * 结果广播中的回调ID
     */
    public static final String BROADCAST_EXTRA_CALLBACK_ID =
        "broadcast_extra_callback_id";

    /**
     * 结果广播中的脱敏手机号码
     */
    public static final String BROADCAST_EXTRA_PHONE =
        "broadcast_extra_phone";

    /**
     * 绑定手机当前手机号码
     */
    public TextView mTvOldPhone;

    /**
     * 新手机号码输入框
     */
    public EditTextWithDeleteButton mEtPhoneSet;

    /**
     * 绑定手机验证码
     */
    public EditTextWithDeleteButton mEtVerificationCode;

    /**
     * 获取验证码按钮
     */
    public SingleClickButton mBtnGetVerificationCode;

    /**
     * 错误提示框
     */
    public TextView mTvErrorTip;

    /**
     * 确认按钮
     */
    public SingleClickButton mBtnConfirm;

    /**
     * 操作成功提示框
     */
    public Dialog mSuccessDialog;

    /**
     * 关闭页面后是否跳转会员页
     */
    public boolean mIsFinishToVip;

    /**
     * 调用方传入的新绑定手机返回接口回调ID
     */
    public String mCallbackId;

    /**
     * 调用方传入的当前手机号码
     */
    public String mOldPhone;

    /**
     * 当前手机号码加密串
     */
    public String mOldPhoneEnc;

    /**
     * 新绑定手机号码（发送token时记录）
     */
    public String mTokenSendPhone;

    /**
     * 提交手机号码
     */
    public String mUpdatePhone;

    /**
     * 脱敏操作成功的手机号码
     */
    public String mPhoneWithMask;

    /**
     * 绑定手机操作的token
     */
    public String mToken;

    /**
     * 倒计时时间（单位s）
     */
    public int mTimeCountDown;

    /**
     * 错误提示内容
     */
    public String mErrorTip;

    /**
     * 主线程主要用于token发送计时和UI显示和操作结果错误提示
     */
    public Handler mHandler;

    /**
     * token发送结果接收器
     */
    public PhoneTokenResultReceiver mPhoneTokenResultReceiver;

    /**
     * 绑定操作结果接收器
     */
    public PhoneAddResultReceiver mPhoneAddResultReceiver;

    /**
     * 当前手机号码查询结果接收器
     */
    public PhoneQueryResultReceiver mPhoneQueryResultReceiver;

    /**
     * 启动绑定手机页
     */
    public static void startActivity(Context context, String oldPhone, boolean finishToVip, String callbackId) {
        Intent intent = new Intent(context, VipPhoneSetActivity.class);
        // An empty phone or callback id is left out of the intent, so resolveIntent later reads it
        // as null. The boolean flag is always put.
        if (!TextUtils.isEmpty(oldPhone)) {
            intent.putExtra(EXTRA_OLD_PHONE, oldPhone);
        }
        if (!TextUtils.isEmpty(callbackId)) {
            intent.putExtra(EXTRA_CALLBACK_ID, callbackId);
        }
        intent.putExtra(EXTRA_FINISH_TO_VIP, finishToVip);

        // A failed launch is only logged, so the caller gets no signal that the page did not open.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.vip_phone_set_activity;
    }

    @Override
    public void initParams() {
        super.initParams();

        // The handler must exist before the receivers, because each receiver is constructed with
        // it.
        mHandler = new MessageHandler(this);
        mPhoneTokenResultReceiver = new PhoneTokenResultReceiver(this, mHandler);
        mPhoneAddResultReceiver = new PhoneAddResultReceiver(this, mHandler);
        mPhoneQueryResultReceiver = new PhoneQueryResultReceiver(this, mHandler);

        // resolveIntent has to run before the check below, which reads the mOldPhone it fills. The
        // old-number query is only sent when a number was passed in, because its answer is only
        // used to compare against that number.
        resolveIntent();
        if (!TextUtils.isEmpty(mOldPhone)) {
            requestOldPhone();
        }
    }

    /**
     * Reads the three extras into fields. If reading throws, the exception is logged and any field
     * not yet read keeps its default of null or false.
     */
    private void resolveIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            try {
                mIsFinishToVip = intent.getBooleanExtra(EXTRA_FINISH_TO_VIP, false);
                mCallbackId = intent.getStringExtra(EXTRA_CALLBACK_ID);
                mOldPhone = intent.getStringExtra(EXTRA_OLD_PHONE);
            } catch (Exception e) {
                KernelLog.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * The answer goes to PhoneQueryResultReceiver, which sets mOldPhoneEnc. Until it arrives,
     * isSameWithOldPhone cannot spot a repeat of the current number.
     */
    private void requestOldPhone() {
        VipOrderServiceLauncher.queryPhone(this, mPhoneQueryResultReceiver);
    }

    @Override
    public void initView() {
        // The title bar hides its back area and shows a close image on the right. Because back
        // presses are ignored, that close button, handled in onRightButtonClicked, is the only way
        // out of the page.
        mTitleBar = new CommonTitleBar(this);
        mTitleBar.setMiddleTitle(R.string.vip_phone_set_title);
        mTitleBar.setBackLayoutVisible(false);
        mTitleBar.setRightButtonImage(R.drawable.common_titlebar_btn_close);
        mTitleBar.setTopTitleBarClickListener(this);

        mTvOldPhone = (TextView) findViewById(R.id.old_phone);
        mEtPhoneSet = (EditTextWithDeleteButton) findViewById(R.id.phone_set_edit);
        mEtVerificationCode = (EditTextWithDeleteButton) findViewById(R.id.verification_code_edit);
        mBtnGetVerificationCode = (SingleClickButton) findViewById(R.id.verification_code_get);
        mTvErrorTip = (TextView) findViewById(R.id.error_tip);
        mBtnConfirm = (SingleClickButton) findViewById(R.id.confirm);
        
        // Caps input by byte length to the sizes the validators expect: 11 for the phone field and
        // 6 for the code field.
        mEtPhoneSet.setMaxByteLength(PHONE_NUMBER_LENGTH);
        mEtVerificationCode.setMaxByteLength(TOKEN_LENGTH);

        // The current-number line is only made visible when the caller passed a number, and it
        // shows that number exactly as given.
        if (!TextUtils.isEmpty(mOldPhone)) {
            mTvOldPhone.setVisibility(View.VISIBLE);
            mTvOldPhone.setText(getString(R.string.vip_phone_set_old_phone_tip, mOldPhone));
        }

        // Each field gets its own watcher. Both clear the server error and refresh the UI on every
        // edit.
        mEtPhoneSet.addTextChangedListener(new TextChangedWatcher());
        mEtVerificationCode.addTextChangedListener(new TextChangedWatcher());
        mEtPhoneSet.setOnFocusChangeListener(this);
        mEtVerificationCode.setOnFocusChangeListener(this);
        mBtnGetVerificationCode.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Drops any pending countdown, refresh or dialog messages so none of them reaches this
        // activity after destruction.
        mHandler.removeCallbacksAndMessages(null);

        // The broadcast is only sent when the caller supplied a callback id. The phone extra is
        // the masked number set after a successful binding, or null if the page closes without
        // one, so the listener can tell the two cases apart.
        if (!TextUtils.isEmpty(mCallbackId)) {
            Intent intent = new Intent(BROADCAST_ACTION_PHONE_SET_RESULT);
            intent.putExtra(BROADCAST_EXTRA_CALLBACK_ID, mCallbackId);
            intent.putExtra(BROADCAST_EXTRA_PHONE, mPhoneWithMask);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }

        super.onDestroy();
    }

    @Override
    public void onBackButtonClicked() {

    }

    /**
     * 屏蔽返回键，只能通过标题栏关闭按钮退出
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onRightButtonClicked(View view) {
        // The close button finishes through finishActivity, so the optional jump to the VIP page
        // also happens here.
        finishActivity();
    }

    final void finishActivity() {
        // finishActivity is reached from the close button and from the success dialog's dismiss
        // listener. The VIP page is only opened when the launch flag asked for it.
        if (mIsFinishToVip) {
            VipActivity.startActivity(this, 57, -1);
        }
        finish();
    }

    private void updateUi() {
        // The single refresh point, called from edits, focus changes, clicks and handler messages.
        // Each of the three parts reads shared fields and does not depend on the others' results.
        updateVerificationCodeButton();
        updateConfirmButton();
        updateErrorTip();
    }

    /**
     * 更新获取验证码按钮
     */
    private void updateVerificationCodeButton() {
        // token已发送且仍在倒计时中，显示剩余秒数
        if (!TextUtils.isEmpty(mTokenSendPhone) && mTimeCountDown > 0) {
            // Guarded so the enabled state is only written when it actually changes.
            if (mBtnGetVerificationCode.isEnabled()) {
                mBtnGetVerificationCode.setEnabled(false);
            }
            mBtnGetVerificationCode.setText(getString(R.string.vip_phone_set_verification_code_resend_tick,
                    mTimeCountDown));
        } else {
            // When no countdown is running, the button is enabled for any 11-character input with
            // no format check. phoneTokenSend does the full validation when the button is clicked.
            String phone = mEtPhoneSet.getText().toString();

            mBtnGetVerificationCode.setText(R.string.vip_phone_set_get_verification_code);

            if (!TextUtils.isEmpty(phone)
                    && phone.length() == PHONE_NUMBER_LENGTH) {
                mBtnGetVerificationCode.setEnabled(true);
            } else {
                mBtnGetVerificationCode.setEnabled(false);
            }
        }
    }

    /**
     * 更新确认按钮
     */
    private void updateConfirmButton() {
        String verificationCode = mEtVerificationCode.getText().toString();

        // Confirm is enabled only when a code was requested for a valid number, the typed code has
        // exactly 6 characters, and no submission is pending. mToken is set by confirm and cleared
        // only by a failed result, so after a success the button stays disabled.
        if (isPhoneNumber(mTokenSendPhone) && isToken(verificationCode) && TextUtils.isEmpty(mToken)) {
            mBtnConfirm.setEnabled(true);
        } else {
            mBtnConfirm.setEnabled(false);
        }
    }

    /**
     * 更新错误提示
     */
    private void updateErrorTip() {
        // A server error set by a receiver takes priority over local checks. It stays until the
        // next edit clears mErrorTip in TextChangedWatcher.
        if (!TextUtils.isEmpty(mErrorTip)) {
            mTvErrorTip.setText(mErrorTip);
            if (mTvErrorTip.getVisibility() != View.VISIBLE) {
                mTvErrorTip.setVisibility(View.VISIBLE);
            }
            return;
        }

        String error = null;
        // The phone field is only validated when it is not focused, so a half-typed number raises
        // no message. Checks run in the order empty, format, same as current, and the first one
        // that fails sets the message.
        if (!mEtPhoneSet.isFocused()) {
            String phone = mEtPhoneSet.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                error = getString(R.string.vip_phone_error_phone_empty);
            } else if (!isPhoneNumber(phone)) {
                error = getString(R.string.vip_phone_error_phone_format);
            } else if (isSameWithOldPhone(phone)) {
                error = getString(R.string.vip_phone_error_phone_set_same);
            }
        }

        // Code checks run only when the phone checks passed, a code has been requested and the
        // code field is not focused. For example, typing 123 and leaving the field shows the
        // format message.
        if (TextUtils.isEmpty(error)) {
            if (!TextUtils.isEmpty(mTokenSendPhone) && !mEtVerificationCode.isFocused()) {
                String token = mEtVerificationCode.getText().toString();
                if (TextUtils.isEmpty(token)) {
                    error = getString(R.string.vip_phone_error_verification_code_empty);
                } else if (!isToken(token)) {
                    error = getString(R.string.vip_phone_error_verification_code_format);
                }
            }
        }

        // INVISIBLE rather than GONE keeps the error line's space reserved, so the layout does not
        // shift when a message appears.
        if (TextUtils.isEmpty(error)) {
            mTvErrorTip.setText("");
            if (mTvErrorTip.getVisibility() == View.VISIBLE) {
                mTvErrorTip.setVisibility(View.INVISIBLE);
            }
        } else {
            mTvErrorTip.setText(error);
            if (mTvErrorTip.getVisibility() != View.VISIBLE) {
                mTvErrorTip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 判断给定的手机号码是否符合规则
     * @return 符合则为true，反之为false
     */
    private boolean isPhoneNumber(String phone) {
        // The length check runs before the regex, so null and empty input return false without
        // matching.
        if (TextUtils.isEmpty(phone) || phone.length() != PHONE_NUMBER_LENGTH) {
            return false;
        }
        return mPhonePattern.matcher(phone).matches();
    }

    /**
     * 判断是否与旧手机号为同一号码
     * @param phone 需验证手机号
     * @return 不同则为false，反之为true
     */
    private boolean isSameWithOldPhone(String phone) {
        // The input is compared by hash against mOldPhoneEnc rather than against mOldPhone. For
        // example, 13812345678 becomes +8613812345678, and its UTF-8 MD5 hex is compared
        // case-insensitively. If the query never succeeded, mOldPhoneEnc is null, equalsIgnoreCase
        // returns false, and no input counts as the same.
        if (!TextUtils.isEmpty(phone) && phone.length() == PHONE_NUMBER_LENGTH) {
            if (!phone.startsWith(PHONE_CN_CODE)) {
                phone = PHONE_CN_CODE + phone;
            }
            String md5 = MD5Util2.md5HexOfUtf8(phone, false);
            return !TextUtils.isEmpty(md5) && md5.equalsIgnoreCase(mOldPhoneEnc);
        }
        return false;
    }

    /**
     * 判断给定的字符串是否合法的token
     * @param token 待校验的字符串
     * @return 合法则为true，反之为false
     */
    private boolean isToken(String token) {
        // Only the length is checked, not the content, so any six characters pass.
        return !TextUtils.isEmpty(token) && token.length() == TOKEN_LENGTH;
    }

    private void showSuccessDialog() {
        // Any earlier dialog is dismissed and dropped before a new one is built.
        if (mSuccessDialog != null) {
            mSuccessDialog.dismiss();
            mSuccessDialog = null;
        }

        // The masking below assumes 11 characters. An invalid mUpdatePhone shows no dialog and
        // leaves mPhoneWithMask unchanged.
        if (!isPhoneNumber(mUpdatePhone)) {
            return;
        }
        // Keeps the first three and last four digits: 13812345678 becomes 138****5678. onDestroy
        // broadcasts this same value.
        mPhoneWithMask = mUpdatePhone.substring(0, 3) + "****" + mUpdatePhone.substring(7);

        DialogBuilder builder = new DialogBuilder();
        // Built as not cancelable. Whatever dismisses it triggers the listener below, which
        // finishes the page.
        builder.setCancelable(false);
        mSuccessDialog = builder
                .buildDialog(this, getString(R.string.vip_phone_set_success_dialog_title),
                        getString(R.string.vip_phone_set_success_dialog_content, mPhoneWithMask),
                        getString(R.string.know_it), null, false, null);
        mSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finishActivity();
            }
        });
        mSuccessDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, and the view id picks the action.
        int id = v.getId();
        if (id == R.id.verification_code_get) {
            phoneTokenSend();
        } else if (id == R.id.confirm) {
            confirm();
        }
    }

    private void phoneTokenSend() {
        // Moving focus from the phone field to the code field makes updateErrorTip check the
        // phone. Clearing the old code keeps confirm disabled until a code for the new request is
        // typed.
        mEtPhoneSet.clearFocus();
        mEtVerificationCode.setText("");
        mEtVerificationCode.requestFocus();
        String phone = mEtPhoneSet.getText().toString();
        if (!isPhoneNumber(phone) || isSameWithOldPhone(phone)) {
            // 号码不合法或与旧号码相同，只刷新界面提示
            updateUi();
            return;
        }

        // mTokenSendPhone records which number the code belongs to, so later edits to the phone
        // field do not change what confirm submits. The first MSG_COUNTDOWN is handled at once, so
        // the label goes from 60 to 59 right away and then drops by one each second.
        if (NetworkUtil.getInstance().isConnectedToAnyNetwork(this)) {
            mTokenSendPhone = phone;
            mTimeCountDown = TOKEN_RESEND_TIME;
            updateUi();
            mHandler.sendEmptyMessage(MessageHandler.MSG_COUNTDOWN);
            VipOrderServiceLauncher.sendPhoneToken(this, mPhoneTokenResultReceiver, mTokenSendPhone);
        } else {
            toastNetError();
        }
    }

    private void confirm() {
        // Clears focus from both fields so updateErrorTip checks both of them, and moves focus to
        // the button.
        mEtPhoneSet.clearFocus();
        mEtVerificationCode.clearFocus();
        mBtnConfirm.requestFocus();
        String token = mEtVerificationCode.getText().toString();
        // Uses mTokenSendPhone, not the field text, so the code is submitted with the number it
        // was requested for. With no code ever requested, this only refreshes the UI.
        if (!isToken(token) || !isPhoneNumber(mTokenSendPhone)) {
            // 验证码或手机号码不合法，只刷新界面提示
            updateUi();
            return;
        }

        if (NetworkUtil.getInstance().isConnectedToAnyNetwork(this)) {
            // Setting mToken before updateUi disables confirm until a result arrives, so no second
            // submission can start while one is pending.
            mToken = token;
            mUpdatePhone = mTokenSendPhone;
            updateUi();
            // With no current number passed in, the number is added; otherwise it replaces the
            // current one. Both requests report to the same receiver.
            if (TextUtils.isEmpty(mOldPhone)) {
                VipOrderServiceLauncher.addPhone(this, mPhoneAddResultReceiver, mTokenSendPhone, mToken);
            } else {
                VipOrderServiceLauncher.updatePhone(this, mPhoneAddResultReceiver, mTokenSendPhone, mToken);
            }
        } else {
            toastNetError();
        }
    }

    private void toastNetError() {
        ToastHelper.showAppResToast(R.string.network_exception_message);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Any focus change on either field reruns validation, which is how leaving a field reveals
        // its error.
        updateUi();
    }

    /**
     * Static and holding only a weak reference, so queued delayed countdown messages do not keep a
     * destroyed activity reachable. Messages that arrive after the activity is collected are
     * dropped.
     */
    private static class MessageHandler extends Handler {

        /**
         * 验证码重发倒计时
         */
        public static final int MSG_COUNTDOWN = 0;

        /**
         * 界面UI数据刷新
         */
        public static final int MSG_UPDATE_UI = 1;

        /**
         * 成功提示框显示
         */
        public static final int MSG_SHOW_SUCCESS_DIALOG = 2;

        public WeakReference<VipPhoneSetActivity> activityRef;

        public MessageHandler(VipPhoneSetActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            VipPhoneSetActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case MSG_COUNTDOWN:
                    // Decrements and reschedules only while the count is above zero. At 0 the loop
                    // stops, and updateVerificationCodeButton re-enables the button if the field
                    // holds 11 characters.
                    if (activity.mTimeCountDown > 0) {
                        activity.mTimeCountDown -= 1;
                        sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                    }
                    activity.updateVerificationCodeButton();
                    break;
                case MSG_UPDATE_UI:
                    activity.updateUi();
                    break;
                case MSG_SHOW_SUCCESS_DIALOG:
                    activity.showSuccessDialog();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles the result of the code request. Network errors show a toast, and other errors set
     * mErrorTip for updateErrorTip to display.
     */
    private static class PhoneTokenResultReceiver extends WeakRefResultReceiver<VipPhoneSetActivity> {

        public PhoneTokenResultReceiver(VipPhoneSetActivity activity, Handler handler) {
            super(activity, handler);
        }

        @Override
        public void onHandlerFailedResult(@NonNull VipPhoneSetActivity activity,
                                             @Nullable Bundle resultData) {
            super.onHandlerFailedResult(activity, resultData);
            if (resultData != null) {
                try {
                    boolean isNetworkErr = resultData.getBoolean("com.baidu.netdisk.ERROR_NETWORK");
                    if (isNetworkErr) {
                        activity.toastNetError();
                    } else {
                        int errorCode = resultData.getInt("com.baidu.netdisk.ERROR");
                        switch (errorCode) {
                            // One specific code gets its own message. Any other code is shown
                            // through the generic server message with the code number inserted.
                            case 39508:
                                activity.mErrorTip = activity.getString(R.string
                                        .vip_phone_error_verification_code_risk_control);
                                break;
                            default:
                                activity.mErrorTip = activity.getString(R.string
                                        .vip_phone_error_server_internal, errorCode);
                        }
                    }
                } catch (Exception e) {
                    KernelLog.e(TAG, e.getMessage(), e);
                }
            }
            // The reset runs even when resultData is null or reading it throws, so a failed
            // request never leaves the button stuck in the countdown and the user can request
            // again at once.
            activity.mTimeCountDown = 0;
            activity.mTokenSendPhone = null;
            activity.mHandler.removeMessages(MessageHandler.MSG_COUNTDOWN);
            activity.mHandler.sendEmptyMessage(MessageHandler.MSG_UPDATE_UI);
        }

        @Override
        public void onHandlerSuccessResult(@NonNull VipPhoneSetActivity activity,
                                              @Nullable Bundle resultData) {
            super.onHandlerSuccessResult(activity, resultData);
            // On success the running countdown continues, and only a refresh is posted.
            activity.mHandler.sendEmptyMessage(MessageHandler.MSG_UPDATE_UI);
        }
    }

    /**
     * Handles both add and update results. Known error codes map to specific messages, and any
     * other code to the generic message with the number inserted.
     */
    private static class PhoneAddResultReceiver extends WeakRefResultReceiver<VipPhoneSetActivity> {

        public PhoneAddResultReceiver(VipPhoneSetActivity activity, Handler handler) {
            super(activity, handler);
        }

        @Override
        public void onHandlerFailedResult(@NonNull VipPhoneSetActivity activity,
                                             @Nullable Bundle resultData) {
            super.onHandlerFailedResult(activity, resultData);
            if (resultData != null) {
                try {
                    boolean isNetworkErr = resultData.getBoolean("com.baidu.netdisk.ERROR_NETWORK");
                    if (isNetworkErr) {
                        activity.toastNetError();
                    } else {
                        int errorCode = resultData.getInt("com.baidu.netdisk.ERROR");
                        switch (errorCode) {
                            case 39537:
                                activity.mErrorTip = activity.getString(R.string.vip_phone_error_token_expired);
                                break;
                            case 39538:
                                activity.mErrorTip = activity.getString(R.string.vip_phone_error_token_error);
                                break;
                            case 39539:
                                activity.mErrorTip = activity.getString(R.string
                                        .vip_phone_error_phone_set_same);
                                break;
                            case 39535:
                                activity.mErrorTip = activity.getString(R.string
                                        .vip_phone_error_phone_add_already_exist);
                                break;
                            case 39536:
                                activity.mErrorTip = activity.getString(R.string
                                        .vip_phone_error_phone_not_exist);
                                break;
                            default:
                                activity.mErrorTip = activity.getString(R.string
                                        .vip_phone_error_server_internal, errorCode);
                        }
                    }
                } catch (Exception e) {
                    KernelLog.e(TAG, e.getMessage(), e);
                }
            }
            // Clearing mToken and mUpdatePhone lets confirm become enabled again for a retry. On
            // success they stay set, which keeps confirm disabled behind the dialog.
            activity.mToken = null;
            activity.mUpdatePhone = null;
            activity.mHandler.sendEmptyMessage(MessageHandler.MSG_UPDATE_UI);
        }

        @Override
        public void onHandlerSuccessResult(@NonNull VipPhoneSetActivity activity,
                                              @Nullable Bundle resultData) {
            super.onHandlerSuccessResult(activity, resultData);
            activity.mHandler.sendEmptyMessage(MessageHandler.MSG_SHOW_SUCCESS_DIALOG);
        }

    }

    /**
     * This receiver's only effect is storing the hash that isSameWithOldPhone uses. Failures are
     * ignored and leave mOldPhoneEnc null.
     */
    private static class PhoneQueryResultReceiver extends WeakRefResultReceiver<VipPhoneSetActivity> {

        public PhoneQueryResultReceiver(VipPhoneSetActivity activity, Handler handler) {
            super(activity, handler);
        }

        @Override
        public void onHandlerFailedResult(@NonNull VipPhoneSetActivity activity,
                                             @Nullable Bundle resultData) {
            super.onHandlerFailedResult(activity, resultData);
        }

        @Override
        public void onHandlerSuccessResult(@NonNull VipPhoneSetActivity activity,
                                              @Nullable Bundle resultData) {
            super.onHandlerSuccessResult(activity, resultData);
            PhoneQueryResponse response = null;
            try {
                if (resultData != null) {
                    response = resultData.getParcelable("com.baidu.netdisk.RESULT");
                }
            } catch (Exception e) {
                KernelLog.e(TAG, e.getMessage(), e);
            }

            if (response == null) {
                return;
            }
            // The hash is kept only when the returned number equals the one the caller passed in.
            // A mismatch leaves the same-number check inactive.
            if (!TextUtils.isEmpty(response.phone) && response.phone.equals(activity.mOldPhone)) {
                activity.mOldPhoneEnc = response.phoneEnc;
            }
        }
    }

    /**
     * A non-static inner class, so it can reach the activity's fields directly. Only
     * afterTextChanged does any work.
     */
    private class TextChangedWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit in either field discards the server error, so the local validation messages
            // show again.
            mErrorTip = null;
            updateUi();
        }
    }

}
