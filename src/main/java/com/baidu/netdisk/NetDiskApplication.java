/*
 * Application subclass that holds back startup until the privacy-agreement dialog is settled, then
 * runs initialization in stages. The first stage runs at attach time and sets up the patch loader,
 * the runtime and the UBC context. A synchronous pass follows, and then a background thread runs
 * an async pass and, after a 500 ms pause, a delayed pass. In initApp, P2P and UBC setup run in
 * any process that reaches it, while routing and the staged passes run only in the main process,
 * as MainProcessChecker reports. Each stage calls its matching onComponent hook from the base
 * class, so registered components run at the same point. The process-wide instance sits in a
 * static field, and a binding to NetdiskService is held from onSyncInit until onTerminate.
 */
package com.baidu.netdisk;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.alibaba.android.arouter.core.RouteTables;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.android.common.util.CommonParam;
import com.baidu.fsg.api.BaiduRIM;
import com.baidu.helios.clouds.cuidstore.store.CuidStoreManager;
import com.baidu.library.P2P;
import com.baidu.mobstat.MtjConfig;
import com.baidu.mobstat.StatService;
import com.baidu.netdisk.account.AccountChangeHandler;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.account.EvidenceKt;
import com.baidu.netdisk.advertise.service.AdvertiseServiceLauncher;
import com.baidu.netdisk.base.BaseModule;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.network.NetworkUtils2;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.cloudfile.storage.config.FileManagerConfig;
import com.baidu.netdisk.cloudp2p.service.CloudP2PServiceHelper;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.NetdiskSettings;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.config.service.GetConfigServiceDelegate;
import com.baidu.netdisk.device.devicepush.BindDeviceHelper;
import com.baidu.netdisk.dynamic.base.exception.LocalDBException;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.SchedulerManager;
import com.baidu.netdisk.kernel.architecture.component.BaseComponentManager;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.log.DebugUtils;
import com.baidu.netdisk.kotlin.extension.Logger;
import com.baidu.netdisk.main.ConfigPrefetchKt;
import com.baidu.netdisk.main.caller.LoginRegisterCaller;
import com.baidu.netdisk.main.caller.PayCaller;
import com.baidu.netdisk.module.sharelink.ViewOverlayManager;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.network.util.NetworkContextHolder;
import com.baidu.netdisk.preload.PreLoadManager;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.security2.HookDetector;
import com.baidu.netdisk.service.NetWorkChangeHandler;
import com.baidu.netdisk.service.NetdiskJobService;
import com.baidu.netdisk.service.NetdiskService;
import com.baidu.netdisk.state.StateCallbacks;
import com.baidu.netdisk.statistics.BeforeUpdateLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.statistics.ThreadJob;
import com.baidu.netdisk.statistics.activation.DailyActiveManager;
import com.baidu.netdisk.task.taskscore.TaskScoreMultiProcessHelper;
import com.baidu.netdisk.trade.external.api.TradeCommonApiFacade;
import com.baidu.netdisk.ubc.UBCContextManager;
import com.baidu.netdisk.ui.AgreementDialog;
import com.baidu.netdisk.ui.AgreementDialogHelper;
import com.baidu.netdisk.ui.UIKit;
import com.baidu.netdisk.ui.preview.video.presenter.SuperResolutionManager;
import com.baidu.netdisk.ui.skin.SkinAttrs;
import com.baidu.netdisk.ui.utils.log.IUIKitLog;
import com.baidu.netdisk.ui.utils.resources.IUIKitResources;
import com.baidu.netdisk.ui.vip.pay.PayInitListener;
import com.baidu.netdisk.ui.widget.floatview.FloatViewManager;
import com.baidu.netdisk.ui.widget.taskquerytip.TaskQueryTipManager;
import com.baidu.netdisk.util.AppIconManager;
import com.baidu.netdisk.util.MainProcessChecker;
import com.baidu.netdisk.util.NetworkUtil;
import com.baidu.netdisk.util.NotificationUtil;
import com.baidu.netdisk.util.UpgradeHelper;
import com.baidu.netdisk.util.imageloader.AvatarLoader;
import com.baidu.netdisk.videofeed.detail.player.PlayerInitializerKt;
import com.baidu.netdisk.wap.offlinepackage.OfflinePackageManager;
import com.baidu.pyramid.runtime.multiprocess.Initer;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.searchbox.SearchboxInitializer;
import com.baidu.searchbox.common.runtime.AppRuntimeInit;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.datacollector.growth.GrowthManager;
import com.baidu.sofire.ac.FH;
import com.baidu.titan.sdk.initer.TitanIniter;
import com.baidu.titan.sdk.loader.LoaderManager;
import com.baidu.vast.VastMediaSetting;
import com.baidu.userexperience.EngineManager;
import com.bralatec.themeskin.ThemeSkinUtils;
import com.bralatec.themeskin.utils.ThemeResources;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

