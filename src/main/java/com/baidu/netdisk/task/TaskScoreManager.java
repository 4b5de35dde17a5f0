/*
 * Keeps one process-wide cache of the signed-in user's score task list, starts tasks from it, and
 * shows the result when a task is completed. syncTaskList sends a "task_list" service intent, and
 * TaskListReceiver stores the returned list, replays any pending start request, and notifies
 * listeners on the main thread. startTaskById marks a task as running and passes it to the
 * notifier registered for its task type. completeTasksOfType later sends "task_save" for matching
 * tasks, and TaskSaveReceiver picks a text, web or image completion display and then forces a
 * fresh sync. A logout broadcast clears the cache, the running marks and the pending request.
 */
package com.baidu.netdisk.task;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.operation.taskscore.io.TaskEopResp;
import com.baidu.netdisk.operation.taskscore.io.TaskExtra;
import com.baidu.netdisk.operation.taskscore.io.TaskSaveResponse;
import com.baidu.netdisk.operation.taskscore.io.TaskSaveResult;
import com.baidu.netdisk.operation.taskscore.io.TaskScore;
import com.baidu.netdisk.operation.taskscore.io.TaskScoreListResponse;
import com.baidu.netdisk.operation.taskscore.io.TaskScoreResult;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.task.taskscore.HomeTaskScore;
import com.baidu.netdisk.task.taskscore.MainTabTaskScore;
import com.baidu.netdisk.task.taskscore.ScoreTaskType24;
import com.baidu.netdisk.task.taskscore.TaskScoreMultiProcessHelper;
import com.baidu.netdisk.task.taskscore.TaskScoreNotifier;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.TimeUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.json.JSONObject;

/**
 * All state lives in the single instance that getInstance creates, so every caller in the process
 * shares the same cache, running set and pending request.
 */
public class TaskScoreManager {
    public static final String TAG = "TaskScoreManager";

    /**
     * 4 * 60 * 60 * 1000 = 14,400,000 ms, which is four hours; a non-forced sync within this
     * window after the last request is skipped.
     */
    public static final long REFRESH_INTERVAL_MS = 4 * 60 * 60 * 1000;
    /**
     * Only when the save response carries this errno and a non-empty alertmsg does
     * TaskSaveReceiver show the server's alert text as a toast.
     */
    public static final int TASK_ALERT_ERRNO = 40006;

    public static final String SEARCH_BOX_SOURCE = "search_box";
    public static final String SWAN_SOURCE = "netdisk_swan";
    public static final String ACTIVITY_SOURCE = "netdisk_activity";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    public static volatile TaskScoreManager instance;

    /**
     * notifyListeners calls the listeners in the order they were added, always on the main looper.
     */
    public List<OnTaskUpdateListener> mListeners;
    /**
     * Main-looper handler; both result receivers deliver on it, and listener callbacks are posted
     * to it.
     */
    public Handler mHandler;
    /**
     * This is the latest list from the server. It stays null until the first successful sync and
     * becomes null again after logout. Readers copy it into a local first, so one call works on a
     * single list even if a sync replaces it meanwhile.
     */
    public TaskScoreResult taskScoreResult;
    /**
     * Set in ms when a sync request is sent, not when its answer arrives. Zero makes the next sync
     * run whatever the interval.
     */
    public volatile long lastFetchTime;
    public TaskListReceiver taskListReceiver;
    public TaskSaveReceiver taskSaveReceiver;
    public BroadcastReceiver logoutReceiver;
    /**
     * Maps the TaskExtra task type string to its notifier. A task whose type has no entry can't be
     * started, and its completion is never shown.
     */
    public Map<String, TaskScoreNotifier> taskHandlers;
    /**
     * Holds ids of tasks started through startTaskById that have not yet been reported complete.
     * Membership lets completeTasksOfType pick tasks without auto prize, and it marks a completion
     * as autoComplete.
     */
    public Set<Long> runningTaskIds;
    /**
     * These map a class id to the text and url given when its task started. completeTasksOfType
     * consumes and removes them and sends them with the save request.
     */
    public Map<Long, String> taskTexts;
    public Map<Long, String> taskUrls;
    /**
     * The three pending fields hold a class-based start request that couldn't run on the cached
     * list. TaskListReceiver replays it once after the next successful sync.
     */
    public String pendingClassId;
    public String pendingText;
    public String pendingJumpUrl;

