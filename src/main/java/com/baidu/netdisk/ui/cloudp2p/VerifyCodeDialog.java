/*
 * Shows a modal captcha dialog. show() builds it, fills in the title and description, and sends a
 * captcha request through CloudP2PServiceHelper. It keeps the dialog in the static sDialog, so a
 * second call while one is showing returns null. GetCaptchaReceiver handles the result by updating
 * the keyboard, image and vCode, or by showing an error toast. Key presses from VerifyCodeKeyboard
 * go through the dialog to VerifyCodeEditText; when that reports four characters, the dialog
 * dismisses itself and forwards the vCode and input to the caller's listener.
 */
package com.baidu.netdisk.ui.cloudp2p;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.cloudp2p.network.model.GetCaptchaResponse;
import com.baidu.netdisk.cloudp2p.service.CloudP2PServiceHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.network.exception.RemoteExceptionInfo;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.ui.cloudp2p.VerifyCodeEditText.OnVerifyCodeEditTextListener;
import com.baidu.netdisk.ui.cloudp2p.VerifyCodeKeyboard.OnVerifyCodeKeyboardListener;
import com.baidu.netdisk.util.ToastHelper;

public class VerifyCodeDialog extends Dialog implements OnVerifyCodeEditTextListener, OnVerifyCodeKeyboardListener {

    /**
     * When show() receives this error code, the warning text starts visible; the first key press
     * hides it again.
     */
    public static final int VERIFY_CODE_ERROR = 2157;

    public static final String TAG = "VerifyCodeDialog";

    public View mContent;

    public VerifyCodeEditText mVerifyCodeEditText;

    public VerifyCodeKeyboard mVerifyCodeKeyboard;

    public ProgressBar mLoadingBar;

    public ImageView mVerifyCodeImg;

    public TextView mWarningText;

