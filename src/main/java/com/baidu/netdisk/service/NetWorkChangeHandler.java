/*
 * Reacts to each connectivity change reported by NetWorkMonitor. It refreshes shared network state
 * and broadcasts handler messages on the calling thread, then queues a task on a static
 * single-thread executor. That task reads which transfers are active and, depending on wifi-only
 * mode, either initialises the scheduler, restarts schedulers or posts a code to MessageHandler.
 * MessageHandler turns those codes into transfer notifications or dispatchTaskActive calls.
 * pendingAccountSync carries a VIP status check from an offline construction to the first
 * connected change, so that check runs once per instance.
 */
package com.baidu.netdisk.service;

import android.content.Context;
import android.os.Message;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.service.AccountServiceLauncher;
import com.baidu.netdisk.advertise.service.AdvertiseServiceLauncher;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.network.NetWorkMonitor;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.utils.ConnectivityUtils;
import com.baidu.netdisk.base.utils.HandlerBroadcaster;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.executor.task.ThreadFactories;
import com.baidu.netdisk.kernel.android.ext.WeakReferenceHandler;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.SocketCaller;
import com.baidu.netdisk.minosagent.MinosAgentService;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.preload.PreLoadManager;
import com.baidu.netdisk.singkil.SingkilApiHelper;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.ui.manager.FlowAlertDialogManager;
import com.baidu.netdisk.util.NotificationUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 检测网络变化，通知并调度后台任务
 */
public class NetWorkChangeHandler implements NetWorkMonitor.NetWorkChangeListener {
    public static final String TAG = "NetWorkChangeListener";
    public ITaskActivable taskActivable;
    public MultiTaskSchedulerHelper mMultiTaskSchedulerHelper;
    public Context mContext;
    public IProbationary probationary;
    public P2pTransmitter p2pTransmitter;
    public MinosAgentService minosAgent;
    /**
     * Codes posted from the executor task to MessageHandler; onMessage throws for any other value.
     */
    public static final int MSG_WAIT_FOR_WIFI = 1;
    public static final int MSG_WIFI_IS_READY = 2;
    public static final int MSG_HAS_TASK_ACTIVE = 3;
    public static final int MSG_HAS_NOT_TASK_ACTIVE = 4;

    public MessageHandler messageHandler;
    /**
     * Shared by every instance: created on the first executeAsync call and created again after
     * shutdownExecutor has shut it down.
     */
    public static ExecutorService executor;
    /**
     * True only when the handler was built while offline; the next connected change then runs the
     * deferred checkVipStatus and clears the flag.
     */
    public boolean pendingAccountSync;

    public NetWorkChangeHandler(ITaskActivable taskActivable,
                                MultiTaskSchedulerHelper multiTaskSchedulerHelper,
                                Context context, IProbationary probationary,
                                P2pTransmitter transmitter,
                                MinosAgentService minosAgentService) {
        this.taskActivable = taskActivable;
        this.mMultiTaskSchedulerHelper = multiTaskSchedulerHelper;
        this.mContext = context;
        this.probationary = probationary;
        this.p2pTransmitter = transmitter;
        this.minosAgent = minosAgentService;
        this.messageHandler = new MessageHandler(this);
        // When the device is already connected, the VIP check runs immediately and nothing is
        // deferred; otherwise onNetworkStateChanged performs it later.
        if (ConnectivityState.isConnected(NetDiskApplication.getInstance())) {
            pendingAccountSync = false;
            AccountServiceLauncher.checkVipStatus(mContext, null);
        } else {
            pendingAccountSync = true;
        }
    }

    @Override
    public void onNetWorkStateSettled() {

    }

