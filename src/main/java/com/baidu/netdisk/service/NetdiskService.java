/*
 * Runs the app's long-lived background service. onCreate starts a task executor and a job executor
 * and builds the scheduler hub around them; only when the application flag allows service start
 * does it go on to wire up P2P, receivers, the multi-task scheduler helper, monitors and the
 * transfer tasks. onStart routes each incoming intent to the hub, then the component router, then
 * the registered handlers, and finally a fixed set of scheduler actions. Bound clients reach the
 * hub's sub-services by interface simple name through ServiceBinder. Login state, watched on the
 * account content URI, decides whether the download manager and refresh task exist, and onDestroy
 * unwinds the setup behind the same flag.
 */
package com.baidu.netdisk.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.storage.AccountContract;
import com.baidu.netdisk.advertise.transfer.AdvertiseDownloadTaskLoader;
import com.baidu.netdisk.album.IAlbum;
import com.baidu.netdisk.anrmonitor.ANRError;
import com.baidu.netdisk.anrmonitor.ANRListener;
import com.baidu.netdisk.anrmonitor.AnrMonitor;
import com.baidu.netdisk.appeal.IAppealUp;
import com.baidu.netdisk.base.imageloader.ImageLoaderUtils;
import com.baidu.netdisk.base.network.NetWorkMonitor;
import com.baidu.netdisk.base.storage.config.PerformanceTraceConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.utils.ConnectivityUtils;
import com.baidu.netdisk.component.base.service.ComponentServiceManager;
import com.baidu.netdisk.component.base.service.IServiceBinder;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.SchedulerManager;
import com.baidu.netdisk.kernel.android.util.monitor.StorageStatusMonitor;
import com.baidu.netdisk.kernel.android.util.monitor.battery.BatteryMonitor;
import com.baidu.netdisk.kernel.android.util.monitor.battery.PowerChangedListener;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.kernel.service.ISchedulerService;
import com.baidu.netdisk.kotlin.service.extension.ServiceKt;
import com.baidu.netdisk.main.caller.FileObjectFactory;
import com.baidu.netdisk.main.caller.TransferServiceFactory;
import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.module.toolbox.AppInfoBroadcastReceiver;
import com.baidu.netdisk.network.MessageDispatcher;
import com.baidu.netdisk.preload.PreLoadManager;
import com.baidu.netdisk.prepullwebdata.IPreLoadWebData;
import com.baidu.netdisk.preview.apprecommend.transfer.AppRecommendTaskLoader;
import com.baidu.netdisk.speed.service.ISpeedUp;
import com.baidu.netdisk.statistics.Statistics;
import com.baidu.netdisk.stats.StatisticsManager;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.task.IDownloadTaskManager;
import com.baidu.netdisk.transfer.task.TransferTask;
import com.baidu.netdisk.transfer.transmitter.util.TransferUtil;
import com.baidu.netdisk.ui.NotificationBase;
import com.baidu.netdisk.ui.advertise.manager.IAdvertiseShowManageable;
import com.baidu.netdisk.util.NotificationUtil;
import com.baidu.netdisk.videoservice.service.IVideoRecent;

/**
 * Implements ITaskActivable so transfer code can ask whether download or upload work is pending
 * and move the service in and out of the foreground; as a PowerChangedListener it receives battery
 * levels once registerReceiver() has run.
 */
public class NetdiskService extends Service implements ITaskActivable, PowerChangedListener {
    public static final String TAG = "NetdiskService";

    public static final int NETWORK_CHANGE = -5;

    /**
     * Guards setDownloadForeground and setDownloadBackground so that startForeground and
     * stopForeground each run only when the state actually changes.
     */
    public boolean isForeground = false;

    /**
     * Created lazily by initP2pSdk and kept across logins; its transmitter is copied into
     * p2pTransmitter on every init.
     */
    public com.baidu.netdisk.transfer.P2PManager mP2PManager;
    
