/*
 * Tracks app installs and removals from system package broadcasts, storing 1 for an installed
 * package and 0 for a removed one through the provider helper. Broadcasts about this app itself,
 * or with an empty package name, are ignored. Each update runs on a new minimum-priority thread,
 * so onReceive returns right after starting it. Only installs also log a statistics event.
 */
package com.baidu.netdisk.module.toolbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.strengthenapp.storage.StrengthenAppProviderHelper;

/**
 * 强应用相关广播消息的BroadReceiver，用于接收系统消息
 * 处理应用安装/卸载的操作
 */
public class AppInfoBroadcastReceiver extends BroadcastReceiver {
    public final static String TAG = "AppInfoBroadcastReceiver";

    @Override
    public void onReceive(final Context context, Intent intent) {

        if (intent == null) {
            return;
        }

        // The two action checks are separate ifs, but an intent carries one action, so at most one
        // branch runs.
        if ("android.intent.action.PACKAGE_ADDED".equals(intent.getAction())) {
            // The data string looks like "package:com.example.app", and dropping its first 8
            // characters leaves "com.example.app".
            if (intent.getDataString() == null)
                return;

            // 去掉 "package:" 前缀
            final String packageName = intent.getDataString().substring(8);
            if (TextUtils.isEmpty(packageName)
                    || packageName.equals(context.getApplicationContext().getPackageName())) {
                return;
            }
            DebugLog.verbose(TAG, "get Receive app installed :" + packageName);
            // The provider update and event logging run on this thread, not on the thread that
            // called onReceive.
            Thread task = new Thread(new Runnable() {
                @Override
                public void run() {
                    new StrengthenAppProviderHelper().updateInstallStatus(context, packageName, 1);
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("strengthen_app_added", packageName);
                }
            });
            task.setPriority(Thread.MIN_PRIORITY);
            task.start();
        }

        if ("android.intent.action.PACKAGE_REMOVED".equals(intent.getAction())) {
            // Here the name is the second part after splitting on ":", so
            // "package:com.example.app" gives "com.example.app", and a string with no colon is
            // skipped.
            if (intent.getDataString() == null || intent.getDataString().split(":") == null
                    || intent.getDataString().split(":").length < 2) {
                return;
            }

            final String packageName = intent.getDataString().split(":")[1];
            if (TextUtils.isEmpty(packageName)
                    || packageName.equals(context.getApplicationContext().getPackageName())) {
                return;
            }

            DebugLog.verbose(TAG, "get Receive app uninstalled :" + packageName);
            Thread task = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Removal only stores status 0 and logs no statistics event.
                    new StrengthenAppProviderHelper().updateInstallStatus(context, packageName, 0);
                }
            });
            task.setPriority(Thread.MIN_PRIORITY);
            task.start();
        }
    }

}
