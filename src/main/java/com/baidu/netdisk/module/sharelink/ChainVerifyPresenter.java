/*
 * Runs the check of a share link's extraction code, adding a captcha step when the server asks for
 * one, and reports each outcome to an IView. submitVerification validates the input, shows loading
 * unless quiet, and sends the code through ShareServiceHelper, with the result going to
 * ExtractionResultReceiver. A -62 failure calls fetchCaptcha, whose VerifyCodeResultReceiver
 * stores the captcha token and asks the view to show the captcha input. Both receivers read and
 * write lastVerifyCodeFailed, which decides whether errors go to the captcha view or the
 * extraction view. Separately, fetchUserInfo loads the share owner's profile into the view.
 */
package com.baidu.netdisk.module.sharelink;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudp2p.network.model.GetCaptchaResponse;
import com.baidu.netdisk.cloudp2p.network.model.UserInfoBean;
import com.baidu.netdisk.cloudp2p.service.CloudP2PServiceHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.share.service.ShareServiceHelper;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;

public class ChainVerifyPresenter {
    
    /**
     * Every callback here is called from a receiver that was built with a main-looper Handler.
     */
    public interface IView extends IBaseView {
        
        /**
         * 展示加载页面
         */
        public void startLoading();
        
        /**
         * 隐藏加载页面
         */
        public void dismissLoading();
        
        /**
         * 密码验证错误
         */
        public void showExtractionErrView(@NonNull String message);
        
        /**
         * 验证码错误
         * 
         * @param url 验证码图片链接
         */
        public void showVerifyCodeErrView(@NonNull String message, @Nullable String url);
        
        /**
         * 验证成功
         */
        public void showVerifySuccessView(@NonNull String shareId, @NonNull String uk, @NonNull String shareSecKey);
        
        /**
         * 通过短链验证成功
         */
        public void showVerifySurSuccessView(@NonNull String surl, @NonNull String shareSecKey, String cookie);
        
        /**
         * 自动验证失败
         */
        public void onAutoVerifyFailed();
        
        /**
         * 更新用户数据
         */
        public void updateUserInfo(UserInfoBean bean);
    }
    
    public static final String TAG = "ChainVerifyPresenter";
    /**
     * Product identifier sent with every captcha request.
     */
    public static final String PRODUCT = "shareverify";
    
    /**
     * 分享ID
     */
    public String mShareId;
    /**
     * 分享UK
     */
    public String mShareUk;
    
    /**
     * 分享链接的唯一字符串
     */
    public String mSurl;
    /**
     * Captcha token (mVCode) from the latest GetCaptchaResponse, sent together with the user's
     * typed captcha. It stays null until a captcha fetch succeeds.
     */
    public String verifyCode;
    
    /**
     * VerifyView
     */
    public IView view;
    
    /**
     * 提取码校验回调
     */
    public ExtractionResultReceiver extractionReceiver;
    
    /**
     * 验证码回调
     */
    public VerifyCodeResultReceiver verifyCodeReceiver;
    
    /**
     * 是否是验证码错误
     */
    public boolean lastVerifyCodeFailed;
    
    /**
     * Text of the latest extraction failure, chosen in ExtractionResultReceiver.onFailed and shown
     * by the view that matches lastVerifyCodeFailed.
     */
    public String errorMessage;
    
    /**
     * When true, submitVerification does not call startLoading.
     */
    public boolean quiet;
    
    /**
     * Gets the result of fetchUserInfo.
     */
    public Receiver userInfoReceiver;
    
    public ChainVerifyPresenter(IView view, String shareId, String shareUk, boolean quiet, String surl) {
        
        this.view = view;
        this.mShareId = shareId;
        this.mSurl = surl;
        // Each receiver gets its own Handler on the main looper, so its callbacks can touch the
        // view.
        extractionReceiver = new ExtractionResultReceiver(this, new Handler(Looper.getMainLooper()));
        verifyCodeReceiver = new VerifyCodeResultReceiver(this, new Handler(Looper.getMainLooper()));
        lastVerifyCodeFailed = false;
        mShareUk = shareUk;
        this.quiet = quiet;
        userInfoReceiver = new Receiver(this, new Handler(Looper.getMainLooper()));
    }