    public OnVerifyCodeEditTextListener mListener;
    /**
     * Most recently created dialog; it blocks a new one only while isShowing() is true, and is
     * cleared by the dismiss listener and by onDetachedFromWindow.
     */
    public static Dialog sDialog;
    public static Dialog show(Context context, int titleResId, int descResId,
            int errorcode, final String requestKey, OnVerifyCodeEditTextListener listener) {
        /**
         * 全局唯一，现阶段没有多处弹出时唯一
         */
        if(sDialog != null && sDialog.isShowing()) {
            // Callers get null rather than a dialog whenever one is already on screen.
            return null;
        }
        
        final VerifyCodeDialog dialog = new VerifyCodeDialog(context, R.style.BaiduNetDiskDialogTheme);
        dialog.initDialog(titleResId, descResId, errorcode, requestKey, listener);
        // For a non-Activity or finishing context the dialog is still built, stored and returned
        // unshown, and initDialog has already sent its captcha request; since it isn't showing,
        // the next call can replace it.
        if (context != null && context instanceof Activity && !((Activity)context).isFinishing()) {
            dialog.show();
        }
        // Clearing sDialog on dismiss lets the next show() call create a new dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                sDialog = null;
            }
        });
        sDialog = dialog;
        return dialog;
    }

    /**
     * Result code 1 carries a GetCaptchaResponse under the RESULT key and code 2 signals failure;
     * loading is switched off for every code so the image area becomes visible again.
     */
    static class GetCaptchaReceiver extends WeakRefResultReceiver<VerifyCodeDialog> {
        public GetCaptchaReceiver(VerifyCodeDialog dialog, Handler handler) {
            super(dialog, handler);
        }

        @Override
        public void onResult(@NonNull VerifyCodeDialog dialog, int resultCode, Bundle resultData) {
            if (dialog != null) {
                dialog.setLoading(false);
                switch (resultCode) {
                    case 1:
                        GetCaptchaResponse response = (GetCaptchaResponse)resultData
                                .getParcelable("com.baidu.netdisk.RESULT");
                        if (response != null) {
                            // The response supplies the keys for the keyboard, the image URL and
                            // the vCode later reported with the user's input.
                            dialog.mVerifyCodeKeyboard.updateVerifyCodeKeyboard(response.mRawAns);
                            ImageLoader.getInstance().displayImage(response.mImg, 0, false, dialog.mVerifyCodeImg, null);
                            dialog.mVerifyCodeEditText.setVCode(response.mVCode);
                        }
                        break;
                    case 2:
                        if (CloudP2PServiceHelper.handleNetworkError(resultData)) {
                            ToastHelper.showAppResToast(R.string.network_exception_message);
                        } else {
                            if (resultData.containsKey("com.baidu.netdisk.ERROR")) {
                                int errorCode = resultData.getInt("com.baidu.netdisk.ERROR");
                                RemoteExceptionInfo info = resultData.getParcelable("com.baidu.netdisk.ERROR_INFO");
                                // Account errors go to AccountErrorHandler, checked first by error
                                // code and then by remote error info; the generic failure toast
                                // appears only when neither handles it.
                                if(new AccountErrorHandler().handleErrorCode(dialog.getOwnerActivity(), errorCode)
                                        || new AccountErrorHandler().handleRemoteError(dialog.getOwnerActivity(), info)) {
                                    return;
                                } else {
                                    ToastHelper.showAppResToast(R.string.get_captcha_fail);
                                }
                            } else {
                                ToastHelper.showAppResToast(R.string.get_captcha_fail);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
    
    public GetCaptchaReceiver mGetCaptchaReceiver;

    public VerifyCodeDialog(Context context, int theme) {
        super(context, theme);
        // The receiver exists before initDialog's first getCaptcha call needs it; new Handler()
        // needs a Looper on the constructing thread, and results are delivered on that thread.
        mGetCaptchaReceiver = new GetCaptchaReceiver(this, new Handler());
        
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContent = inflater.inflate(R.layout.dialog_verify_code_layout, null);
        // Touching outside the dialog doesn't close it, but the Back key does.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setContentView(mContent);
        Window window = getWindow();
        window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Must run before the dialog is used. It looks up the image and progress views that setLoading
     * and the receiver rely on, wires the refresh button, entry field and keyboard, and sends the
     * first captcha request.
     */
    public void initDialog(int titleResId, int descResId, int errorcode, final String requestKey, OnVerifyCodeEditTextListener listener) {
        ((TextView)mContent.findViewById(R.id.verify_code_title)).setText(titleResId);
        ((TextView)mContent.findViewById(R.id.verify_code_desc)).setText(descResId);

        mVerifyCodeImg = (ImageView)mContent.findViewById(R.id.verify_code_img);
        mLoadingBar = (ProgressBar)mContent.findViewById(R.id.loading_icon);

        mContent.findViewById(R.id.verify_code_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no connection only a toast appears and no request is sent; otherwise the
                // old image is cleared while the new captcha loads.
                if (!ConnectivityState.isConnected(NetDiskApplication.getInstance())) {
                    ToastHelper.showAppResToast(R.string.network_exception_message);
                } else {
                    setLoading(true);
                    mVerifyCodeImg.setImageDrawable(null);
                    CloudP2PServiceHelper.getCaptcha(BaseApplication.getInstance(), mGetCaptchaReceiver, requestKey);
                }
            }
        });
        // The entry field reports completion to this dialog and the keyboard reports key presses
        // to it, so both paths pass through the dialog before reaching the caller's listener.
        mVerifyCodeEditText = new VerifyCodeEditText(mContent);
        mVerifyCodeEditText.setOnVerifyCodeEditTextListener(this);
        mVerifyCodeKeyboard = new VerifyCodeKeyboard(mContent, this);
        
        mWarningText = (TextView)mContent.findViewById(R.id.warning_text);
        mListener = listener;
        if(errorcode == VERIFY_CODE_ERROR) {
            mWarningText.setVisibility(View.VISIBLE);
        }
        setLoading(true);
        CloudP2PServiceHelper.getCaptcha(BaseApplication.getInstance(), mGetCaptchaReceiver, requestKey);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears sDialog only if it still refers to this dialog, so a newer dialog stored there is
        // kept.
        if (sDialog == this) {
            sDialog = null;
        }
    }

    /**
     * Shows either the progress bar or the captcha image, never both at once.
     */
    final void setLoading(boolean isLoading) {
        if (isLoading) {
            mVerifyCodeImg.setVisibility(View.GONE);
            mLoadingBar.setVisibility(View.VISIBLE);
        } else {
            mVerifyCodeImg.setVisibility(View.VISIBLE);
            mLoadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVerifyCodeEditTextFinish(String vCode, String userInput) {
        // The dialog is dismissed before the result is forwarded to the caller's listener.
        dismiss();
        if(mListener != null) {
            mListener.onVerifyCodeEditTextFinish(vCode,userInput);
        }
    }

    @Override
    public void onVerifyCodeClick(String content) {
        // Any key press hides the wrong-code warning.
        mWarningText.setVisibility(View.GONE);
        if(mVerifyCodeEditText != null) {
            mVerifyCodeEditText.onVerifyCodeClick(content);
        }
    }
}