    @Override
    public void onNetworkStateChanged(final boolean isConnected, final boolean isWifi) {
        DebugLog.debug(TAG, "networkStateChanged");
        // The bind query is queued only for connected states, since a disconnected change has no
        // network to query.
        if (isConnected) {
            SingkilApiHelper.enqueueBindQuery(new BasicParam(mContext, null), 3);
        }
        minosAgent.onNetworkStateChanged(isWifi);
        RequestCommonParams.refreshLocalIp();
        // Global availability is updated here, on the calling thread, before the executor task is
        // queued.
        ConnectivityState.setAvailable(isConnected);
        HandlerBroadcaster.dispatchMessage(102, -5, -1,
            null);
        HandlerBroadcaster.dispatchMessage(103, -5, -1,
            null);
        // The task uses the isConnected and isWifi captured for this change, not the state at the
        // moment it runs. Because the executor has one thread, tasks for successive changes run in
        // the order the changes arrived.
        executeAsync(new Runnable() {
            @Override
            public void run() {
                DebugLog.debug(TAG, "1");
                Message message;
                // Three cases are handled: wifi-only on a non-wifi or lost connection, wifi-only
                // off with a connection, and wifi-only on wifi. With wifi-only off and no
                // connection, nothing happens. For example, with wifi-only on and a pending upload
                // over mobile data, MSG_WAIT_FOR_WIFI is posted.
                if (ConnectivityUtils.isWifiOnlyMode() && !isWifi) {
                    boolean isDownloadTaskActive = taskActivable.isDownloadTaskActive();
                    boolean isUploadTaskActive = taskActivable.isUploadTaskPending();
                    boolean isAppDownloadTaskActive = taskActivable.isAppDownloadTaskActive();
                    if (isDownloadTaskActive || isUploadTaskActive || isAppDownloadTaskActive) {
                        message = Message.obtain();
                        message.what = MSG_WAIT_FOR_WIFI;
                        // Only the code is sent, so the obtained Message carries nothing beyond
                        // its what value.
                        messageHandler.sendEmptyMessage(message.what);
                    }
                } else if (!ConnectivityUtils.isWifiOnlyMode() && isConnected) {
                    // The first connected change after start-up only initialises the scheduler; no
                    // restart or dialog check happens in that pass.
                    if (!mMultiTaskSchedulerHelper.isInited()) {
                        // 调度器尚未初始化
                        DebugLog.debug(TAG, "3");
                        mMultiTaskSchedulerHelper.init(mContext, probationary, p2pTransmitter, minosAgent, taskActivable);
                    } else {
                        boolean isDownloadTaskActive = taskActivable.isDownloadTaskActive();
                        boolean isUploadTaskActive = taskActivable.isUploadTaskPending();
                        boolean isAppDownloadTaskActive = taskActivable.isAppDownloadTaskActive();
                        DebugLog.debug(TAG, "3 isDownloadTaskActive:" + isDownloadTaskActive + " ,isUploadTaskActive:" + isUploadTaskActive+ " ,isAppDownloadTaskActive:" + isAppDownloadTaskActive);
                        // If FlowAlertDialogManager asks for a dialog, the decision goes to
                        // MessageHandler with a code saying whether any task is active; otherwise
                        // every scheduler restarts at once.
                        boolean managerHasMsg = FlowAlertDialogManager.getInstance().shouldShowDialogForTask(isDownloadTaskActive || isUploadTaskActive || isAppDownloadTaskActive);
                        if (managerHasMsg) {
                            DebugLog.debug(TAG, "4");
                            message = Message.obtain();
                            if (isDownloadTaskActive || isUploadTaskActive || isAppDownloadTaskActive) {
                                message.what = MSG_HAS_TASK_ACTIVE;
                            } else {
                                message.what = MSG_HAS_NOT_TASK_ACTIVE;
                            }
                            messageHandler.sendEmptyMessage(message.what);
                        } else {
                            DebugLog.debug(TAG, "5");
                            mMultiTaskSchedulerHelper.restartAll();
                        }
                    }
                } else if (ConnectivityUtils.isWifiOnlyMode() && isWifi) {
                    //切换到wifi网络
                    boolean isDownloadTaskActive = taskActivable.isDownloadTaskActive();
                    boolean isUploadTaskActive = taskActivable.isUploadTaskPending();
                    // The wifi-ready notice covers only downloads and uploads; an active app
                    // download alone does not trigger it.
                    if (isDownloadTaskActive || isUploadTaskActive) {
                        message = Message.obtain();
                        message.what = MSG_WIFI_IS_READY;
                        messageHandler.sendEmptyMessage(message.what);
                    }
                    // Task state is read again after the notice is posted, so these values can
                    // differ from the ones read just above.
                    boolean hasDownloadTask = taskActivable.isDownloadTaskActive();
                    boolean hasUploadTask = taskActivable.isUploadTaskPending();
                    boolean isAppDownloadTaskActive = taskActivable.isAppDownloadTaskActive();
                    boolean managerHasMsg = FlowAlertDialogManager.getInstance().shouldShowDialogForTask(hasDownloadTask || hasUploadTask || isAppDownloadTaskActive);
                    if (managerHasMsg) {
                        DebugLog.debug(TAG, "6");
                        message = Message.obtain();
                        if (hasDownloadTask || hasUploadTask || isAppDownloadTaskActive) {
                            message.what = MSG_HAS_TASK_ACTIVE;
                        } else {
                            message.what = MSG_HAS_NOT_TASK_ACTIVE;
                        }
                        messageHandler.sendEmptyMessage(message.what);
                    } else {
                        DebugLog.debug(TAG, "7");
                        // The restarts follow the first read of task state, not the second. For
                        // example, if an upload was pending at the first read, the upload
                        // scheduler restarts even when the second read sees none.
                        if (isUploadTaskActive) {
                            mMultiTaskSchedulerHelper.restartUploadScheduler();
                        }
                        if (isDownloadTaskActive) {
                            mMultiTaskSchedulerHelper.restartDownloadScheduler();
                        }
                    }
                }
            }
        });

        // Whenever the new network is wifi, suspension is lifted. The cloud image diff is
        // requested again while CloudImageDiffConfig does not report success.
        if (isWifi) {
            DebugLog.verbose(TAG, "wifi change ");
            PersonalConfig.getInstance().getBoolean("backup_stop_by_hand");
            mMultiTaskSchedulerHelper.setSuspended(false);
            if (!CloudImageDiffConfig.isSuccessful()) {
                CloudFileServiceHelper2.requestDiff2(mContext, null);
            }
        }
        // Connected changes schedule cloud tasks, request advertises, run any deferred VIP check
        // and reconnect the socket. Disconnected changes only broadcast message 5015.
        if (isConnected) {
            CloudFileServiceHelper2.scheduleTask7IfSet(mContext, null);
            CloudFileServiceHelper2.scheduleTask9IfUnset(mContext, null);
            AdvertiseServiceLauncher.requestAdvertisesTab(mContext, null, false);
            if (pendingAccountSync) {
                pendingAccountSync = false;
                AccountServiceLauncher.checkVipStatus(mContext, null);
            }
            DebugLog.debug("socket_tag", "网络变化");
            SocketCaller.connect();
        } else {
            HandlerBroadcaster.dispatchMessage(5015, -1, -1, null);
        }
        // The image loader and the preloader are notified on every change, whether connected or
        // not.
        ImageLoader.getInstance().onNetworkStateChanged(isConnected, isWifi);
        PreLoadManager.getInstance().onNetworkState(isConnected, isWifi);
    }

