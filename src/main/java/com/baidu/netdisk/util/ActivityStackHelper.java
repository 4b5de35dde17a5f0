/*
 * Keeps one static list of handlers that activities register, so that they can all be told to
 * close at once, or so that the list can be dropped when returning to the login screen. addHandler
 * and removeHandler keep at most one equal entry per handler. finishAll sends a message to each
 * registered handler and then empties the list. backToLogin may start Navigate, carrying over the
 * current intent, and then empties the list.
 */
package com.baidu.netdisk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.ui.Navigate;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录activity中的handler，用于关闭activity或返回登录界面。
 *
 */

public class ActivityStackHelper {

    public static final String TAG = "ActivityStackHelper";

    /**
     * handler用于finish activity
     */
    public static final List<Handler> activityHandlers;

    static {
        activityHandlers = new ArrayList<Handler>();
    }

    /**
     * 将activity中的handler加入到列表中
     */
    public static void addHandler(Handler h) {
        for (Handler iter : activityHandlers) {
            if (iter.equals(h)) return;
        }
        activityHandlers.add(h);
    }

    /**
     * 将activity中handler从列表中删除
     */
    public static void removeHandler(Handler h) {
        for (Handler it : activityHandlers) {
            if (it.equals(h)) {
                // The break right after removing means the for-each iterator is never advanced
                // once the list has changed under it.
                activityHandlers.remove(h);
                break;
            }
        }
    }

    /**
     * 通过handler来关闭列表中所有的activity
     */
    public static void finishAll(Context context) {
        for (Handler h : activityHandlers) {
            Message msg = h.obtainMessage();
            // The message carries only what = 200 and no payload. The receiving handler's own code
            // decides what that value triggers.
            msg.what = 200;
            msg.sendToTarget();
        }
        KernelLog.i(TAG, "--------finish all");
        // Once cleared, a handler has to register again through addHandler before a later
        // finishAll reaches it.
        activityHandlers.clear();
    }

    /**
     * 返回到登录界面，并清空handler列表
     */
    public static void backToLogin(Activity activity, boolean hasLogined, int from) {
        KernelLog.d(TAG, "backToLogin==========================" + from);
        // 有登录信息且from不为1时，才带上原intent启动Navigate界面。

        if (hasLogined && 1 != from) {
            Intent intent = new Intent(activity, Navigate.class);
            Intent it = activity.getIntent();
            if (it != null) {
                // Copying the extras and data URI lets Navigate see what the current activity was
                // launched with. If getIntent is null, Navigate starts with a bare intent.
                intent.putExtras(it);
                Uri uri = it.getData();
                if (uri != null) {
                    intent.setData(uri);
                }
            }

            activity.startActivity(intent);
        }
        KernelLog.d(TAG, "---------back to login");
        // The list is cleared even when Navigate is not started, for example when from is 1 or
        // hasLogined is false.
        activityHandlers.clear();
    }
}
