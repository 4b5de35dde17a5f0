/*
 * Coordinates syncing, downloading, installing and launching dynamic plugins, and fans out
 * progress to registered listeners. Public entry points register a listener, usually send a start
 * message, and post a runnable to a PluginThreadPool. Each runnable calls back into the private
 * worker-thread steps through the static access bridges, and the listener classes chain the next
 * step (download, install, execute) from each result. Listeners live in two static Vectors of weak
 * references shared by every instance and guarded by the class monitor, while online syncs are
 * serialized on LOCK.
 */
package com.baidu.netdisk.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.baidu.netdisk.dynamic.base.PluginDownloader;
import com.baidu.netdisk.dynamic.base.PluginExecutor;
import com.baidu.netdisk.dynamic.base.PluginVersionController;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class DynamicPluginManager implements IDynamicPluginManager {

    public static final String TAG = "DynamicPluginManager";

    /**
     * A failed, retryable install at retryCount 0 through 3 can lead to another attempt at count +
     * 1; at 4 the failure is final. A flow starting at 0 can therefore run at most five install
     * attempts.
     */
    public static final int MAX_RETRY_COUNT = 4;

    /**
     * Shared by all manager instances. Weak references let a registered listener be garbage
     * collected without unregistering, and cleared entries are skipped when notifying. The Vector
     * is null until the first registration and can be set back to null by unregisterListener or
     * refreshPluginList.
     */
    public static Vector<WeakReference<SyncPluginListener>> syncListeners;
    /**
     * Same scheme as syncListeners, for launch listeners; both lists are read and changed only
     * while holding the DynamicPluginManager.class monitor.
     */
    public static Vector<WeakReference<ILaunchPluginListener>> launchListeners;

    /**
     * Bundle key under which SyncOnlineResultReceiver reads the synced plugin list.
     */
    public static final String SYNC_LIST_KEY = "sync_dynamic_plugin_list";

    /**
     * Held around each syncOnlinePlugins call, so calls from different worker threads, such as a
     * sync-all and a retry inside InstallRetryListener, are made one at a time.
     */
    public static final Object LOCK = new Object();

    public DynamicPluginManager() {

    }

    // Bridges through which the listener and runnable classes reach the private members.
    public static void accessReinstallBrokenPlugins(DynamicPluginManager manager) {
        manager.reinstallBrokenPlugins();
    }

    public static void accessPerformInstallFileAndLaunch(DynamicPluginManager manager, Activity activity,
            Intent intent, String pluginId, int retryCount, boolean isShowLoading, boolean autoInstall,
            boolean isSyncPlugin) {
        manager.performInstallFileAndLaunch(activity, intent, pluginId, retryCount, isShowLoading, autoInstall,
                isSyncPlugin);
    }

    public static void accessPerformInstallLaunchPlugin(DynamicPluginManager manager, Activity activity,
            Intent intent, String pluginId, DynamicPlugin insidePlugin, int retryCount, boolean isShowLoading,
            boolean autoInstall, boolean isSyncPlugin) {
        manager.performInstallLaunchPlugin(activity, intent, pluginId, insidePlugin, retryCount, isShowLoading,
                autoInstall, isSyncPlugin);
    }

    public static void accessPerformExecuteLaunchPlugin(DynamicPluginManager manager, Activity activity,
            Intent intent, String pluginId, boolean isShowLoading) {
        manager.performExecuteLaunchPlugin(activity, intent, pluginId, isShowLoading);
    }

    public static void accessPerformInstallFileAfterSyncAll(DynamicPluginManager manager, String pluginId) {
        manager.performInstallFileAfterSyncAll(pluginId);
    }

    public static void accessPerformSyncPlugins(DynamicPluginManager manager, boolean downloadAll) {
        manager.performSyncPlugins(downloadAll);
    }

    public static boolean accessIsRetryableReason(DynamicPluginManager manager, int failedReason) {
        return manager.isRetryableReason(failedReason);
    }

    public static void accessNotifySyncStatus(DynamicPluginConstant.SyncMessage message, int status,
            int failedReason) {
        notifySyncStatus(message, status, failedReason);
    }

    public static void accessNotifyListeners(DynamicPluginConstant.SyncMessage message, int status,
            int failedReason, String pluginId) {
        notifyListeners(message, status, failedReason, pluginId);
    }

    public static void accessPerformDownloadAllPlugins(DynamicPluginManager manager, boolean isSyncAll) {
        manager.performDownloadAllPlugins(isSyncAll);
    }

    public static void accessNotifyDownloadRate(String pluginId, long downloadedSize, long totalSize, long rate) {
        notifyDownloadRate(pluginId, downloadedSize, totalSize, rate);
    }

    public static void accessNotifyDownloadNeedConfirm(String pluginId, int downloadState) {
        notifyDownloadNeedConfirm(pluginId, downloadState);
    }

    public static void accessNotifySyncListFinish(ArrayList<DynamicPlugin> syncList) {
        notifySyncListFinish(syncList);
    }

    /**
     * Registers the listener and sends FLOW_SYNC_ALL_START on the calling thread before queuing
     * the work. The start message therefore reaches a listener passed here before any later sync
     * message. The syncPlugin flag reaches only the download step, as SyncAllRunnable shows.
     */
    @Override
    public void syncPluginList(@Nullable SyncPluginListener listener, boolean syncPlugin) {
        DebugLog.d(TAG, " DP DBG startSyncAllPlugin");
        registerSyncListener(listener);
        notifySyncStatus(DynamicPluginConstant.SyncMessage.FLOW_SYNC_ALL_START);
        new PluginThreadPool().postSync(new SyncAllRunnable(this, syncPlugin));
    }

    /**
     * Runs on a pool thread. The sync result comes back through SyncOnlineResultReceiver, whose
     * Handler is bound to the main Looper, so its onFinish runs on the main thread, not on this
     * one.
     */
    @WorkerThread
    private void performSyncPlugins(final boolean downloadAll) {
        synchronized (LOCK) {
            DebugLog.d(TAG, " DP DBG performSyncPlugins");
            new PluginVersionController().syncOnlinePlugins(BaseApplication.getInstance(),
                    downloadAll, new SyncOnlineResultReceiver(this,
                            this, new Handler(Looper.getMainLooper())));
        }
    }


    /**
     * Starts downloads of all plugins. Each finished download reaches DownloadPluginListener,
     * which installs the plugin only after a success.
     */
    @WorkerThread
    private void performDownloadAllPlugins(boolean isSyncAll) {
        DebugLog.d(TAG, " DP DBG performDownloadAllPlugins");
        new PluginDownloader().performDownloadAllPlugins(new DownloadPluginListener(this), isSyncAll);
    }

    /**
     * Used after a sync-all download. The install result is only reported as INSTALL_FINISH by
     * InstallPluginListener and is never followed by a launch.
     */
    @WorkerThread
    private void performInstallFileAfterSyncAll(final String pluginId) {
        new PluginExecutor().autoInstall(pluginId, new InstallPluginListener(this));
    }

    /**
     * Called by SyncAllRunnable after the download step has been started.
     */
    @WorkerThread
    private void reinstallBrokenPlugins() {
        new PluginVersionController().reinstallBrokenPlugins();
    }

    /**
     * With isSyncPlugin false the plugin is installed from what is already present. With it true,
     * the plugin is downloaded first, and DownloadThenLaunchListener starts the install only after
     * a successful download. In both cases the same retryCount and flags travel on, so a later
     * retry continues the count rather than restarting it.
     */
    @WorkerThread
    private void performInstallFileAndLaunch(final Activity activity, final Intent intent,
            String pluginId, int retryCount, boolean isShowLoading, boolean autoInstall, boolean isSyncPlugin) {
        if (!isSyncPlugin) {
            performInstallLaunchPlugin(activity, intent, pluginId, null, retryCount, isShowLoading, autoInstall,
                    isSyncPlugin);
        } else {
            new PluginDownloader().downloadPlugin(pluginId, new DownloadThenLaunchListener(this,
                    activity, intent, retryCount, isShowLoading, autoInstall, isSyncPlugin));
        }
    }

    /**
     * Central install step of every launch flow. InstallRetryListener receives the result and then
     * does one of three things: it executes the plugin, ends the flow, or calls back here or into
     * performInstallFileAndLaunch with retryCount + 1.
     */
    @WorkerThread
    private void performInstallLaunchPlugin(final Activity activity, final Intent intent,
            String pluginId, @Nullable DynamicPlugin insidePlugin, int retryCount, boolean isShowLoading,
            boolean autoInstall, boolean isSyncPlugin) {
        InstallRetryListener listener = new InstallRetryListener(this,
                autoInstall, activity, intent, isShowLoading, retryCount, isSyncPlugin);
        // InstallRetryListener passes a non-null insidePlugin in its 1204 retry branch, after
        // setting localState to 1. The other callers here pass null and take the plain install
        // path.
        if (insidePlugin != null) {
            new PluginExecutor().installPlugin(pluginId, insidePlugin, listener);
        } else {
            new PluginExecutor().install(pluginId, listener);
        }
    }

    /**
     * Last step of a launch flow. ExecuteLaunchListener reports LAUNCH_FINISH and then
     * FLOW_LAUNCH_FINISH.
     */
    @WorkerThread
    private void performExecuteLaunchPlugin(
            final Activity activity, final Intent intent, String pluginId, boolean isShowLoading) {
        new PluginExecutor().executePlugin(activity, intent, pluginId, new ExecuteLaunchListener(this), isShowLoading);
    }


    /**
     * Sends FLOW_LAUNCH_START before queuing, so listeners see it before any download or install
     * message. LaunchPluginRunnable then installs at retry count 0 with autoInstall and
     * isSyncPlugin both true. A successful install therefore goes on to execute the plugin.
     */
    @Override
    public void launchPlugin(@NonNull Activity activity, @Nullable Intent intent,
            @NonNull String pluginId, @Nullable ILaunchPluginListener listener, boolean isShowLoading) {
        registerLaunchListener(listener);
        notifyLaunchStatus(DynamicPluginConstant.SyncMessage.FLOW_LAUNCH_START, pluginId);
        new PluginThreadPool().postLaunch(new LaunchPluginRunnable(this, activity, intent, pluginId, isShowLoading));
    }

    /**
     * The answer goes straight to the caller's receiver; no registered listener is notified.
     */
    @Override
    public void queryPluginInfo(Context context, String pluginId, @NonNull ResultReceiver receiver) {
        new PluginVersionController().requestSync(context, pluginId, receiver);
    }

    /**
     * Unlike launchPlugin, no FLOW_LAUNCH_START is sent. The runnable enters
     * performInstallFileAndLaunch with autoInstall true, so isSyncPlugin decides whether a
     * download comes first. retryCount lets a caller resume a retry sequence instead of starting
     * at 0.
     */
    @Override
    public void launchPluginWithFlags(Activity activity, Intent intent,
            @NonNull String pluginId, @Nullable ILaunchPluginListener listener,
            int retryCount, boolean isShowLoading, boolean isSyncPlugin) {
        registerLaunchListener(listener);
        new PluginThreadPool().postLaunch(new LaunchWithActivityRunnable(this, activity, intent,
                pluginId, retryCount, isShowLoading, isSyncPlugin));
    }

    /**
     * Install-only launch: LaunchPluginByIdRunnable passes autoInstall false, with no activity or
     * intent. A successful install therefore ends with FLOW_LAUNCH_FINISH instead of executing the
     * plugin.
     */
    public void launchPluginById(@NonNull String pluginId, @Nullable LaunchPluginListener listener) {
        registerLaunchListener(listener);
        notifyLaunchStatus(DynamicPluginConstant.SyncMessage.FLOW_LAUNCH_START, pluginId);
        new PluginThreadPool().postLaunch(new LaunchPluginByIdRunnable(this, pluginId));
    }

    /**
     * Also install-only (autoInstall false), and it sends no start message. With isSyncPlugin true
     * the plugin is downloaded before it is installed.
     */
    public void launchPluginWithRetry(@NonNull String pluginId, @Nullable LaunchPluginListener listener, int retryCount, boolean isSyncPlugin) {
        registerLaunchListener(listener);
        new PluginThreadPool().postLaunch(new LaunchRetryRunnable(this, pluginId, retryCount, isSyncPlugin));
    }

    /**
     * Only resets the downloader's status for the plugin; no listener is told about the removal.
     */
    @Override
    public void removePlugin(@NonNull String pluginId) {
        new PluginDownloader().resetPluginStatus(pluginId);
    }

    @Nullable
    @WorkerThread
    public List<DynamicPlugin> getInstalledPlugins() {
        return new PluginVersionController().getPluginsByStates();
    }

    @Nullable
    @WorkerThread
    public List<DynamicPlugin> getAvailablePlugins() {
        return new PluginVersionController().getPluginsByState();
    }

    /**
     * Null listeners are ignored, and the same object is added at most once, compared by identity.
     * The Vector is created on demand because unregisterListener and refreshPluginList can leave
     * it null.
     */
    @Override
    public void registerSyncListener(SyncPluginListener listener) {
        synchronized (DynamicPluginManager.class) {
            if (listener == null) {
                return;
            }
            if (syncListeners == null) {
                syncListeners = new Vector<>();
            }
            if (hasSyncListener(listener)) {
                return;
            }
            syncListeners.add(new WeakReference<>(listener));
        }
    }

    @Override
    public void unregisterSyncListener() {
        synchronized (DynamicPluginManager.class) {
            if (syncListeners != null) {
                syncListeners.clear();
            }
        }
    }

    /**
     * Same rules as registerSyncListener, applied to the launch list. It is static, so the
     * runnables and outside code can register without an instance.
     */
    public static void registerLaunchListener(ILaunchPluginListener listener) {
        synchronized (DynamicPluginManager.class) {
            if (listener == null) {
                return;
            }
            if (launchListeners == null) {
                launchListeners = new Vector<>();
            }
            if (hasLaunchListener(listener)) {
                return;
            }
            launchListeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * Requires syncListeners to be non-null. registerSyncListener creates it before calling this
     * and holds the class monitor, so the Vector cannot change during the loop.
     */
    public static boolean hasSyncListener(SyncPluginListener listener) {
        for (WeakReference<SyncPluginListener> value : syncListeners) {
            if (value != null && value.get() == listener) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requires launchListeners to be non-null; registerLaunchListener makes sure of that and holds
     * the class monitor while calling.
     */
    public static boolean hasLaunchListener(ILaunchPluginListener listener) {
        for (WeakReference<ILaunchPluginListener> value : launchListeners) {
            if (value != null && value.get() == listener) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends status 0 and reason 0. The message goes to both lists, but each listener type acts
     * only on the messages in its own switch.
     */
    public static void notifyLaunchStatus(DynamicPluginConstant.SyncMessage message, String pluginId) {
        synchronized (DynamicPluginManager.class) {
            notifyListeners(message, 0, 0, pluginId);
        }
    }

    public static void notifySyncStatus(DynamicPluginConstant.SyncMessage message) {
        synchronized (DynamicPluginManager.class) {
            notifySyncStatus(message, 0, 0);
        }
    }

    /**
     * Used for flow-level messages that concern no single plugin, so listeners receive a null
     * pluginId.
     */
    public static void notifySyncStatus(DynamicPluginConstant.SyncMessage message, int status, int reason) {
        synchronized (DynamicPluginManager.class) {
            notifyListeners(message, status, reason, null);
        }
    }

    /**
     * Callbacks run on the caller's thread while the class monitor is held, so registration on
     * other threads waits until every callback returns. FLOW_SYNC_ALL_* messages go only to sync
     * listeners. FLOW_LAUNCH_* and LAUNCH_* go only to launch listeners. DOWNLOAD_* and INSTALL_*
     * go to both. Any other message hits default and calls nothing.
     */
    public static void notifyListeners(DynamicPluginConstant.SyncMessage message, int status, int failedReason, String pluginId) {
        synchronized (DynamicPluginManager.class) {
            DebugLog.d(TAG, " DP DBG NL notifyListeners message:" + message + " status:" + status + " failedReason:" + failedReason + " pluginId:" + pluginId);
            if (syncListeners != null) {
                for (WeakReference<SyncPluginListener> value : syncListeners) {
                    // Null entries are skipped, and entries whose listener has been collected stay
                    // in the list rather than being pruned.
                    if (value == null) {
                        continue;
                    }
                    SyncPluginListener syncPluginListener = value.get();
                    if (syncPluginListener != null) {
                        DebugLog.d(TAG, "H5Offline syncPluginListener:"
                                + syncPluginListener.getClass().getSimpleName() + " message:" + message);
                        switch (message) {
                        case FLOW_SYNC_ALL_START:
                            syncPluginListener.sendStart();
                            break;
                        case FLOW_SYNC_ALL_FINISH:
                            syncPluginListener.sendFinish(status, failedReason);
                            break;
                        case DOWNLOAD_START:
                            syncPluginListener.sendDownloadStart(pluginId);
                            break;
                        case DOWNLOAD_FINISH:
                            syncPluginListener.sendDownloadFinish(pluginId, status, failedReason);
                            break;
                        case INSTALL_START:
                            syncPluginListener.sendInstallStart(pluginId);
                            break;
                        case INSTALL_FINISH:
                            syncPluginListener.sendInstallFinish(pluginId, status, failedReason);
                            break;
                        default:
                            break;
                        }
                    }
                }
            }
            if (launchListeners != null) {
                for (WeakReference<ILaunchPluginListener> value : launchListeners) {
                    if (value == null) {
                        continue;
                    }
                    ILaunchPluginListener launchListener = value.get();
                    if (launchListener != null) {
                        switch (message) {
                        case DOWNLOAD_START:
                            launchListener.sendDownloadStart(pluginId);
                            break;
                        case DOWNLOAD_FINISH:
                            launchListener.sendDownloadFinish(pluginId, status, failedReason);
                            break;
                        case INSTALL_START:
                            launchListener.sendInstallStart(pluginId);
                            break;
                        case INSTALL_FINISH:
                            launchListener.sendInstallFinish(pluginId, status, failedReason);
                            break;
                        case FLOW_LAUNCH_START:
                            launchListener.sendStart(pluginId);
                            break;
                        case FLOW_LAUNCH_FINISH:
                            launchListener.sendFinish(pluginId, status, failedReason);
                            break;
                        case LAUNCH_START:
                            launchListener.sendLaunchStart(pluginId);
                            break;
                        case LAUNCH_FINISH:
                            launchListener.sendLaunchFinish(pluginId, status, failedReason);
                            break;
                        default:
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Only sync listeners receive the synced list, and every one of them gets the same list
     * object.
     */
    public static void notifySyncListFinish(ArrayList<DynamicPlugin> syncList) {
        synchronized (DynamicPluginManager.class) {
            if (syncListeners != null) {
                for (WeakReference<SyncPluginListener> value : syncListeners) {
                    if (value == null) {
                        continue;
                    }
                    SyncPluginListener syncPluginListener = value.get();
                    if (syncPluginListener != null) {
                        syncPluginListener.sendSyncListFinish(syncList);
                    }
                }
            }
        }
    }

    /**
     * Progress goes to both lists, whichever flow started the download.
     */
    public static void notifyDownloadRate(String pluginId, long downloadedSize, long totalSize, long rate) {
        synchronized (DynamicPluginManager.class) {
            if (syncListeners != null) {
                for (WeakReference<SyncPluginListener> value : syncListeners) {
                    if (value == null) {
                        continue;
                    }
                    SyncPluginListener syncPluginListener = value.get();
                    if (syncPluginListener != null) {
                        syncPluginListener.sendDownloadRate(pluginId, downloadedSize, totalSize, rate);
                    }
                }
            }

            if (launchListeners != null) {
                for (WeakReference<ILaunchPluginListener> value : launchListeners) {
                    if (value == null) {
                        continue;
                    }
                    ILaunchPluginListener launchListener = value.get();
                    if (launchListener != null) {
                        launchListener.sendDownloadRate(pluginId, downloadedSize, totalSize, rate);
                    }
                }
            }
        }
    }

    /**
     * Only launch listeners are asked. InstallRetryListener passes retryCount + 1 as
     * downloadState, so a first failed attempt arrives as 1.
     */
    public static void notifyDownloadNeedConfirm(String pluginId, int downloadState) {
        synchronized (DynamicPluginManager.class) {
            if (launchListeners != null) {
                for (WeakReference<ILaunchPluginListener> value : launchListeners) {
                    ILaunchPluginListener launchListener = value.get();
                    if (launchListener != null) {
                        launchListener.sendDownloadNeedConfirm(pluginId, downloadState);
                    }
                }
            }
        }
    }


    /**
     * Removes every entry whose referent is this listener from both lists. It walks backwards, so
     * a removal does not shift entries that are still to be checked. A list left empty is set to
     * null, and the register methods rebuild it. Passing null removes entries whose listener was
     * collected, since get() then returns null.
     */
    public static void unregisterListener(SyncPluginListener listener) {
        synchronized (DynamicPluginManager.class) {
            if (syncListeners != null) {
                for (int i = syncListeners.size()-1; i >= 0; i--) {
                    WeakReference<SyncPluginListener> value = syncListeners.get(i);
                    if (value != null && value.get() == listener) {
                        syncListeners.remove(value);
                    }
                }
                if (syncListeners.isEmpty()) {
                    syncListeners = null;
                }
            }
            if (launchListeners != null) {
                for (int i = launchListeners.size()-1; i >= 0; i--) {
                    WeakReference<ILaunchPluginListener> value = launchListeners.get(i);
                    if (value != null && value.get() == listener) {
                        launchListeners.remove(value);
                    }
                }
                if (launchListeners.isEmpty()) {
                    launchListeners = null;
                }
            }
        }
    }

    /**
     * Drops and nulls only the sync list; launch listeners stay registered.
     */
    @Override
    public void refreshPluginList() {
        synchronized (DynamicPluginManager.class) {
            if (syncListeners == null) {
                return;
            }
            syncListeners.clear();
            syncListeners = null;
        }
    }

    /**
     * True only for 1202, 1204, 1205 and 1206. Any other failure reason makes InstallRetryListener
     * end the flow at the first failed install.
     */
    private boolean isRetryableReason(int failedReason) {
        return failedReason == 1202
                || failedReason == 1205
                || failedReason == 1204
                || failedReason == 1206;
    }
}
