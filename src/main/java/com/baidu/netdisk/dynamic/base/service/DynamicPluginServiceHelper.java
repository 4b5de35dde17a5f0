/*
 * Starts plugin-list work for the dynamic component, either by sending an Intent to a service or
 * by running SyncOnlinePluginListJob in the calling process, and reports local database failures
 * to a ResultReceiver. Each of the three starters reads bduss and uid from AccountUtils and stops
 * if checkAccountInfo returns false. Each then builds its Intent through buildServiceIntent and
 * adds its own action and extras.
 */
package com.baidu.netdisk.dynamic.base.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.dynamic.base.exception.LocalDBException;

import java.util.ArrayList;

/**
 * 组件服务调起Helper
 */
public class DynamicPluginServiceHelper extends ServiceErrorHandler{

    public static final String TAG = "AppRecommendServiceHelper";

    public static final String DYNAMIC_COMPONENT = "BaiduNetDiskModules_Dynamic";

    /**
     * Extends the base service Intent from ServiceErrorHandler with service type 22, so every
     * Intent built here carries that type on top of whatever the base call puts in.
     */
    public static Intent buildServiceIntent(Context context, String bduss, String uid, ResultReceiver receiver){
        return ServiceErrorHandler.buildServiceIntent(context, bduss, uid, receiver)
                .putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 22);
    }

    /**
     * 调起组件服务进行在线插件列表信息同步。
     *
     * @param context
     * @param receiver 任务完成后调起此Receiver.
     */
    public static void syncOnlinePluginList(boolean isSingleProcess, Context context, ResultReceiver receiver) {
        // Credentials are read at call time, not cached.
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if(!checkAccountInfo(context, receiver, bduss, uid)) {
            return;
        }
        Intent intent = buildServiceIntent(context, bduss, uid, receiver)
                .setAction("com.baidu.netdisk.dynamic.action.ACTION_SYNC_ONLINE_PLUGIN_LIST");

        // With isSingleProcess the Intent, tagged with the dynamic component name, goes to
        // startService. Otherwise the job runs here on the calling thread with no id list and
        // fullSync true, so it asks about every locally stored plugin.
        if(isSingleProcess) {
            intent.putExtra("com.baidu.netdisk.EXTRA_SERVICE_COMPONENT", "BaiduNetDiskModules_Dynamic");
            startService(context, intent);
        } else {
            new SyncOnlinePluginListJob("com.baidu.netdisk.dynamic.action.ACTION_SYNC_ONLINE_PLUGIN_LIST", context, intent,
                    receiver, bduss, uid, null, true).performExecute();
        }

    }

    /**
     * 从服务器获取更新插件列表
     * @param isSingleProcess
     * @param context
     * @param receiver
     */
    public static void syncOnlinePluginListByIds(boolean isSingleProcess, Context context, ArrayList<String> ids, ResultReceiver receiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if(!checkAccountInfo(context, receiver, bduss, uid)) {
            return;
        }
        Intent intent = buildServiceIntent(context, bduss, uid, receiver)
                .setAction("com.baidu.netdisk.dynamic.action.ACTION_SYNC_ONLINE_PLUGIN_LIST_BY_IDS");
        intent.putStringArrayListExtra("com.baidu.netdisk.dynamic.extras.PLUGIN_IDS", ids);

        if(isSingleProcess) {
            intent.putExtra("com.baidu.netdisk.EXTRA_SERVICE_COMPONENT", "BaiduNetDiskModules_Dynamic");
            // Unlike syncOnlinePluginList, this path uses the startService overload that takes 50
            // as its first argument.
            startService(50, context, intent);
        } else {
            // fullSync is false here; if ids is null or empty, the job still falls back to all
            // local plugins, only without the full-sync flag.
            new SyncOnlinePluginListJob("com.baidu.netdisk.dynamic.action.ACTION_SYNC_ONLINE_PLUGIN_LIST_BY_IDS", context, intent,
                    receiver, bduss, uid, ids, false).performExecute();
        }

    }

    /**
     * 调起服务， 判断插件是否可用。
     *
     * @param context
     * @param pluginId
     * @param receiver
     */
    public static void checkOnlinePluginEnable(Context context, String pluginId, @NonNull  ResultReceiver receiver){
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if(!checkAccountInfo(context, receiver, bduss, uid)){
            return;
        }
        Intent intent = buildServiceIntent(context, bduss, uid, receiver)
                .setAction("com.baidu.netdisk.dynamic.action.ACTION_CHECK_ONLINE_PLUGIN_ENABLE")
                .putExtra("com.baidu.netdisk.dynamic.extras.PLUGIN_ID", pluginId);
        // There is no in-process path: the check always goes through startService with 51.
        intent.putExtra("com.baidu.netdisk.EXTRA_SERVICE_COMPONENT", "BaiduNetDiskModules_Dynamic");
        startService(51, context, intent);
    }

    /**
     * 数据库错误
     * @param e
     * @param receiver
     */
    public static void sendDbError(LocalDBException e, ResultReceiver receiver){
        if(receiver == null){
            return;
        }
        Bundle params = new Bundle();
        params.putInt("com.baidu.netdisk.ERROR", -1);
        params.putBoolean("com.baidu.netdisk.dynamic.extras.ERROR_DB", true);
        // Code 2 is also what SyncOnlinePluginListJob sends on a failed request, there with a null
        // Bundle; here the ERROR_DB flag and ERROR -1 mark the failure as a local database one.
        receiver.send(2, params);
    }
}
