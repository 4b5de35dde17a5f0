/*
 * Handles the account lifecycle around login, logout and the end of quick setting. Login and
 * logout both start a background device-push unbind that captures the current credentials, clear
 * per-user settings, caches and notifications, and start a thread that closes or resets the user's
 * databases. They then close open activities and log the elapsed time to a statistics counter.
 * Finishing quick setting for an anonymous account reads out and deletes its download and
 * smooth-video rows, reinitialises configuration, and hands the cursors to a low-priority thread
 * that reinserts the rows under the current user's URIs.
 */
package com.baidu.netdisk.account;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.android.common.util.CommonParam;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.TaskExecutors;
import com.baidu.netdisk.advertise.service.AdvertiseServiceLauncher;
import com.baidu.netdisk.album.provider.AlbumDbWriter;
import com.baidu.netdisk.account.overduestorage.NoticeProviderHelper;
import com.baidu.netdisk.base.ConfigInitializer;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.base.storage.config.StorageSettings;
import com.baidu.netdisk.base.utils.HandlerBroadcaster;
import com.baidu.netdisk.cloudfile.storage.config.FileManagerConfig;
import com.baidu.netdisk.cloudfile.storage.db.SearchHistoryProviderHelper;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageDao;
import com.baidu.netdisk.component.base.provider.AccountProviderHelper;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.NetdiskSettings;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.config.service.GetConfigServiceDelegate;
import com.baidu.netdisk.device.devicepush.network.api.DeviceApi;
import com.baidu.netdisk.device.devicepush.network.model.DeviceBindResponse;
import com.baidu.netdisk.filenum.storage.db.FileNumProviderHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.component.IAccountChangeHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.ConfigPrefetchKt;
import com.baidu.netdisk.main.caller.DownloadFacade;
import com.baidu.netdisk.main.caller.LoginRegisterCaller;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.preview.image.LivePhotoCache;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdProviderHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.statistics.StatisticsAlarmManager;
import com.baidu.netdisk.statistics.activation.DailyActiveManager;
import com.baidu.netdisk.transfer.storage.db.TransferContract.DownloadSmoothVideoTasks;
import com.baidu.netdisk.transfer.storage.db.TransferContract.DownloadTasks;
import com.baidu.netdisk.transfer.task.RefreshTask;
import com.baidu.netdisk.ubc.UBCContextManager;
import com.baidu.netdisk.ui.Navigate;
import com.baidu.netdisk.ui.account.ServerBanAppealActivity;
import com.baidu.netdisk.util.ActivityStackHelper;
import com.baidu.netdisk.util.NotificationUtil;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import kotlin.Unit;

import org.json.JSONException;

public class AccountChangeHandler implements IAccountChangeHandler {
    public static final String TAG = "AccountChangeHandler";

    /**
     * Second field of the login and logout duration counters: NEW when
     * config_has_device_registered is false, REGISTERED_FLAG when it is true.
     */
    public static final String NEW = "0";
    public static final String REGISTERED_FLAG = "1";

    public AccountChangeHandler() {
    }

