/*
 * Builds service intents that fetch operation activity popups, query them by show position and
 * report analytics, and decides whether a fetched popup may be shown. Every request starts from
 * buildBaseIntent, which carries the current account's bduss and uid plus service type 34. Each
 * request then gets an action and is handed to startService. The display rules read per-activity
 * close counters and close times from PersonalConfig under keys made by buildCloseCountKey, so any
 * code that records a close must use the same key format.
 */
package com.baidu.netdisk.operation;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.operation.io.PopupResponse;
import com.baidu.netdisk.utils.TimeUtils;

public class OperationActivityHelper extends ServiceErrorHandler {
    public static final String TAG = "OperationActivities";

    public static final String EXTRA_PARAM_SHOW_POSITION_KEY = "extra_param_show_position";

    public static final String EXTRA_NETWORK_STATUS_KEY = "extra_network_status";

    public static final String CLOSE_COUNT_KEY_PREFIX = "operation_close_count_";

    public static final String KEY_SEPARATOR = "_";

    public static final String CLOSE_TIME_KEY_SUFFIX = "_close_time";

    /**
     * 86,400,000 milliseconds, which fits in an int.
     */
    public static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;


    /**
     * 包裝一個基本的Intent。
     */
    public static Intent buildBaseIntent(Context context, ResultReceiver receiver) {
        AccountUtils mAccountUtils = AccountUtils.getInstance();
        Intent intent = buildServiceIntent(context,
                mAccountUtils.getBduss(),
                mAccountUtils.getUid(),
                receiver);
        return intent.putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 34);
    }

    /**
     * 通过Service请求运营活动列表。
     */
    public static void requestOperationActivities(Context context, ResultReceiver receiver) {
        // A null context returns quietly and no request is sent.
        if (context == null) {
            return;
        }
        Intent intent = buildBaseIntent(context, receiver);
        intent.setAction("get_activity_popup_list");
        // The network check result travels with the intent, so the service receives it even when
        // it is false; the request is started either way.
        intent.putExtra(EXTRA_NETWORK_STATUS_KEY, checkNetwork(context, receiver));
        startService(183, context, intent);
    }

    /**
     * 请求展示位查询活动。
     */
    public static void queryByShowPosition(Context context, int showPosition, ResultReceiver receiver) {
        if (context == null) {
            return;
        }
        Intent intent = buildBaseIntent(context, receiver);
        intent.setAction("query_by_show_position");
        intent.putExtra(EXTRA_PARAM_SHOW_POSITION_KEY, showPosition);
        startService(184, context, intent);
    }

    /**
     * 判断活动是否可展示。
     * 1、活动尚未过期。
     * 2、close_count次数没有到达上限。
     * 3、距离最近一次关闭有1天以上的间隔。
     */
    public static boolean isPopupDisplayable(PopupResponse popupResponse) {
        if (popupResponse == null) {
            return false;
        }
        // A negative remaining lifetime means the end time has passed; an end time equal to now
        // still counts as live.
        long lifeTime = popupResponse.getEndTime() - TimeUtils.getTime();
        if (lifeTime < 0) {
            DebugLog.d(TAG, "活动已经过期，不展示，活动ID：" + popupResponse.getActivityId());
            return false;
        }

        String closeCountKey = buildCloseCountKey(popupResponse.getActivityId(),
                popupResponse.getShowPosition());
        int closeCount = PersonalConfig.getInstance().getInt(closeCountKey, 0);
        // showCount is the number of closes allowed: with showCount 3 the popup stays eligible
        // after two closes and stops after the third.
        if (closeCount >= popupResponse.getShowCount()) {
            DebugLog.d(TAG, "关闭次数达到上限，不再展示，活动ID：" + popupResponse.getActivityId());
            return false;
        }
        String closeTimeKey = closeCountKey + CLOSE_TIME_KEY_SUFFIX;
        // A missing close time reads as 0, so a popup that was never closed gives a huge interval
        // and passes.
        long lastClosedTime = PersonalConfig.getInstance().getLong(closeTimeKey, 0);
        long timeInterval = System.currentTimeMillis() - lastClosedTime;
        DebugLog.d(TAG, "距离上次关闭时间差：" + timeInterval);
        // The gap must exceed one full day; exactly 86,400,000 ms since the last close still
        // returns false.
        if (timeInterval > ONE_DAY_MILLIS) {
            return true;
        }
        return false;
    }

    public static String buildCloseCountKey(long activityId, int showPosition) {
        // Position comes before id: activity 42 at position 3 gives operation_close_count_3_42,
        // and its close time key is operation_close_count_3_42_close_time.
        return CLOSE_COUNT_KEY_PREFIX + showPosition + KEY_SEPARATOR + activityId;
    }

    /**
     * 数据上传至网盘服务器。
     */
    public static void updateAnalytics(Context context, String action, String operationFrom) {
        AccountUtils mAccountUtils = AccountUtils.getInstance();
        String bduss = mAccountUtils.getBduss();
        String uid = mAccountUtils.getUid();

        // The analytics URL template is filled with the action and the current time in
        // milliseconds, and operationFrom is appended as a query parameter.
        String url = String.format(
                ServerUrl.getAnalyticsUrl(), action, System.currentTimeMillis())
                + "&operation_from=" + operationFrom;
        DebugLog.d(TAG, "update analytics url: " + url);
        // Without a network connection the analytics report is dropped, not queued.
        if (checkNetwork(context, null)) {
            Intent intent = buildServiceIntent(context,
                    bduss,
                    uid,
                    null)
                    .setAction("UPDATE_DATA_TO_ANALYTICS")
                    .putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 34)
                    .putExtra("com.baidu.netdisk.EXTRA_PATH", url);
            startService(185, context, intent);
        }
    }

}
