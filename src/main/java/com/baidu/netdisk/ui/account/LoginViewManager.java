/*
 * Drives the login screen. It picks and starts the passport SDK account login, starts WeChat,
 * Weibo and QQ social logins, and turns their results into statistics. Construction creates an
 * OtherLoginHelper and registers an ActivityResultHandler with the SDK. Each start method gives
 * the SDK a listener that holds this manager; that listener later calls handleLoginResult and uses
 * the public fields loginStarted, endTime, otherLoginHelper and authorizationListener. Whether a
 * device counts as new or old comes from the config_has_device_registered key in GlobalConfig.
 */
package com.baidu.netdisk.ui.account;

import android.app.Activity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.application.AccountManager;
import com.baidu.netdisk.base.DialogUtils;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.sapi2.PassportSDK;
import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.dto.PassNameValuePair;
import com.baidu.sapi2.dto.WebLoginDTO;
import com.baidu.sapi2.dto.WebSocialLoginDTO;
import com.baidu.sapi2.shell.listener.AuthorizationListener;
import com.baidu.sapi2.shell.result.WebAuthResult;
import com.baidu.sapi2.utils.SapiUtils;
import com.baidu.sapi2.utils.enums.SocialType;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Controller for GUI of the logic of login and registration.
 */
public class LoginViewManager extends TitleViewManager {
    public final static String TAG = "LoginViewManager";
    /**
     * the flag of the request for wx auths.
     */
    public static final int REQUEST_WX_AUTH = 1002;

    /**
     * helper for the social (third party) logins.
     */
    public OtherLoginHelper otherLoginHelper;

    /**
     * startPassportLogin sets startTime and BdLoginListener.onSuccess sets endTime; their
     * difference feeds the user_login_spend statistic.
     */
    public long startTime;
    public long endTime;

    /**
     * whether a passport login is in progress.
     */
    public boolean loginStarted = false;

    /**
     * Statistic tags: NEW when config_has_device_registered is false, OLD when it is true.
     */
    public static final String NEW = "0";
    public static final String OLD = "1";
    /**
     * Same key and value as the literal subpro pair added in buildWebLoginDTO.
     */
    public static final String SUB_PRO_KEY = "subpro";
    public static final String PRODUCT_NAME = "netdiskandroid";
    /**
     * Tags passed to OtherLoginHelper.onWebAuthSuccess to name the login that produced the result.
     */
    public static final String WX_SOCIAL = "wx";
    public static final String BD_SOCIAL = "bd";
    public static final String QQ_SOCIAL = "qq";
    public static final String WB_SOCIAL = "wb";
    public static final String WX_NOT_INSTALL = "wx_not_install";
    /**
     * the login listener to listen the login status.
     */
    public AuthorizationListener authorizationListener = new LoginAuthListener(this);

    /**
     * the final flag of the request of loading social login.
     */
    public static final int REQUEST_SOCIAL_LOGIN = 1001;

    /**
     * Create a new LoginViewManager for the given Activity.
     *
     * @param activity the Activity for which the LoginViewManager acts as controller
     */
    public LoginViewManager(Activity activity) {
        super(activity);
        // Must run after super so that mActivity is already available for the helper.
        initOtherLoginHelper();
        // AccountManager.isNewDevice is called only when the registration key is absent from the
        // config.
        if (GlobalConfig.getInstance() != null && !GlobalConfig.getInstance().has("config_has_device_registered")) {
            AccountManager.getInstance().isNewDevice();
        }
        DebugLog.d(TAG, "this = " + this);
    }

    public void initOtherLoginHelper() {
        // The cast requires mActivity to be a BaseActivity; any other Activity throws
        // ClassCastException.
        otherLoginHelper = new OtherLoginHelper((BaseActivity)mActivity);
        PassportSDK.getInstance().setActivityResultCallback(new ActivityResultHandler(this));
    }

    /**
     * deal with the login result
     */
    void handleLoginResult(boolean success, WebAuthResult result) {
        // On success this records login-type and duration counts, split into OLD or NEW by the
        // registration flag, then removes the activity's dialog. On failure it logs one event
        // only. Duration is in whole seconds: startTime 1000 ms and endTime 4700 ms give 3700 /
        // 1000 = 3.
        if (success) {
            NetdiskStatisticsLog.logMtjEventSubTypes("DMTJ_860_1", cuid);
            int lastLoginType = SapiUtils.getLastLoginType();
            // Login types 1 and 2 get an extra user_login_type count keyed by lastLoginType, on
            // top of the accountType count below.
            if (lastLoginType == 2 || lastLoginType == 1) {
                // Unlike the constructor and startLogin2, this path calls
                // GlobalConfig.getInstance() without a null check, so the config must exist here.
                if (GlobalConfig.getInstance().getBoolean("config_has_device_registered")) {
                    // 老用户
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                            "user_login_type", true, OLD,
                            cuid, lastLoginType + "");
                } else {
                    // 新用户
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                            "user_login_type", true, NEW,
                            cuid, lastLoginType + "");
                }
            }
            if (GlobalConfig.getInstance().getBoolean("config_has_device_registered")) {
                // 老用户
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                        "user_login_spend", true, OLD, (endTime - startTime) / 1000L + "",
                        cuid);

                NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                        "user_login_type", true, OLD, result.accountType + "",
                        cuid);
            } else {
                // 新用户
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                        "user_login_spend", true, NEW, (endTime - startTime) / 1000L + "",
                        cuid);

                NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                        "user_login_type", true, NEW, result.accountType + "",
                        cuid);
            }
            DialogUtils.removeDialog(mActivity);
        } else {
            NetdiskStatisticsLog.logMtjEventSubTypes("DMTJ_860_2", cuid);
        }
    }


    /**
     * Counts one account-login result keyed by SapiUtils.getLastLoginType; BdLoginListener calls
     * it only on non-social success.
     */
    void reportLoginResult() {
        int lastLoginType = SapiUtils.getLastLoginType();
        // 账号登录的结果
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                "entrance_button_bd_login_result", true, cuid,
                lastLoginType + "");
    }

    private void startPassportLogin(String loginName) {
        // While loginStarted is true, further calls return at once, so repeated taps never open a
        // second SDK login until BdLoginListener clears the flag.
        if(loginStarted)
            return;
        startTime = System.currentTimeMillis();

        WebLoginDTO loginDTO = buildWebLoginDTO(loginName);
        PassportSDK.getInstance().startLogin(mActivity, new BdLoginListener(this), loginDTO);

        // The entrance statistic records 1 for the username entry and 0 for the SMS entry; other
        // names record nothing.
        if ("extra_login_with_username" == loginName) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    "entrance_button_login_type", true, cuid, "1");
        } else if ("extra_login_with_sms" == loginName) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    "entrance_button_login_type", true, cuid, "0");
        }

        // enter account input screen
        UBCStatistics.onEventStatistics("2157",
                "net_basics", "display",
                "account_input", "", "");

        // The flag is set last, so if the SDK call or the statistics throw, it stays false and
        // login can be retried.
        loginStarted = true;
    }

    /**
     * Every login gets the same extras: the subpro product tag, plus forcesetpwd and regdomestic
     * both set to 1, along with the two SDK flags.
     */
    private WebLoginDTO buildWebLoginDTO(String loginName) {
        WebLoginDTO dto = new WebLoginDTO();
        dto.loginType = loginName;
        dto.extraParams.add(new PassNameValuePair("subpro", "netdiskandroid"));
        dto.extraParams.add(new PassNameValuePair("forcesetpwd", "1"));
        dto.extraParams.add(new PassNameValuePair("regdomestic", "1"));
        dto.extraParams.add(SapiWebView.EXTRA_SMS_LOGIN_SHOW_SOCIAL_LOGIN); // 在手机号和短信验证码登录页添加社会化登录列表。
        dto.extraParams.add(SapiWebView.EXTRA_SUPPORT_OVERSEAS_PHONE_NUMBER); // 支持海外手机号码。
        return dto;
    }

    /**
     * SMS login is chosen only when the registration key exists and is false. A missing key, a
     * true value, or a null GlobalConfig all lead to username login.
     */
    public void startLogin2() {
        if (GlobalConfig.getInstance() != null) {
            if (!GlobalConfig.getInstance().has("config_has_device_registered")) {
                startPassportLogin("extra_login_with_username");
            } else {
                if (!GlobalConfig.getInstance().getBoolean("config_has_device_registered")) {
                    startPassportLogin("extra_login_with_sms");
                } else {
                    startPassportLogin("extra_login_with_username");
                }
            }
        } else {
            startPassportLogin("extra_login_with_username");
        }
    }

    /**
     * login with we chat.
     */
    public void loginWithWechat() {
        String wxAppId = "YOUR_WX_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, wxAppId);
        // A missing WeChat app is only counted as WX_NOT_INSTALL; the SDK social login still
        // starts either way.
        boolean isInstalled = api.isWXAppInstalled();
        if(!isInstalled) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    "entrance_button_wx_login_result", true, cuid, WX_NOT_INSTALL);
        }
        WebSocialLoginDTO dto = new WebSocialLoginDTO();
        dto.socialType = SocialType.WEIXIN;
        PassportSDK.getInstance().loadThirdPartyLogin(new WxLoginListener(this), dto);
    }

    /**
     * Follows the same flow as WeChat, without the install check, using Weibo SSO and
     * WbLoginListener.
     */
    public void loginWithWeibo() {
        WebSocialLoginDTO dto = new WebSocialLoginDTO();
        dto.socialType = SocialType.SINA_WEIBO_SSO;
        PassportSDK.getInstance().loadThirdPartyLogin(new WbLoginListener(this), dto);
    }

    /**
     * Follows the same flow, using QQ SSO and QqLoginListener.
     */
    public void loginWithQq() {
        WebSocialLoginDTO dto = new WebSocialLoginDTO();
        dto.socialType = SocialType.QQ_SSO;
        PassportSDK.getInstance().loadThirdPartyLogin(new QqLoginListener(this), dto);
    }

    public boolean isLoginStarted() {
        return loginStarted;
    }

}
