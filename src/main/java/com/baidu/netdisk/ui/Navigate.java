/*
 * Runs the launch screen: it decides where the app goes from the starting Intent and can hold a
 * splash or advertisement before leaving. onCreate calls sendHandlerCertVerifier, which reads the
 * BT-download extras. It then either runs doWelcome at once or fetches wap config first, with the
 * result receiver calling doWelcome when done. doWelcome leads through intoAppView to
 * enterMainActivity. That method sends the Intent to one of four branches (wap control, share
 * link, push or launcher icon), and each branch either finishes at once or calls showFlashScreen.
 * The splash timing comes from three sources that can arrive in any order: the advertise service's
 * onShow and onHide callbacks, FinishHandler's delayed FINISH_MESSAGE, and the pause and resume
 * calls. They coordinate through mIsCheckDone, mSplashAdvertise and mIsSplashHidden, and the end
 * point is launchToTarget.
 */
package com.baidu.netdisk.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.PushDispatcher;
import com.baidu.netdisk.business.extension.NotchScreenUtils;
import com.baidu.netdisk.cloudfile.CloudFileManager;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.android.ext.WeakReferenceHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.LoginRegisterCaller;
import com.baidu.netdisk.module.sharelink.ShareLinkActivity;
import com.baidu.netdisk.operation.OperationActivityHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.statistics.activation.DailyActiveManager;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.advertise.FlashAdvertiseFragment;
import com.baidu.netdisk.ui.advertise.IAdvertiseShowable;
import com.baidu.netdisk.ui.advertise.loader.AdvertiseLoader;
import com.baidu.netdisk.ui.advertise.loader.SplashAdvertiseAdapter;
import com.baidu.netdisk.ui.advertise.manager.IAdvertiseShowManageable;
import com.baidu.netdisk.ui.advertise.manager.IOnAdvertiseShowListener;
import com.baidu.netdisk.ui.advertise.presenter.AdvertisePresenter;
import com.baidu.netdisk.util.UpgradeHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.utils.crypto.Base64Codec;
import com.baidu.netdisk.wap.launch.FileNameLauncherFactory;
import com.baidu.netdisk.wap.launch.LaunchLogUtils;
import com.baidu.netdisk.wap.launch.WapControlManager;
import com.baidu.searchbox.datacollector.growth.GrowthManager;
import com.baidu.searchbox.datacollector.growth.GrowthEvent;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * Registers itself with the advertise service as an IOnAdvertiseShowListener, so the service can
 * call onShow and onHide while routing runs.
 */
public class Navigate extends BaseActivity implements IOnAdvertiseShowListener {
    public static final String TAG = "Navigate";

    /**
     * Message code for FinishHandler. When it is handled while the activity is not finishing, it
     * clears the splash flag and calls launchToTarget.
     */
    public static final int FINISH_MESSAGE = 1;

    /**
     * Request code for the login flow started from intoAppView. onActivityResult treats every code
     * except 1000 the same way.
     */
    public static final int REQUEST_LOGIN = 2;

    /** 自动结束页面 */
    public FinishHandler mFinishHandler;

    /**
     * Delay in milliseconds before leaving the splash. It is used only when a splash image exists
     * and onHide has not yet arrived.
     */
    public static final long SPLASH_WAIT_TIME = 3500;

    public WapControlManager mWapControlManager;

    /**
     * Set to true only when enterMainActivity chooses to show the splash. onShow and onHide check
     * it to learn whether routing has already finished before their callback arrived.
     */
    public boolean mIsCheckDone = false;

    public IAdvertiseShowManageable mAdvertiseManager;

    public AdvertisePresenter mAdvertisePresenter = null;

    public FlashAdvertiseFragment mFlashAdvertiseFragment = null;

    public AdvertiseLoader mSplashAdvertise = null;

    /**
     * Set in onPause when a finish message was pending and then cancelled. onResume then sends the
     * message again with no delay.
     */
    public boolean mIsSplashPlayerPaused = false;

