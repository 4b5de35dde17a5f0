package com.baidu.netdisk.localfile.scanner;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.os.ResultReceiver;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Runs scan requests one intent at a time on a lowest-priority worker thread, and stops itself
 * once every started request has finished.
 */
public class LocalFileScannerService extends Service {

    public static final String TAG = "LocalFileScanService";
    /**
     * Extra to pass with {@link #ACTION_BT_SCAN},
     * deliver the {@link ResultReceiver} to get notified on status.
     */
    public static final String EXTRA_RESULT_RECEIVER = "com.baidu.netdisk.RESULT_RECEIVER";
    /**
     * action 启动BT任务扫描
     */
    public static final String ACTION_BT_SCAN = "com.baidu.netdisk.ACTION_BT_SCAN";
    /**
     * 取消扫描
     */
    public static final String ACTION_CANCEL_BT_SCAN = "com.baidu.netdisk.ACTION_CANCEL_BT_SCAN";
    /**
     * 执行任务的handler和looper
     */
    public volatile Looper looper;
    public volatile ServiceHandler serviceHandler;

    public boolean redeliverIntent;
    public LocalFileScanner scanner;

    public ArrayList<Integer> pendingStartIds;
    public PowerManager.WakeLock mWakeLock;

    public LocalFileScannerService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 最低优先级
        this.pendingStartIds = new ArrayList<Integer>();
        // The lowest priority keeps scanning from competing with UI work, and the single looper
        // serialises all requests.
        HandlerThread thread = new HandlerThread("IntentService[NormalAction]", Process.THREAD_PRIORITY_LOWEST);
        thread.start();
        this.looper = thread.getLooper();
        serviceHandler = new ServiceHandler(this, looper);

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "LocalFileScanService");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Every start id is recorded, cancel requests included, so stop() can remove one id per
        // finished request.
        addPendingId(startId);
        String action = intent.getAction();
        // Cancel is handled here on the calling thread rather than queued, so it reaches a scan
        // that is still running on the worker.
        if (ACTION_CANCEL_BT_SCAN.equals(action)) {
            if (scanner != null) {
                scanner.cancel();
            } else {
                DebugLog.d(TAG, "mNormalScanner is null");
            }
            // The cancel request counts as one finished request of its own.
            stop();
            return;
        }
        final Message message = serviceHandler.obtainMessage();
        message.arg1 = startId;
        message.obj = intent;
        serviceHandler.sendMessage(message);
        DebugLog.d(TAG, "onStart:" + action);
    }

    /**
     * Removes one pending id and stops the service only when none remain. The ids are only
     * counted, so which one is removed does not matter.
     */
    private void stop() {
        DebugLog.v(TAG, "trace 完成任务");
        // Locked because onStart adds ids on the main thread while the worker removes them here.
        synchronized (LocalFileScannerService.class) {
            if (CollectionUtils2.isNotEmpty(pendingStartIds)) {
                // 移除第0个
                pendingStartIds.remove(0);
            }

            if (CollectionUtils2.isEmpty(pendingStartIds)) {
                // 所有任务都执行完成
                DebugLog.w(TAG, "trace 停止service");
                stopSelf();
            }
        }
    }

    private void addPendingId(int startId) {
        synchronized (LocalFileScannerService.class) {
            pendingStartIds.add(startId);
        }
    }

    @Override
    public void onDestroy() {
        looper.quit();
    }

    /**
     * This method is invoked on the worker thread with a request to process.
     * Only one Intent is processed at a time, but the processing happens on a
     * worker thread that runs independently from other application logic. So,
     * if this code takes a long time, it will hold up other requests to the
     * same LocalFileScanService. When all requests have been handled,
     * the service stops itself, so you should not call {@link #stopSelf}.
     *
     * @param intent The value passed to {@link
     *               Context#startService(Intent)}.
     */
    public void onHandleIntent(Intent intent) {

        String action = intent.getAction();
        // May be null, in which case the scanner sends no result.
        ResultReceiver receiver = (ResultReceiver) intent.getParcelableExtra(EXTRA_RESULT_RECEIVER);

        if (ACTION_BT_SCAN.equals(action)) {
            // BT TASK
            runScan(new BtTypeChecker(), receiver, new BtFileCacheManager(this));
        }

    }


    private void runScan(IFileTypeChecker fileTypeChecker, ResultReceiver receiver, ILocalFileCacheManager cacheManager) {
        //申请WakeLock
        mWakeLock.acquire();
        // Kept in a field so a later cancel intent can reach the current scanner.
        scanner = new LocalFileScanner(this, fileTypeChecker, cacheManager);
        scanner.startScan(receiver);
        mWakeLock.release();
        DebugLog.i(TAG, "scan done");
    }

    /**
     * Sets the redelivery preference which causes the most recent intent to be redelivered if the
     * process is killed while handling {@link #onStart(android.content.Intent, int)}}. By
     * default, redeliver is disabled.
     *
     * @param enabled Set to true to cause the most recent intent to be redelivered if the process
     *                is killed.
     */
    public void setIntentRedelivery(boolean enabled) {
        redeliverIntent = enabled;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        // By default, pending scans are dropped rather than restarted if the process dies.
        return redeliverIntent ? START_REDELIVER_INTENT : START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static final class ServiceHandler extends Handler {
        public WeakReference<LocalFileScannerService> mReference;

        public ServiceHandler(LocalFileScannerService service, Looper looper) {
            super(looper);
            mReference = new WeakReference<LocalFileScannerService>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            // The handler holds the service weakly. If it has been collected, the message is
            // dropped and stop() is not called.
            final LocalFileScannerService rightNow = mReference.get();
            if (rightNow == null) {
                return;
            }
            // 执行任务
            rightNow.onHandleIntent((Intent) msg.obj);
            // Runs after every handled intent, even for actions other than ACTION_BT_SCAN.
            finishRequest(rightNow);
        }
    }

    public static void finishRequest(LocalFileScannerService rightNow) {
        rightNow.stop();
    }

}
