/*
 * Handles a tapped push notification carried as an Intent. It records click statistics, picks an
 * IPushEntry by push type, and lets that entry open its page. It opens through the current top
 * activity when a MyNetdiskActivity is on BaseActivity's stack and the top is something else, and
 * otherwise through the entry's own start path. When the entry rejects the intent it falls back to
 * MainActivity, and the outcome codes OPEN_VIA_HOME, OPEN_VIA_TOP_ACTIVITY or OPEN_INVALID are
 * logged at the end.
 */
package com.baidu.netdisk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.push.entry.IPushEntry;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PushDispatcher {

    /**
     * Outcome codes reported as targetPage in the final statistic.
     */
    public static final String TAG_PUSH = "push610";
    public static final String OPEN_VIA_HOME = "0";
    public static final String OPEN_VIA_TOP_ACTIVITY = "1";
    public static final String OPEN_INVALID = "2";

    /**
     * 处理直接点击 push 跳转至相应的 targetActivity
     * 分两种情况
     * <p/>
     * <p/>
     * 1: 如果网盘进程不存在,或者网盘进程存在但是当前应用程序栈中最顶位为空或者直接为首页，则先打开首页然后在根据
     * type 抉择怎么处理
     * </p>
     * </p>
     * <p/>
     * <p/>
     * 2: 如果获取的应用程序栈最顶位不为空，则打开最顶位activity，根据相应的type来分发
     * </p>
     *
     * @param pushInfo 消息的实体内容
     */
    public static void dispatchPushIntent(Context context, Intent pushInfo) {
        // The null check must come before toUri is called for logging.
        if (null == pushInfo) {
            return;
        }
        KernelLog.d("push610", "intent内容：" + pushInfo.toUri(0));
        if (pushInfo == null || TextUtils.isEmpty(pushInfo.toUri(0))) {
            return;
        }

        KernelLog.d(TAG_PUSH, "Push 下发的 Intent 信息 ：" + pushInfo.toUri(0));
        // 点击 push 时、命中的页面对应的 id
        String pushPageType = getPushPageType(pushInfo);
        NetdiskStatisticsLogForMutilFields.getInstance().updateCountWithFields("click_notification_from_push", pushPageType);
        KernelLog.d(TAG_PUSH, "收到push通知，点击通知进行业务分发");
        // 当点击消息时，根据消息内容进行业务分发
        String pushType = getPushType(pushInfo);
        String pushId = pushInfo.getStringExtra("source");
        // Reported as "0" when the entry accepts the intent and "1" when it is rejected and the
        // main screen opens instead.
        String action = "0";
        JSONObject extInfo = new JSONObject();
        // A failure to add pushid is only logged, and the event below is still sent with whatever
        // extInfo holds.
        try {
            extInfo.put("pushid", pushId);
        } catch (JSONException e) {
            KernelLog.e(TAG_PUSH, e.getMessage(), e);
        }
        UBCStatistics.onEventStatistics("1459", "push", "clk", "", "", "", extInfo);
        // Stays OPEN_INVALID only on the rejected path, because both accepted branches overwrite
        // it.
        String targetPage = OPEN_INVALID;
        // The push type defaults to "home_page", so an entry is always requested even when the
        // intent has no push_type.
        IPushEntry pushEntry = com.baidu.netdisk.push.dispatch.PushDispatcher.createEntry(pushType);
        if (pushEntry.shouldHandle(pushInfo)) {
            // Being in the running state is judged only by a MyNetdiskActivity being on the
            // activity stack, not by the OS process.
            if (isNetdiskProcessRunning()) {
                Activity topActivity = getTopActivity();
                // A null top activity, or a top that is the MyNetdiskActivity itself, falls
                // through to startTargetPage with the caller's context.
                if (topActivity != null && !(topActivity instanceof MyNetdiskActivity)) {
                    KernelLog.d(TAG_PUSH, "网盘进程存在，直接从当前栈顶activity跳转到目标页面");
                    targetPage = OPEN_VIA_TOP_ACTIVITY;
                    pushEntry.onPushClicked(topActivity);
                } else {
                    KernelLog.d(TAG_PUSH, "网盘进程存在，获取的栈顶activity null，先进网盘首页，再打开目标页面");
                    targetPage = OPEN_VIA_HOME;
                    pushEntry.startTargetPage(context);
                }
            } else {
                KernelLog.d(TAG_PUSH, "网盘进程不存在，冷启动，先进入网盘首页，再打开目标页面");
                targetPage = OPEN_VIA_HOME;
                pushEntry.startTargetPage(context);
            }
        } else {
            KernelLog.d(TAG_PUSH, "参数非法");
            action = "1";
            openMainActivity(context);
        }
        // For example, a rejected intent with source "abc" logs ("abc", "1", "2"), and a normal
        // tap while a non-home activity is on top logs ("abc", "0", "1").
        NetdiskStatisticsLogForMutilFields.getInstance().updateCountWithFields("click_notification_from_push_9620", pushId, action, targetPage);
    }

    /**
     * A missing or empty extra both map to "home_page".
     */
    public static String getPushType(Intent intent) {
        String pushType = intent.getStringExtra("push_type");
        return TextUtils.isEmpty(pushType) ? "home_page" : pushType;
    }

    public static Activity getTopActivity() {
        return BaseActivity.getTopAvailableActivity();
    }

    /**
     * Compares canonical class names, so only an activity whose class is exactly MyNetdiskActivity
     * counts, not a subclass. An empty stack returns false.
     */
    public static boolean isNetdiskProcessRunning() {
        for (FragmentActivity activity : BaseActivity.getActivityStack()) {
            if (TextUtils.equals(activity.getClass().getCanonicalName(),
                    MyNetdiskActivity.class.getCanonicalName())) {
                return true;
            }
        }
        return false;
    }

    public static void openMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Flags are checked in the order web, cloud_p2p, cloud_unzip, and the first true one wins. For
     * example, web and cloud_p2p both true gives "0", and none set gives "-1".
     */
    public static String getPushPageType(Intent pushInfo) {
        String pageType = "-1";
        if (pushInfo.getBooleanExtra("web", false)) {
            // 命中 web 相关页面
            KernelLog.d(TAG_PUSH, "命中的页面为 : web");
            pageType = "0";
        } else if (pushInfo.getBooleanExtra("cloud_p2p", false)) {
            // 命中离线下载相关页面
            KernelLog.d(TAG_PUSH, "命中的页面为 : p2p");
            pageType = "1";
        } else if (pushInfo.getBooleanExtra("cloud_unzip", false)) {
            // 命中智能在线解压相关页面
            KernelLog.d(TAG_PUSH, "命中的页面为 : uzip");
            pageType = "2";
        }
        return pageType;
    }

}
