/*
 * Keeps activation reports that failed to send in a file cache and retries them on a private
 * HandlerThread. Intents either add a record, which the handler validates, stores and follows with
 * an immediate pass, or request a pass directly. Each pass starts one send per type-1 record and
 * counts it in runningCount. A ResendResultReceiver then lowers the count, reschedules, and on
 * success posts a delete. Passes repeat every minute, and the thread is quit when a pass finds
 * nothing left to send.
 */
package com.baidu.netdisk.statistics.activation.resend;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.service.ISchedulerService;
import com.baidu.netdisk.statistics.activation.ActivationStats;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 重传功能调度服务
 */
public class ResendActiveService implements ISchedulerService {
    /**
     * Created by ensureHandlerThread and cleared together with handler when resendAll shuts down.
     */
    public HandlerThread handlerThread;
    public Handler handler;
    public static final String TAG = "ResendActive";

    public static final String ACTION_ADD_RESEND = "com.baidu.netdisk.ACTION_RESEND_ACTIVE_ADD";
    public static final String ACTION_SEND_RESEND = "com.baidu.netdisk.ACTION_RESEND_ACTIVE_SEND";
    public static final String RESEND_DATA_KEY = "resend_data";

    /**
     * Sends started whose result has not yet arrived; while above zero, resendAll skips the pass
     * so in-flight records are not started again.
     */
    public int runningCount = 0;

    public static final int MSG_RESEND_ALL = 100;
    public static final int MSG_ADD_DATA = 101;
    public static final int MSG_DELETE_DATA = 102;
    public static final String DELETE_FILE_NAME_KEY = "delete_file_name";
    public static final String DELETE_DATA_KEY = "delete_data";

    public Context mContext;

    public static final int RESEND_DELAY_MS = 60000;
    public ResendCache dataStore;

    public ResendActiveService(Context context) {
        mContext = context;
        dataStore = new ResendCache(context);
        // Runs a pass right away so records cached earlier are sent without waiting for an intent.
        scheduleResend(false);
    }

    /**
     * With delay false the pass runs when the looper reaches it, with true after RESEND_DELAY_MS
     * (one minute); each call restarts that wait.
     */
    synchronized void scheduleResend(boolean delay) {
        ensureHandlerThread();
        // Clears any pending MSG_RESEND_ALL first, so at most one is queued at a time.
        handler.removeMessages(MSG_RESEND_ALL);
        handler.sendEmptyMessageDelayed(MSG_RESEND_ALL, delay ? RESEND_DELAY_MS : 0);
        KernelLog.i(TAG, "service: send message to resend failed tasks, delay:" + delay);
    }