    private void showWaitForWifiToast() {
        //显示通知栏
        NotificationUtil.showTransferNotify(mContext, NetDiskApplication.getInstance().getString(R.string.wait_for_wifi));
    }

    private void showWifiReadyToast() {
        //显示通知栏
        NotificationUtil.showTransferNotify(mContext,NetDiskApplication.getInstance().getString(R.string.wifi_is_ready));
    }

    /**
     * The executor is checked again under the class lock, so two threads arriving together cannot
     * each create a separate executor.
     */
    private void executeAsync(Runnable runnable) {
        if (executor == null || executor.isShutdown()) {
            synchronized (NetWorkChangeHandler.class) {
                if (executor == null || executor.isShutdown()) {
                    executor = Executors.newSingleThreadExecutor(new ThreadFactories.NamedThreadFactory(TAG));
                }
            }
        }
        executor.execute(runnable);
    }

    /**
     * shutdown lets already queued tasks finish; the next executeAsync sees isShutdown and builds
     * a new executor.
     */
    public static void shutdownExecutor() {
        if (executor != null) {
            executor.shutdown();
        }
    }

    private void dispatchTaskActive(boolean hasTaskActive) {
    }

    /**
     * Receives the codes posted by the executor task and calls back into the NetWorkChangeHandler
     * passed to onMessage as referent.
     */
    static class MessageHandler extends WeakReferenceHandler<NetWorkChangeHandler> {

        public MessageHandler(NetWorkChangeHandler referent) {
            super(referent);
        }

        @Override
        public void onMessage(NetWorkChangeHandler referent, Message message) {
            switch(message.what) {
                case MSG_WAIT_FOR_WIFI:
                    DebugLog.debug(TAG, "WAIT_FOR_WIFI");
                    referent.showWaitForWifiToast();
                    break;
                case MSG_WIFI_IS_READY:
                    DebugLog.debug(TAG, "WIFI_IS_READY");
                    referent.showWifiReadyToast();
                    break;
                case MSG_HAS_TASK_ACTIVE:
                    DebugLog.debug(TAG, "HAS_TASK_ACTIVE");
                    referent.dispatchTaskActive(true);
                    break;
                case MSG_HAS_NOT_TASK_ACTIVE:
                    DebugLog.debug(TAG, "HAS_NOT_TASK_ACTIVE");
                    referent.dispatchTaskActive(false);
                    break;
                default:
                    // An unknown code is treated as a programming error and fails loudly rather
                    // than being ignored.
                    throw new IllegalArgumentException("message 错误");
            }
        }
    }

}
