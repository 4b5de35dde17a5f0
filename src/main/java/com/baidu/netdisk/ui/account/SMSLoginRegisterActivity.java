/*
 * Shows the phone SMS login/register screen: it sets up a title bar, then asks the passport SDK to
 * open its native SMS login view, passing a URL-encoded JSON option. The SDK's callbacks decide
 * how the screen ends. Success returns RESULT_OK, failure returns code 1, and both close the
 * screen. A need-back event only shows a toast. Helpers for a loading dialog and two prompt
 * dialogs share the dialog fields below.
 */
package com.baidu.netdisk.ui.account;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.ui.manager.DialogBuilder2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.sapi2.PassportSDK;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.callback.SmsViewLoginCallback;
import com.baidu.sapi2.shell.result.WebAuthResult;
import com.baidu.sapi2.utils.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机登/注册界面。
 *
 */
public class SMSLoginRegisterActivity extends BaseActivity {
    public static final String TAG = "SMSLoginRegisterActivity";
    /**
     * Replaced by a new dialog on each showLoadingDialog call, so dismissLoadingDialog only closes
     * the most recent one.
     */
    public Dialog mLoadingDialog;
    /**
     * Created lazily once and shared by both prompt methods, so the message, buttons and listener
     * from whichever method ran first stay in use for later calls.
     */
    public Dialog mMessageDialog;

    @Override
    public int getLayoutId() {
        return R.layout.layout_sapi_dialog_sms_login;
    }

    @Override
    public void initView() {
        // The back button finishes without calling setResult, so the caller receives Android's
        // default RESULT_CANCELED.
        mTitleBar = new CommonTitleBar(this);
        mTitleBar.setBackLayoutVisible(true);
        mTitleBar.setMiddleTitle(R.string.bind_baidu_account);
        mTitleBar.setTopTitleBarClickListener(new ICommonTitleBarClickListener() {

            @Override
            public void onRightButtonClicked(View v) {

            }

            @Override
            public void onBackButtonClicked() {
                finish();
            }

        });

        // 请求原生短信登录界面
        JSONObject json = new JSONObject();
        // Stays null if building or encoding the JSON throws, and null is then passed to the SDK.
        // Normally {"sms_login":"native"} encodes to %7B%22sms_login%22%3A%22native%22%7D.
        String where = null;
        try {
            json.put("sms_login", "native");
            where = URLEncoder.encode(json.toString(), "utf-8");
        } catch (JSONException e) {
            Log.e(e);
        } catch (UnsupportedEncodingException e) {
            Log.e(e);
        }
        PassportSDK.getInstance().startSmsViewLogin(new SmsViewLoginCallback(){

            @Override
            public void onCheckCodeViewShow() {

                KernelLog.d(TAG, "onCheckCodeViewShow");
            }

            @Override
            public void onCheckCodeViewHide() {
                KernelLog.d(TAG, "onCheckCodeViewHide");
            }

            @Override
            public void onNeedBack(WebAuthResult result) {
                // Only logs and shows a toast: no result is set and the screen stays open.
                KernelLog.d(TAG, "onNeedBack");
                KernelLog.d(TAG, "result:" + result.toString());
                Toast.makeText(SMSLoginRegisterActivity.this,
                        R.string.login_need_back, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(WebAuthResult result) {
                KernelLog.i(TAG,
                        String.format("登录成功（%d:%s）", result.getResultCode(),
                                result.getResultMsg())
                                + "account type" + result.accountType + "登录方式" + result.getLoginType());
                // The result must be set before finish() so the caller receives it.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(WebAuthResult result) {
                KernelLog
                        .i(TAG,
                                "login onFailed()"
                                        + String.format("登录失败（%d:%s）",
                                                result.getResultCode(),
                                                result.getResultMsg()));
                // Result code 1 is set only here, before finish() so the caller receives it.
                // Success sets RESULT_OK and closes the screen.
                setResult(1);
                finish();

            }

        }, where);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    final void showLoadingDialog() {
        // Made non-cancelable, so back presses and outside touches cannot close it; only
        // dismissLoadingDialog does.
        mLoadingDialog =
                new DialogBuilder2().showLoadingDialog(
                    SMSLoginRegisterActivity.this, -1, R.string.loading, -1);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private void showNotBindPhoneMessageDialog(final int msgId) {
        if (mMessageDialog == null) {
            DialogBuilder2 builder = new DialogBuilder2();
            builder.setOnDialogCtrListener(new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    // The OK button (labelled retry) logs the account out and closes the prompt,
                    // but leaves this screen open.
                    SapiAccountManager.getInstance().logout();
                    mMessageDialog.dismiss();

                }

                @Override
                public void onCancelBtnClick() {
                    // The cancel button (labelled continue) reports RESULT_OK and closes the
                    // screen.
                    mMessageDialog.dismiss();
                    setResult(RESULT_OK);
                    finish();
                }
            });
            mMessageDialog = builder.createMessageDialog(SMSLoginRegisterActivity.this,
                    R.string.dialog_title_prompt, msgId, R.string.login_retry,
                    R.string.login_continue);
            mMessageDialog.setCancelable(false);
            mMessageDialog.setCanceledOnTouchOutside(false);
        }
        mMessageDialog.show();
    }

    private void showRetryBindMessageDialog(final int msgId) {
        if (mMessageDialog == null) {
            DialogBuilder2 builder = new DialogBuilder2();
            builder.setOnDialogCtrListener(new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    // Retry only swaps the prompt for the loading dialog; nothing else is started
                    // here.
                    mMessageDialog.dismiss();
                    showLoadingDialog();
                }

                @Override
                public void onCancelBtnClick() {
                    mMessageDialog.dismiss();
                    setResult(RESULT_OK);
                    finish();
                }
            });
            mMessageDialog = builder.createMessageDialog(SMSLoginRegisterActivity.this,
                    R.string.dialog_title_prompt, msgId, R.string.retry,
                    R.string.bind_cancel);
            mMessageDialog.setCancelable(false);
            mMessageDialog.setCanceledOnTouchOutside(false);
        }
        mMessageDialog.show();
    }

}