    /**
     * Runs once, from getInstance. The logout receiver is registered on the application, so it
     * keeps this instance reachable for the life of the process.
     */
    private TaskScoreManager() {
        mListeners = new LinkedList<>();
        mHandler = new Handler(Looper.getMainLooper());
        taskListReceiver = new TaskListReceiver(mHandler);
        taskSaveReceiver = new TaskSaveReceiver(mHandler);
        taskHandlers = new ArrayMap<>();
        runningTaskIds = new LinkedHashSet<>();
        taskTexts = new ArrayMap<>();
        taskUrls = new ArrayMap<>();
        registerTaskHandlers();
        registerLogoutReceiver();
    }

    /**
     * These three keys are the only task types this manager can start or complete. They are
     * compared with TaskExtra.getTaskType().
     */
    private void registerTaskHandlers() {
        taskHandlers.put("2", new HomeTaskScore());
        taskHandlers.put("6", new MainTabTaskScore());
        taskHandlers.put("24", new ScoreTaskType24());
    }

    /**
     * Double-checked locking: the unsynchronized read avoids taking the lock once the instance
     * exists, and the second check stops two threads from both constructing it.
     */
    public static TaskScoreManager getInstance() {
        if (instance == null) {
            synchronized (TaskScoreManager.class) {
                if (instance == null) {
                    instance = new TaskScoreManager();
                }
            }
        }
        return instance;
    }

    public interface OnTaskUpdateListener {
        void onTaskUpdate();
    }