    /**
     * Built in onCreate before the start-flag check, so it exists even when the rest of the setup
     * is skipped; onStart and ServiceBinder treat null as not yet created.
     */
    public ServiceProvider schedulerHub;

    /**
     * Assigned near the end of onCreate and only when service start is enabled; until then
     * getBinderService returns null.
     */
    public com.baidu.netdisk.component.base.service.ServiceRouterManager serviceDispatcher;

    /**
     * Exists with the instance but is usable only after init(); onCreate inits it after P2P setup,
     * and ACTION_INITIAL_SCHEDULERS re-inits it only when isInited() is false.
     */
    public MultiTaskSchedulerHelper mMultiTaskSchedulerHelper = new MultiTaskSchedulerHelper();
    
    // 下载
    public IDownloadTaskManager mDownloadTaskManager;
    // 刷新
    public com.baidu.netdisk.transfer.task.RefreshTask uploadTaskManager;
    // 应用推荐
    public com.baidu.netdisk.transfer.task.TransferTask appRecommendTask;
    // 广告
    public com.baidu.netdisk.transfer.task.TransferTask advertiseTask;
    // anr
    public com.baidu.netdisk.anrmonitor.AnrMonitor anrMonitor;
    // p2ptransmitter
    public com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter p2pTransmitter;
    // taskExecutor
    public com.baidu.netdisk.executor.task.TaskExecutor taskExecutor;
    // job executor
    public com.baidu.netdisk.executor.job.JobExecutor jobExecutor;
    // network handler
    public ServiceMessageHandler networkEventHandler;
    
    /**
     * Built around the scheduler helper, then registered and unregistered through
     * FlowAlertReceiver's static helpers.
     */
    public FlowAlertReceiver networkStateListener;

    public PrivilegeChangedGuideReceiver privilegeGuide;

    public TransferReportReceiver transferReport;

    /**
     * Watches the account content URI and its descendants; see AccountChangeObserver for what
     * login and logout do.
     */
    public AccountChangeObserver accountObserver;

    public StorageStatusMonitor storageStatusMonitor;

    public NetWorkMonitor networkMonitor;

    public BroadcastReceiver appInfoReceiver;