/**
 * Turns off the API-level lint check for the whole class; the one version-dependent call in
 * onSyncInit is guarded by an explicit SDK_INT check.
 */
@SuppressLint("NewApi")
public class NetDiskApplication extends BaseApplication {

    public static final String TAG = "NetDiskApplication";

    /**
     * Passed as the "rimid" entry of the options map in initSapi.
     */
    public static final String RIM_ID = "YOUR_RIM_ID";
    public static final String EMPTY_CONST_TWO = "";
    public static final String EMPTY_CONST_ONE = "";
    public static final String MODULE_ID_KEY = "moduleId";
    /**
     * App key handed to PayCaller.init in initVipCaller.
     */
    public static final String CLOUD_APP_KEY = "bdcloud";
    public static final String ACTION_SILENT_SHARE = "com.baidu.intent.action.SILENT_SHARE";

    /**
     * Set to true in bindService and cleared in unBindService, so onTerminate unbinds at most once
     * for each bind.
     */
    public boolean isServiceBound;
    /**
     * Assigned in the constructor, so it is available before attachBaseContext and onCreate run;
     * getNetdiskApplication returns null until then.
     */
    public static NetDiskApplication sInstance;
    /**
     * Static flag that onSyncInit sets back to true right before it binds the service.
     */
    public static boolean isEnableStartService = true;
    /**
     * Lets the body of onFirstActivityCreated run only once per process; the first call clears it.
     */
    public boolean isFirstInit = true;

    public NetDiskApplication() {
        sInstance = this;
        DebugLog.d(TAG, "NetDiskApplication setBaseActivityCallback");
    }

    /**
     * If agreement is still missing, onCreate starts the dialog and continues only when
     * AgreementDialog.init returns false, meaning the dialog could not be shown. When the dialog
     * is shown, onCreate starts no further initialization itself.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (!AgreementDialogHelper.isPrivacyDialogAgreed(getApplicationContext())) {
            DebugLog.d(TAG, "隐私弹窗没同意过，显示弹窗");
            AppIconManager appIconManager = new AppIconManager();
            // The icon change is applied only when both checks pass: default-icon mode is reported
            // and the SVIP icon is enabled. Then setDefaultIcon(false) is called before the dialog
            // appears.
            if (appIconManager.isDefaultIconSetting() && appIconManager.isSvipIconEnabled()) {
                appIconManager.setDefaultIcon(false);
            }
            if (!AgreementDialog.init(this)) {
                DebugLog.d(TAG, "隐私弹窗显示失败，进行initApp()");
                basecreateOperation();
            }
        } else {
            DebugLog.d(TAG, "隐私弹窗同意过，进行初始化");
            basecreateOperation();
        }
    }

    /**
     * Public entry point to the base class's selfCreateOperation; onCreate takes this path when
     * agreement was already given or the dialog failed to show.
     */
    public void basecreateOperation() {
        super.selfCreateOperation();
    }

