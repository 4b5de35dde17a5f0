/*
 * Scans the default and secondary storage for files the type checker accepts, stores them through
 * the cache manager, and reports the match count through a ResultReceiver. startScan clears the
 * cache, stores matching files at the top level of each root directly, and creates one ScanTask
 * for each top-level directory. Each task walks its tree on the shared executor, adds its count to
 * an atomic counter and stores its paths. A CountDownLatch sized to the task count lets
 * ScanFinishedTask, which is submitted first, wait until every task has counted down before it
 * sends the result. cancel sets a volatile flag that the scanning loops check.
 */
package com.baidu.netdisk.localfile.scanner;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.SystemClock;

import com.baidu.netdisk.executor.task.TaskExecutorManager;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.StatisticsJob;
import com.baidu.netdisk.utils.device.DeviceUtils;
import com.baidu.netdisk.utils.storage.StorageHelper;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicLong;

public class LocalFileScanner {

    public static final String TAG = "LocalFileScanner";
    /**
     * 每次查询前，先清空数据库
     */
    public ILocalFileCacheManager cacheManager;
    /**
     * The same instance is handed to every ScanTask, so it is called from several executor threads
     * at once.
     */
    public IFileTypeChecker fileTypeChecker;

    /**
     * Created in startScan with one count per ScanTask, so it is null until a scan starts.
     */
    public CountDownLatch scanLatch;

    /**
     * Filled by addScanTasks with one task per top-level directory; its size sets the latch count.
     */
    public ArrayList<ScanTask> runningRunnables;

    /**
     * May be null, as the three-argument constructor passes; it filters both the root listings and
     * every directory listing in scanDirectory.
     */
    public FileFilter fileFilter;

    /**
     * ScanTasks running in parallel add to it. Files stored directly by addScanTasks are not added
     * here.
     */
    public AtomicLong btFileCount = new AtomicLong(0);

    public ResultReceiver mReceiver;

    public static final String BT_FILE_COUNT_KEY = "bt_file_count";

    public static final String ANDROID_DIR_NAME = "android";

    public StorageHelper mDeviceStorageManager;

    /**
     * Written by cancel on one thread and read by the executor threads; volatile makes the change
     * visible to them without locking.
     */
    public volatile boolean mIsCanceled;

    public static final int STATUS_SUCCESS = 1;

    public static AbstractExecutorService executor = TaskExecutorManager.getInstance().getExecutorService();

    public LocalFileScanner(Context context, IFileTypeChecker fileTypeChecker, ILocalFileCacheManager cacheManager) {
        this(context, fileTypeChecker, cacheManager, null);
    }

    public LocalFileScanner(Context context, IFileTypeChecker fileTypeChecker,
                            ILocalFileCacheManager cacheManager, FileFilter fileFilter) {
        runningRunnables = new ArrayList<ScanTask>();
        mDeviceStorageManager = StorageHelper.getInstance(context);
        this.fileTypeChecker = fileTypeChecker;
        this.cacheManager = cacheManager;
        this.fileFilter = fileFilter;
    }

    public void cancel() {
        DebugLog.d(TAG, "cancel localfile scanner");
        mIsCanceled = true;
    }

    public void startScan(ResultReceiver receiver) {
        this.mReceiver = receiver;
        cacheManager.clearCache();
        if (mDeviceStorageManager.hasDefaultStorage()) {
            if (mDeviceStorageManager.isDefaultStorageReadable()) {
                addScanTasks(mDeviceStorageManager.getDefaultStorageDir().listFiles(fileFilter));
            }
        }

        if (mDeviceStorageManager.hasSecondaryStorage()) {
            if (mDeviceStorageManager.isSecondaryStorageReadable()) {
                addScanTasks(mDeviceStorageManager.getSecondaryStorageDir().listFiles(fileFilter));
            }

        }

        ScanFinishedTask scanFinishedRunnable = null;
        int size = runningRunnables.size();
        //latch中的线程数与子任务数相同，用于对子任务进行同步
        scanLatch = new CountDownLatch(size);
        scanFinishedRunnable = new ScanFinishedTask("ScanFinishedRunnable");
        executor.submit(scanFinishedRunnable);
        DebugLog.d(TAG, "runningRunnables.size() " + runningRunnables.size() + " begin ");
        // i is declared outside the try so the loop below knows how many tasks were submitted.
        // Example: with 5 tasks, a rejection on the third submit leaves i at 2, and the loop below
        // releases the remaining 3 counts.
        int i = 0;
        try {
            for (; i < size; i++) {
                if(mIsCanceled){
                    break;
                }
                executor.submit(runningRunnables.get(i));
            }
        } catch (RejectedExecutionException rejectedException) {
            // 抛出RejectedExecutionException时停止扫描
            DebugLog.e(TAG, rejectedException.getMessage(), rejectedException);
            SystemClock.sleep(500);
        }
        // Each task left unsubmitted, on cancel or rejection, counts down for itself.
        for (; i < size; i++) {
            scanLatch.countDown();
        }
    }