    /**
     * 确保HandlerThread、handler等只创建一次
     */
    void ensureHandlerThread() {
        // Creates the thread on first use and again after resendAll has quit it.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("Resend_service_handler_thread");
            handlerThread.start();
            handler = new ResendHandler(this, handlerThread.getLooper());
        }
    }

    @Override
    public synchronized void onHandleIntent(Intent intent, Context context) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            KernelLog.e(TAG, "service: resend action is null !");
            return;
        }
        ensureHandlerThread();
        switch (action) {
            case ACTION_ADD_RESEND: // 添加到重传队列
                String data = intent.getStringExtra(RESEND_DATA_KEY);
                if (TextUtils.isEmpty(data)) {
                    KernelLog.e(TAG, "service: add new resend data, but is empty !");
                    return;
                }
                if (null != handler) {
                    Message msg = Message.obtain();
                    msg.what = MSG_ADD_DATA;
                    msg.obj = data;
                    handler.sendMessage(msg);
                }
                break;
            case ACTION_SEND_RESEND: // 重传
                if (null != handler) {
                    // Posted without clearing a queued pass; whichever pass runs first calls
                    // scheduleResend(true), which removes the other.
                    handler.sendEmptyMessage(MSG_RESEND_ALL);
                }
                break;
        }
    }

    void saveData(String data) {
        if (dataStore == null) {
            return;
        }
        dataStore.write(data);
    }

    /**
     * 针对所有缓存文件,进行重传
     *
     * @param context
     */
    void resendAll(Context context) {
        /**
         * 每分钟调度一次，用于清除失败后未重传的数据。
         */
        scheduleResend(true);

        // Rescheduling comes before this check, so a skipped pass still gets a follow-up a minute
        // later.
        if (runningCount > 0) {
            KernelLog.w(TAG, "service: resend job is executing !!!");
            return;
        }

        // 此处读取所有缓存文件，开始重传
        Map<String,List<String>> taskList = dataStore.readAllCaches();
        // Each cache file name maps to its records; the name travels with each send so a success
        // deletes from the right file.
        Iterator<Map.Entry<String, List<String>>> iterator = taskList.entrySet().iterator();
        int count = 0;
        while (iterator.hasNext()) {
            Map.Entry<String, List<String>> entry = iterator.next();
            String key = entry.getKey();
            List<String> value = entry.getValue();
            // Overwritten on each entry, so after the loop it holds the size of the last list
            // visited, or 0 when there are no files.
            count = value.size();
            resendCacheFile(key,value,context);
        }

        /**
         * 重传完毕后, 退出handler thread，销毁。
         */
        if (count == 0) {
            // The lock keeps synchronized posting methods off the handler while it is torn down; a
            // pending add or delete keeps the thread alive.
            synchronized (this) {
                if (handler.hasMessages(MSG_ADD_DATA) || handler.hasMessages(MSG_DELETE_DATA)) {
                    return;
                }
                // Also drops the pass queued at the start of this call, ending the schedule until
                // an intent or a result restarts it.
                handler.removeCallbacksAndMessages(null);
                KernelLog.i(TAG, "service: Resend 重传完毕 ,结束调度并退出 handler thread .");
                handler = null;
                handlerThread.quit();
                handlerThread = null;
            }
        }
    }

    /**
     * 循环缓存文件内容， 重传
     * @param cacheFileName 缓存文件名
     * @param taskList 缓存文件内容
     * @param context
     */
    private void resendCacheFile(String cacheFileName, List<String> taskList, Context context) {
        if ((taskList == null) || taskList.size() == 0) {
            KernelLog.i(TAG, "service: resend job from cache file "
                    + cacheFileName + " , count = 0");
            return;
        }
        KernelLog.i(TAG, "service: resend job from cache file "
                + cacheFileName + " , count = " + taskList.size());
        for (String sendData : taskList) {
            resendTask(cacheFileName,sendData,context);
        }
    }

    private void resendTask(final String fileName, final String dataString, Context context) {
        ResendData data = ResendData.fromJson(dataString);
        if (null == data) {
            KernelLog.w(TAG, "service: resend  task ,but data is null.");
            return;
        }

        // Only type 1 is sent; other records stay in their file, since only a success deletes one.
        switch (data.getType()) {
            case 1:
                KernelLog.i(TAG, "service: >>>  resend  task ,data = " + dataString);
                // new Handler() binds to the calling thread's looper, the HandlerThread when
                // reached through ResendHandler, so results arrive there.
                ResendResultReceiver resultReceiver = new ResendResultReceiver(this, new Handler(), fileName, dataString);
                Intent intent = ActivationStats.createSendIntent(context, data.getBduss(), data.getUid(), resultReceiver);
                intent.setAction("com.baidu.netdisk.ACTION_SEND_ACTIVE")
                        .putExtra("com.baidu.netdisk.extra.EXTRA_REPORT_TIMESTAMP", data.getTimeStamp())
                        .putExtra("com.baidu.netdisk.extra.ACTIVE_ACTION_TYPE",data.getAction());
                ServiceErrorHandler.startService(28, context, intent);
                runningCount++;
                break;
            default:
                break;
        }
    }
}
