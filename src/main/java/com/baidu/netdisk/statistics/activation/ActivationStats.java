package com.baidu.netdisk.statistics.activation;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.account.AccountUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 激活与即时统计的入口：每个调用都是一条交给 ActiveService 的 intent，由其中的 job 发往服务端。
 */
public final class ActivationStats {
    public static final String TAG = "ActivationStats";

    /** The service type under which the scheduler service hands intents to ActiveService. */
    private static final int SERVICE_TYPE_ACTIVE = 19;

    private ActivationStats() {
    }

    public static Intent createSendIntent(Context context, String bduss, String uid, ResultReceiver receiver) {
        return ServiceErrorHandler.buildIntent(context, bduss, uid, receiver)
                .putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", SERVICE_TYPE_ACTIVE);
    }

    private static Intent createSendIntent(Context context, ResultReceiver receiver) {
        return createSendIntent(context, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(),
                receiver);
    }

    private static void send(Context context, Intent intent) {
        ServiceErrorHandler.startService(SERVICE_TYPE_ACTIVE, context, intent);
    }

    /** 上报应用激活 */
    public static void reportActivationState(Context context) {
        send(context, createSendIntent(context, null).setAction("com.baidu.netdisk.ACTION_SEND_APP_ACTIVATE"));
    }

    /** 上报一条日活，actionType 为日活的种类 */
    public static void reportActive(Context context, ResultReceiver receiver, String actionType) {
        send(context, createSendIntent(context, receiver)
                .setAction("com.baidu.netdisk.ACTION_SEND_ACTIVE")
                .putExtra("com.baidu.netdisk.extra.ACTIVE_ACTION_TYPE", actionType)
                .putExtra("com.baidu.netdisk.extra.EXTRA_REPORT_TIMESTAMP", System.currentTimeMillis()));
    }

    /** 已激活设备的日活 */
    public static void reportActivated(Context context, ResultReceiver receiver) {
        reportActive(context, receiver, "activated");
    }

    /** 未登录日活 */
    public static void reportNotLoggedInActive(Context context) {
        send(context, createSendIntent(context, null, null, null)
                .setAction("com.baidu.netdisk.ACTION_SEND_ACTIVE")
                .putExtra("com.baidu.netdisk.extra.ACTIVE_ACTION_TYPE", "not_logged_in")
                .putExtra("com.baidu.netdisk.extra.EXTRA_REPORT_TIMESTAMP", System.currentTimeMillis()));
    }

    /** p2pshare 的设备激活，mac 为设备的 MAC 地址 */
    public static void report(Context context, String mac, ResultReceiver receiver) {
        send(context, createSendIntent(context, receiver)
                .setAction("com.baidu.netdisk.ACTION_SEND_P2PSHARE_ACTIVATE")
                .putExtra("com.baidu.netdisk.extra.EXTRA_MAC_ADDRESS", mac));
    }

    /** 立即发送一条统计（SendStatsToServerImmediatelyKeys 中的 key） */
    public static void report(Context context, String type) {
        sendStatsImmediately(context, type, null);
    }

    /** 立即发送一条统计，带附加字段 */
    public static void report(Context context, String type, String other, String... others) {
        ArrayList<String> list = new ArrayList<>();
        list.add(other);
        list.addAll(Arrays.asList(others));
        sendStatsImmediately(context, type, list);
    }

    public static void logEvent(Context context, String type) {
        sendStatsImmediately(context, type, null);
    }

    public static void recordEvent(Context context, String type) {
        sendStatsImmediately(context, type, null);
    }

    private static void sendStatsImmediately(Context context, String type, ArrayList<String> others) {
        Intent intent = createSendIntent(context, null)
                .setAction("com.baidu.netdisk.ACTION_SEND_STATS_IMMEDIATELY")
                .putExtra("com.baidu.netdisk.extra.EXTRA_SEND_STATS_IMMEDIATELY_TYPE", type);
        if (others != null) {
            intent.putStringArrayListExtra("com.baidu.netdisk.extra.EXTRA_SEND_STATS_IMMEDIATELY_OTHER", others);
        }
        send(context, intent);
    }
}
