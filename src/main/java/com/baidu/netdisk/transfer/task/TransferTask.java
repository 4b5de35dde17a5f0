package com.baidu.netdisk.transfer.task;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.SparseArray;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.task.notification.OnTransferNotificationListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.ThresholdRateLimiter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Runs the tasks of one task table: it watches the factory's scheduler uri and, on each change,
 * starts waiting tasks (state 100) up to the parallel limit, pauses those set to 105, drops those
 * that ended (110, 106) or were deleted, and tells the notification listener the totals.
 */
public class TransferTask implements IMultiTaskScheduler {
    public static final String TAG = "TransferTask";

    public final Context mContext;

    public final ContentResolver mResolver;

    public final TransferTaskFactory mFactory;

    public final OnTransferNotificationListener mNotificationListener;

    public final IProbationary mProbationary;

    public final P2pTransmitter mP2pTransmitter;

    public final ITransferCalculable mTransferCalculator;

    public final IMinosAgent mMinosAgent;

    /** Shared by the tasks this scheduler runs: the server's speed limit holds them all. */
    public IRateLimitable mRateLimiter = new ThresholdRateLimiter();

    /** The tasks running now, by task id. */
    private final SparseArray<TransferTask2> mRunning = new SparseArray<TransferTask2>();

    private int mMaxParallel = DEFAULT_PARALLEL_COUNT;

    private boolean mSuspended;

    private boolean mNetworkLimited;

    private int mPriority;

    /** Tasks that ended here, and the bytes they moved. */
    private int mCount;

    private long mBytes;

    private HandlerThread mThread;

    private Handler mHandler;

    private ContentObserver mObserver;

    private final Runnable mSchedule = new Runnable() {
        @Override
        public void run() {
            schedule();
        }
    };

    public TransferTask(Context context, TransferTaskFactory factory, OnTransferNotificationListener listener,
            IProbationary probationary, P2pTransmitter p2pTransmitter, ITransferCalculable transferCalculator,
            IMinosAgent minosAgent) {
        mContext = context;
        mResolver = factory.resolver != null ? factory.resolver : context.getContentResolver();
        mFactory = factory;
        mNotificationListener = listener;
        mProbationary = probationary;
        mP2pTransmitter = p2pTransmitter;
        mTransferCalculator = transferCalculator;
        mMinosAgent = minosAgent;
    }

    public static TransferTask create(Context context, TransferTaskFactory factory,
            OnTransferNotificationListener listener, IProbationary probationary, P2pTransmitter p2pTransmitter,
            ITransferCalculable transferCalculator, IMinosAgent minosAgent) {
        return new TransferTask(context, factory, listener, probationary, p2pTransmitter, transferCalculator,
                minosAgent);
    }

    /** The worker thread's priority: 1 runs it in the background. */
    public void setPriority(int priority) {
        mPriority = priority;
    }

    @Override
    public synchronized void start() {
        if (mThread != null) {
            return;
        }
        mThread = new HandlerThread(TAG + mFactory.getTaskType(),
                mPriority > 0 ? Process.THREAD_PRIORITY_BACKGROUND : Process.THREAD_PRIORITY_DEFAULT);
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
        mObserver = new ContentObserver(mHandler) {
            @Override
            public void onChange(boolean selfChange) {
                post();
            }
        };
        Uri uri = mFactory.getUploadUri();
        if (uri != null) {
            mResolver.registerContentObserver(uri, true, mObserver);
        }
        post();
    }

    /** Stops watching and pauses what runs; the rows keep their state for the next start. */
    public synchronized void stop() {
        if (mThread == null) {
            return;
        }
        mResolver.unregisterContentObserver(mObserver);
        mThread.quit();
        mThread = null;
        mHandler = null;
        pauseAll();
    }

