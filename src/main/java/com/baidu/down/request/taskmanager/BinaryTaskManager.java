/*
 * Schedules downloads. Tasks are kept in a concurrent map keyed by URL plus id, marked with status
 * 1009, and posted to a background looper. There the handler moves them into a priority pending
 * queue and then into a running list capped by mMaxConcurrent. dispatchTasks runs on that looper:
 * it removes ended tasks, reports stalled speeds, starts or preempts tasks by priority, and posts
 * itself again every 5000 ms while work remains, holding a partial wake lock the whole time.
 * Connectivity broadcasts feed the same looper, where each task's network intercepter may pause
 * it, and observers receive updates through notifyObservers.
 */
package com.baidu.down.request.taskmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.down.common.CallbackData;
import com.baidu.down.common.DownConstants;
import com.baidu.down.common.DownloadRequest;
import com.baidu.down.common.InitConfig;
import com.baidu.down.common.TaskInfo;
import com.baidu.down.common.TaskObserverInterface;
import com.baidu.down.common.intercepter.IntercepterResult;
import com.baidu.down.loopj.android.http.ConnectManager;
import com.baidu.down.loopj.android.http.NetworkMonitor;
import com.baidu.down.loopj.android.request.handler.HttpRequestHandler;
import com.baidu.down.request.task.BasicDownloadTask;
import com.baidu.down.request.task.DownloadTask;
import com.baidu.down.request.task.InfoTypeDownloadTask;
import com.baidu.down.stat.StatUtils;
import com.baidu.down.utils.GlobalSettings;
import com.baidu.down.utils.NetworkSettings;
import com.baidu.down.utils.PrefUtils;
import com.baidu.down.utils.ping.PingHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BinaryTaskManager {

    /**
     * The interval between dispatch passes while any task is pending or running.
     */
    public static final int SCHEDULE_DELAY_MS = 5000;
    /**
     * The delay before the cleanup message checks whether the flow counter can stop.
     */
    public static final int REMOVE_DELAY_MS = 30000;
    /**
     * The debounce delay for connectivity changes; the receiver passes the same 2500 ms as a
     * literal.
     */
    public static final int NETWORK_CHANGE_DELAY_MS = 2500;

    public static final boolean DEBUG = false;
    public static final String TAG = "BinaryTaskMng";

    /**
     * Message codes for the looper handler; each one selects one branch there.
     */
    public static final int MSG_SCHEDULE = 0;
    public static final int MSG_CLEANUP = 1;
    public static final int MSG_NETWORK_CHANGED = 2;
    public static final int MSG_ADD_TASK = 3;
    public static final int MSG_ADD_ALL = 4;
    public static final int MSG_NOTIFY_ALL = 5;
    public static final int MSG_LOAD_ELF = 6;
    public static final int MSG_UPDATE_ELF = 7;
    public static final int MSG_RESET_ELF = 8;

    /**
     * The number of running slots. dispatchTasks starts tasks only while the running list is
     * shorter than this. InitConfig can replace the default of 3.
     */
    public int mMaxConcurrent = 3;
    public Looper mLooper;
    /**
     * The handler on the background looper. Queue additions, dispatch passes and cleanup checks
     * all go through it.
     */
    public Handler mHandler;
    public HandlerThread mHandlerThread = null;

    public List<TaskObserverInterface> mObservers;
    /**
     * Info types read from preferences, lowercased and stripped of spaces. addTask checks them
     * when choosing InfoTypeDownloadTask.
     */
    public CopyOnWriteArrayList mInfoTypes;

    public Context mContext;
    public static boolean sDebugMode = false;
    /**
     * Created on the first dispatch pass that finds work. It is held while tasks are pending or
     * running, and released when both are empty or on release.
     */
    public PowerManager.WakeLock mWakeLock = null;
    public TaskConfig mConfig;
    /**
     * Every known task. The key is the URL followed by the id, and the id is appended only when it
     * is above -1. The pending queue and running list hold these same task objects.
     */
    public ConcurrentHashMap<String, DownloadTask> mTaskMap;
    /**
     * Ordered by DownloadTask's natural ordering. In this class and its handler, it is filled and
     * polled only on the looper thread.
     */
    public PriorityQueue<DownloadTask> mPendingQueue;
    /**
     * A plain ArrayList. dispatchTasks adds and removes entries on the looper thread, and the
     * handler reads its size there.
     */
    public List<DownloadTask> mRunningTasks;
    /**
     * Started by every addTask and stopped by the cleanup message once nothing is running or
     * waiting.
     */
    public FlowCounter mFlowCounter;
    /**
     * A pool created with 3 threads, independent of mMaxConcurrent.
     */
    public TaskThreadPool mTaskExecutor;
    /**
     * Built with the socket params; addTask and the network-change branch read its current network
     * type.
     */
    public NetworkMonitor mConnectManager;
    public TaskCallback mCallback = null;
    public TaskDbHelper mTaskDb;
    public NetworkSettings mNetworkSettings;

    /**
     * A plain HashMap, written by putTaskInfo and read by getTaskInfo.
     */
    public Map<Long, TaskInfo> mTaskInfos;

    public BroadcastReceiver mNetworkReceiver;

    // Accessors used by the handler, receiver and runnable classes.
    public static TaskCallback assignCallback(BinaryTaskManager manager, TaskCallback callback) {
        // Writes the field directly and returns the same value. The network-change branch passes
        // null here.
        manager.mCallback = callback;
        return callback;
    }

    /**
     * Runs the private dispatchTasks on the calling thread. The handler calls it from the looper.
     */
    public static void triggerDispatch(BinaryTaskManager manager) {
        manager.dispatchTasks();
    }

    public static List<DownloadTask> getRunningTasks(BinaryTaskManager manager) {
        return manager.mRunningTasks;
    }

    public static PriorityQueue<DownloadTask> getPendingQueue(BinaryTaskManager manager) {
        return manager.mPendingQueue;
    }

    public static FlowCounter getFlowCounterOf(BinaryTaskManager manager) {
        return manager.mFlowCounter;
    }

    public static NetworkMonitor getConnectManagerOf(BinaryTaskManager manager) {
        return manager.mConnectManager;
    }

    public static Handler getHandler(BinaryTaskManager manager) {
        return manager.mHandler;
    }

    public static void triggerNetworkCheck(BinaryTaskManager manager) {
        manager.pauseTasksForNetwork();
    }

    public static ConcurrentHashMap<String, DownloadTask> getTaskMap(BinaryTaskManager manager) {
        return manager.mTaskMap;
    }

    public static TaskConfig getConfigOf(BinaryTaskManager manager) {
        return manager.mConfig;
    }

    /**
     * Copies the InitConfig settings into static and shared settings before creating the
     * collections, then starts the looper thread and registers the connectivity receiver. With
     * null initData, only the defaults apply.
     */
    public BinaryTaskManager(Context ctx, InitConfig initData) {
        mConfig = new TaskConfig();
        mContext = ctx;
        mNetworkSettings = new NetworkSettings();
        long[] wifiSockets = DownConstants.DEFAULT_SOCKET_PARAMS;
        if (null != initData) {
            FlowCounter.sFlowInterval = initData.getFlowInterval();
            DownloadTask.bufferSize = initData.getBufferSize();
            // The maximum buffer is always 32 times the configured one; for example, 8192 gives
            // 262144.
            DownloadTask.maxBufferSize = DownloadTask.bufferSize * 32;
            mMaxConcurrent = initData.getMaxConcurrent();
            wifiSockets = initData.getSocketParams();
            PingHelper.getInstance().initialized = initData.isPingInitialized();
            mConfig.downloadOption = initData.getDownloadOption();
            mConfig.hostConfigEnabled = initData.isHostConfigEnabled();
            mConfig.connectOption = initData.getConnectOption();
            mConfig.reportOption = initData.getReportOption();
            mConfig.reportParam = StatUtils.getReportParam(mContext, null);
            GlobalSettings.apply(initData.getGlobalOption(), initData.getGlobalValue());
        }
        // InitConfig may return null socket params, in which case the network monitor gets the
        // default array.
        if (null == wifiSockets) {
            wifiSockets = DownConstants.DEFAULT_SOCKET_PARAMS;
        }
        // Hosts are applied and the host-type preference is reset only when the host-config flag
        // is on.
        if (null != mConfig && null != initData && mConfig.hostConfigEnabled) {
            applyHostConfig(initData.getHostConfig());
            PrefUtils.put(
                    mContext, "pref_config_host_type", PrefUtils.DEFAULT_HOST_TYPE);
        }
        mTaskMap = new ConcurrentHashMap<String, DownloadTask>();
        mPendingQueue = new PriorityQueue<DownloadTask>();
        mRunningTasks = new ArrayList<DownloadTask>();
        mObservers = new CopyOnWriteArrayList<TaskObserverInterface>();
        mTaskInfos = new HashMap<Long, TaskInfo>();
        // Info types are loaded before any task can be added, because addTask consults them.
        loadInfoTypes(mContext);
        mFlowCounter = new FlowCounter();
        mTaskExecutor = new TaskThreadPool(3);
        mConnectManager = new NetworkMonitor(mContext, wifiSockets);

        // The handler has to exist before the receiver is registered, so that a broadcast
        // delivered at once finds a handler to post to.
        initHandler();

        // register network changing
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // A registration failure is swallowed, and the manager then gets no network-change
        // messages.
        try {
            if (null != mNetworkReceiver) {
                mContext.registerReceiver(mNetworkReceiver, filter);
            } else {
                mNetworkReceiver = new BinaryTaskManager$2(this);
                mContext.registerReceiver(mNetworkReceiver, filter);
            }
        } catch (Exception e) {
        }
    }

    private void initHandler() {
        // A background-priority thread. Every handler message, including each dispatch pass, runs
        // on it in order.
        mHandlerThread = new HandlerThread("DownloadLooperThread", Process.THREAD_PRIORITY_BACKGROUND);
        mHandlerThread.start();
        mLooper = mHandlerThread.getLooper();
        mHandler = new BinaryTaskManager$1(this, mHandlerThread.getLooper());
    }

    /**
     * For each running task and then each pending task, asks the task's "network" intercepter. A
     * result with retCode 1 pauses that task. Pending tasks are walked through an array snapshot
     * of the queue, not through the queue itself.
     */
    private void pauseTasksForNetwork() {
        if (null != mRunningTasks && mRunningTasks.size() > 0) {
            Iterator<DownloadTask> iter = mRunningTasks.iterator();
            while (iter.hasNext()) {
                DownloadTask task = iter.next();

                if (null != task.mIntercepters && task.mIntercepters.containsKey("network")) {
                    IntercepterResult result = task.mIntercepters.get("network")
                            .process(task.mContext, task.getKey(), task.mTaskId, null);
                    if (null != result && result.retCode == 1) {
                        task.pause();
                    }
                }
            }
        }

        if (mPendingQueue.size() <= 0) {
            return;
        }
        DownloadTask[] pendingTasks = mPendingQueue.toArray(new DownloadTask[mPendingQueue
                .size()]);
        if (pendingTasks.length > 0) {
            for (DownloadTask task : pendingTasks) {
                if (null != task && null != task.mIntercepters && task.mIntercepters.containsKey("network")) {
                    IntercepterResult result = task.mIntercepters.get("network").process(
                            task.mContext, task.getKey(), task.mTaskId, null);
                    if (null != result && result.retCode == 1) {
                        task.pause();
                    }
                }
            }
        }
    }

    /**
     * Stops the looper, so messages still queued are not handled. Then it unregisters the receiver
     * and releases a wake lock if one is held.
     */
    public void release() {
        mLooper.quit();
        mHandlerThread.interrupt();
        if (null != mNetworkReceiver) {
            mContext.unregisterReceiver(mNetworkReceiver);
            mNetworkReceiver = null;
        }
        if (null != mWakeLock && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    /**
     * The key must already carry the id suffix, as addTask builds it. A null key returns null
     * without touching the map, because ConcurrentHashMap rejects null keys.
     */
    public DownloadTask getTask(String key) {
        if (null == key) {
            return null;
        }
        return mTaskMap.get(key);
    }

    public NetworkMonitor getConnectManager() {
        return mConnectManager;
    }

    /**
     * Sets max concurrent downloading.
     */
    public void setMaxConcurrent(int maxConcurrent) {
        // Reschedules at once so that a raised limit fills the new slots. Removing the queued pass
        // first avoids running two passes back to back.
        if (mMaxConcurrent != maxConcurrent) {
            mMaxConcurrent = maxConcurrent;
            if (null != mHandler) {
                mHandler.removeMessages(MSG_SCHEDULE);
                mHandler.sendEmptyMessage(MSG_SCHEDULE);
            }
        }
    }

    /**
     * The result goes negative when the limit drops below the running count; for example, 3
     * running with a limit of 2 gives -1.
     */
    public int getAvailableSlots() {
        return mMaxConcurrent - mRunningTasks.size();
    }

    public int getMaxConcurrent() {
        return mMaxConcurrent;
    }

    /**
     * Creates the database helper on the first call and reuses it afterwards. addTask fills the
     * same field when it saves a task.
     */
    public TaskDbHelper getTaskDb() {
        if (null == mTaskDb) {
            mTaskDb = new TaskDbHelper(mContext);
        }
        return mTaskDb;
    }

    public FlowCounter getFlowCounter() {
        return mFlowCounter;
    }

    public TaskThreadPool getThreadPool() {
        return mTaskExecutor;
    }

    /**
     * Does nothing until the database helper exists, for example after getTaskDb or a saved
     * addTask. Only rows with tasktype 1 and a status other than 1003 are rebuilt, as basic tasks,
     * and then stored and enqueued.
     */
    public void loadTasksFromDb() {
        if (mTaskDb == null) {
            return;
        }
        Cursor cursor = mTaskDb.getDatabase().query(mTaskDb.getTableName(), null, null, null, null, null,
                null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    int taskType = cursor.getInt(cursor
                            .getColumnIndex("tasktype"));
                    int status = cursor
                            .getInt(cursor.getColumnIndex("status"));
                    String uri = cursor.getString(cursor
                            .getColumnIndex("uri"));
                    String filePath = cursor.getString(cursor
                            .getColumnIndex("path"));
                    String filename = cursor.getString(cursor
                            .getColumnIndex("name"));
                    String mimeType = cursor.getString(cursor
                            .getColumnIndex("mimetype"));
                    String etag = cursor.getString(cursor
                            .getColumnIndex("etag"));
                    long id = cursor
                            .getLong(cursor.getColumnIndex("_id"));

                    BasicDownloadTask task = null;
                    if (taskType == 1) {
                        if (status != 1003) {
                            DownloadRequest request = new DownloadRequest(uri,
                                    id,
                                    filePath, filename, mimeType, false, etag);
                            task = new BasicDownloadTask(mContext, request);
                        }
                    }
                    if (task != null) {
                        // The key uses the same uri-plus-id form as addTask, so later lookups by
                        // uri and row id find this task.
                        mTaskMap.put(uri + id, task);
                        enqueueTask(task);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    /**
     * The list is copy-on-write, so the lock only makes the contains-then-add step atomic and
     * keeps out duplicates. notifyObservers iterates without it.
     */
    public void addObserver(TaskObserverInterface object) {
        synchronized (mObservers) {
            if (!mObservers.contains(object))
                mObservers.add(object);
        }
    }

    public void removeObserver(TaskObserverInterface object) {
        synchronized (mObservers) {
            mObservers.remove(object);
        }
    }

    /**
     * Ignores tasks already at status 1002, 1009 or 1001. Any other task is set to 1009 and posted
     * at the front of the looper queue, so it is handled before messages already waiting there.
     */
    public void enqueueTask(DownloadTask task) {
        if (task.mStatus == 1002
                || task.mStatus == 1009
                || task.mStatus == 1001) {
            return;
        }
        // The status is set before posting, so the handler's 1009 check passes unless the status
        // changes in between.
        task.mStatus = 1009;
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_ADD_TASK;
        msg.obj = task;
        mHandler.sendMessageAtFrontOfQueue(msg);
    }

    /*
     * add a task to download.
     */
    public long addTask(DownloadRequest request) {
        // The key is the URL plus the id when the id is above -1; for example, url "u" with id 7
        // gives "u7". An existing key only updates that task. Otherwise a new task is built,
        // stored and enqueued. For an existing key the result is request.mId, and for a new task
        // it is the task's mTaskId.
        long beginTime = SystemClock.elapsedRealtime();
        long taskId = request.mId;
        String key = request.mUrl;
        if (request.mId > -1) {
            key = key + request.mId;
        }
        if (mTaskMap.containsKey(key)) {
            updateExistingTask(key, request);
        } else {
            DownloadTask task = null;
            // On 2G a basic task is always used. The info-type task needs downloadMode 1, task
            // type 1 and a listed info type.
            if (mConnectManager.getNetworkType() == ConnectManager.NetWorkType.TYPE_2G) {
                task = new BasicDownloadTask(mContext, request);
            } else {
                if (mNetworkSettings.downloadMode == 1) {
                    if (request.mTaskType == 1 && isInfoType(request.mInfoType)) {
                        task = new InfoTypeDownloadTask(mContext, request);
                    } else {
                        task = new BasicDownloadTask(mContext, request);
                    }
                } else {
                    task = new BasicDownloadTask(mContext, request);
                }

            }

            task.mIntercepters = request.mIntercepters;

            // Database saving happens only for requests with an id below 0. The row id is then
            // appended to the key, so url "u" with row 12 becomes "u12".
            if (request.mSaveToDb && request.mId < 0) {
                if (null == mTaskDb) {
                    mTaskDb = new TaskDbHelper(mContext);
                }
                task.mTaskId = mTaskDb.insertTask(
                        task.mUri, task.mFilename, task.mSavePath, 1);
                key += task.mTaskId;
            }
            taskId = task.mTaskId;
            task.setPriority(request.mPriority);
            // The key is checked again under the map lock, so two addTask calls racing on one key
            // store only one task.
            synchronized (mTaskMap) {
                if (mTaskMap.containsKey(key)) {
                    updateExistingTask(key, request);
                } else {
                    mTaskMap.put(key, task);
                    enqueueTask(task);
                }
            }
        }
        // Runs for both new and existing keys. The cleanup message stops the counter later, once
        // nothing is running or waiting.
        mFlowCounter.start(FlowCounter.sFlowInterval);
        return taskId;
    }

    private void updateExistingTask(String key, DownloadRequest request) {
        // Reapplies the priority and requeues the task; enqueueTask ignores a task at 1001, 1002
        // or 1009. A changed save path also clears mFilePath, so the old file path is not kept for
        // the new location.
        DownloadTask oldTask = mTaskMap.get(key);
        oldTask.setPriority(request.mPriority);
        enqueueTask(oldTask);
        oldTask.mIntercepters = request.mIntercepters;
        if (!oldTask.mSavePath.equals(request.mSavePath)) {
            oldTask.mSavePath = request.mSavePath;
            oldTask.mFilePath = null;
        }
        return;
    }

    public void pauseTask(String uri, long id) {
        String key = uri;
        // Lookup methods append the id only when it is above -1.
        if (id > -1)
            key += id;
        // An unknown key does nothing.
        DownloadTask task = mTaskMap.get(key);
        if (null != task) {
            task.pause();
        }
    }

    /*
     * stop the task by url & id and notify the observers with status 1004.
     */
    public void stopTask(String uri, final long id, boolean whatif) {
        // Observers get status 1004 on a new thread even when no task matches the key. The id they
        // receive is the raw argument, which may be -1.
        String key = uri;
        if (id > -1)
            key += id;
        DownloadTask task = mTaskMap.get(key);
        if (null != task) {
            task.stop(whatif);
        }

        Thread customerThread = new Thread(new BinaryTaskManager$3(this, id));
        customerThread.start();
    }

    /**
     * Calls stop(whatif) on every mapped task, whereas pauseAllTasks calls pause.
     */
    public void setAllTasksPaused(boolean whatif) {
        Iterator iter = mTaskMap.values().iterator();
        while (iter.hasNext()) {
            DownloadTask task = (DownloadTask) iter.next();
            task.stop(whatif);
        }
    }

    public void pauseAllTasks() {
        Iterator iter = mTaskMap.values().iterator();
        while (iter.hasNext()) {
            DownloadTask task = (DownloadTask) iter.next();
            task.pause();
        }
    }

    /**
     * Posts MSG_ADD_ALL. On the looper, every mapped task not already at 1009 is set to 1009 and
     * queued, and then a dispatch pass runs.
     */
    public void requeueAllTasks() {
        mHandler.sendEmptyMessage(MSG_ADD_ALL);
    }

    /**
     * Reports a task whose speed has not been refreshed for a while, with zero speed.
     *
     * @param task
     */
    private void reportTaskStalled(DownloadTask task) {
        // Zeroing the task's speed stops dispatchTasks from reporting the same stall again,
        // because it only reports non-zero speeds.
        task.mSpeed = 0;
        CallbackData callBackData = new CallbackData();
        callBackData.status = 1002;
        callBackData.taskId = task.mTaskId;
        // The key uses the same URL-plus-id form as the task map.
        callBackData.key = task.mUri + task.mTaskId;
        callBackData.filePath = task.mFilePath;
        callBackData.fileSize = task.mFileSize;
        callBackData.downloadedSize = task.mProgressInfo.getCurrentLength();
        callBackData.progressInfo = task.mProgressInfo.toString();
        callBackData.speed = 0;

        notifyObservers(callBackData);
    }

    /**
     * Runs on the looper thread in this order. First it removes running tasks whose status is
     * 1003, 1004, 1005, 1006 or 1008 and reports stalls. Next it fills free slots, or preempts
     * running tasks, from the pending queue. Finally it reschedules itself and takes or releases
     * the wake lock.
     */
    private void dispatchTasks() {
        Iterator<DownloadTask> iter = mRunningTasks.iterator();
        while (iter.hasNext()) {
            DownloadTask task = iter.next();
            if (task.mStatus == 1004
                    || task.mStatus == 1005
                    || task.mStatus == 1003
                    || task.mStatus == 1008
                    || task.mStatus == 1006) {
                iter.remove();
            }

            long now = SystemClock.elapsedRealtime();
            // For example, a task at speed 40 last updated 2500 ms ago is reported and zeroed,
            // while one updated 1500 ms ago is left alone.
            if (task.mStatus == 1001
                    || task.mStatus == 1002) {
                // speed not refreshed for more than 2s
                if (task.mSpeed != 0 && now - task.mLastUpdateTime > 2000) {
                    reportTaskStalled(task);
                }
            }
        }

        // The loop ends when the queue empties or when no running task can be preempted.
        while (mPendingQueue.size() > 0) {
            if (mRunningTasks.size() < mMaxConcurrent) {
                // The polled task is looked up through the map, so a task removed by removeTask is
                // dropped here. Tasks with an ended status, or ones already running, are dropped
                // silently.
                DownloadTask task = mPendingQueue.poll();
                DownloadTask tmpTask = mTaskMap.get(task.getKey());
                if (tmpTask != null) {
                    if (tmpTask.mStatus == 1004
                            || tmpTask.mStatus == 1005
                            || tmpTask.mStatus == 1003
                            || tmpTask.mStatus == 1008
                            || tmpTask.mStatus == 1006) {

                    } else if (mRunningTasks.contains(tmpTask)) {

                    } else {
                        mRunningTasks.add(tmpTask);
                        tmpTask.start();
                    }
                }
            } else {
                // With every slot full, the head is only peeked at. It leaves the queue only once
                // a running task to preempt has been found.
                DownloadTask task = mPendingQueue.peek();
                // remaining time of at most 3 at the current speed: the task is nearly done
                if (task.mDownloadedSize > 0
                        && task.mFileSize > 0
                        && task.mSpeed > 0
                        && (task.mFileSize - task.mDownloadedSize) / task.mSpeed <= 3) {
                    // For example, 900 bytes left at speed 300 gives 3, so the head's priority
                    // rises by one, which lets it beat a running task of equal priority below.
                    task.setPriority(task.getPriority() + 1);
                }

                DownloadTask pauseTask = null;
                // A running task is chosen only if it is not nearly done itself and its priority
                // is strictly lower than the head's. The first such task in list order wins.
                for (DownloadTask tmpTask : mRunningTasks) {
                    if (tmpTask.mDownloadedSize > 0
                            && tmpTask.mFileSize > 0
                            && tmpTask.mSpeed > 0
                            && (tmpTask.mFileSize - tmpTask.mDownloadedSize) / tmpTask.mSpeed <= 3) {

                    } else {
                        if (task.getPriority() > tmpTask.getPriority()) {
                            pauseTask = tmpTask;
                            break;
                        }
                    }
                }
                // Without a task to preempt, nothing changes until a slot frees, so the loop stops
                // instead of checking the same head again.
                if (null == pauseTask) {
                    break;
                }

                mPendingQueue.remove(task);
                DownloadTask tmpTask = mTaskMap.get(task.getKey());
                if (tmpTask != null) {
                    if (tmpTask.mStatus == 1004
                            || tmpTask.mStatus == 1005
                            || tmpTask.mStatus == 1003
                            || tmpTask.mStatus == 1008
                            || tmpTask.mStatus == 1006) {

                    } else if (mRunningTasks.contains(tmpTask)) {

                    } else {
                        // The preempted task goes back into the pending queue, so a later pass can
                        // start it again.
                        pauseTask.preempt();
                        mRunningTasks.remove(pauseTask);
                        mPendingQueue.add(pauseTask);
                        mRunningTasks.add(tmpTask);
                        tmpTask.start();
                    }
                }
            }
        }
        // Posting again every 5000 ms keeps ended tasks being removed, stalls being reported and
        // slots being filled while work remains. The wake lock keeps the CPU running for that
        // time.
        if (mPendingQueue.size() > 0 || mRunningTasks.size() > 0) {
            // Keep a wake lock until all download tasks end.
            mHandler.sendEmptyMessageDelayed(MSG_SCHEDULE, SCHEDULE_DELAY_MS);
            if (null == mWakeLock) {
                PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
                mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Async-Downloader");
                mWakeLock.acquire();
            }
            // This also takes the lock again after an earlier pass found no work and released it.
            if (mWakeLock != null && !mWakeLock.isHeld()) {
                mWakeLock.acquire();
            }
        } else {
            if (null != mWakeLock && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
    }

    /**
     * Lookups build the key as addTask does. A missing task gives -1 here, 0 from the size
     * getters, and an empty string from the name, path and MIME getters.
     */
    public int getTaskStatus(String uri, long id) {
        String key = uri;
        if (id > -1)
            key += id;
        DownloadTask task = mTaskMap.get(key);
        int status = -1;
        if (task != null)
            status = task.mStatus;
        return status;
    }

    public long getTaskSize(String uri, long id) {
        String key = uri;
        if (id > -1)
            key += id;
        DownloadTask task = mTaskMap.get(key);
        long size = 0;
        if (task != null)
            size = task.mFileSize;
        return size;
    }

    public long getTaskDownloadedBytes(String uri, long id) {
        String key = uri;
        if (id > -1)
            key += id;
        DownloadTask task = mTaskMap.get(key);
        long bytes = 0;
        if (task != null)
            bytes = task.mProgressInfo.getCurrentLength();
        return bytes;
    }

    public String getTaskFilename(String uri, long id) {
        String key = uri;
        if (id > -1)
            key += id;
        DownloadTask task = mTaskMap.get(key);
        String filename = "";
        if (task != null)
            filename = task.mFilename;
        return filename;
    }

    public String getTaskFilePath(String uri, long id) {
        String key = uri;
        if (id > -1)
            key += id;
        // Returns the task's mSavePath field, not mFilePath.
        DownloadTask task = mTaskMap.get(key);
        String filePath = "";
        if (task != null)
            filePath = task.mSavePath;
        return filePath;
    }

    public String getTaskMimeType(String uri, long id) {
        String key = uri;
        if (id > -1)
            key += id;
        DownloadTask task = mTaskMap.get(key);
        String mimeType = "";
        if (task != null)
            mimeType = task.mMimeType;
        return mimeType;
    }

    /**
     * Observers are called on the caller's thread, for example the new thread started by stopTask.
     * The copy-on-write list lets observers be added or removed while this loop runs.
     */
    public void notifyObservers(Object data) {
        for (TaskObserverInterface observer : mObservers) {
            observer.onUpdate(data);
        }
    }

    public void notifyDownloadMsg(String packageName, long taskId, int what, Object message) {
        for (TaskObserverInterface observer : mObservers) {
            observer.onDownloadMsgType(packageName, taskId, what, message);
        }
    }

    /**
     * Only tasks at status 1004 or 1008 leave the map, and they also schedule a cleanup check
     * 30000 ms later. Any status triggers an immediate dispatch pass. Statistics are reported for
     * 1004, 1005, 1006 and 1008, and info-type tasks are told about the removal along with their
     * status.
     */
    public void removeTask(String uri, long id) {
        String key = uri;
        if (id > -1)
            key += id;
        DownloadTask task = mTaskMap.get(key);
        if (task == null)
            return;
        if (task.mStatus == 1004
                || task.mStatus == 1008) {
            synchronized (mTaskMap) {
                mTaskMap.remove(key);
            }
            mHandler.removeMessages(MSG_CLEANUP);
            mHandler.sendEmptyMessageDelayed(MSG_CLEANUP, REMOVE_DELAY_MS);
        }
        mHandler.removeMessages(MSG_SCHEDULE);
        mHandler.sendEmptyMessage(MSG_SCHEDULE);

        if (task.mStatus == 1004
                || task.mStatus == 1005
                || task.mStatus == 1006
                || task.mStatus == 1008) {
            // Per-task statistics are sent when the task's data asks for it. Otherwise a general
            // report goes out only when StatUtils allows it.
            if (task.mStatData.needReport) {
                task.mStatData.status = task.mStatus;
                StatReporter.report(mContext, task.mStatData, mConfig.reportParam, false);
            } else {
                if (StatUtils.shouldReport(mContext, mConfig)) {
                    StatReporter.report(mContext, null, mConfig.reportParam, true);
                }
            }
        }
        if (task instanceof InfoTypeDownloadTask) {
            ((InfoTypeDownloadTask) task).onRemoved(task.mStatus);
        }
    }

    /**
     * Posts any message code and object to the looper; for example, MSG_LOAD_ELF with an ElfLoader
     * as obj.
     */
    public void sendMessage(int what, Object obj) {
        Message msg = mHandler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }

    public TaskCallback getCallback() {
        // The getter and setter both lock on the manager itself.
        synchronized (this) {
            return mCallback;
        }
    }

    public void setCallback(TaskCallback callback) {
        synchronized (this) {
            mCallback = callback;
        }
    }

    public NetworkSettings getNetworkSettings() {
        return mNetworkSettings;
    }

    public void notifyConcurrencyChanged(int maxCurr) {
    }

    public void resetConcurrency(int maxCurr) {
    }

    public TaskInfo getTaskInfo(long id) {
        if (null != mTaskInfos)
            return mTaskInfos.get(id);
        else
            return null;
    }

    public void putTaskInfo(Long id, TaskInfo taskInfo) {
        mTaskInfos.put(id, taskInfo);
    }

    /**
     * Reads a comma-separated preference, removes every space and lowercases it, so "Apk, ZIP"
     * gives apk and zip. Empty items are skipped. The list is cleared first, so a reload replaces
     * the earlier types.
     */
    public void loadInfoTypes(Context context) {
        String infoType = PrefUtils.getString(
                context, "pref_config_info_type", "");
        if (null == mInfoTypes) {
            mInfoTypes = new CopyOnWriteArrayList<String>();
        } else {
            mInfoTypes.clear();
        }
        if (!TextUtils.isEmpty(infoType)) {
            infoType = infoType.intern();
            infoType = String.valueOf(infoType).replace(" ", "");
            infoType = infoType.toLowerCase();
            String[] tmpType = infoType.split(",");
            if (null != tmpType && tmpType.length > 0) {
                for (int i = 0; i < tmpType.length; i++) {
                    if (!TextUtils.isEmpty(tmpType[i])) {
                        mInfoTypes.add(tmpType[i]);
                    }
                }
            }
        }
    }

    private boolean isInfoType(String type) {
        // This is an exact, case-sensitive match against the lowercased list, so a request type of
        // "APK" is not found.
        if (null != mInfoTypes && !mInfoTypes.isEmpty() && !TextUtils.isEmpty(type)
                && mInfoTypes.contains(type)) {
            return true;
        }
        return false;
    }

    /**
     * Set debug mode.
     */
    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public TaskConfig getTaskConfig() {
        return mConfig;
    }

    public String getTaskInfoString(String uri, long id) {
        // Builds the key as the other lookups do. It returns an empty string when no task matches,
        // and otherwise the stat string built from the task's stat data.
        if (id > -1) {
            uri = uri + id;
        }
        if (null == mTaskMap.get(uri)) {
            return "";
        }
        return StatUtils.getStatString(
                mContext, mTaskMap.get(uri).mStatData, null);
    }

    /**
     * Splits the config on "-" and passes the pieces to the HTTP request handler as hosts. It then
     * disables that handler in every case, including when hostConfig is null.
     */
    private void applyHostConfig(String hostConfig) {
        // parse host config
        if (null != hostConfig) {
            String hosts[] = hostConfig.split("-");
            if (null != hosts) {
                HttpRequestHandler.getInstance().setHosts(hosts);
            }
        }
        HttpRequestHandler.getInstance().setEnabled(false);
    }

}