    @Override
    public void initApp() {
        DebugLog.d(TAG, "隐私弹窗同意过了，进行initApp()");
        super.initApp();
        initP2P();
        initUbcAndCloudMessage();

        // Everything after this check runs only in the main process; the P2P and UBC setup above
        // also runs in secondary processes.
        if (!isCurrentAppProcess()) {
            return;
        }
        // 调试模式下启用ARouter log
        if (DebugLog.isDebuggable()) {
            // Called before ARouter.init so logging and debug mode apply to that init.
            ARouter.openLog();
            ARouter.openDebug();
        }

        // If the first init throws, the version name and code kept in the router's cache
        // preferences are cleared and both calls run again. commit() writes the keys synchronously
        // before the retry. The retry is not wrapped, so a second failure propagates out of
        // initApp.
        try {
            RouteTables.register();
            ARouter.init(this);
        } catch (Exception e) {
            SharedPreferences spf = NetdiskSettings.openPreferences(getApplicationContext(), "SP_AROUTER_CACHE", Context.MODE_PRIVATE);
            spf.edit().putString("LAST_VERSION_NAME", null).commit();
            spf.edit().putString("LAST_VERSION_CODE", null).commit();
            //init again
            RouteTables.register();
            ARouter.init(this);
        }
        NetworkContextHolder.INSTANCE.init(this);

        // Wall-clock timestamps taken around onSyncInit; their difference is the time the
        // synchronous pass took.
        StartupState.syncInitStartTime = System.currentTimeMillis();
        onSyncInit();
        StartupState.syncInitEndTime = System.currentTimeMillis();

        GrowthManager.init();

        // The async pass, the 500 ms sleep and the delayed pass all run in order on this one
        // thread. The delayed pass therefore starts at least 500 ms after onAsyncInit returns, and
        // it is skipped if onAsyncInit throws, because the exception leaves performExecute.
        new ThreadJob("ApplicationonAsyncInit") {
            @Override
            public void performExecute() throws Exception {
                onAsyncInit();
                SystemClock.sleep(500);
                onAsyncDelayedInit();
            }
        }.start();

        // Called after the background job is started, so player setup runs alongside the async
        // pass.
        PlayerInitializerKt.initPlayer(this);
        DebugLog.d(TAG, "AppLaunch:Application Create End");
    }

    @Override
    public void attachBaseContext(Context base) {
        // super runs first so the base context is attached before onAttachContext uses this as a
        // Context.
        super.attachBaseContext(base);
        onAttachContext();
    }

    @UiThread
    @Override
    public void onSyncInit() {
        // The pre-sync component hook runs first and the post-sync hook (onComponentPostSyncInit)
        // runs last, so components see everything in between already set up.
        onComponentPreSyncInit();
        initEmptyHook();
        initSkin();
        initSapi();

        setSchedulerService(NetdiskService.class);
        // The job-based background scheduler is registered only on API 26 (O) and above; older
        // releases rely on the NetdiskService scheduler alone.
        if (Build.VERSION_CODES.O <= android.os.Build.VERSION.SDK_INT) {
            setAppBackgroundSchedulerService(NetdiskJobService.class);
        }
        mSchedulerManager = new SchedulerManager(this, NetdiskService.class);

        DebugLog.i(TAG, "android.os.Build.VERSION.SDK_INT" + android.os.Build.VERSION.SDK_INT);
        isEnableStartService = true;
        bindService();
        // ImageLoader is initialized, given the current Wi-Fi state and only then started, so it
        // begins with the right connection type.
        ImageLoader.getInstance().init(this);
        ImageLoader.getInstance().setWifiConnected(NetworkUtil.getInstance().isConnectedUsingWifi(this));
        ImageLoader.getInstance().start();
        BindDeviceHelper helper = new BindDeviceHelper();
        helper.registerAndBind();
        initVipCaller();
        initKernelModules();
        DisplayUtils.initDisplay(this);
        cleanupStaleConfig();
        // The login-user event is counted only when an account is logged in at startup.
        if (AccountUtils.getInstance().isLogin()) {
            NetdiskStatisticsLogForMutilFields.getInstance().countEvent("application_oncreate_login_user");
        }
        // Failures from the user-experience engine, including getting the CUID, are logged and
        // swallowed so the rest of the synchronous pass still runs.
        try {
            EngineManager.init(this, CommonParam.getCUID(this));
        } catch (Exception e) {
            DebugLog.e(TAG, "UserExperience sdk init exception", e);
        }
        initStatistics();
        registerActivityLifecycleCallbacks(new StateCallbacks(this));
        FloatViewManager.getInstance().init();
        ViewOverlayManager.getInstance().init();
        TaskQueryTipManager.INSTANCE.init();
        initCuidStore();
        // Runs after initStatistics and initSapi, so the values it sets are the ones left in place
        // for the policy flags.
        agreeSapiAndStatPolicy();
        onComponentPostSyncInit();
    }

    /**
     * Only SecurityException is caught here; any other exception from P2P setup propagates out of
     * initApp.
     */
    private void initP2P() {
        try {
            P2P.getInstance().setAndroidContext(getApplicationContext());
        } catch (SecurityException e) {
            DebugLog.e(TAG, "P2P setAndroidContext crash");
        }
    }