    public void fetchUserInfo() {
        // The uk is sent as a one-element array. A uk that is not numeric becomes -1 (see
        // parseShareUk), and the request is still sent.
        CloudP2PServiceHelper.getUserInfo(view.getActivity(), userInfoReceiver, new long[] {parseShareUk()}, true);
    }
    
    /**
     * 获取验证码
     */
    public void fetchCaptcha() {
        // Uses the application context, not the view's activity.
        CloudP2PServiceHelper.getCaptcha(BaseApplication.getInstance(), verifyCodeReceiver, PRODUCT);
    }
    
    /**
     * 验证提取码和验证码
     */
    public void submitVerification(String extraction, String inputVerifyCode) {
        // A missing captcha is only logged here. It blocks submission only after a captcha has
        // been shown (see below).
        if (TextUtils.isEmpty(inputVerifyCode)) {
            KernelLog.d("ChainVerifyActivity", "没有验证码");
        }
        
        if (TextUtils.isEmpty(extraction)) {
            view.showExtractionErrView(view.getActivity().getString(R.string.extraction_code_is_empty));
            return;
        }
        
        // Once a captcha has been shown, lastVerifyCodeFailed is true, so an empty captcha is
        // rejected before any network call.
        if (lastVerifyCodeFailed && TextUtils.isEmpty(inputVerifyCode)) {
            view.showVerifyCodeErrView(view.getActivity().getString(R.string.verify_code_is_empty), null);
            return;
        }
        if(!quiet){
            view.startLoading();
        }
        Activity activity = view.getActivity();
        // The extraction code itself is never logged; only a mask is written.
        KernelLog.d("ChainVerifyActivity", "提交验证的提取码为：***");
        KernelLog.d("ChainVerifyActivity", "提交验证的验证码为：" + inputVerifyCode);
        // The request is sent only when mSurl is empty or the activity is not a BaseActivity.
        // Otherwise the method ends after the checks above.
        if(TextUtils.isEmpty(mSurl) || !(activity instanceof BaseActivity)){
            ShareServiceHelper.verifyChainExtraction(view.getActivity(),
                    extractionReceiver,
                    mShareId,
                    mShareUk,
                    extraction,
                    inputVerifyCode,
                    verifyCode
            );
        }
    }

    /**
     * Converts mShareUk to a number, for example "123" gives 123. Text such as "abc", or a null
     * mShareUk, throws NumberFormatException, which is logged and turned into -1.
     */
    private long parseShareUk() {
        try {
            return Long.valueOf(mShareUk);
        } catch (NumberFormatException e) {
            KernelLog.e(TAG, "number format:" + e.getMessage());
            return -1;
        }
    }
    
    /**
     * 验证码拉取监听器
     *
     */
    private static class VerifyCodeResultReceiver extends BaseResultReceiver<ChainVerifyPresenter> {
        
        public VerifyCodeResultReceiver(@NonNull ChainVerifyPresenter outer, @NonNull Handler handler) {
            super(outer, handler, null);
        }
        
        /**
         * If the activity is gone or finishing, this returns the opposite of the base decision.
         * Otherwise it first dismisses the loading view, which may still be showing from the
         * extraction request, and then defers to the base class.
         */
        @Override
        public boolean onInterceptResult(@NonNull ChainVerifyPresenter outer, int resultCode,
                @Nullable Bundle resultData) {
            KernelLog.d("Chain", "验证码验证回调中，intercept");
            if (outer.view.getActivity() == null || outer.view.getActivity().isFinishing()) {
                return !super.onInterceptResult(outer, resultCode, resultData);
            }
            outer.view.dismissLoading();
            return super.onInterceptResult(outer, resultCode, resultData);
        }
        