    @Override
    public void onCreate() {
        KernelLog.DebugLog.debug(TAG, "AppLaunch:Service Create Start");

        super.onCreate();

        // Both executors start first because the scheduler hub and the statistics manager are
        // handed them; onDestroy stops them whatever the start flag says.
        taskExecutor = new com.baidu.netdisk.executor.task.TaskExecutor();
        taskExecutor.start();
        jobExecutor = new com.baidu.netdisk.executor.job.JobExecutor();
        jobExecutor.start();

        // The hub gets the registry's executor plus the new task executor, and prepareServices
        // gets the local job executor. The hub is published to ServiceHolder before any early
        // return.
        schedulerHub = new ServiceProvider(ServiceRegistry.getExecutor(), taskExecutor, getApplicationContext());
        schedulerHub.prepareServices(jobExecutor);
        schedulerHub.initSpeedUpService(ServiceRegistry.getExecutor());
        ServiceHolder.getInstance().setActiveService(schedulerHub);

        // With service start disabled, only the executors and the hub exist. onStart then ignores
        // every intent, and onDestroy returns after releasing the hub, so nothing below is
        // registered or torn down.
        if (!NetDiskApplication.isEnableStartService) {
            return;
        }

        // Must run before the scheduler helper init and initNetworkMonitor, because both capture
        // p2pTransmitter as it stands at that moment.
        initP2pSdk();

        networkStateListener = new FlowAlertReceiver(mMultiTaskSchedulerHelper);
        privilegeGuide = new PrivilegeChangedGuideReceiver();
        transferReport = new TransferReportReceiver();
        StatisticsManager.getInstance().setTaskExecutor(taskExecutor);

        KernelLog.DebugLog.info(TAG, "transmit service create initializeTasks");

        networkEventHandler = new ServiceMessageHandler(this);

        IntentFilter restartFilter = createRestartFilter();

        final Context applicationContext = getApplicationContext();
        // Local broadcasts reach only receivers in this process; mReceiver resumes downloads when
        // the restart action arrives.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mReceiver, restartFilter);
        NotificationBase.initialize(this);
        // onDestroy removes this same handler instance, so the field must not be reassigned while
        // the service runs.
        MessageDispatcher.setHandler(networkEventHandler);

        TransferReportReceiver.registerTransferReport(applicationContext, transferReport);
        PrivilegeChangedGuideReceiver.registerPrivilegeChangedGuideReceiver(applicationContext, privilegeGuide);
        
        // 登录时创建，登出时置空
        if (AccountUtils.getInstance().isLogin()) {
            // The managers exist only while logged in: AccountChangeObserver creates them on login
            // and nulls them on logout, so every reader checks for null.
            final String bduss = AccountUtils.getInstance().getBduss();
            final String userId = AccountUtils.getInstance().getUid();
            mDownloadTaskManager = TransferServiceFactory.createDownloadTaskManager();
            uploadTaskManager = new com.baidu.netdisk.transfer.task.RefreshTask(bduss, userId);
        }
        
        // The config fixes run on a minimum-priority thread so the preference and permission work
        // does not hold up onCreate.
        final Thread localThread = new Thread(new Runnable() {
            @Override
            public void run() {
                upgradeStatisticsConfig();
            }
        });
        localThread.setPriority(Thread.MIN_PRIORITY);
        localThread.start();

        // Depends on p2pTransmitter from initP2pSdk and on the hub's minos agent; the helper is
        // then published to ServiceHolder for other components.
        mMultiTaskSchedulerHelper.init(applicationContext, schedulerHub.getProbationaryService(ServiceRegistry.getExecutor()),p2pTransmitter,
                schedulerHub.getMinosAgent(), this);
        ServiceHolder.getInstance().setMultiTaskSchedulerHelper(mMultiTaskSchedulerHelper);

        initAppRecommendTask(getApplicationContext());

        // 监听sd卡状态是否正常
        storageStatusMonitor = new StorageStatusMonitor(NetDiskApplication.getInstance(), new StorageStateListener
                (this, mMultiTaskSchedulerHelper, applicationContext));

        IntentFilter p2pMessageFilter = new IntentFilter("com.baidu.netdisk.ACTION_CLOUDP2P_NEW_MESSAGES_NOTIFICATION");

        p2pMessageFilter.setPriority(-2);

        FlowAlertReceiver.register(applicationContext, networkStateListener);
        accountObserver = new AccountChangeObserver();
        // notifyForDescendants is true, so a change under any child URI of the account contract
        // also triggers onChange.
        getContentResolver().registerContentObserver(AccountContract.CONTENT_URI, true,
                accountObserver);

        registerFileManagerReceiver();

        initNetworkMonitor(applicationContext);

        initAdvertiseTask(getApplicationContext());

        initAnrMonitor();

        KernelLog.DebugLog.debug(TAG, "AppLaunch:Service Create End");

        // The router is built last. ComponentServiceManager.onCreate follows it, so components
        // start with the router already set in ServiceHolder.
        serviceDispatcher = new com.baidu.netdisk.component.base.service.ServiceRouterManager
                (ServiceRegistry.getExecutor(), getApplicationContext());

        ServiceHolder.getInstance().setComponentService(serviceDispatcher);
        ComponentServiceManager.getInstance().onCreate();
        registerReceiver();
    }

