/*
 * Drives the upload of cached statistic files and a final flush through a Handler on the main
 * looper. triggerUpload posts MSG_UPLOAD, which hands the cache directory to AncelDataPoster when
 * it holds files matching BackupFileFilter. scheduleUpload posts a delayed MSG_FINISH and
 * registers a screen-on receiver whose callbacks recompute the delay and move the pending
 * MSG_FINISH. MSG_FINISH unregisters the receiver and asks the manager's statistic processor to
 * upload. The delay is the stored last upload time plus the configured interval minus now, and a
 * delay of zero or less finishes at once.
 */
package com.baidu.abtest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.abtest.config.ExperimentConfigSaver;
import com.baidu.abtest.statistic.BackupFileFilter;
import com.baidu.abtest.statistic.FileFilter;
import com.baidu.abtest.transmite.AncelDataPoster;
import com.baidu.abtest.utils.Constants;
import com.baidu.abtest.utils.FileUtils2;
import com.baidu.abtest.utils.LogWrapper;

import java.lang.ref.WeakReference;

public class ExperimentStatisticPoster {

    /**
     * The constant MSG_UPLOAD.
     */
    public final static int MSG_UPLOAD = 601;

    /**
     * The constant MSG_FINISH.
     */
    public final static int MSG_FINISH = 602;

    /**
     * TAG.
     */
    public final static String TAG = "ExperimentStatisticPoster";

    public Context mContext;
    public StatisticConfig uploadConfig;
    public AncelDataPoster transmitter;
    public FileFilter fileFilter;
    public String cacheDir;
    public PosterHandler handler;
    public ScreenOnReceiver screenReceiver;
    /**
     * Lets unregisterScreenReceiver skip the call when nothing is registered, because Android
     * throws IllegalArgumentException when unregistering a receiver that is not registered.
     */
    public boolean receiverRegistered;
    public ExperimentConfigSaver configSaver;

    /**
     * Instantiates a new Experiment statistic poster.
     *
     * @param context      the context
     * @param configSaver  the config saver
     * @param uploadConfig the upload config
     */
    public ExperimentStatisticPoster(Context context, ExperimentConfigSaver configSaver,
                                     StatisticConfig uploadConfig) {
        mContext = context;
        this.uploadConfig = uploadConfig;
        this.configSaver = configSaver;
        receiverRegistered = false;
        fileFilter = new BackupFileFilter();
        transmitter = new AncelDataPoster(context, uploadConfig, fileFilter);
        transmitter.setConfigSaver(configSaver);
        cacheDir = Constants.getCacheDir(mContext).getAbsolutePath();
        // With the main looper, every message is handled on the UI thread whatever thread posted
        // it.
        handler = new PosterHandler(this, Looper.getMainLooper());
        screenReceiver = new ScreenOnReceiver();
    }

    /**
     * Trigger upload.
     */
    public void triggerUpload() {
        // Removing a pending MSG_UPLOAD first collapses repeated triggers into one queued upload.
        handler.removeMessages(MSG_UPLOAD);
        Message message = handler.obtainMessage(MSG_UPLOAD);
        handler.sendMessage(message);
    }

    /**
     * Schedule upload.
     */
    public void scheduleUpload() {
        // When MSG_FINISH is already pending, nothing changes, so repeated calls neither push the
        // finish later nor register the receiver again.
        long delay = getUploadDelay();
        if (delay <= 0) {
            stopTimer();
        } else if (!handler.hasMessages(MSG_FINISH)) {
            handler.sendEmptyMessageDelayed(MSG_FINISH, delay);
            registerScreenReceiver();
        }
    }

    /**
     * Stop timer.
     */
    public void stopTimer() {
        // Pending uploads and finishes are dropped and one fresh MSG_FINISH is posted, so the
        // release runs once on the next loop pass.
        handler.removeMessages(MSG_FINISH);
        handler.removeMessages(MSG_UPLOAD);
        handler.sendEmptyMessage(MSG_FINISH);
    }

    /**
     * Check and upload.
     */
    public void checkAndUpload() {
        // A positive delay uploads now; a delay of zero or less skips the upload and finishes
        // instead.
        long delay = getUploadDelay();
        if (delay <= 0) {
            stopTimer();
        } else {
            triggerUpload();
        }
    }

    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        receiverRegistered = true;
        mContext.registerReceiver(screenReceiver, filter);
    }

    private void unregisterScreenReceiver() {
        if (screenReceiver != null && receiverRegistered) {
            receiverRegistered = false;
            mContext.unregisterReceiver(screenReceiver);
        }
    }

    private long getUploadDelay() {
        long lastUpload = configSaver.getLastUploadTime();
        long currentTime = System.currentTimeMillis();
        // On the first run no time is stored, so now is saved as the last upload time and the
        // first delay equals the full interval. Example: lastUpload 10000, interval 5000, now
        // 12000 gives 3000 ms.
        if (lastUpload == Constants.NO_UPLOAD_TIME) {
            ExperimentManager.getInstance(mContext).getConfigSaver().setLastUploadTime(currentTime);
            lastUpload = currentTime;
        }
        long uploadInterval = uploadConfig.getUploadInterval();
        long uploadDely = lastUpload + uploadInterval - currentTime;
        LogWrapper.debug(TAG, " lastUpload time: " + lastUpload
                + " upload interval: " + uploadInterval
                + "current Time: " + currentTime
                + " uploadDely: " + uploadDely);
        return uploadDely;
    }

    private void rescheduleUpload() {
        long delay = getUploadDelay();
        if (delay <= 0) {
            stopTimer();
        } else {
            // Only an already pending MSG_FINISH is moved; if none is pending, a screen-on event
            // starts no timer.
            if (handler.hasMessages(MSG_FINISH)) {
                handler.removeMessages(MSG_FINISH);
                handler.sendEmptyMessageDelayed(MSG_FINISH, delay);
            }
        }
    }

    private void uploadFiles() {
        // Enqueues only when the cache directory holds at least one file matching the filter.
        boolean isEmpty = FileUtils2.isEmptyDirectory(cacheDir, fileFilter);
        LogWrapper.debug(TAG, "has file to upload, dir = " + cacheDir + " isEmpty: " + isEmpty);
        if (!isEmpty) {
            transmitter.enqueueRecord(cacheDir);
        }
    }

    private void stopAndRelease() {
        unregisterScreenReceiver();
        ExperimentManager.getInstance(mContext).getExperimentStore().uploadStatistic();
    }

    /**
     * Static with a WeakReference so queued messages do not keep the poster alive; once it is
     * collected, messages are ignored.
     */
    private static class PosterHandler extends Handler {
        public WeakReference<ExperimentStatisticPoster> posterRef;

        public PosterHandler(ExperimentStatisticPoster poster, Looper looper) {
            super(looper);
            posterRef = new WeakReference<ExperimentStatisticPoster>(poster);
        }

        @Override
        public void handleMessage(Message msg) {
            LogWrapper.debug(TAG, " handle message: " + msg.what);
            ExperimentStatisticPoster poster = posterRef.get();
            if (poster != null) {
                switch (msg.what) {
                    case MSG_UPLOAD:
                        poster.uploadFiles();
                        break;
                    case MSG_FINISH:
                        poster.stopAndRelease();
                        break;

                    default:
                        super.handleMessage(msg);
                }

            }
        }

    }

    /**
     * Inner (non-static) so it can call the enclosing poster's rescheduleUpload on each screen-on
     * broadcast.
     */
    private class ScreenOnReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogWrapper.debug(TAG, " receive action: " + action);
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                rescheduleUpload();
            }
        }

    }
}