        /**
         * A failed captcha fetch still shows the captcha input, with no image URL. The first time
         * it uses the "empty" message; after an earlier captcha round it uses the error message.
         */
        @Override
        public boolean onFailed(@NonNull ChainVerifyPresenter outer, @NonNull ErrorType errorType, int resultCode,
                @NonNull Bundle resultData) {
            Activity activity = outer.view.getActivity();
            outer.view.onAutoVerifyFailed();
            if (outer.lastVerifyCodeFailed) {
                KernelLog.d("Chain", "验证码验证回调中，fail，上次是验证码错误");
                outer.view.showVerifyCodeErrView(activity.getString(R.string.verify_code_err_msg), null);
            }
            else {
                // 第一次请求验证码时，不算错误，但显示验证码输入框
                KernelLog.d("Chain", "验证码验证回调中，fail，第一次验证码错误");
                outer.view.showVerifyCodeErrView(activity.getString(R.string.verify_code_is_empty), null);
            }
            // Set on every pass, so the next submitVerification requires a typed captcha.
            outer.lastVerifyCodeFailed = true;
            return super.onFailed(outer, errorType, resultCode, resultData);
        }
        
        @Override
        public void onSuccess(@NonNull ChainVerifyPresenter outer, @Nullable Bundle data) {
            KernelLog.d("Chain", "验证码验证回调中，success");
            // Replacing null with Bundle.EMPTY makes getParcelable return null, so the method
            // returns without touching the view.
            if (data == null) {
                data = Bundle.EMPTY;
            }
            GetCaptchaResponse response = data.getParcelable("com.baidu.netdisk.RESULT");
            if (response == null) {
                return;
            }
            // Kept so submitVerification can send it back with the user's answer.
            outer.verifyCode = response.mVCode;
            String url = response.mImg;
            Activity activity = outer.view.getActivity();
            outer.view.onAutoVerifyFailed();
            if (outer.lastVerifyCodeFailed) {
                KernelLog.d("Chain", "验证码验证回调中，success，上次是验证码错误");
                outer.view.showVerifyCodeErrView(activity.getString(R.string.verify_code_err_msg), url);
            }
            else {
                // 第一次请求验证码时，不算错误，但显示验证码输入框
                KernelLog.d("Chain", "验证码验证回调中，success，第一次验证码错误");
                outer.view.showVerifyCodeErrView(activity.getString(R.string.verify_code_is_empty), url);
            }
            // From now on, failures from the extraction request are routed to the captcha error
            // view unless they clear this flag.
            outer.lastVerifyCodeFailed = true;
            // The base onSuccess runs only after the view has been updated.
            super.onSuccess(outer, data);
        }
    }
    
    /**
     * 提取码接口结果回调
     *
     */
    private static class ExtractionResultReceiver extends BaseResultReceiver<ChainVerifyPresenter> {
        
        public ExtractionResultReceiver(@NonNull ChainVerifyPresenter outer, @NonNull Handler handler) {
            super(outer, handler, null);
        }
        
        /**
         * Unlike the captcha receiver, this does not dismiss loading. On the -62 path the loading
         * view stays up through the captcha fetch until VerifyCodeResultReceiver dismisses it.
         */
        @Override
        public boolean onInterceptResult(@NonNull ChainVerifyPresenter outer, int resultCode,
                @Nullable Bundle resultData) {
            KernelLog.d("Chain", "提取码验证回调中，intercept");
            if (outer.view.getActivity() == null || outer.view.getActivity().isFinishing()) {
                return !super.onInterceptResult(outer, resultCode, resultData);
            }
            return super.onInterceptResult(outer, resultCode, resultData);
        }
        
