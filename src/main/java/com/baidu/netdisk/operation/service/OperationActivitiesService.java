/*
 * Serves three actions on a shared in-memory cache of operation activities: fetching the activity
 * list from the server, answering per-position queries from that cache, and queuing an analytics
 * upload. The requestFailed flag works as a "fetch settled" marker: starting a fetch clears it,
 * and PopupResultReceiver sets it and stores the result when the job answers. Queries that arrive
 * while the flag is false are parked in pendingRequests and replayed by flushPendingRequests once
 * it is true. Result code 1 carries data, and code 2 means there is nothing to show.
 */
package com.baidu.netdisk.operation.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.BaseScheduledService;
import com.baidu.netdisk.base.storage.config.ActivityConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.operation.OperationActivityHelper;
import com.baidu.netdisk.operation.io.PopupListResponse;
import com.baidu.netdisk.operation.io.PopupResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperationActivitiesService extends BaseScheduledService {

    public static final String TAG = "OperationActivities";
    /**
     * Holds the last successfully fetched list; it is cleared when a new fetch starts and filled
     * by PopupResultReceiver on result code 1.
     */
    public PopupListResponse popupListResponse;
    /**
     * True once the current fetch has settled, whether it succeeded, failed, was skipped offline
     * or had no config; false only between a fetch starting and its result arriving.
     */
    public boolean requestFailed = false;

    /*
     * 查询接口没返回前，缓存每个查询的参数信息及其对应的receiver。
     * 注意：一次查询只需查一个位置
     */
    public Map<ResultReceiver, Intent> pendingRequests = new HashMap<>();

    public OperationActivitiesService(JobExecutor jobExecutor) {
        super(jobExecutor);
    }

    @Override
    public void handleAction(Intent intent, final String baiduId,
            final String accessToken, String action,
            final ResultReceiver receiver, Context context) {

        // The config check runs before dispatch, so without a config every action, the analytics
        // upload included, gets code 2 and nothing is started; queued queries are then answered
        // from whatever list is cached.
        if (!hasActivityConfig()) {
            DebugLog.d(TAG, "OperationService: config无活动,直接返回empty");
            requestFailed = true;
            if (null != receiver) {
                receiver.send(2, Bundle.EMPTY);
            }
            if (pendingRequests.size() > 0) {
                flushPendingRequests();
            }
            return;
        }

        if (action.equals(Actions.ACTION_GET_ACTIVITY_POPUP_LIST)) {
            DebugLog.d(TAG, "OperationService: 请求Server，获取运营活动列表");
            // Resetting both fields means queries arriving from now until the result comes back
            // wait in pendingRequests instead of reading a stale list.
            popupListResponse = null;
            requestFailed = false;
            // A missing extra is treated as online.
            final boolean isNetworkAvailable = intent.getBooleanExtra(
                    "extra_network_status", true);
            requestPopupList(receiver, baiduId, accessToken, isNetworkAvailable);
        } else if (Actions.ACTION_QUERY_BY_SHOW_POSITION.equals(action)) {
            DebugLog.d(TAG, "OperationService: 收到查询请求");
            queryByShowPosition(intent, receiver);
        } else if (Actions.ACTION_UPDATE_DATA_TO_ANALYTICS.equals(action)) {
            startAnalyticsJob(intent, receiver, baiduId, accessToken);
        }
    }

    @Override
    public boolean supportEmptyBdussAction(String action) {
        // Only the analytics upload answers true; the list fetch and the position query do not.
        return Actions.ACTION_UPDATE_DATA_TO_ANALYTICS.equals(action);
    }

    /**
     * 判断是否有活动配置
     *
     * @return 运营活动开关
     */
    private boolean hasActivityConfig() {
        ActivityConfig activityConfig = new ActivityConfig(
                ServerConfigKey.getKey(ServerConfigKey.ConfigType.ACTIVITY_INFO));
        String xepType = activityConfig.getXepType();
        // The activity switch is on exactly when the xep type read from the ACTIVITY_INFO config
        // is non-empty.
        return !TextUtils.isEmpty(xepType);
    }

    /**
     * 拉取运营活动列表
     *
     * @param receiver 调用者
     * @param isNetworkAvailable 网络是否可用
     */
    private void requestPopupList(ResultReceiver receiver, String baiduId,
            String accessToken, boolean isNetworkAvailable) {
        // When offline, the fetch counts as settled with no data, code 2 is sent and no job is
        // submitted.
        if (!isNetworkAvailable) {
            requestFailed = true;
            if (null != receiver) {
                receiver.send(2, Bundle.EMPTY);
            }
            return;
        }
        // The caller's receiver is wrapped so the job's result is first handled on the main thread
        // by PopupResultReceiver, which records the outcome, forwards it and replays queued
        // queries.
        jobExecutor.submit(new GetPopupListJob(new PopupResultReceiver(
                OperationActivitiesService.this,
                new Handler(Looper.getMainLooper()), receiver), baiduId,
                accessToken));
    }

    /**
     * 上传运营数据
     *
     * @param intent 携带运营分析统计数据url的Intent
     */
    private void startAnalyticsJob(Intent intent, ResultReceiver resultReceiver, String baiduId,
                                   String mAccessToken) {
        // Uses the application context rather than the context passed to handleAction.
        jobExecutor.enqueue(new UpdateAnalyticsJob(BaseApplication.getInstance(),
                intent, resultReceiver, baiduId, mAccessToken));
    }

    /**
     * 发送之前缓存的请求
     */
    void flushPendingRequests() {
        DebugLog.d(TAG, "OperationService: 请求结果发送给缓存receiver,"
                + "缓存receiver size = " + pendingRequests.size());
        if (pendingRequests.size() <= 0) {
            return;
        }
        // Callers set requestFailed to true before flushing, so each replayed query is answered
        // and none is put back into the map being iterated.
        synchronized (pendingRequests) {
            for (Map.Entry<ResultReceiver, Intent> map : pendingRequests
                    .entrySet()) {
                queryByShowPosition(map.getValue(), map.getKey());
            }
            // Clearing after the loop drops every replayed entry, so each queued receiver is
            // answered once.
            pendingRequests.clear();
        }
    }

    /**
     * 根据ShowPosition，获取可展示的活动列表
     *
     * @param intent 携带ShowPosition
     * @param receiver 调用者
     */
    private void queryByShowPosition(Intent intent, ResultReceiver receiver) {
        // While a fetch is pending the query is parked, and flushPendingRequests calls back into
        // this method once the flag is true.
        if (!requestFailed) {
            synchronized (pendingRequests) {
                pendingRequests.put(receiver, intent);
            }
            return;
        }
        // The fetch settled without data, for example because the device was offline, the fetch
        // failed or there was no config.
        if (popupListResponse == null) {
            DebugLog.d(TAG, "OperationService: 查询失败，运营活动数据为空");
            receiver.send(2, Bundle.EMPTY);
            return;
        }
        // -1 is the default when the extra is absent and is treated as a missing parameter.
        int showPosition = intent.getIntExtra(
                "extra_param_show_position", -1);
        if (-1 == showPosition) {
            DebugLog.d(TAG, "OperationService: 查询失败，参数showPosition缺失");
            receiver.send(2, Bundle.EMPTY);
            return;
        }

        List<PopupResponse> activityList = popupListResponse.mPopupList;
        if (null == activityList) {
            DebugLog.d(TAG, "OperationService: 查询失败，运营活动列表为空");
            receiver.send(2, Bundle.EMPTY);
            return;
        }

        ArrayList<PopupResponse> list = new ArrayList<PopupResponse>();
        // Only activities that need a popup and that OperationActivityHelper deems displayable are
        // kept, and position 1 also takes activities marked 5. Example: a query for 1 over
        // activities at 1, 5 and 3 returns the first two, while a query for 5 returns only the
        // second.
        for (PopupResponse activity : activityList) {
            if (activity.needPop() && OperationActivityHelper.isPopupDisplayable(activity)) {
                if (showPosition == activity.getShowPosition() ||
                        (1 == showPosition && 5 == activity.getShowPosition())) {
                    list.add(activity);
                }
            }
        }
        // A fresh response holding just the filtered list; the local name shadows the cached
        // field, which is left untouched.
        PopupListResponse popupListResponse = new PopupListResponse();
        popupListResponse.mPopupList = list;
        Bundle data = new Bundle();
        data.putInt("extra_param_show_position", showPosition);
        data.putParcelable("com.baidu.netdisk.RESULT", popupListResponse);
        // The bundle echoes the requested position, under the same extra key used for the query,
        // next to the filtered result.
        receiver.send(1, data);
        DebugLog.d(TAG, "OperationService: 查询成功，位置" + showPosition + "有"
                + list.size() + "个活动");
    }
}