    /**
     * Set by onHide. After that, showFlashScreen no longer waits SPLASH_WAIT_TIME.
     */
    public boolean mIsSplashHidden = false;

    /**
     * Joins splashShown and installType into one startup-time field, for example "true&1".
     */
    public static final String SPLITER = "&";

    public static final String EXTRA_IS_FROM_BT_DOWNLOAD = "com.baidu.netdisk.EXTRA_IS_FROM_BT_DOWNLOAD";

    /**
     * Read from the Intent in sendHandlerCertVerifier. It forces a login first in intoAppView and
     * a direct MainActivity start in the launcher branch.
     */
    public boolean mIsFromBTDownload;
    /**
     * Copied from the Intent data in sendHandlerCertVerifier.
     */
    public Uri mBTUri;

    public Navigate() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // When this activity is not the task root and was started by a plain launcher MAIN intent,
        // it finishes at once. The existing task is left as it is instead of starting the splash
        // again.
        if (!isTaskRoot()) {
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // On API 16 and above it uses FLAG_FULLSCREEN together with no-limits layout. Older
        // versions get layout-in-screen and no-limits instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        UBCStatistics.onEventStatistics("2172", "net_basics", "out_jump", "", "", "");

        setNavigate(true);

        // This timestamp is one of the startup timings that onDestroy reports.
        BaseApplication.StartupState.createTime = System.currentTimeMillis();

        // This service can be null. In that case sendHandlerCertVerifier returns before any
        // routing happens.
        mWapControlManager = (WapControlManager)getService("wap_control_service");

        // Starts the whole routing path described above, besides reading the BT-download extras.
        sendHandlerCertVerifier();

        DailyActiveManager.reportNotLoggedInActive(this);

        DebugLog.d(TAG, "dcim path=" + Environment.DIRECTORY_DCIM);
    }

    /**
     * Activity初始化完成后，通知刘海屏适配器
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotchScreenUtils.INSTANCE.adaptActivity(this);
    }

    /**
     * 初始化闪屏字样fragment
     */
    private void initFlashFragment() {
        // commitAllowingStateLoss lets the fragment be added even after state has been saved. The
        // presenter built on it must be non-null for onShow and showFlashScreen to show an
        // advertisement.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt("from_key", 1);
        mFlashAdvertiseFragment = FlashAdvertiseFragment.newInstance(bundle);
        transaction.add(R.id.flash_fragment, mFlashAdvertiseFragment);
        transaction.commitAllowingStateLoss();
        mAdvertisePresenter = new AdvertisePresenter(mFlashAdvertiseFragment);
    }