    public void addListener(OnTaskUpdateListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(OnTaskUpdateListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Posting to the main looper means listeners run on the UI thread, even when the change came
     * from another thread.
     */
    private void notifyListeners() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnTaskUpdateListener listener : mListeners) {
                    listener.onTaskUpdate();
                }
            }
        });
    }

    public TaskScoreResult getTaskScoreResult() {
        return taskScoreResult;
    }

    /**
     * Returns the handler map's key view, not a copy.
     */
    public Set<String> getTaskTypes() {
        return taskHandlers.keySet();
    }

    /**
     * Any broadcast with the logout action reaches clearTaskScoreCache through this receiver.
     */
    private void registerLogoutReceiver() {
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                clearTaskScoreCache();
            }
        };
        IntentFilter filter = new IntentFilter("com.baidu.netdisk.ACTION_LOGOUT");
        BaseApplication.getInstance().registerReceiver(logoutReceiver, filter);
    }

    /**
     * 退出账户 清除包括任务列表缓存和悬浮窗口
     */
    private void clearTaskScoreCache() {
        DebugLog.d(TAG, "clear task score cache");
        // The floating window is hidden before the state is cleared, so nothing stays on screen
        // for the old account.
        TaskScoreMultiProcessHelper.getInstance().sendFloatHide();
        taskScoreResult = null;
        runningTaskIds.clear();
        // Resetting to zero lets the first non-forced sync after a new login go ahead immediately.
        lastFetchTime = 0;
        pendingClassId = null;
        pendingText = null;
        pendingJumpUrl = null;
        notifyListeners();
    }

    /**
     * 同步任务列表
     * @param mIsUpdate 是否是强制更新 : true 是 False 否
     */
    public void syncTaskList(Context context, boolean mIsUpdate) {
        // Example: if the last request was at T, a call at T+1h with mIsUpdate false returns here,
        // while a call at T+4h proceeds. Because the time is stamped before the request completes,
        // a failed request still blocks non-forced syncs for four hours.
        if (!mIsUpdate && TimeUtils.getTime() - lastFetchTime < REFRESH_INTERVAL_MS) {
            return;
        }
        lastFetchTime = TimeUtils.getTime();
        // Service type 42 with action "task_list"; the answer comes back through taskListReceiver.
        Intent intent = ServiceErrorHandler.buildServiceIntent(context,
                AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(), taskListReceiver).putExtra(
                "com.baidu.netdisk.EXTRA_SERVICE_TYPE", 42).setAction("task_list");
        ServiceErrorHandler.startServiceIntent(83, context, intent);
    }

    /**
     * startTaskByClass also returns false when the best matching task is already finished or no
     * task matches. In those cases the request is stored and a forced sync is sent as well, and
     * TaskListReceiver retries it once on the new list.
     */
    public void startTaskIfNeeded(Activity activity, String classId, String text, String url) {
        boolean started = startTaskByClass(activity, classId, text, url);
        if (!started) {
            pendingClassId = classId;
            pendingText = text;
            pendingJumpUrl = url;
            syncTaskList(activity, true);
        }
    }

    /**
     * Returns false without syncing when there is no cache, classId is empty or the list is null.
     * Otherwise it looks for the started task among online tasks of this class.
     */
    private boolean startTaskByClass(Activity activity, String classId, String text, String url) {
        if (taskScoreResult == null || TextUtils.isEmpty(classId)) {
            return false;
        }
        ArrayList<TaskScore> taskList = taskScoreResult.getList();

        // 1. 判断当前网络任务列表是否异常
        if (taskList == null) {
            return false;
        }
        // 2. 从任务列表中找到 TaskClassId 与 classId 相等且上线的任务
        TaskScore matched = null;
        // Task start and end times are compared in seconds, and both bounds are inclusive.
        long time = TimeUtils.getTime() / 1000L;
        for (TaskScore taskScore : taskList) {
            if (classId.equals(String.valueOf(taskScore.getTaskClassId()))) {
                // 是否上线判断逻辑
                if (time >= taskScore.getTaskStartTime()
                        && time <= taskScore.getTaskEndTime()) {
                    // 获取任务优先级高的任务
                    if (matched == null || taskScore.getTaskLevel() < matched.getTaskLevel()) {
                        matched = taskScore;
                    }
                }
            }
        }
        if (matched == null) {
            return false;
        }
        // 3. 判断任务是否完成，未完成的话则开始任务
        if (matched.getTaskStatus() == 0) {
            return startTaskById(activity, matched.getTaskId(), matched.getTaskClassId(),
                    text, url);
        }
        return false;
    }

    /**
     * 开始一个任务
     * @param activity 发起任务的 Activity
     * @param taskId 当前执行的任务 Id
     * @param taskClassId 当前执行的任务 ClassId
     * @param text 当前执行的任务上传的 text 参数
     */
    public boolean startTask(Activity activity, long taskId, long taskClassId, String text) {
        return startTaskById(activity, taskId, taskClassId, text, null);
    }

    /**
     * Returns true when an online task matches both ids, even one whose status is not 0, though
     * nothing is dispatched then. Returns false for an unknown id, an empty list, a missing extra,
     * an unsupported type or an offline task.
     */
    public boolean startTaskById(Activity activity, long taskId, long taskClassId, String text, String url) {
        // 1. 根据 TaskId 找到对应的任务
        TaskScore taskScore = findTaskScore(taskId);
        if (taskScore == null) {
            // An unknown id forces a sync, but unlike startTaskIfNeeded it stores no pending
            // request, so nothing retries this start.
            syncTaskList(activity, true);
            return false;
        }
        // 2. 判断任务类型是否支持
        TaskExtra taskExtra = taskScore.getTaskExtraBean();
        if (taskExtra == null) {
            return false;
        }

        // An unsupported task type fails here without a sync, since fresh data would not change
        // the handler map.
        TaskScoreNotifier handler = taskHandlers.get(taskExtra.getTaskType());
        if (handler == null) {
            return false;
        }

        // 3. 如果当前任务没有 complete 的话，则标记为运行状态
        TaskScoreResult result = taskScoreResult;
        if (result == null) {
            syncTaskList(activity, true);
            return false;
        }
        ArrayList<TaskScore> taskList = result.getList();
        if (taskList == null || taskList.isEmpty()) {
            syncTaskList(activity, true);
            return false;
        }
        // Text and url are stored by class id before the online check, so they remain stored even
        // if the task then turns out offline. Empty values are never stored.
        if (!TextUtils.isEmpty(text)) {
            taskTexts.put(taskClassId, text);
        }
        if (!TextUtils.isEmpty(url)) {
            taskUrls.put(taskClassId, url);
        }

        for (TaskScore task : taskList) {
            // Both id and class id must match; an id found by findTaskScore under a different
            // class id falls through to false.
            if (task.getTaskId() == taskId && task.getTaskClassId() == taskClassId) {
                // 判断任务是否上线
                long time = TimeUtils.getTime() / 1000L;
                boolean online = time >= task.getTaskStartTime()
                            && time <= task.getTaskEndTime();

                if (online) {
                    // 获取任务状态
                    if (task.getTaskStatus() == 0) {
                        // The task is marked before dispatch, so a completion triggered by the
                        // handler already sees it as running.
                        synchronized (runningTaskIds) {
                            runningTaskIds.add(taskId);
                        }
                        // 4. 如果任务处于未完成状态则交给对应的处理器执行任务
                        handler.dispatchTaskScore(activity, task);
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                                "task_not_complete_do_task",
                                String.valueOf(taskClassId),
                                String.valueOf(taskExtra.getTaskType()));

                        // 5. 此时可以判断一下开始的浮窗是否需要展示，如果需要则直接展示
                        if ("2".equals(taskExtra.getAlertType()) && !TextUtils.isEmpty(taskExtra.getTaskStartImage())) {
                            TaskScoreMultiProcessHelper.getInstance().sendFloatShow(
                                    taskId, taskClassId, taskExtra.getTaskType(),
                                    taskExtra.getTaskStartImage(), taskExtra.getTaskBeforeJumpUrl(), false);
                            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                                    "task_not_complete_float_show",
                                    String.valueOf(taskClassId),
                                    String.valueOf(taskExtra.getTaskType()));
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 完成某一类任务
     * @param taskType 任务的类型
     */
    public void completeTasksOfType(Context mContext, String taskType) {
        TaskScoreResult result = taskScoreResult;
        if (result == null) {
            return;
        }
        if (TextUtils.isEmpty(taskType)) {
            return;
        }
        ArrayList<TaskScore> taskList = result.getList();
        if (taskList == null || taskList.isEmpty()) {
            return;
        }
        for (TaskScore taskScore : taskList) {
            TaskExtra taskExtra = taskScore.getTaskExtraBean();

            // 自动领取任务，或者被标记为运行状态的任务
            if (taskExtra == null ||
                    (!"1".equals(taskExtra.getTaskAutoPrize()) && !runningTaskIds.contains(taskScore.getTaskId()))) {
                continue;
            }

            // 判断 TaskType 是否相等
            if (!taskType.equals(taskExtra.getTaskType())) {
                continue;
            }

            // 当前这个 ClassId 对应的 text
            String text = taskTexts.get(taskScore.getTaskClassId());
            if (!TextUtils.isEmpty(text)) {
                taskTexts.remove(taskScore.getTaskClassId());
            }

            String url = taskUrls.get(taskScore.getTaskClassId());
            if (!TextUtils.isEmpty(url)) {
                taskUrls.remove(taskScore.getTaskClassId());
            }

            if (taskScore.getTaskStatus() == 0) {
                // 开始完成任务，收到完成任务结果后展示内容
                requestTaskSave(mContext, taskScore.getTaskId(), text, url);
            }
        }
    }

    /**
     * taskFrom carries the stored text, and the url goes in the user-token extra. The answer comes
     * back through taskSaveReceiver.
     */
    private void requestTaskSave(Context context, long taskId, String taskFrom, String url) {
        Intent intent = ServiceErrorHandler.buildServiceIntent(context,
                AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(), taskSaveReceiver).putExtra(
                "com.baidu.netdisk.EXTRA_SERVICE_TYPE", 42).setAction("task_save");
        intent.putExtra("com.baidu.netdisk.operation.taskscore.extra.EXTRA_UK", AccountUtils.getInstance().getUk());
        intent.putExtra("com.baidu.netdisk.operation.taskscore.extra.EXTRA_TASK_ID", taskId);
        intent.putExtra("com.baidu.netdisk.operation.taskscore.extra.EXTRA_TASK_FROM", taskFrom);
        intent.putExtra("com.baidu.netdisk.operation.taskscore.extra.EXTRA_USER_TOKEN", url);
        ServiceErrorHandler.startServiceIntent(84, context, intent);
    }

    /**
     * Returns the first task with this id, or null when there is no cache or the list is empty.
     */
    private TaskScore findTaskScore(long taskId) {
            TaskScoreResult result = taskScoreResult;
            if (result == null) {
                return null;
            }
            ArrayList<TaskScore> taskList = result.getList();
            if (taskList == null || taskList.isEmpty()) {
                return null;
            }
            for (TaskScore taskScore : taskList) {
                if (taskScore.getTaskId() == taskId) {
                    return taskScore;
                }
            }
        return null;
    }

    /**
     * The running mark is removed before any early return, so a task whose data or handler is gone
     * still leaves the set. autoComplete picks the statistics event and is passed on to the
     * handler. The url may be null here.
     */
    private void notifyWebTaskComplete(long taskId, String url) {
        // 被标记为运行状态的任务在此取消标记，结果用于统计和展示
        boolean autoComplete = false;
        synchronized (runningTaskIds) {
            if (runningTaskIds.contains(taskId)) {
                autoComplete = true;
                runningTaskIds.remove(taskId);
            }
        }

        // 通过 taskId 在 TaskScore AllData 中找到这个 TaskScore
        TaskScore target = findTaskScore(taskId);
        if (target == null) {
            return;
        }

        TaskExtra taskExtra = target.getTaskExtraBean();
        if (taskExtra == null) {
            return;
        }

        TaskScoreNotifier handler = taskHandlers.get(taskExtra.getTaskType());
        if (handler == null) {
            return;
        }

        if (autoComplete) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                    "task_complete_from_activity",
                    String.valueOf(target.getTaskClassId()),
                    String.valueOf(taskExtra.getTaskType()));
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                    "task_complete_from_default",
                    String.valueOf(target.getTaskClassId()),
                    String.valueOf(taskExtra.getTaskType()));
        }

        handler.showTaskCompletePopup(findTopActivity(), autoComplete,
                taskId, target.getTaskClassId(), taskExtra.getTaskType(), url);
    }

    /**
     * Same sequence as the web variant, except that an empty text ends the call after the running
     * mark is cleared, so no toast appears.
     */
    private void notifyTextTaskComplete(long taskId, String text, String url) {
        // 被标记为运行状态的任务在此取消标记，结果用于统计和展示
        boolean autoComplete = false;
        synchronized (runningTaskIds) {
            if (runningTaskIds.contains(taskId)) {
                autoComplete = true;
                runningTaskIds.remove(taskId);
            }
        }

        // 通过 taskId 在 TaskScore AllData 中找到这个 TaskScore
        TaskScore target = findTaskScore(taskId);
        if (target == null) {
            return;
        }

        TaskExtra taskExtra = target.getTaskExtraBean();
        if (taskExtra == null) {
            return;
        }

        TaskScoreNotifier handler = taskHandlers.get(taskExtra.getTaskType());
        if (handler == null) {
            return;
        }

        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (autoComplete) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                    "task_complete_from_activity",
                    String.valueOf(target.getTaskClassId()),
                    String.valueOf(taskExtra.getTaskType()));
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                    "task_complete_from_default",
                    String.valueOf(target.getTaskClassId()),
                    String.valueOf(taskExtra.getTaskType()));
        }

        handler.showTaskToast(findTopActivity(), autoComplete, taskId, target.getTaskClassId(), taskExtra.getTaskType(), text, url);
    }

    /**
     * Needs both a non-empty image and a non-empty url to show anything. Either one missing ends
     * the call silently once the running mark is gone.
     */
    private void notifyImageTaskComplete(long taskId, String image, String url) {
        // 被标记为运行状态的任务在此取消标记，结果用于统计和展示
        boolean autoComplete = false;
        synchronized (runningTaskIds) {
            if (runningTaskIds.contains(taskId)) {
                autoComplete = true;
                runningTaskIds.remove(taskId);
            }
        }

        // 通过 taskId 在 TaskScore AllData 中找到这个 TaskScore
        TaskScore target = findTaskScore(taskId);
        if (target == null) {
            return;
        }

        TaskExtra taskExtra = target.getTaskExtraBean();
        if (taskExtra == null) {
            return;
        }

        TaskScoreNotifier handler = taskHandlers.get(taskExtra.getTaskType());
        if (handler == null) {
            return;
        }

        if (TextUtils.isEmpty(image)) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (autoComplete) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                    "task_complete_from_activity",
                    String.valueOf(target.getTaskClassId()),
                    String.valueOf(taskExtra.getTaskType()));
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                    "task_complete_from_default",
                    String.valueOf(target.getTaskClassId()),
                    String.valueOf(taskExtra.getTaskType()));
        }

        handler.showTaskFloat(findTopActivity(), autoComplete, taskId, target.getTaskClassId(), taskExtra.getTaskType(), image, url);

    }

    /**
     * 找到 Activity 栈中第一个未 finishing 的 Activity
     */
    private Activity findTopActivity() {
        // Iterates a copy, so changes to the activity stack can't affect the loop. It walks from
        // index 0 upward and returns the first activity that isn't finishing, or null if every
        // activity is finishing or the stack is empty.
        Stack<FragmentActivity> allActivity = new Stack<FragmentActivity>();
        allActivity.addAll(BaseActivity.getActivityStack());
        for (FragmentActivity activity : allActivity) {
            if (activity.isFinishing()) {
                continue;
            }
            return activity;
        }
        return null;
    }

    /**
     * Handles saves for tasks that are not marked running. The accomplish show type selects the
     * display: "0" for text, "1" for web, "2" for image; any other value shows nothing.
     */
    private void handleTaskComplete(long taskId, final TaskExtra taskExtra) {
        DebugLog.d(TAG, "taskId" + taskId + "taskExtra " + taskExtra);
        if (taskExtra == null) {
            return;
        }
        String type = taskExtra.getTaskAccomplishShowtype();
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if ("0".equals(type)) {
            notifyTextTaskComplete(taskId, taskExtra.getTaskAccomplishText(), taskExtra.getTaskAccomplishJumpurl());
        } else if("1".equals(type)) {
            notifyWebTaskComplete(taskId, taskExtra.getTaskAccomplishJumpurl());
        } else if ("2".equals(type)) {
            notifyImageTaskComplete(taskId, taskExtra.getTaskEndImage(), taskExtra.getTaskAfterJumpUrl());
        }
    }

    /**
     * Result code 1 is success. Any other code, null data or an exception drops the pending
     * request without a toast.
     */
    private class TaskListReceiver extends ResultReceiver {
        public TaskListReceiver(Handler handler) {
            super(handler);
        }
        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            if (resultCode == 1) {
                try {
                    resultData.setClassLoader(TaskScoreListResponse.class.getClassLoader());
                    TaskScoreListResponse data = resultData.getParcelable("com.baidu.netdisk.RESULT");
                    if (data != null) {
                        // The cache is replaced before the replay, so startTaskByClass reads the
                        // new list.
                        taskScoreResult = data.getResult();
                        completeWaitTask();
                        notifyListeners();
                    } else {
                        clearWaitTask(false);
                        DebugLog.d(TAG, "null TaskScoreListResponse");
                    }
                } catch (Exception e) {
                    clearWaitTask(false);
                    DebugLog.e(TAG, e.getMessage(), e);
                }
            } else {
                clearWaitTask(false);
                DebugLog.d(TAG, "syncTaskList failed");
            }
        }

        /**
         * With no pending class id this does nothing. If no activity is found, the pending request
         * is kept until a later successful sync or logout. Otherwise it is tried once and then
         * cleared, whether or not it started.
         */
        private void completeWaitTask() {
            if (TextUtils.isEmpty(pendingClassId)) {
                return;
            }
            Activity activity = findTopActivity();
            if (activity != null) {
                startTaskByClass(activity, pendingClassId, pendingText, pendingJumpUrl);
                clearWaitTask(false);
            }
        }

        /**
         * Clears the pending request; the error toast appears only when toast is true and a
         * request was pending.
         */
        private void clearWaitTask(boolean toast) {
            if (TextUtils.isEmpty(pendingClassId)) {
                return;
            }
            pendingClassId = null;
            pendingText = null;
            pendingJumpUrl = null;
            if (toast) {
                ToastHelper.showAppResToast(R.string.task_score_task_info_error);
            }
        }
    }

    /**
     * Handles the answer to requestTaskSave. Running tasks choose their display by alert type, and
     * all other tasks by the accomplish show type.
     */
    private class TaskSaveReceiver extends ResultReceiver {

        public TaskSaveReceiver(Handler handler) {
            super(handler);
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            if (resultCode == 1) {
                try {
                    resultData.setClassLoader(TaskSaveResponse.class.getClassLoader());
                    TaskSaveResponse data = resultData.getParcelable("com.baidu.netdisk.RESULT");
                    // This alert check is independent of the result below, so the toast can appear
                    // alongside a completion display.
                    if (data != null && !TextUtils.isEmpty(data.alertmsg) && data.errno == TASK_ALERT_ERRNO) {
                        ToastHelper.showAppTextToast(data.alertmsg);
                    }
                    if (data != null && data.getResult() != null) {
                        TaskSaveResult taskSaveResult = data.getResult();
                        long taskId = taskSaveResult.getTaskId();
                        TaskExtra taskExtra = taskSaveResult.getTaskExtraBean();
                        TaskEopResp eopResp = taskSaveResult.getEopResp();
                        boolean autoComplete = false;
                        // A task in the running set shows its completion through the alert-type
                        // branch; any other task goes to handleTaskComplete.
                        if (runningTaskIds.contains(taskId)) {
                            autoComplete = true;
                        }
                        if (autoComplete) {
                            // With no extra, or no alert type in it, the alert type stays "0" and
                            // the text path is used.
                            // Alert types other than "0", "1" and "2" show nothing and leave the
                            // running mark in place.
                            String alertType = "0";
                            String targetUrl = null;
                            String webAlertUrl = null;
                            String taskEndImage = null;
                            String taskAfterJumpUrl = null;
                            if (taskExtra != null) {
                                if (taskExtra.getAlertType() != null) {
                                    alertType = taskExtra.getAlertType();
                                }
                                targetUrl = taskExtra.getTargetUrl();
                                webAlertUrl = taskExtra.getWebAlertUrl();
                                taskEndImage = taskExtra.getTaskEndImage();
                                taskAfterJumpUrl = taskExtra.getTaskAfterJumpUrl();
                            }

                            if (alertType.equals("1")) { // 跳转网页弹窗
                                // An empty web alert url falls back to the url in the EOP
                                // response.
                                if (TextUtils.isEmpty(webAlertUrl) && eopResp != null) {
                                    webAlertUrl = eopResp.getUrl();
                                }
                                notifyWebTaskComplete(taskId, webAlertUrl);
                            } else if (alertType.equals("2")) { // 图片弹窗
                                // An empty after-jump url falls back to the EOP scheme, or to its
                                // url.
                                if (TextUtils.isEmpty(taskAfterJumpUrl)) {
                                    taskAfterJumpUrl = getEopJumpUrl(eopResp);
                                }

                                notifyImageTaskComplete(taskId, taskEndImage, taskAfterJumpUrl);
                            } else if (alertType.equals("0")) { // 普通 Toast, 支持 targetUrl
                                String text = taskSaveResult.getTaskText();
                                if (TextUtils.isEmpty(text) && eopResp != null) {
                                    text = eopResp.getMessage();
                                }
                                if (TextUtils.isEmpty(targetUrl)) {
                                    targetUrl = getEopJumpUrl(eopResp);
                                }

                                if (!TextUtils.isEmpty(text)) {
                                    // The task text is parsed as JSON and only "end_text" is
                                    // shown. Example: {"end_text":"Done"} shows "Done". If the key
                                    // is missing, optString gives "", so no toast appears. Text
                                    // that isn't JSON throws, which is caught below, and the
                                    // running mark stays.
                                    JSONObject jsonObject = new JSONObject(text);
                                    String endText = jsonObject.optString("end_text");
                                    notifyTextTaskComplete(taskId, endText, targetUrl);
                                }
                            }
                        } else {
                            handleTaskComplete(taskId, taskExtra);
                        }
                    } else {
                        DebugLog.d(TAG, "null TaskScoreListResponse");
                    }
                } catch (Exception e) {
                    DebugLog.e(TAG, e.getMessage(), e);
                }
            } else {
                DebugLog.d(TAG, "task save failed");
            }
            // Every save answer, whether it succeeded or failed, forces a fresh sync so the cached
            // statuses catch up.
            syncTaskList(BaseApplication.getInstance(), true);
        }

        private String getEopJumpUrl(TaskEopResp eopResp) {
            if (eopResp != null) {
                // A non-empty scheme is preferred over the plain url; with no EOP response the
                // result is null.
                return TextUtils.isEmpty(eopResp.getScheme()) ? eopResp.getUrl() : eopResp.getScheme();
            }
            return null;
        }
    }

}