    /**
     * files is null when a root can't be listed, and then nothing is added. Hidden entries are
     * skipped. Before KitKat, a top-level directory named android in any letter case is also
     * skipped, because the name is lower-cased before the comparison.
     */
    private void addScanTasks(File files[]) {
        if (files != null) {

            for (File file : files) {
                if (mIsCanceled) {
                    return;
                }
                if (file.isHidden()) {
                    continue;
                }

                if (file.getName().toLowerCase().equals(ANDROID_DIR_NAME) && !DeviceUtils.isKitKatOrLater()) {
                    continue;
                }
                if (file.isDirectory()) {
                    //保证一个目录对应一个任务
                    ScanTask runnable = new ScanTask("ScanTaskRunnable", file.getPath(), fileTypeChecker);
                    runningRunnables.add(runnable);
                } else {
                    if (fileTypeChecker.accept(file.getPath())) {
                        cacheManager.addFile(file.getPath());
                    }
                }
            }

        }
    }

    /**
     * Scans one top-level directory tree and collects its matches in its own list. Tasks touch
     * shared state only through the atomic counter, the cache manager and the latch.
     */
    private class ScanTask extends StatisticsJob {
        public String path;
        public IFileTypeChecker fileTypeChecker;
        public ArrayList<String> filePaths = new ArrayList<String>();

        public ScanTask(String taskName, String path, IFileTypeChecker fileTypeChecker) {
            super(taskName);
            this.path = path;
            this.fileTypeChecker = fileTypeChecker;
        }


        /**
         * Breadth-first walk that uses walkList as a queue. Each directory taken from the queue is
         * listed, its subdirectories are queued and its accepted files are collected. A null
         * listing is skipped. Hidden directories are never queued, so hidden subtrees are not
         * entered. Cancel stops both the walk and the current listing.
         */
        private void scanDirectory(String path) {

            File file = new File(path);
            LinkedList<File> walkList = new LinkedList<File>();
            walkList.add(file);
            while (!walkList.isEmpty() && !isCanceled(LocalFileScanner.this)) {
                File filesTemp[] = walkList.remove().listFiles(getFileFilter(LocalFileScanner.this));
                if (filesTemp == null) {
                    continue;
                }

                for (File f : filesTemp) {
                    if (isCanceled(LocalFileScanner.this)) {
                        break;
                    }
                    if (f.isHidden()) {
                        continue;
                    }
                    if (f.isDirectory()) {
                        walkList.add(f);
                    }
                    else {
                        if (fileTypeChecker.accept(f.getPath())) {
                            filePaths.add(f.getPath());
                        }
                    }
                }

            }
        }

        @Override
        public void performExecute() throws Exception {
            try {
                if(isCanceled(LocalFileScanner.this)){
                    return;
                }
                scanDirectory(path);
                final int btFileSize = filePaths.size();
                // A cancelled walk still adds and stores whatever it found before stopping, so the
                // reported total can include partial results.
                getBtFileCount(LocalFileScanner.this).addAndGet(btFileSize);

                // 将BT文件写入数据库中
                getCacheManager(LocalFileScanner.this).addFiles(filePaths);
            } finally {
                getScanLatch(LocalFileScanner.this).countDown();
            }
        }
    }

    /**
     * Blocks on the latch until every ScanTask has counted down, then sends STATUS_SUCCESS with
     * the count under BT_FILE_COUNT_KEY. If the wait is interrupted, it logs the interruption and
     * still sends the count gathered so far.
     */
    private class ScanFinishedTask extends StatisticsJob {

        public ScanFinishedTask(String tag) {
            super(tag);
        }

        @Override
        public void performExecute() throws Exception {
            try {
                getScanLatch(LocalFileScanner.this).await();
            } catch (InterruptedException iex) {
                DebugLog.e(TAG, "", iex);
            }

            // With no receiver, the count is neither logged nor sent.
            if (getReceiver(LocalFileScanner.this) != null) {
                Bundle data = new Bundle();
                data.putLong(BT_FILE_COUNT_KEY, getBtFileCount(LocalFileScanner.this).get());
                DebugLog.d(TAG, "btFileCount" + getBtFileCount(LocalFileScanner.this).get());
                getReceiver(LocalFileScanner.this).send(STATUS_SUCCESS, data);
            }

        }
    }

    /**
     * These static accessors let the inner task classes read the outer scanner's state.
     */
    public static boolean isCanceled(LocalFileScanner localFileScanner) {
        return localFileScanner.mIsCanceled;
    }

    public static FileFilter getFileFilter(LocalFileScanner localFileScanner) {
        return localFileScanner.fileFilter;
    }

    public static AtomicLong getBtFileCount(LocalFileScanner localFileScanner) {
        return localFileScanner.btFileCount;
    }

    public static ILocalFileCacheManager getCacheManager(LocalFileScanner localFileScanner) {
        return localFileScanner.cacheManager;
    }

    public static CountDownLatch getScanLatch(LocalFileScanner localFileScanner) {
        return localFileScanner.scanLatch;
    }

    public static ResultReceiver getReceiver(LocalFileScanner localFileScanner) {
        return localFileScanner.mReceiver;
    }

}
