/*
 * Presents a login and registration screen that offers several sign-in routes and finishes with
 * RESULT_OK once an app account is logged in. initView wires the click listeners, loads a
 * server-configured header photo and attaches observers to two view models: interflow login and
 * one-key login. Both view models drive one shared set of views. When interflow is unavailable,
 * its observer asks one-key login to check availability, and whichever route is available decides
 * what the main login button does in onClick. onResume re-checks login state each time the screen
 * returns, and the login-success observers either finish or complete the session through
 * AccountManager.
 */
package com.baidu.netdisk.ui.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.baidu.android.common.util.CommonParam;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.R;
import com.baidu.netdisk.application.AccountManager;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.storage.config.LoginPhotoConfig;
import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.utils.AppInfo2;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.NetdiskSettings;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.dialog.DialogBuilder;
import com.baidu.netdisk.ui.view.widget.UITextView;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.widget.ClickThrottle;
import com.baidu.sapi2.PassportSDK;
import com.baidu.sapi2.SapiAccountManager;
import com.bralatec.themeskin.utils.ThemeResources;

public class LoginRegisterActivity extends BaseActivity implements View.OnClickListener {
    public static final String KEY_CONFIG = "config";
    public static final String KEY_STYLE = "type";
    /**
     * Equal to the default read in initView, so both launchers and a missing extra all give a
     * style of 100.
     */
    public static final int NORMAL_STYLE = 100;
    public static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    public static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    public static final String TAG = "LoginRegisterActivity";
    public ClickThrottle mClickUtils;
    public View mLoginBtn;
    public UITextView mLoginBtnText;
    public ImageView mLoginTopPhoto;
    public LoginViewManager mLoginViewManager;
    public OneKeyLoginViewModel mOneKeyLogin = new OneKeyLoginViewModel();
    public InterFlowLoginViewModel mInterFlowLogin = new InterFlowLoginViewModel();
    public View mBaiduLogin;
    public View mOneKeyLoginContainer;
    public TextView mOneKeyLoginPhone;
    public TextView mOneKeyLoginTip;
    public TextView mOperatorPolicy;
    public RegisterViewManager mRegisterViewManager;
    public ImageView mSamsungBackgroudView;
    /**
     * In this class it is only assigned, from the KEY_STYLE extra in initView.
     */
    public int style = 100;