    private void doWelcome() {
        // Statistics and partner analytics apply only to scheme intents. The partner event fires
        // only when the user is not logged in and the URI's type parameter is exactly
        // "typePartner".
        if (mWapControlManager.isNetdiskSchemeIntent(getIntent())) {
            NetdiskStatisticsLog.logMtjEventSubTypes("DMTJ_810_1", String.valueOf(AccountUtils.getInstance().isLogin() ? 1 : 0));
            if (!AccountUtils.getInstance().isLogin()) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    String type = uri.getQueryParameter("type");
                    if (!TextUtils.isEmpty(type) && "typePartner".equals(type)) {
                        OperationActivityHelper.updateAnalytics(this, "client_active_by_operation", uri.getQueryParameter("from"));
                    }
                }
            }
        }

        // The source URL is reset and saved before routing, so reports made during routing see the
        // value for this launch.
        saveSourceUrl();

        intoAppView();
    }

    private void intoAppView() {
        // When ensureLoggedIn returns true, this method does nothing more. Otherwise a BT-download
        // launch by a logged-out user goes to login first, and every other launch is routed
        // directly.
        if (!mWapControlManager.ensureLoggedIn(this, getIntent())) {
            // 来自BT下载且未登录时先登录
            if (mIsFromBTDownload && !AccountUtils.getInstance().isLogin()) {
                LoginRegisterCaller.startLoginRegister(this, REQUEST_LOGIN, null);
            } else {
                enterMainActivity(false);
            }
        }
    }

    /**
     * Chooses one branch by Intent type and sets needShowFlash. The shared tail then either shows
     * the splash or finishes with no transition animation. isFromLogin is true only when called
     * from onActivityResult.
     */
    private void enterMainActivity(boolean isFromLogin) {
        boolean needShowFlash = false;

        Intent intent = getIntent();
        // 标记打开页面的来源
        intent.putExtra("from", 2);
        DebugLog.d(TAG, "intent:" + (intent != null ? intent.toUri(0) : "intent is null!"));
        if (mWapControlManager.isWapControlIntent(intent)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("launch_app_from_message");
            // If either account check says the link belongs to another account, the tip screen is
            // shown and this activity finishes without launching.
            boolean isNeedChangeAccount = checkUk() || checkUkFromSave();
            if (isNeedChangeAccount) {
                ExternalOpenUkTipActivity.startActivity(this);
                finish();
                return;
            }
            if (isFromLogin) {
                NetdiskStatisticsLog.logMtjEventSubTypes("DMTJ_810_2", String.valueOf(mWapControlManager.isFromFileName(intent) ? 1 : 0));
                if (intent != null) {
                    intent.putExtra("is_from_login", true);
                }
            } else {
                // The splash is shown only on a first launch of MainActivity whose logargs channel
                // is not in the launch-directly list. A launch that comes back from login never
                // shows it.
                needShowFlash = !MainActivity.hasAlreadyLaunched()
                        && !isMacthChannel(intent);
            }

            // While the splash is pending, the wap launch is deferred to launchToTarget.
            if (!needShowFlash) {
                mWapControlManager.launch(this, intent);
            }
        } else if (mWapControlManager.isShareFile(intent)) {
            try {
                if (intent != null) {
                    // Any exception from reading the extras or starting the link screen is logged
                    // and swallowed, so routing still reaches the finish below.
                    ShareLinkActivity.startShareLinkActivity(this, intent.getStringExtra("shareId"),
                            intent.getStringExtra("userKey"),
                            intent.getStringExtra("share_userName"),
                            intent.getStringExtra("share_path"),
                            intent.getStringExtra("shareMode"),
                            intent.getStringExtra("privateKey"));
                }
            } catch (Exception e) {
                DebugLog.w(TAG, "enterMainActivity", e);
            }
        } else if (mWapControlManager.isFromPush(intent)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("launch_app_from_push");
            // When MainActivity is not running yet, push dispatch waits for the splash and happens
            // in launchToTarget.
            needShowFlash = !MainActivity.hasAlreadyLaunched();
            if (!needShowFlash) {
                PushDispatcher.dispatchPushIntent(this, intent);
            }

            // The push launch is reported whether or not the push was dispatched here.
            String url = PushDispatcher.getPushType(intent);
            reportAppPushLaunch(url);
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("launch_from_click_icon");
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("launch_app_from_launcher");

            ((CloudFileManager)getService("cloud_file_service")).startFillRootFileListCache();
            // After a login or a BT-download launch, MainActivity is started here and the splash
            // is skipped.
            if (isFromLogin || mIsFromBTDownload) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            } else {
                needShowFlash = !MainActivity.hasAlreadyLaunched();
            }
        }

        // mIsCheckDone must be set before showFlashScreen, so that later onShow or onHide
        // callbacks know routing is complete.
        if (needShowFlash) {
            // 标记广告展示平台请求完数据
            mIsCheckDone = true;
            showFlashScreen();
        } else {
            DebugLog.d(TAG, "islogin=" + AccountUtils.getInstance().isLogin() + " isfrombt=" + mIsFromBTDownload);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * 上报app push启动参数
     * @param url schema,push
     */
    private void reportAppPushLaunch(String url) {
        // The launch is counted as cold_start when the activity stack is empty and as warm_start
        // otherwise. Any failure, including a null URL or a missing JSON key, is caught and only
        // logged.
        try {
            Uri uri = Uri.parse(url);
            //先获取启动方式
            String launchType = "warm_start";
            if (getActivityStack().isEmpty()) {
                launchType = "cold_start";
            }

            //上报统计
            JSONObject jo = LaunchLogUtils.buildLaunchLog(launchType,
                    "push", uri);
            if (jo != null) {
                GrowthManager.report(new GrowthEvent.GrowthEventBuilder(launchType)
                        .setSource("push")
                        .setLaunchChannel(jo.getString("launch_ch"))
                        .setDownloadChannel(jo.getString("down_ch"))
                        .setSchema(jo.getString("schema"))
                        .build());
            }

        } catch (Exception e) {
            DebugLog.e("push610", "Uri.parse Error");
        }

    }

    /**
     * Reads the Intent URI and treats any exception as "no account change needed".
     */
    private boolean checkUk() {
        try {
            Intent intent = getIntent();
            return ExternalOpenUkTipActivity.isNeedChangeAccount(intent == null ? null : intent.getData());
        } catch (Exception e) {
            DebugLog.e(TAG, "checkUk error", e);
            return false;
        }
    }

    /**
     * Same as checkUk, but uses the saved-account check. An exception again yields false.
     */
    private boolean checkUkFromSave() {
        try {
            Intent intent = getIntent();
            return ExternalOpenUkTipActivity.isNeedChangeAccountFromSave(intent == null ? null : intent.getData());
        } catch (Exception e) {
            DebugLog.e(TAG, "check LoginUk error", e);
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending finish message so that launchToTarget cannot run after destruction.
        if (mFinishHandler != null) {
            mFinishHandler.removeMessages(FINISH_MESSAGE);
        }

        // Install types: 0 means a first install, 1 means a cover install, and 2 means anything
        // else.
        if (UpgradeHelper.isFirstInstall()) {
            BaseApplication.StartupState.installType = 0;
        } else if (UpgradeHelper.isCoverInstall()) {
            BaseApplication.StartupState.installType = 1;
        } else {
            BaseApplication.StartupState.installType = 2;
        }

        // Because timeReported is static state that is set right after sending, the startup-time
        // report goes out only once while that state lives.
        if (!BaseApplication.StartupState.timeReported) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("app_start_time", true,
                    BaseApplication.StartupState.splashShown + SPLITER + BaseApplication.StartupState.installType,
                    String.valueOf(BaseApplication.StartupState.loadTime),
                    String.valueOf(BaseApplication.StartupState.initTime),
                    String.valueOf(BaseApplication.StartupState.createTime),
                    String.valueOf(BaseApplication.StartupState.focusTime),
                    String.valueOf(BaseApplication.StartupState.finishTime),
                    String.valueOf(BaseApplication.StartupState.pauseTime));
            BaseApplication.StartupState.timeReported = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.d(TAG, "onActivityResult:" + requestCode + "," + resultCode);
        // Results for request code 1000 leave the activity open. Any other result finishes it.
        // Before finishing, RESULT_OK routes again with isFromLogin set to true.
        if (requestCode == 1000) {
            return;
        }
        if (Activity.RESULT_OK == resultCode) {
            enterMainActivity(true);
        }

        finish();
    }

    @Override
    public void onBackPressed(){
        // Only delegates to the base class.
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.welcome;
    }

    @Override
    public void initView() {
        initAd();
        mFinishHandler = new FinishHandler(this);
    }

    /**
     * The show listener added here is removed in onPause. If the service is null, no advertisement
     * callbacks arrive, and the splash then depends only on FinishHandler.
     */
    private void initAd() {
        initFlashFragment();

        mAdvertiseManager = (IAdvertiseShowManageable) getService(
                "advertise_show_service");
        if (mAdvertiseManager != null) {
            DebugLog.d(TAG, "AD DBG Splash initView() addOnShowListener");
            mAdvertiseManager.addOnShowListener(this);

            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("advertise_add_show_listener");
        }
    }

    /**
     * 用户观看完引导图后回调
     */
    public void videoGuideCompleted() {
        // Runs the login check and routing again from the same Intent.
        intoAppView();
    }

    /**
     * Holds the activity through a weak reference, so a delayed message cannot keep a destroyed
     * screen alive. A null or finishing activity ignores the message.
     */
    private static class FinishHandler extends WeakReferenceHandler<Activity> {

        public FinishHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onMessage(Activity activity, Message msg) {
            if (activity != null && !activity.isFinishing()) {
                if (msg.what == FINISH_MESSAGE) {
                    DebugLog.d(TAG, "AD DBG finish by handler");
                    Navigate navigate = ((Navigate)activity);
                    navigate.setSplash(false);
                    navigate.launchToTarget();
                }
            }
        }
    }

    /**
     * Adds the extra and data URI that sendHandlerCertVerifier reads into mIsFromBTDownload and
     * mBTUri.
     */
    public static void startFromBTDownloadActivity(Activity activity, Uri uri) {
        activity.startActivity(new Intent(activity, Navigate.class)
                .putExtra(EXTRA_IS_FROM_BT_DOWNLOAD, true)
                .setData(uri));
    }

    /**
     * Always marks splashShown, but keeps the advertisement only if it is a
     * SplashAdvertiseAdapter. It shows the ad right away only when routing already chose the
     * splash, the presenter exists, the activity is not being destroyed and the user is logged in.
     * In that case it first cancels the pending finish message.
     */
    @Override
    public void onShow(IAdvertiseShowable advertise) {
        DebugLog.d(TAG, "AD DBG Splash onShow");

        BaseApplication.StartupState.splashShown = true;
        if (advertise instanceof SplashAdvertiseAdapter) {
            mSplashAdvertise = (SplashAdvertiseAdapter) advertise;
        }
        // 如果平台OnHide已经调用，但是OnShow在之后调用
        if (mIsCheckDone && mAdvertisePresenter != null
                && !isDestroying() && mSplashAdvertise != null && AccountUtils.getInstance().isLogin()) {
            mFinishHandler.removeMessages(FINISH_MESSAGE);
            DebugLog.d(TAG, "AD DBG remove finish handler");
            mAdvertisePresenter.onShowAdvertise(mSplashAdvertise);
        }
    }

    @Override
    public void onHide(String position) {
        DebugLog.d(TAG, "AD DBG onHide");

        // Reacts only to a null position or to "android-splash", compared without regard to case.
        // It drops the advertisement and records the hide. When routing already chose the splash,
        // it cancels the timer and leaves at once.
        if (!isDestroying() && (position == null || "android-splash".equalsIgnoreCase(position))) {
            mSplashAdvertise = null;
            mIsSplashHidden = true;
            // 如果平台OnShow已经调用，但是OnHide在之后调用
            if (mIsCheckDone) {
                mFinishHandler.removeMessages(FINISH_MESSAGE);
                launchToTarget();
            }
        } else {
            DebugLog.w(TAG, "AD DBG onHide advertise : pos is not support yet");
        }
    }

    /**
     * It looks up the wap service again instead of using the field. A wap-control Intent is
     * launched, a push Intent is dispatched, and anything else opens MainActivity with a slide-in
     * animation. The activity always finishes.
     */
    private void launchToTarget() {
        WapControlManager wapControlManager = (WapControlManager) getService(
                "wap_control_service");
        boolean ret = false;
        Intent intent = getIntent();
        if (intent != null) {
            DebugLog.d(TAG, "AD DBG startMainActivity isFromOther");
            if (wapControlManager.isWapControlIntent(intent)) {
                wapControlManager.launch(this, intent);
                ret = true;
            } else if (wapControlManager.isFromPush(intent)) {
                PushDispatcher.dispatchPushIntent(this, intent);
                ret = true;
            }
        }

        if (!ret) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }

        finish();
    }

    /**
     * With no presenter, it finishes at once. When no advertisement is held or the activity is
     * being destroyed, it schedules the finish. For example, when a splash image exists and no
     * onHide has come, the finish is set for 3500 ms. If onHide arrives at 1000 ms, it cancels
     * that and calls launchToTarget immediately. Otherwise the held advertisement is shown.
     */
    private void showFlashScreen() {
        // 如果广告展示平台返回闪屏数据请求完成，进行展示
        if (mAdvertisePresenter == null) {
            // 没有广告组件加载时直接结束页面
            mFinishHandler.sendEmptyMessage(FINISH_MESSAGE);
            return;
        }

        DebugLog.d(TAG, "AD DBG check done showFlashScreen");

        if (mSplashAdvertise == null || isDestroying()) {
            // 直接结束页面并展示main页面
            long delayTime = 0;
            // 如果有闪屏则延迟一定时间
            if (SplashAdvertiseAdapter.hasSplashImage() && !mIsSplashHidden) {
                delayTime = SPLASH_WAIT_TIME;
            }
            DebugLog.d(TAG, "AD DBG send finish handler delayTime: " + delayTime);
            setSplash(true);
            mFinishHandler.sendEmptyMessageDelayed(FINISH_MESSAGE, delayTime);
        } else {
            mAdvertisePresenter.onShowAdvertise(mSplashAdvertise);
        }
    }

    @Override
    public void onResume() {
        // The resend has no delay, so the remaining splash time is not kept.
        super.onResume();
        if (mIsSplashPlayerPaused) {
            DebugLog.d(TAG, "resume send");
            mIsSplashPlayerPaused = false;
            mFinishHandler.sendEmptyMessage(FINISH_MESSAGE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        DebugLog.d(TAG, " onWindowFocusChanged = " + hasFocus);
        // Only the first focus gain is recorded. Later changes keep the earliest value.
        if(BaseApplication.StartupState.focusTime <= 0) {
            BaseApplication.StartupState.focusTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdvertiseManager != null) {
            DebugLog.d(TAG, "AD DBG Splash onPause() removeOnShowListener");
            mAdvertiseManager.removeOnShowListener(this);
        }
        // For example, if a pause comes 1 s into the 3.5 s wait, the timer is cancelled. The next
        // onResume then launches immediately.
        if (mFinishHandler.hasMessages(FINISH_MESSAGE)) {
            DebugLog.d(TAG, "pause remove message");
            mIsSplashPlayerPaused = true;
            mFinishHandler.removeMessages(FINISH_MESSAGE);
        }
        // Only the first pause time is kept for the startup report.
        if(BaseApplication.StartupState.pauseTime <= 0) {
            BaseApplication.StartupState.pauseTime = System.currentTimeMillis();
        }
    }

    private void sendHandlerCertVerifier() {

        Intent intent = getIntent();
        // Sets the wifi tips flag and commits it asynchronously on every creation.
        GlobalConfig.getInstance().putBoolean("on_wifi_config_switch_tips", true);
        GlobalConfig.getInstance().asyncCommit();

        if (intent != null) {
            try {
                // An exception while reading the extra is logged, and the flag keeps its false
                // default.
                mIsFromBTDownload = intent.getBooleanExtra(EXTRA_IS_FROM_BT_DOWNLOAD, false);
            } catch (Exception e) {
                DebugLog.w(TAG, "onVerifyOK", e);
            }
            mBTUri = intent.getData();
        }

        // Without the wap service, neither doWelcome nor reportActivated runs.
        if (mWapControlManager == null) {
            return;
        }

        // After an app update, routing waits for the wap config fetch, and the receiver then calls
        // doWelcome. Otherwise routing starts immediately.
        if (mWapControlManager.isAppUpdated(getApplicationContext())) {
            mWapControlManager.fetchWapConfig(getApplicationContext(),
                    new GetDownloadTaskAfterInstallResultReceiver(this, new Handler()));
        } else {
            doWelcome();
        }

        DailyActiveManager.reportActivated(getApplicationContext());
    }

    /**
     * Receives the wap config result. It is built with a Handler on the creating thread's Looper,
     * so its callbacks run there.
     */
    private static class GetDownloadTaskAfterInstallResultReceiver
            extends BaseResultReceiver<Navigate> {

        public GetDownloadTaskAfterInstallResultReceiver(Navigate navigate, Handler handler) {
            super(navigate, handler, null);
        }

        @Override
        public boolean onInterceptResult(@NonNull Navigate navigate, int resultCode, Bundle resultData) {
            if (navigate.isFinishing()) {
                return !super.onInterceptResult(navigate, resultCode, resultData);
            }
            navigate.mWapControlManager.saveVersionCode();
            if (navigate.mWapControlManager.isNetdiskSchemeIntent(navigate.getIntent())) {
                navigate.doWelcome();
                return !super.onInterceptResult(navigate, resultCode, resultData);
            }

            return super.onInterceptResult(navigate, resultCode, resultData);
        }

        @Override
        public void onSuccess(@NonNull Navigate navigate, @Nullable Bundle resultData) {
            super.onSuccess(navigate, resultData);
            if (resultData != null) {
                String result = resultData.getString("com.baidu.netdisk.RESULT");
                FileNameLauncherFactory factory = new FileNameLauncherFactory(
                        navigate.getApplicationContext(), result);
                navigate.mWapControlManager.launchFromFileName(navigate, factory, result);
                NetdiskStatisticsLog.logMtjEvent("DMTJ_810_9");
            }
            navigate.doWelcome();
        }

        @Override
        public boolean onFailed(@NonNull Navigate navigate, @NonNull ErrorType errorType, int resultCode,
                @NonNull Bundle resultData) {
            navigate.doWelcome();
            return super.onFailed(navigate, errorType, resultCode, resultData);
        }
    }

    /**
     * Left empty so the base class makes no status-bar color change.
     */
    @Override
    public void changeStatusColor() {
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }

    @Override
    public boolean needSetStatusBar() {
        return false;
    }

    /**
     * 判断是否需要直接启动app
     */
    private boolean isMacthChannel(Intent intent) {
        if (intent == null) {
            return false;
        }

        if (intent.getData() == null) {
            return false;
        }

        String channel = "";
        try {
            channel = intent.getData().getQueryParameter("logargs");
        } catch (Exception e) {
            DebugLog.d(TAG, e.getMessage());
        }

        if (TextUtils.isEmpty(channel)) {
            return false;
        }

        String schema = PersonalConfig.getInstance().getString("key_schema_lunch_directly");
        if (TextUtils.isEmpty(schema)) {
            return false;
        }

        String[] arrays = schema.split(";");
        if (arrays.length < 1) {
            return false;
        }

        for (int i = 0; i < arrays.length; i++) {
            if (arrays[i].equals(channel)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the report URL first, so a launch without one does not reuse an older value. It saves
     * a URL only for logged-out scheme intents. The url parameter is Base64-decoded, read with the
     * platform default charset, then URL-decoded as UTF-8. If decoding throws or yields an empty
     * string, the raw parameter is saved instead.
     */
    private void saveSourceUrl() {
        // 重置sourceUrl
        DailyActiveManager.setReportSourceUrl(null);
        Intent intent = getIntent();
        if (!AccountUtils.getInstance().isLogin() && intent != null
                && mWapControlManager.isNetdiskSchemeIntent(intent)) {
            Uri uri = intent.getData();
            if (uri != null) {
                String url = uri.getQueryParameter("url");
                if (!TextUtils.isEmpty(url)) {
                    try {
                        String tempUrl = URLDecoder
                                .decode(new String(Base64Codec.decode(url)), "UTF8");
                        if (!TextUtils.isEmpty(tempUrl)) {
                            url = tempUrl;
                        }

                    } catch (Exception e) {
                        DebugLog.e(TAG, e.getMessage(), e);
                    }
                    DailyActiveManager.setReportSourceUrl(url);
                }
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