        /**
         * Example: resultCode 2 with a non-network error sets extraction_code_verify_err, clears
         * the flag and shows the extraction error view. A NETWORK_ERROR leaves the flag as it was,
         * so after a captcha round the network message goes to the captcha error view.
         */
        @Override
        public boolean onFailed(@NonNull ChainVerifyPresenter outer, @NonNull ErrorType errorType, int resultCode,
                @NonNull Bundle resultData) {
            // -62：需要验证码
            if (resultCode == -62) {
                outer.fetchCaptcha();
                KernelLog.d("Chain", "提取码验证回调中，fail，验证码错误，需要获取验证码图片");
            }
            else {
                outer.view.onAutoVerifyFailed();
                
                Activity activity = outer.view.getActivity();
                if (errorType == ErrorType.NETWORK_ERROR) {
                    outer.errorMessage = activity.getString(R.string.network_exception);
                    KernelLog.d("Chain", "提取码验证回调中，fail，网络异常");
                }
                else if (resultCode == 2) {
                    outer.errorMessage = activity.getString(R.string.extraction_code_verify_err);
                    outer.lastVerifyCodeFailed = false;
                    KernelLog.d("Chain", "提取码验证回调中，fail，提取密码验证失败");
                }
                else {
                    outer.errorMessage = activity.getString(R.string.extraction_code_err);
                    outer.lastVerifyCodeFailed = false;
                    KernelLog.d("Chain", "提取码验证回调中，fail，提取密码错误");
                }
                outer.view.dismissLoading();
                if (outer.lastVerifyCodeFailed) {
                    outer.view.showVerifyCodeErrView(outer.errorMessage, null);
                    KernelLog.d("Chain", "提取码验证回调中，fail，显示验证码错误view");
                }
                else {
                    outer.view.showExtractionErrView(outer.errorMessage);
                    KernelLog.d("Chain", "提取码验证回调中，fail，显示密码错误view");
                }
            }
            // Returns the opposite of the base onFailed result.
            return !super.onFailed(outer, errorType, resultCode, resultData);
        }
        
        @Override
        public void onSuccess(@NonNull ChainVerifyPresenter outer, @Nullable Bundle data) {
            // The base class is notified before any state or view update.
            super.onSuccess(outer, data);
            KernelLog.d("Chain", "提取码验证回调中，success");
            // A successful check resets the captcha state, so the next submission needs no
            // captcha.
            outer.lastVerifyCodeFailed = false;
            outer.view.dismissLoading();
            String secKey = data == null ? null : data.getString("com.baidu.netdisk.share.extra.SHARE_SEC_KEY");
            String cookie = data == null ? null : data.getString("com.baidu.netdisk.share.extra.SHARE_COOKIE_KEY");
            // A success with no sec key is treated as an extraction failure, and the key is never
            // passed on.
            if (TextUtils.isEmpty(secKey)) {
                KernelLog.e(TAG, "sec key is null");
                outer.view.showExtractionErrView(outer.view.getActivity().getString(R.string.extraction_code_verify_err));
                KernelLog.d("Chain", "提取码验证回调中，success，验证势失败请重试");
                return;
            }
            // A non-empty surl chooses the short-link success path, which also carries the cookie.
            // Otherwise shareId and uk identify the share.
            if (!TextUtils.isEmpty(outer.mSurl)) {
                outer.view.showVerifySurSuccessView(outer.mSurl, secKey, cookie);
            }
            else {
                outer.view.showVerifySuccessView(outer.mShareId, outer.mShareUk, secKey);
            }
        }
    }

    /**
     * Passes the loaded UserInfoBean to the view. Null data or a missing bean is ignored, and
     * failures are left to the base class.
     */
    private static class Receiver extends BaseResultReceiver<ChainVerifyPresenter> {

        public Receiver(@NonNull ChainVerifyPresenter outer, @NonNull Handler handler) {
            super(outer, handler, null);
        }

        @Override
        public void onSuccess(@NonNull ChainVerifyPresenter outer, @Nullable Bundle data) {
            if (data == null) {
                return;
            }
            UserInfoBean bean = data.getParcelable("com.baidu.netdisk.RESULT");
            if (bean == null) {
                return;
            }
            outer.view.updateUserInfo(bean);
        }

    }
}