    /**
     * 登陆成功后的通用逻辑
     */
    public static void onLoginSuccess(final Activity context, int type, Intent intent) {
        // The unbind and database clearing run on their own threads, so the measured span covers
        // only the work done on this thread.
        long start = System.currentTimeMillis();
        // The unbind thread reads bduss and uid in its constructor, so creating it first lets it
        // pick up the credentials before the cleanup calls that follow run.
        unbindDevicePush();
        clearLocalConfig(context, type);
        BaseActivity.closeApplication();
        // A null intent skips navigation; otherwise the same intent is retargeted at Navigate,
        // keeping its extras.
        if (intent != null) {
            intent.setClass(context, Navigate.class);
            context.startActivity(intent);
        }
        long end = System.currentTimeMillis();
        // Duration is whole seconds by integer division: a 2,500 ms run is logged as "2", and
        // anything under 1,000 ms as "0".
        if (GlobalConfig.getInstance().getBoolean("config_has_device_registered")) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    "user_login_spend", true, REGISTERED_FLAG,
                    String.valueOf((end - start) / 1000), CommonParam.getCUID(context));
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    "user_login_spend", true, NEW,
                    String.valueOf((end - start) / 1000), CommonParam.getCUID(context));
        }
    }

    /**
     * 退出登录成功后的通用逻辑
     */
    public static void logout(Activity context, boolean toLoginPage, int type) {
        // Order matters: unbind captures credentials, clearLocalConfig wipes per-user state, then
        // logoutLogic closes activities and returns to the login flow.
        long start = System.currentTimeMillis();
        DebugLog.debug(TAG, "登出logout");
        unbindDevicePush();
        clearLocalConfig(context, type);
        logoutLogic(context, toLoginPage, type);
        long end = System.currentTimeMillis();
        if (GlobalConfig.getInstance().getBoolean("config_has_device_registered")) {
            NetdiskStatisticsLogForMutilFields
                    .getInstance()
                    .updateCount("user_logout_spend", true,
                            REGISTERED_FLAG, String.valueOf((end - start) / 1000), CommonParam.getCUID(context));
        } else {
            NetdiskStatisticsLogForMutilFields
                    .getInstance()
                    .updateCount("user_logout_spend", true, NEW,
                            String.valueOf((end - start) / 1000), CommonParam.getCUID(context));
        }
    }

    /**
     * Returns at once; the outcome is visible only through the config keys the thread clears when
     * the server confirms the unbind.
     */
    public static void unbindDevicePush() {
        new DeviceUnbindThread("clearReportPush").start();
    }

    static class DeviceUnbindThread extends Thread {
        public String bduss;
        public String uid;
        public String techainPushUid;

        /**
         * Credentials are read on the calling thread at construction, not in run, so later account
         * changes do not affect which account is unbound.
         */
        public DeviceUnbindThread(String threadName) {
            super(threadName);
            bduss = AccountUtils.getInstance().getBduss();
            uid = AccountUtils.getInstance().getUid();
            techainPushUid = GlobalConfig.getInstance().getString("key_techain_push_uid");
        }

        @Override
        public void run() {
            // Device id and token are read on the worker with empty-string defaults, so a device
            // with nothing stored still sends an unbind request with empty values.
            String devuid = GlobalConfig.getInstance().getString("dss_device_id", "");
            String pushId = GlobalConfig.getInstance().getString("dss_device_token", "");
            unbindDevice(devuid, pushId);
        }

        // 解绑当前设备
        public void unbindDevice(String deviceId, String pushId) {
            DeviceApi api = new DeviceApi(bduss, uid);
            DeviceBindResponse unbind = null;
            // Each checked failure is only printed; unbind stays null and the stored device state
            // is left as it was.
            try {
                unbind = api.unbind(deviceId, pushId);
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (UnrecoverableKeyException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // Only a response with errorCode 0 counts as unbound; any other code or a failed call
            // keeps the bind flag and the device keys.
            if (unbind != null && unbind.errorCode == 0) {
                // 1.更新关闭开关的状态。清空pushid。
                PersonalConfig.getInstance().putBoolean("dss_device_bind", false);
                // 判断是否已经更新过devuid，已经更新过就标记为true
                PersonalConfig.getInstance().putBoolean("dss_device_has_old_devuid", true);
                PersonalConfig.getInstance().asyncCommit();

                // Device id and token live in the global config, not the per-user one, so they are
                // removed and committed there separately.
                GlobalConfig.getInstance().remove("dss_device_id");
                GlobalConfig.getInstance().remove("dss_device_token");
                GlobalConfig.getInstance().asyncCommit();
            }
        }
    }

    /**
     * Runs on the calling thread except for the database step, which clearUserDatabases moves to a
     * new thread; with keepAccount false that step also starts the login module's logout.
     */
    public static void clearLocalConfig(final Context context, int type) {
        FileManagerConfig fileManagerConfig = new FileManagerConfig();
        fileManagerConfig.markSuccess();

        // 清除Config配置
        PersonalConfig.getInstance().release();

        // 清除notification
        NotificationUtil.cancelAllNotifications(context);

        // 清除setting配置
        StorageSettings.resetSettings(true);

        // 清除用户
        clearUserDatabases(context, false);

        StatisticsAlarmManager.cancelAlarm(context);

        // 清除PersonalConfig配置
        PersonalConfig.getInstance().release();

        // 清空图片缓存
        LivePhotoCache.getInstance().clear();

        // 清除Netdisk Settings配置
        NetdiskSettings.getInstance().release();
    }


    /**
     * Closes open activities and asks ActivityStackHelper to go back to the login flow; no data is
     * cleared here, so callers needing cleanup run clearLocalConfig first, as logout does.
     */
    public static void logoutLogic(Activity context, boolean toLoginPage, int type) {
        DebugLog.debug(TAG, "logoutLogic==========================" + type);
        BaseActivity.closeApplication();

        ActivityStackHelper.backToLogin(context, toLoginPage, type);
    }


    /**
     * bduss is captured before LoginRegisterCaller.startLogout runs, so the background thread uses
     * the value read at call time.
     */
    public static void clearUserDatabases(final Context context, boolean keepAccount) {
        final String bduss = AccountUtils.getInstance().getBduss();
        if (!keepAccount) {
            LoginRegisterCaller.startLogout();
        }
        // The thread is not joined, so callers return before the per-user databases are closed or
        // reset.
        Thread logOutThread = new Thread(new Runnable() {
            @Override
            public void run() {
                //1、清空账户相关数据
                AccountProviderHelper accountProviderHelper = new AccountProviderHelper(bduss);
                // Each helper is constructed with the captured bduss, so every step targets the
                // same account's stores.
                accountProviderHelper.closeDatabase(context);
                //2、清空cloudimage表
                CloudImageDao cloudImageDao = new CloudImageDao(bduss);
                cloudImageDao.closeDatabase(context);
                //3、清空通知栏数据库表
                NoticeProviderHelper noticeProviderHelper = new NoticeProviderHelper(bduss);
                noticeProviderHelper.resetNoticeIds(context);
                //5、清空二次密码数据库表
                SecondPwdProviderHelper secondPwdProviderHelper = new SecondPwdProviderHelper(bduss);
                secondPwdProviderHelper.invalidateUserInfo(context);
                //6、清空filenum表
                FileNumProviderHelper fileNumProviderHelper = new FileNumProviderHelper(bduss);
                fileNumProviderHelper.closeDatabase(context);
                // 7、清空文件搜索历史数据库表
                SearchHistoryProviderHelper searchHistoryProviderHelper = new SearchHistoryProviderHelper(bduss);
                searchHistoryProviderHelper.closeDatabase(context);
                // 7、清空动态相册表
                AlbumDbWriter albumDbWriter = new AlbumDbWriter(bduss);
                albumDbWriter.closeDatabase(context);

            }
        });
        logOutThread.start();

    }

    /**
     * Used as the method reference passed to EvidenceKt.toEvidence in finishQuickSetting; it
     * returns null.
     */
    public static Unit nullUnit() {
        return null;
    }

    /**
     * Thin wrapper around ConfigPrefetchKt.prefetch; finishQuickSetting calls it on
     * TaskExecutors.IO_EXECUTOR.
     */
    public static void submitEvidence(final Context context, Evidence evidence) {
        ConfigPrefetchKt.prefetch(context, evidence);
    }

    /**
     * cursorDownloadDb must be non-null; cursorSmoothVideos may be null and that table is then
     * skipped. Both cursors are owned by the worker thread and closed there even if reading
     * throws.
     */
    public static void migrateTransferTasks(final Context context, final Cursor cursorDownloadDb,
                                            final Cursor cursorSmoothVideos) {
        // Runs at Thread.MIN_PRIORITY; all inserts from both tables are gathered first and applied
        // in one applyBatch call.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<ContentProviderOperation> localOperations = new ArrayList<ContentProviderOperation>();
                // The target URI uses the bduss current when the worker runs, not when the cursors
                // were read.
                final Uri uriDownloadUser = DownloadTasks.buildUserUri(AccountUtils.getInstance().getBduss());
                ContentValues values = new ContentValues();
                try {
                    while (cursorDownloadDb.moveToNext()) {
                        // One ContentValues is reused across rows; clear drops the previous row's
                        // keys so no column carries over from one row to the next.
                        values.clear();
                        // Columns are read by fixed index, so the order of
                        // DownloadTasks.Query.PROJECTION used in finishQuickSetting must match
                        // these positions: 1 is type, 2 local_url, and so on up to 12 rate; index
                        // 0 is not read.
                        values.put("type", cursorDownloadDb.getInt(1));
                        values.put("local_url", cursorDownloadDb.getString(2));
                        values.put("remote_url", cursorDownloadDb.getString(3));
                        values.put("size", cursorDownloadDb.getLong(4));
                        values.put("state", cursorDownloadDb.getInt(5));
                        values.put("offset_size", cursorDownloadDb.getLong(6));
                        values.put("date", cursorDownloadDb.getLong(7));
                        values.put("extra_info_num", cursorDownloadDb.getInt(8));
                        values.put("priority", cursorDownloadDb.getInt(9));
                        // column 10 is not copied
                        values.put("transmitter_type", cursorDownloadDb.getString(11));
                        values.put("rate", cursorDownloadDb.getLong(12));

                        localOperations.add(ContentProviderOperation.newInsert(uriDownloadUser).withValues(values)
                                .build());
                    }
                } finally {
                    cursorDownloadDb.close();
                }

                if (cursorSmoothVideos != null) {
                    Uri uriSmoothVideoUser = DownloadSmoothVideoTasks
                            .buildSmoothVideoUri(AccountUtils.getInstance().getBduss());
                    try {
                        while (cursorSmoothVideos.moveToNext()) {
                            values.clear();
                            // Smooth-video rows are read from index 0 through 10, relying on the
                            // order of DownloadSmoothVideoTasks.Query.PROJECTION.
                            values.put("video_type",
                                    cursorSmoothVideos.getInt(0));
                            values.put("old_local_path",
                                    cursorSmoothVideos.getString(1));
                            values.put("pcs_path", cursorSmoothVideos.getString(2));
                            values.put("origin_path",
                                    cursorSmoothVideos.getString(3));
                            values.put("origin_size",
                                    cursorSmoothVideos.getLong(4));
                            values.put("during", cursorSmoothVideos.getLong(5));
                            values.put("share_path",
                                    cursorSmoothVideos.getInt(6));
                            values.put("share_id", cursorSmoothVideos.getString(7));
                            values.put("share_uk", cursorSmoothVideos.getString(8));
                            values.put("share_fid", cursorSmoothVideos.getString(9));
                            values.put("local_url",
                                    cursorSmoothVideos.getString(10));

                            localOperations.add(ContentProviderOperation.newInsert(uriSmoothVideoUser)
                                    .withValues(values).build());
                        }
                    } finally {
                        cursorSmoothVideos.close();
                    }
                }

                try {
                    // A failed batch is only logged under the saveLoginInfo() tag; no row is
                    // retried.
                    context.getContentResolver().applyBatch(ProviderContract.AUTHORITY, localOperations);
                } catch (android.os.RemoteException e) {
                    DebugLog.error(TAG, "saveLoginInfo()", e);
                } catch (OperationApplicationException e) {
                    DebugLog.error(TAG, "saveLoginInfo()", e);
                }

                // Message 5011 is dispatched after the batch whether or not it succeeded.
                HandlerBroadcaster.dispatchMessage(5011, 0, 0, null);
            }
        });
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }


    public static final int PHASE_0 = 0;
    public static final int PHASE_1 = 1;
    public static final int PHASE_2 = 2;
    public static final int PHASE_3 = 3;
    public static final int PHASE_4 = 4;
    public static final int PHASE_5 = 5;

    /**
     * Finishes the quick-setting flow; an anonymous account moves its transfer rows to the current
     * user's tables, and every account gets configuration reinitialised, evidence submitted and
     * the showing flag cleared.
     */
    public static void finishQuickSetting(Activity activity, QuickSettingExtra extra) {

        Context appContext = activity.getApplicationContext();

        // Refresh and download executors are shut down first, before any transfer table is read or
        // deleted.
        RefreshTask.shutDown();

        DownloadFacade.shutdownDownloadTaskExecutor();

        UBCContextManager.setUid(AccountUtils.getInstance().getUid());

        // The same flag gates the migration at the end, so the read, delete and reinsert happen
        // only for an anonymous account.
        final boolean newAccount = AccountUtils.getInstance().isAnonymous();
        Cursor cursorDownloadDb = null;
        Cursor cursorSmoothVideos = null;
        if (newAccount) {
            // 读出并删除下载表、视频转码表的数据，之后重新写入
            NotificationUtil.cancelAllNotifications(appContext);
            StorageSettings.resetSettings(true);
            final Uri uriDownloadUser = DownloadTasks.buildUserUri(AccountUtils.getInstance().getBduss());
            // ContentResolver.query can return null; then the final null check skips the
            // migration, while the delete below still runs.
            cursorDownloadDb = appContext.getContentResolver().query(uriDownloadUser,
                    DownloadTasks.Query.PROJECTION, null, null, null);
            appContext.getContentResolver().delete(uriDownloadUser, null, null);

            final Uri uriSmoothVideoUser = DownloadSmoothVideoTasks
                    .buildSmoothVideoUri(AccountUtils.getInstance().getBduss());
            // A null smooth-video cursor is allowed; migrateTransferTasks skips that table.
            cursorSmoothVideos = appContext.getContentResolver().query(uriSmoothVideoUser,
                    DownloadSmoothVideoTasks.Query.PROJECTION, null, null, null);
            appContext.getContentResolver().delete(uriSmoothVideoUser, null, null);

            ImageLoader.getInstance().clearMemoryCache();

            // keepAccount true closes the databases on a background thread without calling
            // LoginRegisterCaller.startLogout.
            clearUserDatabases(appContext, true);

            PersonalConfig.getInstance().release();

            NetdiskStatisticsLog.logMtjEvent("mtj_w_05");
        }

        // Configuration is reinitialised in both branches, after the anonymous branch has released
        // the per-user config.
        new ConfigInitializer().init(appContext);

        PersonalConfig.getInstance().remove("key_is_quick_setting_page_finish_has_video_compress_config");
        PersonalConfig.getInstance().asyncCommit();



        GetConfigServiceDelegate.getPrivateConfig(appContext,null);

        // Evidence is built on this thread from the current AccountUtils state, then submitted on
        // the IO executor.
        Evidence evidence = EvidenceKt.toEvidence(AccountUtils.getInstance(), AccountChangeHandler::nullUnit);
        TaskExecutors.IO_EXECUTOR.execute(() -> {
            submitEvidence(appContext, evidence);
        });

        DailyActiveManager.reportFrontdesk();

        AdvertiseServiceLauncher.preloadVideo(appContext, true, null);

        PersonalConfig.getInstance().putBoolean("quick_settings_is_showing", false);
        // Migration runs last, after configuration setup, on its own low-priority thread;
        // cursorSmoothVideos may still be null here.
        if (newAccount && cursorDownloadDb != null) {
            migrateTransferTasks(appContext, cursorDownloadDb, cursorSmoothVideos);
        }
    }

    @Override
    public void onLogout(Activity context, boolean toLoginPage) {
        // Full path: device unbind, local cleanup, then return to login with type 0.
        logout(context, true, 0);
    }

    @Override
    public void onForceLogout(Activity context, boolean toLoginPage) {
        // Only closes activities and returns to login; no device unbind or data clearing happens
        // on this path.
        logoutLogic(context, true, 0);
    }

    @Override
    public void onClearLocalConfig(Context context) {
        // Same cleanup as logout, without closing activities or navigating.
        clearLocalConfig(context, 0);
    }

    @Override
    public void onAccountExpireNotifyCancel() {
            // Uses the application instance rather than a caller-supplied context, so it can be
            // called without an Activity.
            NotificationUtil.cancelAccountExpireNotify(BaseApplication.getInstance());
    }

    @Override
    public void onAccountExpireNotify() {
        NotificationUtil.showAccountExpireNotify(BaseApplication.getInstance());
    }

    @Override
    public void startServerBanAppealActivity(Activity context, int requestCode, int resource_id) {
        ServerBanAppealActivity.startServerBanAppealActivity(context, requestCode, resource_id);
    }

}