    /**
     * UBC context setup comes first. The cloud-message fetch then runs on its own ThreadJob while
     * client type and uid are set on the calling thread.
     */
    private void initUbcAndCloudMessage() {
        UBCContextManager.onUBCContext();
        new ThreadJob("GetCloudMessage") {
            @Override
            public void performExecute() throws Exception {
                UBCContextManager.fetchCloudMessage();
            }
        }.start();
        UBCContextManager.setClientType(RequestCommonParams.getClientType());
        UBCContextManager.setUid(AccountUtils.getInstance().getUid());
    }

    /**
     * SAPI's dangerous-protocol flag and FH.setAgreePolicy are always given true here. Since this
     * runs after syncAgreePolicy, it replaces the dialog-based value syncAgreePolicy passed to FH.
     */
    private void agreeSapiAndStatPolicy() {
        SapiAccountManager.getInstance().getConfignation().setAgreeDangerousProtocol(true);
        FH.setAgreePolicy(getApplicationContext(), true);
        // Statistics authorization follows the dialog state here, as in initStatistics.
        StatService.setAuthorizedState(getApplicationContext(),
                AgreementDialogHelper.isPrivacyDialogAgreed(getApplicationContext()));
    }

    private void initCuidStore() {
        CuidStoreManager.getInstance(getApplicationContext()).getLoader().load();
    }

    @Override
    public void onFirstActivityCreated() {
        // Guarded by isFirstInit, so audio-player setup and the component hook run only for the
        // first activity of the process.
        if (!isFirstInit) {
            return;
        }
        isFirstInit = false;
        TradeCommonApiFacade.audioPlayerInit();
        Logger.INSTANCE.setEnable(DebugLog.isDebuggable());
        onComponentFirstActivityCreated();
    }

    @Override
    public void onAttachContext() {
        // Titan is initialized and its loader run before the runtime and multiprocess initers,
        // ahead of every later step of onAttachContext.
        TitanIniter.init(this);
        LoaderManager.getInstance().load();
        AppRuntimeInit.onApplicationattachBaseContext(this);
        Initer.onApplicationattachBaseContext(this);

        // Only the third flag follows the debuggable state; the other three are fixed to false.
        AppConfig.init(false, false, DebugLog.isDebuggable(), false);
        // config UBC context
        UBCContextManager.setDebug(DebugLog.isDebuggable());
        UBCContextManager.initUBCContext(this);
        SearchboxInitializer.preInit();
        SearchboxInitializer.init();

        //先初始化UBC完成后再初始化组件
        onComponentAttachContext();
    }

    private void initSkin() {
        // The skin system is enabled, with its debug mode off, before loadSkin so the load
        // applies.
        ThemeSkinUtils.setSkinEnabled(true);
        ThemeSkinUtils.setDebugEnabled(false);
        ThemeSkinUtils.loadSkin();
    }

    @Override
    @WorkerThread
    public void onAsyncInit() throws LocalDBException {
        // A SecurityException while cancelling notifications is logged so the rest of the async
        // pass continues.
        try {
            NotificationUtil.cancelAllNotifications(this);
        } catch (SecurityException e) {
            DebugLog.e(TAG, "the SecurityException not fix " + e.getMessage(), e);
        }
        // Preloading is told the current Wi-Fi state once at startup.
        PreLoadManager.getInstance().onNetworkChanged(NetworkUtil.getInstance().isConnectedUsingWifi(this));
        AvatarLoader.getInstance().init();
        new OfflinePackageManager().loadDynamicPackages();

        NetworkUtils2.init(this);

        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("netdisk_application_start", true, Build.VERSION.RELEASE, Build.MODEL);

        // The player version and the session id are both put before the single commit below, so
        // they are persisted together.
        GlobalConfig.getInstance().putString("vast_player_version",
                VastMediaSetting.getInstance().getVastMediaVersion());
        // The session id is the launch time in milliseconds since the epoch, stored as a decimal
        // string.
        GlobalConfig.getInstance().putString("key_start_seesion_id", String.valueOf(System.currentTimeMillis()));
        GlobalConfig.getInstance().commit();
        DailyActiveManager.reportBackupSwitchStates();
        SuperResolutionManager.Companion.copyAssets();

        // prefetch config
        Evidence evidence = EvidenceKt.toEvidence(AccountUtils.getInstance(), NetDiskApplicationInvoker.INSTANCE);
        ConfigPrefetchKt.prefetch(mContext, evidence);

        onComponentAsyncInit();
        // Executor tuning comes last, after the component async hook.
        new ExecutorOptimizer().optimizeExecutor();
    }

