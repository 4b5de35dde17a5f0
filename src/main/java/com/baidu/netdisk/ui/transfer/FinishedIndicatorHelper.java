/*
 * Keeps one shared instance that counts in-progress tasks and tells registered listeners to show
 * or hide a finished-task indicator. init registers a local broadcast receiver, and destroy must
 * later be called on a Context to unregister it. On the task-count action, loadTaskCounts reads
 * three storage sources in a CompatAsyncTask, stores their cursor counts in shared fields, then
 * calls showIndicator2, which hands getIndicatorSize and getTotalCount to every listener. A
 * finish-task broadcast only records its type in finishedType.
 */
package com.baidu.netdisk.ui.transfer;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.main.caller.DownloadFacade;
import com.baidu.netdisk.share.storage.db.OfflineResourcesProviderHelper;
import com.baidu.netdisk.transfer.storage.TransferStorage;
import com.baidu.netdisk.transfer.transmitter.TransferNumManager;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

public class FinishedIndicatorHelper {

    public static final String TAG = "FinishedIndicatorHelper";

    /**
     * Set to 0 when the last finish broadcast had type 1 or no type extra, and to 1 for any other
     * type; setFinishedType can also overwrite it.
     */
    public int finishedType = 0;

    /**
     * Volatile so that the double-checked lock in getInstance makes a fully constructed instance
     * visible to other threads.
     */
    public static volatile FinishedIndicatorHelper instance;

    /**
     * Stays null until the first addListener call, so every other use first checks it with
     * CollectionUtils2.isEmpty.
     */
    public List<FinishedIndicatorSwitch> mListeners;

    public boolean indicatorShown = false;

    /**
     * These counts are written in doInBackground and read after onPostExecute; a count keeps its
     * old value if its cursor is null or an earlier query throws.
     */
    public int transferCount = 0;

    public int downloadingCount = 0;
    public int shareCount = 0;
    public int pendingCount = 0;

    /**
     * Holds only the latest count query; each count-changed broadcast builds a new task and
     * overwrites this reference.
     */
    public CompatAsyncTask<Void, Void, Void> countTask;

    private FinishedIndicatorHelper() {
    }

