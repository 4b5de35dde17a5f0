/*
 * Handles the app side of a social login after the passport SDK's web auth completes.
 * onWebAuthSuccess builds an AuthBean from the current SAPI session and asks the account service
 * for third-party account info. The result receiver fills in the account type and first-login
 * flag, then calls handleAuthSuccess. Missing credentials or a service failure go through
 * resetLoginView to the failure path. The socialType and authBean fields are shared state read by
 * the statistics reporting, so reports made before onWebAuthSuccess fall back to type 0 and a null
 * source.
 */
package com.baidu.netdisk.ui.account;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.R;
import com.baidu.netdisk.account.io.model.AccountThirdInfo;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.account.service.AccountServiceLauncher;
import com.baidu.netdisk.application.AccountManager;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.shell.result.WebAuthResult;
import com.baidu.sapi2.utils.enums.SocialType;

public class OtherLoginHelper {
    public static final String AUTH_SERIALIZABLE_KEY = "authSerializable";
    public static final String TAG = "OtherLoginHelper";
    public WebAuthResult webAuthResult;
    /**
     * Null until onWebAuthSuccess builds it; reportLoginResult tolerates null, but the result
     * receiver dereferences it, so the info request may only start after it is built.
     */
    public AuthBean authBean = null;
    public BaseActivity activity;

    /**
     * Cached from the session by isSocialLogin or onWebAuthSuccess; when it stays null, results
     * are reported with type 0.
     */
    public SocialType socialType;