    @Override
    public void onAnyProcessInit() {
        final boolean isMainProcess = isCurrentAppProcess();
        BeforeUpdateLog updateLog = new BeforeUpdateLog();
        BaseModule.init(this, updateLog, UpgradeHelper.isFirstInstall());
        if (isMainProcess) {
            BaseComponentManager.getInstance().registerActivityCallback(new ActivityCallbackImpl());
            BaseComponentManager.getInstance().registerAccountCallback(new AccountChangeHandler());
            LoginRegisterCaller.addLoginCallBack(new LoginRegisterCallbackImpl());
        }
        Logger.INSTANCE.setEnable(DebugLog.isDebuggable());
        initUiKitAndExceptions();

        // The task-score helper is told whether this is the main process, so it can act according
        // to the process role.
        TaskScoreMultiProcessHelper.getInstance().init(isMainProcess);
    }

    @UiThread
    @Override
    public void onAsyncDelayedInit() {
        HookDetector.checkHooks();
        GetConfigServiceDelegate.getPublicConfig(this, null);
        GetConfigServiceDelegate.getPrivateConfig(this, null);
        // On a cover install the stored ads-tab version is removed, with an asynchronous commit,
        // before requestAdvertisesTab runs below.
        if (UpgradeHelper.isCoverInstall()) {
            DebugLog.d(TAG, "从9.6.50清除广告版本缓存");
            GlobalConfig.getInstance().remove("KEY_ADVERTISES_TAB_VERSION");
            GlobalConfig.getInstance().asyncCommit();
        }
        AdvertiseServiceLauncher.requestAdvertisesTab(this, null, true);
        SafeBoxApiHelper.refreshSafeBoxStatus(new BasicParam(this, null));
        CloudP2PServiceHelper.getSelfInfo(this, null, true);
        AdvertiseServiceLauncher.preloadVideo(this, true, null);
        onComponentAsyncDelayedInit();
    }

    @Override
    public boolean isCurrentAppProcess() {
        // Main-process status comes from MainProcessChecker; initApp, onAnyProcessInit,
        // onTerminate and onTrimMemory branch on it.
        return MainProcessChecker.getInstance(this).isMainProcess();
    }

    private void initSapi() {
        // The RIM SDK receives a one-entry options map holding RIM_ID under "rimid", and after
        // that the FH policy flag is synced.
        HashMap<String, Object> options = new HashMap<>();
        options.put("rimid", RIM_ID);
        BaiduRIM.getInstance().initRIM(this, options);
        syncAgreePolicy();
    }

    private void syncAgreePolicy() {
        // Passes the current dialog-agreement state to FH; agreeSapiAndStatPolicy later sets the
        // same flag to true.
        boolean isPrivacyDialogAgreed = AgreementDialogHelper.isPrivacyDialogAgreed(mContext);
        FH.setAgreePolicy(getApplicationContext(), isPrivacyDialogAgreed);
    }

    private void initVipCaller() {
        PayCaller.init(getApplicationContext(), CLOUD_APP_KEY, new PayInitListener());
    }

    /**
     * UIKit gets its debug mode, a log delegate that forwards every call to DebugLog, and a
     * resource source backed by ThemeResources, so the colors and drawables it looks up come from
     * the active skin. SkinAttrs is initialized before its status attributes are registered.
     */
    private void initUiKitAndExceptions() {
        UIKit.instance.init(this);
        UIKit.instance.setDebug(DebugLog.isDebuggable());
        UIKit.instance.setLogDelegate(new IUIKitLog() {
            @Override
            public void d(@NotNull String tag, @NotNull String msg) {
                DebugLog.d(tag, msg);
            }

            @Override
            public void e(@NotNull String tag, @NotNull String msg) {
                DebugLog.e(tag, msg);
            }

            @Override
            public void e(@NotNull String tag, @NotNull String msg, @NotNull Throwable t) {
                DebugLog.e(tag, msg, t);
            }
        });
        UIKit.instance.setResources(new IUIKitResources() {
            @Override
            public int getColor(int colorRes) {
                return ThemeResources.getColor(colorRes);
            }

            @NotNull
            @Override
            public ColorStateList getColorStateList(int colorRes) {
                return ThemeResources.getColorStateList(colorRes);
            }

            @NotNull
            @Override
            public Drawable getDrawable(int drawableRes) {
                return ThemeResources.getDrawable(drawableRes);
            }
        });
        SkinAttrs.INSTANCE.init();
        SkinAttrs.INSTANCE.registerStatusAttrs();
    }