    /**
     * Active only while resumed: it is registered in onResume and unregistered in onPause. When
     * the close-dialogs reason is the Home key and login has not finished, it logs the same
     * abandon event as onBackPressed, so leaving by Home and leaving by Back are counted alike. It
     * does not close the activity.
     */
    public BroadcastReceiver mHomeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)
                    && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // 如果是按Home键
                if (reason != null && SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)
                        && !AccountUtils.getInstance().isLoginFinished()) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("login_register_activity_finish");
                }
            }
        }
    };

    public float lastX = 0;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DebugLog.d(TAG, "taskId = " + getTaskId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_login_register_activity;
    }

    @Override
    public void initView() {
        // The register entry point, handled in onClick by RegisterViewManager.register.
        findViewById(R.id.phone_regsiter_container).setOnClickListener(this);
        mOneKeyLoginContainer = findViewById(R.id.one_key_login_container);
        mOneKeyLoginPhone = (TextView) findViewById(R.id.one_key_login_phone);
        mOneKeyLoginTip = (TextView) findViewById(R.id.one_key_login_tip);
        findViewById(R.id.one_key_login_edit).setOnClickListener(this);
        mLoginBtn = findViewById(R.id.login_btn);
        mLoginBtn.setOnClickListener(this);
        mLoginBtnText = (UITextView) findViewById(R.id.login_btn_text);
        mBaiduLogin = findViewById(R.id.baidu_login_btn);
        mBaiduLogin.setOnClickListener(this);
        // One build variant hides all three third-party login buttons and the lite variant hides
        // two of them. Listeners are still attached below; a GONE view simply cannot be tapped.
        if (AppInfo2.isSamsungApp()) {
            findViewById(R.id.wechat_login_btn).setVisibility(View.GONE);
            findViewById(R.id.weibo_login_btn).setVisibility(View.GONE);
            findViewById(R.id.qq_login_btn).setVisibility(View.GONE);
        }
        findViewById(R.id.wechat_login_btn).setOnClickListener(this);
        if (AppInfo2.isLiteApp()) {
            findViewById(R.id.weibo_login_btn).setVisibility(View.GONE);
            findViewById(R.id.qq_login_btn).setVisibility(View.GONE);
        }
        findViewById(R.id.weibo_login_btn).setOnClickListener(this);
        findViewById(R.id.qq_login_btn).setOnClickListener(this);
        // Connectivity is checked once here. When offline, the policy links are disabled and
        // grayed with no listener, and nothing in this class re-enables them later.
        if (ConnectivityState.isConnected(getApplicationContext())) {
            findViewById(R.id.privacy_policy_btn).setOnClickListener(this);
            findViewById(R.id.user_agreement_btn).setOnClickListener(this);
        } else {
            findViewById(R.id.privacy_policy_btn).setEnabled(false);
            ((UITextView) findViewById(R.id.privacy_policy_btn)).setTextColor(getResources().getColor(R.color.dark_gray_de));
            findViewById(R.id.user_agreement_btn).setEnabled(false);
            ((UITextView) findViewById(R.id.user_agreement_btn)).setTextColor(getResources().getColor(R.color.dark_gray_de));
        }
        mOperatorPolicy = (TextView) findViewById(R.id.operator_policy_btn);
        mLoginTopPhoto = (ImageView) findViewById(R.id.login_top_photo);
        // The header image URL comes from server config, with agreement_bg passed to the loader as
        // the default drawable.
        LoginPhotoConfig loginPhotoConfig = new LoginPhotoConfig(
                ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.LOGIN_PHOTO_CONFIG));
        ImageLoader.getInstance().displayImage(loginPhotoConfig.getPhotoUrl(), R.drawable.agreement_bg,
                false, mLoginTopPhoto, null);
        style = getIntent().getIntExtra(KEY_STYLE, 100);
        mLoginViewManager = new LoginViewManager(this);
        mRegisterViewManager = new RegisterViewManager(this);
        // One throttle is shared by every click in onClick, so a fast second tap on any button is
        // dropped, not only a tap on the same button.
        mClickUtils = new ClickThrottle();
        initTitle();
        initWelcome();

        // Observers must be attached before onResume calls queryShareApps. The
        // interflow-unavailable branch then calls checkOneKeyAvailability, whose result also needs
        // the one-key observers already in place.
        initOneKeyLogin();
        initInterFlowLogin();

        mOperatorPolicy.setOnClickListener(this);

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("login_activity_shown");
    }

    /**
     * Shows the welcome block until the privacy-dialog agree flag is stored in the
     * "SharedGlobalConfig" preferences. Any exception while reading leaves the flag false, so the
     * welcome block is shown.
     */
    private void initWelcome() {
        boolean agreePermissionBtnClicked = false;
        try {
            SharedPreferences sharedPreferences = NetdiskSettings.openPreferences(
                    getApplicationContext(),
                    "SharedGlobalConfig", Context.MODE_PRIVATE);
            agreePermissionBtnClicked = sharedPreferences.getBoolean(
                    "privacy_dialog_agree_btn_clicked", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (agreePermissionBtnClicked) {
            hideWelcome();
        } else {
            showWelcome();
        }
    }

    private void showWelcome() {
        findViewById(R.id.ll_welcome).setVisibility(View.VISIBLE);
    }

    private void hideWelcome() {
        findViewById(R.id.ll_welcome).setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        DebugLog.d(TAG, "onResume begin");
        // 注册广播
        registerReceiver(mHomeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        // Runs on every resume, so returning from an external login screen picks up the new
        // session. If the app account is logged in, it returns RESULT_OK and finishes. If only the
        // SDK session exists, it completes login through both AccountManager.onSuccess overloads
        // in this order. Otherwise it queries share apps, which starts the interflow-then-one-key
        // availability chain.
        if (AccountUtils.getInstance().isLogin()) {
            setResult(RESULT_OK);
            finish();
        } else if (SapiAccountManager.getInstance().isLogin()) {
            AccountManager.getInstance().onSuccess(null, this);
            AccountManager.getInstance().onSuccess();
        } else {
            mInterFlowLogin.queryShareApps();
        }

        // A one-shot flag: after the tips dialog is shown the flag is cleared, so the dialog
        // appears once per logout event.
        boolean deviceLogout = GlobalConfig.getInstance().getBoolean("key_device_logout", false);
        if (deviceLogout) {
            new DialogBuilder().buildTipsDialog(LoginRegisterActivity.this,
                    R.string.device_has_been_logout,
                    R.string.device_logout_tips,
                    R.string.device_logout_relogin).show();
            GlobalConfig.getInstance().putBoolean("key_device_logout", false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the registration in onResume. Unregistering a receiver that was never
        // registered throws IllegalArgumentException, so the two calls must stay in matching
        // lifecycle callbacks.
        unregisterReceiver(mHomeReceiver);
    }

    @Override
    public void onClick(View v) {
        if (mClickUtils.isFastDoubleClick()) {
            return;
        }

        // Clicks are ignored while a one-key login is in progress. Comparing with Boolean.TRUE
        // treats a LiveData that has no value yet (null) as not loading.
        if (mOneKeyLogin.getLoading().getValue() == Boolean.TRUE) {
            return;
        }

        int id = v.getId();
        if (id == R.id.login_btn) {
            // The main button follows a fixed priority: interflow login, then one-key login, then
            // the standard account login. For example, if both interflow and one-key are
            // available, interflow is used and one-key is never tried.
            if (mInterFlowLogin.getAvailable().getValue() == Boolean.TRUE) {
                mInterFlowLogin.startShareLogin(this);
                UBCStatistics.onEventStatistics("2363", "net_basics", "clk",
                        "", "", "");
            } else if (mOneKeyLogin.getAvailable().getValue() == Boolean.TRUE) {
                mOneKeyLogin.login();
            } else {
                mLoginViewManager.startLogin2();
                UBCStatistics.onEventStatistics("2365", "net_basics", "clk",
                        "", "", "");
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                        "login_entrance_button_click_type",
                        true, CommonParam.getCUID(this), "bd");
            }

        } else if (id == R.id.phone_regsiter_container) {
            mRegisterViewManager.register();
            NetdiskStatisticsLog.logMtjEvent("mtj_l_11");
        } else if (id == R.id.wechat_login_btn) {
            mLoginViewManager.loginWithWechat();
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    "login_entrance_button_click_type",
                    true, CommonParam.getCUID(this), "wx");
        } else if (id == R.id.weibo_login_btn) {
            mLoginViewManager.loginWithWeibo();
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    "login_entrance_button_click_type",
                    true, CommonParam.getCUID(this), "wb");
        } else if (id == R.id.qq_login_btn) {
            mLoginViewManager.loginWithQq();
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    "login_entrance_button_click_type",
                    true, CommonParam.getCUID(this), "qq");
        } else if (id == R.id.one_key_login_edit || id == R.id.baidu_login_btn) {
            mLoginViewManager.startLogin2();
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    "login_entrance_button_click_type",
                    true, CommonParam.getCUID(this), "bd");
        } else if (id == R.id.privacy_policy_btn) {
            // The boolean picks the document: true for the privacy policy, false for the user
            // agreement.
            AccountManager.getInstance().showPrivacyPolicy(this, true);
        } else if (id == R.id.user_agreement_btn) {
            AccountManager.getInstance().showPrivacyPolicy(this, false);
        } else if (id == R.id.operator_policy_btn) {
            // The URL comes from the one-key view model; when it is empty the click does nothing.
            String url = mOneKeyLogin.getProtocolUrl();
            if (!TextUtils.isEmpty(url)) {
                AccountManager.getInstance().showOperatorPolicy(this, url);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        DebugLog.d(TAG, "onDestroy");
    }

    private void initTitle() {
        // mTitleBar is inherited; it is created here only if the base class left it null.
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }

        mTitleBar.setMiddleTitle(R.string.third_login_certification_title);
        mTitleBar.setTopTitleBarClickListener(new ICommonTitleBarClickListener() {
            @Override
            public void onBackButtonClicked() {
                // The title bar back button only hides the loading overlay; it never closes the
                // activity.
                setloadingViewVisibility(View.GONE);
            }

            @Override
            public void onRightButtonClicked(View v) {
            }
        });
    }

    /**
     * Swaps login_layout and the empty_layout overlay. If the overlay is already in the requested
     * state nothing happens, so the loading text is not reset. Any value other than VISIBLE,
     * INVISIBLE included, restores the login layout and sets the overlay to GONE.
     */
    public void setloadingViewVisibility(int viewVisibility) {
        LinearLayout layout = (LinearLayout) findViewById(R.id.empty_layout);
        if (layout.getVisibility() != viewVisibility) {
            if (viewVisibility == View.VISIBLE) {
                findViewById(R.id.login_layout).setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                ((EmptyView) findViewById(R.id.empty_loading)).setLoading(R.string.loading);
            } else {
                findViewById(R.id.login_layout).setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * With an Activity context the result is delivered to that activity. With any other context,
     * FLAG_ACTIVITY_NEW_TASK is added and a plain startActivity is used, so requestCode is ignored
     * and no result comes back.
     */
    public static void startActivityForResult(Context context, int requestCode, QuickSettingExtra config) {
        Intent in = new Intent(context, LoginRegisterActivity.class);
        in.putExtra(LoginRegisterActivity.KEY_STYLE, LoginRegisterActivity.NORMAL_STYLE);
        // The config extra is put under KEY_CONFIG; this class does not read it back.
        in.putExtra(KEY_CONFIG, config);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(in, requestCode);
        } else {
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(in);
        }
    }


    /**
     * Same launch rules as the overload above, without the config extra.
     */
    public static void startActivityForResult(Context context, int requestCode) {
        Intent in = new Intent(context, LoginRegisterActivity.class);
        in.putExtra(LoginRegisterActivity.KEY_STYLE, LoginRegisterActivity.NORMAL_STYLE);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(in, requestCode);
        } else {
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(in);
        }
    }

    @Override
    public void onBackPressed() {
        // With the overlay hidden, Back behaves normally and logs the abandon event if login has
        // not finished. With the overlay shown, Back only hides it and the activity stays open.
        if (findViewById(R.id.empty_layout).getVisibility() == View.GONE) {
            super.onBackPressed();

            if (!AccountUtils.getInstance().isLoginFinished()) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("login_register_activity_finish");
            }
        } else {
            setloadingViewVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // A process-wide startup mark: a value of 0 or less means unset, so only the first focused
        // window records the time.
        if (BaseApplication.StartupState.firstFocusTime <= 0) {
            BaseApplication.StartupState.firstFocusTime = System.currentTimeMillis(); /* 记录第一个有焦点Activity start事件 */
        }
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }

    private void initOneKeyLogin() {
        // Fills the shared container with the masked phone number and switches the main button to
        // one-key mode when available. Otherwise it restores the standard account icon and label.
        mOneKeyLogin.getAvailable().observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean available) {
                if (available) {
                    mOneKeyLoginPhone.setText(mOneKeyLogin.getEncryptedPhoneNum());
                    String operator = mOneKeyLogin.getOperator();
                    // Three operator codes each choose a service tip and a policy label. An
                    // unrecognised code leaves both texts as they were, while the button and
                    // visibilities below still change.
                    if ("CM".equalsIgnoreCase(operator)) {
                        mOneKeyLoginTip.setText(R.string.one_key_login_service_cm);
                        mOperatorPolicy.setText(R.string.login_china_mobile_policy);
                    } else if ("CU".equalsIgnoreCase(operator)) {
                        mOneKeyLoginTip.setText(R.string.one_key_login_service_cu);
                        mOperatorPolicy.setText(R.string.login_china_unicom_policy);
                    } else if ("CT".equalsIgnoreCase(operator)) {
                        mOneKeyLoginTip.setText(R.string.one_key_login_service_ct);
                        mOperatorPolicy.setText(R.string.login_china_telecom_policy);
                    }

                    mLoginBtnText.setText(R.string.one_key_login_or_register);
                    mLoginBtnText.getHelper().setDrawable((Drawable) null);
                    UBCStatistics.onEventStatistics("2366", "net_basics", "display",
                            "", "", "");
                } else {
                    mLoginBtnText.getHelper().setDrawable(ThemeResources.getDrawable(R.drawable.login_icon_baidu));
                    mLoginBtnText.setText(R.string.baidu_account_login);
                }
                // Applied in both branches, so the alternate login button, operator policy link
                // and one-key container appear or disappear together with availability.
                mBaiduLogin.setVisibility(available ? View.VISIBLE : View.GONE);
                mOperatorPolicy.setVisibility(available ? View.VISIBLE : View.GONE);
                mOneKeyLoginContainer.setVisibility(available ? View.VISIBLE : View.GONE);
            }
        });

        mOneKeyLogin.getLoading().observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                // Loading disables the main button only while one-key is the active route, so a
                // one-key check running in the background cannot lock a button that interflow or
                // the standard login is using.
                if (mOneKeyLogin.getAvailable().getValue() == Boolean.TRUE) {
                    mLoginBtn.setEnabled(!loading);
                }
            }
        });

        mOneKeyLogin.getLoginSuccess().observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loginSuccess) {
                // Success requires both the flag and an SDK session, then follows the same
                // two-step completion as onResume. In the else branch a false flag re-enables the
                // button, while a true flag without an SDK session leaves it disabled.
                if (loginSuccess && SapiAccountManager.getInstance().isLogin()) {
                    if (AccountUtils.getInstance().isLogin()) {
                        setResult(RESULT_OK);
                        finish();
                    } else if (SapiAccountManager.getInstance().isLogin()) {
                        AccountManager.getInstance().onSuccess(null, LoginRegisterActivity.this);
                        AccountManager.getInstance().onSuccess();
                    }
                } else {
                    mLoginBtn.setEnabled(!loginSuccess);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.d(TAG, "onActivityResult requestCode:" + requestCode +
                "resultCode:" + resultCode);

        // super runs first, then the result is forwarded to PassportSDK so that login flows it
        // started in other activities can complete.
        PassportSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    private void initInterFlowLogin() {
        mInterFlowLogin.getAvailable().observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean available) {
                // Reuses the one-key container to show the shared account's user name and the
                // source app's name, and hides the operator policy link, which only applies to
                // one-key login.
                if (available) {
                    mOneKeyLoginPhone.setText(mInterFlowLogin.getUserName());
                    mOneKeyLoginTip.setText(getString(R.string.interflow_login_tip, mInterFlowLogin.getAppName()));
                    mLoginBtnText.setText(R.string.one_key_login);
                    mLoginBtnText.getHelper().setDrawable((Drawable) null);
                    mOperatorPolicy.setVisibility(available ? View.GONE : View.VISIBLE);
                    mBaiduLogin.setVisibility(available ? View.VISIBLE : View.GONE);
                    mOneKeyLoginContainer.setVisibility(available ? View.VISIBLE : View.GONE);
                    UBCStatistics.onEventStatistics("2364", "net_basics", "display",
                            "", "", "");
                } else {
                    // When interflow is unavailable, one-key login is checked next. Its observer
                    // then decides between one-key mode and the standard account button.
                    mOneKeyLogin.checkOneKeyAvailability();
                }
            }
        });

        mInterFlowLogin.getLoading().observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                // Mirrors the one-key loading rule: only disables the main button while interflow
                // is the active route.
                if (mInterFlowLogin.getAvailable().getValue() == Boolean.TRUE) {
                    mLoginBtn.setEnabled(!loading);
                }
            }
        });


        mInterFlowLogin.getLoginSuccess().observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loginSuccess) {
                // The same success handling as one-key login. A false flag re-enables the main
                // button; a true flag without an SDK session leaves it disabled.
                if (loginSuccess && SapiAccountManager.getInstance().isLogin()) {
                    if (AccountUtils.getInstance().isLogin()) {
                        setResult(RESULT_OK);
                        finish();
                    } else if (SapiAccountManager.getInstance().isLogin()) {
                        AccountManager.getInstance().onSuccess(null, LoginRegisterActivity.this);
                        AccountManager.getInstance().onSuccess();
                    }
                } else {
                    mLoginBtn.setEnabled(!loginSuccess);
                }
            }
        });
    }
}