    private synchronized void post() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mSchedule);
            mHandler.post(mSchedule);
        }
    }

    @Override
    public void setSuspended(boolean suspend) {
        mSuspended = suspend;
        if (suspend) {
            pauseAll();
        }
        post();
    }

    @Override
    public void setNetworkLimited(boolean networkLimited) {
        mNetworkLimited = networkLimited;
        if (networkLimited) {
            pauseAll();
        }
        post();
    }

    @Override
    public void setMaxParallel(int max) {
        mMaxParallel = Math.max(1, max);
        post();
    }

    /** Stops what runs and schedules again, so each task starts afresh. */
    @Override
    public void restart() {
        pauseAll();
        post();
    }

    private synchronized void pauseAll() {
        for (int i = 0; i < mRunning.size(); i++) {
            mRunning.valueAt(i).performPause();
        }
        mRunning.clear();
    }

    /** The tasks that ended here. */
    public synchronized int getCount() {
        return mCount;
    }

    /** The bytes the ended tasks moved, for the statistics of type. */
    public synchronized long getBytes(ITransferCalculable.TransferLogType type) {
        return mBytes;
    }

    /** One pass over the task table: the rows' states decide what runs. */
    public synchronized void schedule() {
        Uri uri = mFactory.getUploadUri();
        if (uri == null) {
            return;
        }
        Cursor cursor = mResolver.query(uri, mFactory.getColumns(), null, null, null);
        if (cursor == null) {
            return;
        }
        int waiting = 0;
        int failed = 0;
        int finished = 0;
        long totalSize = 0L;
        long totalOffset = 0L;
        List<String> errors = new ArrayList<String>();
        Set<Integer> seen = new HashSet<Integer>();
        try {
            int idIndex = cursor.getColumnIndexOrThrow("_id");
            int stateIndex = cursor.getColumnIndexOrThrow("state");
            int sizeIndex = cursor.getColumnIndex("size");
            int offsetIndex = cursor.getColumnIndex("offset_size");
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                int state = cursor.getInt(stateIndex);
                seen.add(id);
                TransferTask2 task = mRunning.get(id);
                if (task != null) {
                    mFactory.bindCursor(task, cursor);
                    if (state != 104) {
                        mRunning.remove(id);
                        if (state == 105 || state == 100) {
                            task.performPause();
                        } else {
                            ended(task, cursor, sizeIndex);
                        }
                    }
                } else if ((state == 100 || state == 104) && canStart()) {
                    startTask(id, cursor);
                }
                state = mRunning.get(id) != null ? 104 : (state == 104 ? 100 : state);
                if (state == 100) {
                    waiting++;
                } else if (state == 106) {
                    failed++;
                } else if (state == 110) {
                    finished++;
                }
                if (state == 100 || state == 104) {
                    totalSize += sizeIndex < 0 ? 0L : cursor.getLong(sizeIndex);
                    totalOffset += offsetIndex < 0 ? 0L : cursor.getLong(offsetIndex);
                }
            }
        } finally {
            cursor.close();
        }
        for (int i = mRunning.size() - 1; i >= 0; i--) {
            if (!seen.contains(mRunning.keyAt(i))) {
                // The row was deleted: the task goes, its file with it.
                mRunning.valueAt(i).cancel(true);
                mRunning.removeAt(i);
            }
        }
        notifyTotals(totalSize, totalOffset, waiting, failed, finished, errors);
    }

    private boolean canStart() {
        return !mSuspended && !mNetworkLimited && mRunning.size() < mMaxParallel;
    }

    private void startTask(int id, Cursor cursor) {
        TransferTask2 task = mFactory.createTask(mContext, cursor, mRateLimiter, mTransferCalculator, mMinosAgent);
        if (task == null) {
            return;
        }
        task.mTaskId = id;
        mFactory.bindCursor(task, cursor);
        ContentValues values = new ContentValues(1);
        values.put("state", 104);
        mResolver.update(ContentUris.withAppendedId(mFactory.getUploadUri(), id), values, null, null);
        task.mState = 104;
        mRunning.put(id, task);
        DebugLog.d(TAG, "start task " + id + " " + task.mRemoteUrl);
        if (task instanceof DownloadTask2) {
            ((DownloadTask2) task).start(mResolver, mP2pTransmitter, null);
        } else if (task instanceof UploadTask) {
            ((UploadTask) task).startUpload(mResolver);
        } else {
            DebugLog.w(TAG, "no way to start " + task.getClass().getName());
        }
    }

    private void ended(TransferTask2 task, Cursor cursor, int sizeIndex) {
        mCount++;
        mBytes += sizeIndex < 0 ? task.mSize : cursor.getLong(sizeIndex);
        task.mTransmitter = null;
    }

    private void notifyTotals(long totalSize, long totalOffset, int waiting, int failed, int finished,
            List<String> errors) {
        if (mNotificationListener == null) {
            return;
        }
        int running = mRunning.size();
        boolean complete = waiting == 0 && running == 0;
        double percent = totalSize > 0 ? totalOffset * 100.0 / totalSize : (complete ? 100.0 : 0.0);
        int currentState = running > 0 ? 104 : (waiting > 0 ? 100 : (failed > 0 ? 106 : 110));
        mNotificationListener.onTransferNotify(totalSize, percent, currentState, waiting, running, failed, finished,
                complete, errors);
    }
}