    private void upgradeStatisticsConfig() {
        /**
         * (1)修复统计文件权限问题
         */
        final SharedPrefsPermissions localSharedPreferencesPermissionFixer = new SharedPrefsPermissions();
        localSharedPreferencesPermissionFixer.fixSharedPrefsPermission(getApplication());

        /**
         * (2)上传出错时，在config文件中标记统计数据需要重新上传
         */
        boolean isTransName = false;
        // Each error flag, when set, becomes its matching need-upload flag. commit runs once, and
        // only if at least one flag was copied: with both error flags set there are two puts and
        // one commit, and with neither there is no write.
        if (PersonalConfig.getInstance().getBoolean("statistics_upload_error", false)) {
            isTransName = true;
            PersonalConfig.getInstance().putBoolean("is_need_upload_statistics", true);
        }
        if (PersonalConfig.getInstance().getBoolean("mutil_field_statistics_upload_error", false)) {
            isTransName = true;
            PersonalConfig.getInstance()
                    .putBoolean("is_need_upload_mutil_field_statistics", true);
        }
        if (isTransName) {
            PersonalConfig.getInstance().commit();
        }

        /**
         * (3)设置wifi环境下切换网络配置的提示标记
         */
        if (!GlobalConfig.getInstance()
                .getBoolean("on_wifi_config_switch_tips")) {
            // Runs once: after the first commit the check above reads true and this block is
            // skipped on later starts.
            GlobalConfig.getInstance().putBoolean("on_wifi_config_switch_tips",
                    true);
            GlobalConfig.getInstance().commit();
        }
    }

    /**
     * Single-action filter, used only for the local registration of mReceiver.
     */
    private IntentFilter createRestartFilter() {
        IntentFilter restartFilter = new IntentFilter();
        restartFilter.addAction("Action_Task_P2p_Restart_Notification");
        return restartFilter;
    }