    public BroadcastReceiver mTransferListFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            String action = intent.getAction();
            KernelLog.d(TAG, "mTransferListFinishReceiver action = " + action);
            if (action.equals("com.baidu.netdisk.ACTION_NEW_FINISH_TASK")) {
                // Defaults to 1, so a broadcast without the extra is treated the same as type 1.
                int type = intent.getIntExtra("type_key", 1);
                if (type == 1) {
                    finishedType = 0;
                } else {
                    finishedType = 1;
                }

            } else if (action.equals("com.baidu.netdisk.ACTION_NEW_FINISH_OFFLINE_TASK")) {
            } else if (action.equals("com.baidu.netdisk.ACTION_TASK_NUM_CHANGED")) {
                loadTaskCounts(c);
            }
        }
    };

    public static FinishedIndicatorHelper getInstance() {
        // First check skips the lock once the instance exists; the second check inside the lock
        // stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (FinishedIndicatorHelper.class) {
                if (instance == null) {
                    instance = new FinishedIndicatorHelper();
                }
            }
        }
        return instance;
    }

    public void init(@NonNull Context context) {
        registerReceiver2(context);
    }

    public void destroy(@NonNull Context context) {
        unregisterReceiver2(context);
    }

    public int getFinishedType() {
        return finishedType;
    }

    public void setFinishedType(int finishedType) {
        this.finishedType = finishedType;
    }

    public void addListener(FinishedIndicatorSwitch fis) {
        if (mListeners == null) {
            mListeners = new ArrayList<FinishedIndicatorSwitch>();
        }
        // contains uses equals, so adding the same listener twice keeps a single entry and it is
        // notified once.
        if (mListeners.contains(fis)) {
            return;
        }
        mListeners.add(fis);
    }

    public void removeListener(FinishedIndicatorSwitch fis) {
        if (CollectionUtils2.isEmpty(mListeners)) {
            return;
        }
        mListeners.remove(fis);
    }

    private void showIndicator2() {
        // Set before the listener check, so isIndicatorShown reports the last show call even when
        // no listener is registered.
        indicatorShown = true;

        if (CollectionUtils2.isEmpty(mListeners)) {
            return;
        }
        KernelLog.d(TAG, "showIndicator() mListeners=" + mListeners.size());
        for (FinishedIndicatorSwitch fis : mListeners) {
            // Example: downloadingCount 2, transferCount 3 and shareCount 1 give a second argument
            // of 6, while the first comes from getIndicatorSize, which returns 0.
            fis.showIndicator(getIndicatorSize(), getTotalCount());
        }
    }

    public void hideIndicator2() {
        indicatorShown = false;

        if (CollectionUtils2.isEmpty(mListeners)) {
            return;
        }
        KernelLog.d(TAG, "hideIndicator() mListeners=" + mListeners.size());
        for (FinishedIndicatorSwitch fis : mListeners) {
            fis.hideIndicator();
        }
    }

    public boolean isIndicatorShown() {
        return indicatorShown;
    }

    /**
     * 代表当前进行中的任务个数
     */
    public long getTotalCount() {
        // The three int counts are added as ints and then widened to long on return.
        return downloadingCount + transferCount + shareCount;
    }

    public long getIndicatorSize() {
        return 0;
    }

    public int getPlaceholderCount() {
        return 0;
    }

    private boolean isTransferListTop(Context context) {
        // Starts as true, so if the lookup throws, for example on an empty task list, the method
        // still reports the activity as on top.
        boolean isTop = true;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks for at most one task, the one in the foreground, and reads the class name of
            // its top activity.
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
            String activityName = runningTasks.get(0).topActivity.getClassName();
            isTop = activityName.equals(TransferListTabActivity.class.getName());
        } catch (Exception e) {
            KernelLog.e(TAG, "get top activity error");
        }

        return isTop;
    }

    private void registerReceiver2(@NonNull Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.netdisk.ACTION_NEW_FINISH_OFFLINE_TASK");
        filter.addAction("com.baidu.netdisk.ACTION_NEW_FINISH_TASK");
        filter.addAction("com.baidu.netdisk.ACTION_TASK_NUM_CHANGED");
        // Through LocalBroadcastManager, only broadcasts sent inside this process via the same
        // manager reach the receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(mTransferListFinishReceiver, filter);
    }

    private void unregisterReceiver2(@NonNull Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mTransferListFinishReceiver);
    }

    private void loadTaskCounts(Context context) {
        countTask = new CompatAsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                Cursor cTransfer = null;
                Cursor cLocalDownloading = null;
                Cursor cShare = null;
                Cursor cPending = null;

                try {
                    // The transfer store and the offline-resource helper are both built from the
                    // current account's bduss value, so the counts belong to the signed-in
                    // account.
                    String bduss = AccountUtils.getInstance().getBduss();
                    TransferStorage storage = new TransferStorage(bduss);
                    cTransfer = storage.queryTransferTasks();
                    if (cTransfer != null) {
                        transferCount = cTransfer.getCount();
                    }

                    cLocalDownloading = DownloadFacade.getDownloadingTaskNum();
                    if (cLocalDownloading != null) {
                        downloadingCount = cLocalDownloading.getCount();
                    }

                    OfflineResourcesProviderHelper offlineHelper = new OfflineResourcesProviderHelper(bduss);
                    cShare = offlineHelper.queryDownloading();
                    if (cShare != null) {
                        shareCount = cShare.getCount();
                    }

                } catch (Exception e) {

                } finally {
                    // The finally block closes every cursor whether or not a query threw, and
                    // closeQuietly is also given cursors that may still be null.
                    CursorUtils.closeQuietly(cTransfer);
                    CursorUtils.closeQuietly(cLocalDownloading);
                    CursorUtils.closeQuietly(cShare);
                    CursorUtils.closeQuietly(cPending);
                }

                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                // Example: counts 0, 0 and 0 stop TransferNumManager first, and listeners are
                // still told to show with a total of 0.
                if (isCountsEmpty()) {
                    TransferNumManager.getInstance().stop();
                }

                showIndicator2();
            }
        };
        countTask.execute();
    }

    private boolean isCountsEmpty() {
        return transferCount == 0 && downloadingCount == 0 && shareCount == 0;
    }

    public int getTransferCount() {
        return transferCount;
    }

    public int getDownloadingCount() {
        return downloadingCount;
    }

    public interface FinishedIndicatorSwitch {

        void showIndicator(long released, long downloads);

        void hideIndicator();
    }

}