    public OtherLoginHelper(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * True only when a session exists, is social and has a non-null social type; as a side effect
     * it overwrites socialType, with null if a social session has no type.
     */
    public boolean isSocialLogin(){
        SapiAccount session = SapiAccountManager.getInstance().getSession();
        if(session != null && session.isSocialAccount()) {
            socialType = SapiAccountManager.getInstance().getSession().getSocialType();
            if(socialType!=null){
                return true;
            }
        }
        return false;
    }

    public void onWebAuthSuccess(WebAuthResult webAuthResult, String from) {
        this.webAuthResult = webAuthResult;
        authBean = new AuthBean();
        authBean.from = from;
        // Credentials come from the session the SDK has just stored; social type and portrait are
        // added only for social sessions.
        String bduss = SapiAccountManager.getInstance().getSession("bduss");
        String uid = SapiAccountManager.getInstance().getSession("uid");
        String displayName = SapiAccountManager.getInstance().getSession("displayname");
        SapiAccount session = SapiAccountManager.getInstance().getSession();
        if(session != null && session.isSocialAccount()) {
            socialType = SapiAccountManager.getInstance().getSession().getSocialType();
            if (socialType != null) authBean.osType = String.valueOf(socialType.getType());
            authBean.osHeadurl =SapiAccountManager.getInstance().getSession().getSocialPortrait();
        }
        authBean.passportUname = displayName;
        authBean.bduid = uid;
        authBean.bduss = bduss;
        // Without both bduss and uid the account service cannot be queried, so the login fails
        // here: the loading view is hidden and a failure toast with code 0 is shown.
        if (TextUtils.isEmpty(authBean.bduss) || TextUtils.isEmpty(authBean.bduid)){
            DebugLog.d(TAG, "success bduss is null");
            resetLoginView();
            return;
        }
        fetchAccountThirdInfo(bduss ,uid);
    }

    /**
     * Shared by the missing-credential path and the info-request failure; code 0 is not one of the
     * two codes handleAuthFailed suppresses, so this always reports and toasts a failure.
     */
    public void resetLoginView(){
        if (activity != null && activity instanceof LoginRegisterActivity) {
            ((LoginRegisterActivity) activity).setloadingViewVisibility(View.GONE);
        }
        handleAuthFailed(0, null);
    }

    public void onFailed(int errorCode, String message){
        DebugLog.d(TAG, "failed");
        handleAuthFailed(errorCode, message);
    }

    /**
     * Sets the global other-account flag, notifies both login callback overloads, then records
     * per-platform statistics and the overall success event; a null bean does nothing.
     */
    public void handleAuthSuccess(AuthBean authBean) {
        DebugLog.d(TAG, "handleOtherAuthSuccess");
        if (authBean == null) {
            return;
        }
        AccountUtils.isOtherAccountLogin = true;
        if (authBean != null) {
            AccountManager.getLoginCallback().onSuccess(authBean, activity);
            AccountManager.getLoginCallback().onSuccess();
            //三方登录统计
            reportSocialLoginStats(authBean);
            if (socialType != null) {
                reportLoginResult(true, socialType.getType());
            } else {
                reportLoginResult(true, 0);
            }
        }
    }

    private void handleAuthFailed(int errorCode, String message) {
        DebugLog.d(TAG, "handleOtherAuthFailed");

        // Codes -301 and -202 skip both the failure report and the toast; every other code,
        // including 0, is reported and formatted into the login_fail string.
        if (-301 != errorCode && -202 != errorCode) {
            if (socialType != null) {
                reportLoginResult(false, socialType.getType());
            }else {
                reportLoginResult(false, 0);
            }
            ToastHelper.showAppTextToast(String.format(activity.getResources().getString(R.string.login_fail), errorCode));
        }
    }

    private void reportLoginResult(boolean isSuccess, int type){
        // 社交登录结果
        String from = authBean != null ? authBean.from : null;
        if (isSuccess) {
            // Success and failure use separate event ids with the social type as a string sub
            // type, e.g. a successful type 15 logs DMTJ_830_1 with sub type "15".
            NetdiskStatisticsLog.logMtjEventSubTypes("DMTJ_830_1",
                    String.valueOf(type),from);
        }else{
            NetdiskStatisticsLog.logMtjEventSubTypes("DMTJ_830_2",
                    String.valueOf(type),from);
        }
    }

    /**
     * accountType "1" records the silent-bind event and "2" the bind event; any other value,
     * including null when the info request gave no type, records only the platform success events.
     * An unlisted osType logs nothing, and authBean must be non-null.
     */
    public void reportSocialLoginStats(AuthBean authBean){
        if (!TextUtils.isEmpty(authBean.osType)&&"2".equals(authBean.osType)) {//新浪微博
            if ("1".equalsIgnoreCase(authBean.accountType)) {
                NetdiskStatisticsLog.recordOldEventOnce("login_3rd_silent_bind_by_sina");
            } else if ("2".equalsIgnoreCase(authBean.accountType)) {
                NetdiskStatisticsLog.recordOldEventOnce("login_3rd_bind_by_sina");
            }
            NetdiskStatisticsLog.logMtjEvent("login_by_sina_success");
            NetdiskStatisticsLog.recordOldEventOnce("login_by_sina_success");
        } else if (!TextUtils.isEmpty(authBean.osType)&&"15".equals(authBean.osType)) {// QQ
            if ("1".equalsIgnoreCase(authBean.accountType)) {
                NetdiskStatisticsLog.recordOldEventOnce("login_3rd_silent_bind_by_qq");
            } else if ("2".equalsIgnoreCase(authBean.accountType)) {
                NetdiskStatisticsLog.recordOldEventOnce("login_3rd_bind_by_qq");
            }
            NetdiskStatisticsLog.recordOldEventOnce("login_by_qq_success");
            NetdiskStatisticsLog.logMtjEvent("login_by_qq_success");
        }else if (!TextUtils.isEmpty(authBean.osType)&&"42".equals(authBean.osType)) {// Weixin
            if ("1".equalsIgnoreCase(authBean.accountType)) {
                NetdiskStatisticsLog.recordOldEventOnce("login_3rd_silent_bind_by_weixin");
            } else if ("2".equalsIgnoreCase(authBean.accountType)) {
                NetdiskStatisticsLog.recordOldEventOnce("login_3rd_bind_by_weixin");
            }
            // Unlike the other two platforms, these success events carry the login source as a sub
            // type.
            NetdiskStatisticsLog.recordOldEventSubTypes("login_by_weixin_success",
                    authBean.from);
            NetdiskStatisticsLog.logMtjEventSubTypes("login_by_weixin_success",
                    authBean.from);
        }
    }

    private void fetchAccountThirdInfo(String bduss, String uid) {// 获取第三方账号信息
        // new Handler() binds to the calling thread's looper, so this must run on a thread with a
        // looper, and results are delivered there.
        GetAccountThirdInfoResultReceiver receiver = new GetAccountThirdInfoResultReceiver(this, new Handler());
        AccountServiceLauncher.requestAccountThirdInfo(BaseApplication.getInstance(), receiver, bduss, uid);
    }

    private static class GetAccountThirdInfoResultReceiver extends BaseResultReceiver<OtherLoginHelper> {

        public GetAccountThirdInfoResultReceiver(OtherLoginHelper activity, Handler handler) {
            super(activity, handler, null);
        }

        @Override
        public void onSuccess(@NonNull OtherLoginHelper otherLoginHelper, @Nullable Bundle resultData) {
            super.onSuccess(otherLoginHelper, resultData);
            if (resultData != null) {
                // The class loader must be set before unparcelling, or reading AccountThirdInfo
                // from the bundle can fail with ClassNotFoundException.
                resultData.setClassLoader(AccountThirdInfo.class.getClassLoader());
                AccountThirdInfo accountThirdInfo = resultData.getParcelable("com.baidu.netdisk.RESULT");
                // Type and first-login flag are copied only when errno is 0; otherwise those bean
                // fields stay unset but the login still succeeds.
                if(accountThirdInfo != null && accountThirdInfo.errno == 0) {
                    otherLoginHelper.authBean.accountType = String.valueOf(accountThirdInfo.type);
                    // The global first-login flag is raised only for type 2 with first_login 1 and
                    // is never cleared here.
                    if(accountThirdInfo.type == 2){
                        if(accountThirdInfo.first_login == 1) {
                            AccountUtils.loginFirstFlag = accountThirdInfo.first_login;
                        }
                    }
                    otherLoginHelper.authBean.firstLogin = String.valueOf(accountThirdInfo.first_login);
                }
            }
            // Runs even when resultData is null or carries an error, so the third-party info only
            // enriches the bean and never blocks the login.
            otherLoginHelper.handleAuthSuccess(otherLoginHelper.authBean);
        }

        @Override
        public boolean onFailed(@NonNull OtherLoginHelper baseActivity, @NonNull ErrorType errorType, int resultCode, @NonNull Bundle resultData){
            // Hides the loading view and reports a code-0 failure before the base class handles
            // the error.
            DebugLog.d(TAG, "GetAccountThirdInfo fail");
            baseActivity.resetLoginView();
            return super.onFailed(baseActivity, errorType, resultCode, resultData);
        }
    }

}