    public BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String intentAction = intent.getAction();
            if ("Action_Task_P2p_Restart_Notification".equals(intentAction)) {
                KernelLog.DebugLog.info(TAG, "Action_Task_P2p_Restart_Notification");
                // The manager is null while logged out, and then the restart broadcast is ignored.
                if (mDownloadTaskManager != null) {
                    mDownloadTaskManager.resumeAll();
                }
            }
        }
    };

    /**
     * The change handler is built from the same helper, probationary service, p2pTransmitter and
     * minos agent that onCreate passed to the scheduler helper.
     */
    private void initNetworkMonitor(Context context) {
        // Availability is seeded from whether any network is connected at service start, before the
        // monitor reports changes.
        ConnectivityState.setAvailable(ConnectivityState.isConnected(NetDiskApplication.getInstance()));
        networkMonitor = new NetWorkMonitor(new NetWorkChangeHandler(this, mMultiTaskSchedulerHelper, context, schedulerHub.getProbationaryService(ServiceRegistry.getExecutor()), p2pTransmitter,schedulerHub.getMinosAgent()),context);
    }

    @Override
    public boolean isDownloadTaskActive() {
        // False while logged out, since the manager is null then; otherwise true only when there
        // is at least one task.
        return mDownloadTaskManager != null && mDownloadTaskManager.getTaskCount() > 0;
    }
    
    @Override
    public void setDownloadForeground(Notification notification) {
        if (!isForeground) {
            // This service and ComponentServiceManager both go foreground with id 1001 and the
            // same notification.
            startForeground(1001, notification);
            ComponentServiceManager.getInstance().startForeground(1001, notification);
            isForeground = true;
        }
    }

    @Override
    public void setDownloadBackground() {
        if (isForeground) {
            // Passing true also removes the notification as the service leaves the foreground.
            stopForeground(true);
            ComponentServiceManager.getInstance().stopForeground(true);
            isForeground = false;
        }
    }

    @Override
    public boolean isUploadTaskPending() {
        return uploadTaskManager != null && uploadTaskManager.getTaskCount() > 0;
    }

    @Override
    public boolean isAppDownloadTaskActive() {
        return false;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // A null intent or disabled start does nothing at all, not even the
        // ComponentServiceManager.onStart call at the end.
        if (intent == null || !NetDiskApplication.isEnableStartService) {
            return;
        }

        if (schedulerHub == null) {
            return;
        }

        // Routing order matters: the hub first, then the component router, then the registered
        // handlers. The first one that takes the intent returns early, so
        // ComponentServiceManager.onStart at the end sees only intents that reach the action chain
        // below.
        ISchedulerService service = schedulerHub.getSchedulerService(intent);
        if (service != null) {
            service.onHandleIntent(intent, this);
            return;
        }

        service = serviceDispatcher.getSchedulerService(intent);
        if (service != null) {
            service.onHandleIntent(intent, this);
            return;
        }

        if (ServiceKt.onHandle(this, intent, ServiceRegistry.getHandlers
                (getApplicationContext()))) {
            return;
        }

        // Default directories are ensured before any of the built-in actions runs.
        TransferUtil.ensureDefaultDirectories(getApplicationContext());
        final String action = intent.getAction();
        KernelLog.DebugLog.debug(TAG, action);
        if ("com.baidu.netdisk.ACTION_APP_STATUS_CHANGE".equals(action)) {
            // Foreground starts the ANR monitor and background stops it; both are no-ops when
            // sampling left the monitor null.
            final boolean foreground = intent.getBooleanExtra("app_forground", false);
            setAnrMonitorEnabled(foreground);
        } else if ("com.baidu.netdisk.ACTION_RESTART_SCHEDULERS".equals(action)) {
            mMultiTaskSchedulerHelper.restartAll();
        } else if ("com.baidu.netdisk.ACTION_RESET_SCHEDULERS".equals(action)) {
            mMultiTaskSchedulerHelper.setSuspended(false);
        } else if ("com.baidu.netdisk.ACTION_INITIAL_SCHEDULERS".equals(action)) {
            // The guard keeps a second init from running when onCreate already initialized the
            // helper.
            if (!mMultiTaskSchedulerHelper.isInited()) {
                mMultiTaskSchedulerHelper.init(getApplicationContext(), schedulerHub.getProbationaryService
                                (ServiceRegistry.getExecutor()), p2pTransmitter,
                        schedulerHub.getMinosAgent(), this);
            }
        } else if ("com.baidu.netdisk.ACTION_DESTROY_SCHEDULERS".equals(action)) {
            mMultiTaskSchedulerHelper.destroy();
        } else {
            // An unknown non-empty action throws only when KernelLog reports a debuggable build.
            // Otherwise, and for empty or null actions, control falls through to
            // ComponentServiceManager.
            if (!TextUtils.isEmpty(action) && KernelLog.DebugLog.isDebuggable()) {
                throw new IllegalArgumentException(action + " unhandled");
            }
        }

        ComponentServiceManager.getInstance().onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        NotificationUtil.cancelAllNotifications(this);
        MessageDispatcher.removeHandler(networkEventHandler);
        super.onDestroy();
        // The executors and the hub are released before the start-flag check, because onCreate
        // builds them even when start is disabled.
        if (ServiceRegistry.getExecutor() != null) {
            ServiceRegistry.getExecutor().stop();
        }
        if (taskExecutor != null) {
            taskExecutor.stop();
        }
        jobExecutor.stop();
        if (storageStatusMonitor != null) {
            storageStatusMonitor.unregisterMonitor(NetDiskApplication.getInstance());
        }
        if (schedulerHub != null) {
            schedulerHub.destroyAdvertiseHelper();
            schedulerHub.destroyProbationaryService();
            schedulerHub.releaseMinosAgent();
        }

        // Everything below was registered only when start was enabled, so the same flag gates its
        // teardown.
        if (!NetDiskApplication.isEnableStartService) {
            return;
        }

        // 释放任务调度器
        Context applicationContext = getApplicationContext();

        mMultiTaskSchedulerHelper.stop(applicationContext);
        if (networkMonitor != null) {
            networkMonitor.unregisterMonitor(NetDiskApplication.getInstance());
        }

        TransferReportReceiver.unRegisterTransferReport(applicationContext, transferReport);
        PrivilegeChangedGuideReceiver.unRegisterPrivilegeChangedGuideReceiver(applicationContext, privilegeGuide);
        KernelLog.DebugLog.info(TAG, "ondestroy");
        // 取消本地广播注册
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        FlowAlertReceiver.unregister(applicationContext, networkStateListener);
        getContentResolver().unregisterContentObserver(accountObserver);
        
        unregisterReceiver(this.mFileManagerReceiver);
        // 释放p2p sdk
        releaseP2pSdk();

        ImageLoaderUtils.getImageLoaderCompat().release();
        // 预加载数据释放
        PreLoadManager.getInstance().onPreLoadFinish();

        // Leaves the foreground and removes its notification even if setDownloadBackground was
        // never called.
        stopForeground(true);
        ServiceHolder.getInstance().destory();
        ComponentServiceManager.getInstance().onDestroy();
        unregisterReceiver();
    }

    /**
     * Each bind returns a new ServiceBinder. All of them read the service's current fields, so
     * their results change as login and setup proceed.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder();
    }

    public MultiTaskSchedulerHelper getMultiTaskSchedulerHelper() {
        return mMultiTaskSchedulerHelper;
    }

    public class ServiceBinder extends Binder implements IServiceBinder, SchedulerManager.ISchedulerBinder {
        @NonNull
        @Override
        public <T> T getService(@NonNull String name) {
            // Before the hub exists, any name yields the service itself.
            if (schedulerHub == null) {
                return (T) NetdiskService.this;
            }
            // Names are matched against the interfaces' simple names, for example "ISpeedUp"; an
            // unmatched name falls back to the service itself. The cast is unchecked, so a wrong
            // expected type fails only at the caller's assignment.
            if (IProbationary.class.getSimpleName().equals(name)) {
                return (T) schedulerHub.getProbationaryService(ServiceRegistry.getExecutor());
            } else if (IAdvertiseShowManageable.class.getSimpleName().equals(name)) {
                return (T) schedulerHub.getAdvertiseHelper();
            } else if (IMinosAgent.class.getSimpleName().equals(name)) {
                return (T) schedulerHub.getMinosAgent();
            } else if (ISpeedUp.class.getSimpleName().equals(name)) {
                return (T) schedulerHub.getSpeedUp();
            } else if (IAppealUp.class.getSimpleName().equals(name)) {
                return (T) schedulerHub.getAppealUp();
            } else if (IVideoRecent.class.getSimpleName().equals(name)) {
                return (T) schedulerHub.getVideoRecent();
            } else if (IPreLoadWebData.class.getSimpleName().equals(name)) {
                return (T) schedulerHub.getPreLoadWebData();
            } else if (IAlbum.class.getSimpleName().equals(name)) {
                return (T) schedulerHub.getAlbum();
            }
            return (T) NetdiskService.this;
        }

        @Override
        public <T> T getBinderService(String name) {
            // Returns null whenever onCreate did not reach the router, for example with service
            // start disabled.
            if (serviceDispatcher == null) {
                return null;
            }
            return (T) serviceDispatcher.findBinderService(name);
        }

        @Override
        public com.baidu.netdisk.executor.task.TaskExecutor getTaskExecutor() {
            return taskExecutor;
        }

        @Override
        public com.baidu.netdisk.executor.job.JobExecutor getJobExecutor() {
            // Returns the registry's executor, which the hub was built with, not the jobExecutor
            // field started in onCreate.
            return ServiceRegistry.getExecutor();
        }
    }

    // 获取下载任务管理器
    public IDownloadTaskManager getDownloadTaskManager() {
        return mDownloadTaskManager;
    }
    
    public BroadcastReceiver mFileManagerReceiver;
        
    /**
     * Only senders holding the given permission can deliver to this receiver, and priority -1
     * places it after default-priority receivers of ordered broadcasts.
     */
    private void registerFileManagerReceiver() {
        mFileManagerReceiver = FileObjectFactory.createFileManagerReceiver();
        final IntentFilter filter = new IntentFilter("com.baidu.netdisk.ACTION_FILE_MANAGER_PROGRESS");
        filter.setPriority(-1);
        registerReceiver(mFileManagerReceiver, filter, "com.baidu.netdisk.lite.permission.BROADCAST", null);
    }

    /**
     * Created once per service instance; priority 1 is set before start, and the loader reads
     * through the content resolver.
     */
    private void initAppRecommendTask(Context context) {
        if (appRecommendTask == null) {
            appRecommendTask = com.baidu.netdisk.transfer.task.TransferTask.create(context,
                    new AppRecommendTaskLoader(context.getContentResolver()), null, null, null,
                    null, schedulerHub.getMinosAgent());
            appRecommendTask.setPriority(1);
            appRecommendTask.start();
        }
    }

    /**
     * The manager is created once, but init runs on every call, including each login seen by
     * AccountChangeObserver, and p2pTransmitter is refreshed from it each time.
     */
    private void initP2pSdk() {
        if (mP2PManager == null) {
            mP2PManager = new com.baidu.netdisk.transfer.P2PManager();
        }

        // 初始化p2pSDK
        KernelLog.DebugLog.debug(TAG, "service initP2P SDK");
        mP2PManager.init(
                getApplicationContext());
        p2pTransmitter = mP2PManager.getTransmitter();
    }

    /**
     * Destroys the manager but keeps the instance, so a later initP2pSdk re-inits the same object.
     */
    private void releaseP2pSdk() {
        if (mP2PManager != null) {
            mP2PManager.destroy();
        }
    }

    /**
     * Same create-once pattern as initAppRecommendTask, using the advertise download loader.
     */
    private void initAdvertiseTask(Context context) {
        if (advertiseTask == null) {
            advertiseTask = TransferTask.create(context,
                    new AdvertiseDownloadTaskLoader(context.getContentResolver()), null, null,
                    null, null, schedulerHub.getMinosAgent());
            advertiseTask.setPriority(1);
            advertiseTask.start();
        }
    }

    /**
     * Does nothing when initAnrMonitor skipped creating the monitor, for example for a user
     * outside the sample.
     */
    private void setAnrMonitorEnabled(boolean enabled) {
        if (enabled) {
            if (anrMonitor != null) {
                anrMonitor.start();
            }
        } else {
            if (anrMonitor != null) {
                anrMonitor.stop();
            }
        }
    }

    private void initAnrMonitor() {
        PerformanceTraceConfig config = new PerformanceTraceConfig(
                ServerConfigKey.getConfig(ServerConfigKey.ConfigType.PERFORMANCE_TRACE));
        // A sample size of 0 turns monitoring off and keeps the modulo below from dividing by
        // zero.
        if (config.anrSampleSize == 0) {
            return;
        }
        final String uid = AccountUtils.getInstance().getUid();
        // No monitor while logged out, because there is no uid to sample on.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // The uid must be numeric text; Long.valueOf throws NumberFormatException for anything
        // else.
        long value = Long.valueOf(uid);
        // Only uids divisible by the sample size are monitored. With anrSampleSize 100, uid 12300
        // gives 0 and is kept, while uid 12345 gives 45 and returns.
        if (value % config.anrSampleSize >= 1) {
            return;
        }

        // 超时内没有匹配到消息时回调listener，把堆栈上报到服务端
        anrMonitor = new AnrMonitor(config.anrTimeOut*1000, new ANRListener() {
            @Override
            public void onAnrError(ANRError anrError) {
                KernelLog.DebugLog.error(TAG,anrError.getMessage(),anrError);
                // Frames are joined without separators into a single report string.
                StringBuilder d = new StringBuilder();
                StackTraceElement[] currentStack = anrError.getStackTrace();
                if(currentStack == null) {
                    return;
                }
                for (StackTraceElement ele:currentStack) {
                    String pName = ele.toString();
                    // If any frame contains this marker, the whole ANR is dropped unreported, even
                    // after earlier frames were appended.
                    if(!TextUtils.isEmpty(pName) && pName.contains("com.baidu.mobstat.bg.uncaughtException")){
                        return;
                    } else {
                        d.append(pName);
                    }
                }
                new Statistics.Recorder().report("base_stats_points",d.toString(), "anr_log");
            }
        });

        anrMonitor.start();
    }

    /**
     * Overloads Context.registerReceiver. The package data scheme is needed because package-added
     * and package-removed broadcasts carry a package URI and would not match without it. Battery
     * listening also starts here, so onPowerChanged fires only after the enabled path of onCreate
     * completes.
     */
    private void registerReceiver(){
        appInfoReceiver = new AppInfoBroadcastReceiver();
        IntentFilter appfilter = new IntentFilter();
        appfilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        appfilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        appfilter.addDataScheme("package");
        registerReceiver(appInfoReceiver, appfilter);

        BatteryMonitor.registePowerChangedListener(this);
    }

    /** The service listens to the battery level while it runs; it only logs the level. */
    @Override
    public void onPowerChanged(int level) {
        KernelLog.DebugLog.debug(TAG, "power level " + level);
    }

    /**
     * Mirrors registerReceiver(); appInfoReceiver stays null if onCreate never reached
     * registerReceiver().
     */
    private void unregisterReceiver(){
        // 电池状态改变
        BatteryMonitor.unregistePowerChangedListener(this);

        if (appInfoReceiver != null){
            unregisterReceiver(appInfoReceiver);
        }
    }

    private final class AccountChangeObserver extends ContentObserver {

        /**
         * Creates a content observer.
         */
        public AccountChangeObserver() {
            // Handler() binds to the looper of the creating thread; the observer is built in
            // onCreate, so onChange runs on the service's main thread.
            super(new Handler());
        }

        @Override
        public void onChange(final boolean selfChange) {
            KernelLog.DebugLog.debug(TAG, "onChange");
            // On logout, releases P2P and the probationary service and drops both task managers,
            // so isDownloadTaskActive and isUploadTaskPending report false.
            if (!AccountUtils.getInstance().isLogin()) { // 退出登陆
                releaseP2pSdk();
                KernelLog.DebugLog.debug(TAG, "退出登录，销毁提速器 logout");
                schedulerHub.destroyProbationaryService();

                // 销毁下载管理器
                KernelLog.DebugLog.debug(TAG, "退出登录，销毁下载器");
                mDownloadTaskManager = null;
                // 销毁上传job
                uploadTaskManager = null;
                ConnectivityUtils.resetOnLogout();
            } else { // 登陆

                // On login, re-inits P2P and creates only the managers that are missing, so
                // repeated notifications keep existing instances; the probationary service and
                // minos agent are re-inited on every call.
                initP2pSdk();
                // 下载管理器
                if (mDownloadTaskManager == null) {
                    mDownloadTaskManager = TransferServiceFactory.createDownloadTaskManager();
                }
                if (uploadTaskManager == null) {
                    uploadTaskManager = new com.baidu.netdisk.transfer.task.RefreshTask(AccountUtils.getInstance().getBduss(),
                            AccountUtils.getInstance().getUid());
                }
               schedulerHub.initProbationaryService(ServiceRegistry.getExecutor());
               schedulerHub.initMinosAgent(getApplicationContext());
            }
        }

        @Override
        public boolean deliverSelfNotifications() {
            // Also receives change notifications that this app issues itself.
            return true;
        }
    }
}