    /**
     * Both callbacks only log. The same instance must be passed to unbindService, which is why it
     * is kept in a field.
     */
    public ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            DebugLog.i(TAG, "connected   service");
        }

        public void onServiceDisconnected(ComponentName className) {
            DebugLog.d(TAG, "disconnected   service");
        }
    };

    public static NetDiskApplication getNetdiskApplication() {
        return sInstance;
    }

    /** The prefetch evidence's callback (NetDiskApplicationInvoker): it has nothing to hand back. */
    static Object supplyValue() {
        return null;
    }

    /**
     * Only the main process cancels notifications, shuts down the network-change executor, unbinds
     * the service and calls the component destroy hook. Android calls onTerminate only in emulated
     * processes.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        if (!isCurrentAppProcess()) {
            return;
        }

        NotificationUtil.cancelAllNotifications(this);
        NetWorkChangeHandler.shutdownExecutor();
        unBindService();
        onComponentDestroy();
    }

    private void bindService() {
        // BIND_AUTO_CREATE creates NetdiskService if it is not running. isServiceBound is set
        // after the call without checking what bindService returned.
        Intent mIntent = new Intent(this, NetdiskService.class);
        bindService(mIntent, mConnection, Context.BIND_AUTO_CREATE);
        isServiceBound = true;
        DebugLog.d(TAG, "start  service");
    }

    private void unBindService() {
        DebugLog.d(TAG, "unbind service");
        // The guard avoids unbinding a connection that was never bound, which Android rejects with
        // IllegalArgumentException.
        if (isServiceBound) {
            unbindService(mConnection);
            isServiceBound = false;
        }
    }

    private void initKernelModules() {
        // Strict mode, the test-environment toast and the server-time check come from DebugUtils,
        // in this order.
        DebugUtils.enableStrictMode();

        DebugUtils.showTestEnvToast(this);

        DebugUtils.checkServerTime(this);
    }

    private void initStatistics() {
        // Feed tracking is turned off, and authorization follows the dialog state. The user id is
        // the account id turned into a string.
        boolean isPrivacyDialogAgreed = AgreementDialogHelper.isPrivacyDialogAgreed(mContext);
        StatService.setFeedTrack(MtjConfig.FeedTrackStrategy.TRACK_NONE);
        StatService.setDebugOn(DebugLog.isDebuggable());
        StatService.setLogSenderDelayed(30);
        StatService.setAuthorizedState(this, isPrivacyDialogAgreed);
        StatService.setUserId(getApplicationContext(), String.valueOf(AccountUtils.getInstance().getAccountId()));
    }

    private void cleanupStaleConfig() {
        // Stale personal keys are removed with an asynchronous commit. A
        // cover_install_first_launch flag found true is reset to false, so it holds true for at
        // most one launch.
        new FileManagerConfig().markSuccess();
        PersonalConfig.getInstance().remove("unzip_file_task_info");
        PersonalConfig.getInstance().remove("show_probationary_activity");
        PersonalConfig.getInstance().asyncCommit();
        if (GlobalConfig.getInstance().getBoolean("cover_install_first_launch", false)) {
            GlobalConfig.getInstance().putBoolean("cover_install_first_launch", false);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // Runs in the main process only. The outer catch keeps any failure during trimming from
        // escaping onTrimMemory.
        try {
            super.onTrimMemory(level);
            if (!isCurrentAppProcess()) {
                return;
            }
            // Only MODERATE and COMPLETE clear the image caches; every other level just reaches
            // super.
            if (level == TRIM_MEMORY_MODERATE || level == TRIM_MEMORY_COMPLETE) {
                // The Glide clear has its own catch, so a failure there still lets the ImageLoader
                // memory cache be cleared.
                try {
                    com.bralatec.glide.GlideApp.get(this).clearMemory();
                } catch (Exception e) {
                    DebugLog.e(TAG, "onTrimMemory e = " + e.toString());
                }
                ImageLoader.getInstance().clearMemoryCache();
            }
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
    }

    private void initEmptyHook() {
    }
}
