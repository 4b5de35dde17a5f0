/*
 * Static entry points that turn cloud-file requests into service Intents. Most methods check the
 * context and receiver with canRequest, read bduss and uid from AccountUtils, and return quietly
 * if either is empty. They then build the Intent through buildIntent, set an action and extras,
 * and start it with startServiceOfType or startService. Some calls catch SecurityException from
 * the start and log it; the others let it reach the caller.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.network.ConnectivityState;

import java.util.ArrayList;

/**
 * Extends ServiceErrorHandler, so buildServiceIntent, canRequest, checkAccount and the service
 * start helpers come from the parent class.
 */
public class CloudFileServiceHelper extends ServiceErrorHandler {

    public static final String TAG = "BaseCloudFileServiceHelper";
    public static final String SERVICE_COMPONENT = "BaiduNetDiskModules_CloudFileService";
    public static final int TASK_TYPE_7 = 7;
    public static final int TASK_TYPE_9 = 9;
    /**
     * The three states of the "ACTION_CREATE_TASK9" setting in PersonalConfig; only
     * CREATE_TASK_SUCCESS (1) stops requestCreateTaskIfNeeded.
     */
    public static final int CREATE_TASK_NOT_SUCCESS = 0;
    public static final int CREATE_TASK_SUCCESS = 1;
    public static final int CREATE_TASK_FAILED = -1;


    /**
     * Builds a service intent that is routed to the cloud file service component.
     */
    public static Intent buildIntent(Context context, String bduss, String uid,
                                      final ResultReceiver receiver){
        // Adds the component extra on top of the base service Intent, so every request from this
        // class names the same service component.
        return buildServiceIntent(context, bduss, uid, receiver).putExtra("com.baidu.netdisk.EXTRA_SERVICE_COMPONENT", SERVICE_COMPONENT);
    }
    
    /**
     * Starts the create-task action for the given type; if the request check fails or an account
     * value is empty, nothing is sent and the receiver gets no answer here.
     */
    public static void requestCreateTask(Context context, final ResultReceiver receiver, final int type) {
        if (!canRequest(context, receiver)){
            return;
        }
        final String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)){
            return;
        }
        final String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)){
            return;
        }
        Intent intent = buildIntent(context, bduss, uid, receiver)
                .setAction("com.baidu.netdisk.ACTION_CREATE_TASK")
                .putExtra("com.baidu.netdisk.EXTRA_TASK_TYPE", type);
        startServiceOfType(14, context, intent);
    }

    /**
     * Creates task type 9 unless it has already been created successfully.
     */
    public static void requestCreateTaskIfNeeded(final Context context, final ResultReceiver receiver) {
        // A missing setting reads as CREATE_TASK_NOT_SUCCESS, so a first call always asks for type
        // 9.
        if ((1 == PersonalConfig.getInstance().getInt("com.baidu.netdisk.ACTION_CREATE_TASK9", CREATE_TASK_NOT_SUCCESS))){
            return;
        }
        requestCreateTask(context, receiver, 9);
    }
    
    public static void requestDiff(final Context context, final ResultReceiver receiver){
        if (!canRequest(context, receiver)){
            return;
        }
        final String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)){
            return;
        }
        final String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)){
            return;
        }
        Intent intent = buildIntent(context, bduss, uid, receiver)
                .setAction("com.baidu.netdisk.ACTION_DIFF_NO_FREQUENCY_CTRL");
        // Only this start is wrapped; a SecurityException is logged and the call returns normally.
        try {
            startServiceOfType(0, context, intent);
        } catch (SecurityException e) {
            DebugLog.w(TAG, "diff", e);
        }
    }
    
    public static void requestFileMetaInsert(final Context context, final ResultReceiver receiver, final ArrayList<String> path) {
        // Uses checkAccount instead of canRequest and separate empty checks, so the account values
        // are read before any validation.
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, receiver, bduss, uid)){
            return;
        }
        
        Intent intent = buildIntent(context, bduss, uid, receiver)
                .setAction("com.baidu.netdisk.ACTION_GET_FILE_META_INSERT_DB")
                .putExtra("com.baidu.netdisk.EXTRA_PATH", path);
        startServiceOfType(10, context, intent);
    }

    public static void requestFileMetaById(final Context context, final ResultReceiver receiver, final String path){
        if (!canRequest(context, receiver)){
            return;
        }
        final String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)){
            return;
        }
        
        final String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)){
            return;
        }
        // The single string argument is stored under the FSID extra, not the path extra.
        Intent intent = buildIntent(context, bduss, uid, receiver)
                .setAction("com.baidu.netdisk.ACTION_GET_FILEMETA_BY_ID")
                .putExtra("com.baidu.netdisk.EXTRA_FILE_FSID", path);
        startServiceOfType(9, context, intent);
    }

    /**
     * @param ids FSID list
     */
    public static void requestFileMetasByIds(final Context context,
                                             final ResultReceiver receiver,
                                             final ArrayList<String> ids
                                             ) {
        // Null or empty input answers the receiver at once with code 1 and an empty Bundle, before
        // any account check, so no service is started for it.
        if (ids == null || ids.size() == 0){
            if (receiver != null){
                receiver.send(1, Bundle.EMPTY);
            }
            return;
        }
        if (!canRequest(context, receiver)){
            return;
        }
        final String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)){
            return;
        }
        
        final String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)){
            return;
        }
        
        Intent intent = buildIntent(context, bduss, uid, receiver)
                .setAction("com.baidu.netdisk.ACTION_GET_FILEMETAS_BY_IDS")
                .putExtra("com.baidu.netdisk.EXTRA_FILE_FSID", ids);
        // Uses plain startService, not a typed start as the other requests do.
        startService(context, intent);
    }
    
    /**
     * Takes the credentials from the caller and sends no receiver, so only the empty-credential
     * check runs and no result comes back to a receiver.
     */
    public static void mergeCloudImage(Context context, String bduss, String uid, int type) {
        if (TextUtils.isEmpty(bduss) || TextUtils.isEmpty(uid)) {
            return;
        }
        Intent intent = buildIntent(context, bduss, uid, null)
                .setAction("com.baidu.netdisk.action_merge_cloud_image")
                .putExtra("extra_cloud_image_merge_type", type);
        try {
            startServiceOfType(18, context, intent);
        } catch (SecurityException e) {
            DebugLog.w(TAG, "mergeCloudImageAndVideo", e);
        }
    }
    
    /**
     * Exact string comparison; a null action returns false.
     */
    public static boolean isDirectoryFileListAction(String action){
        return "com.baidu.netdisk.ACTION_GET_DIRECTORY_FILE_LIST".equals(action);
    }

    /**
     * Skips canRequest; only the two account values are checked before starting.
     */
    public static void requestSaveSearchRecognitionOperators(final Context context, final ResultReceiver receiver){
        final String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)){
            return;
        }
        final String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)){
            return;
        }
        Intent intent = buildIntent(context, bduss, uid, receiver)
                .setAction("com.baidu.netdisk.ACTION_SAVE_SEARCH_RECOGNITION_OPERATORS");
        try {
            startServiceOfType(221, context, intent);
        } catch (SecurityException e) {
            DebugLog.w(TAG, "save search recognition operators", e);
        }
    }

    public static void requestSearchDiff(final Context context, final ResultReceiver receiver){
        if(!canRequest(context, receiver)){
            return;
        }
        // without a successful earlier search diff, only run on Wi-Fi
        if (!CloudImageDiffConfig.isSearchDiffSuccessful() && !ConnectivityState.isWifi(context)) {
            return;
        }
        // Account values are read only after the Wi-Fi gate, so a blocked request does not touch
        // AccountUtils.
        String bduss = AccountUtils.getInstance().getBduss();
        if(TextUtils.isEmpty(bduss)){
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if(TextUtils.isEmpty(uid)){
            return;
        }
        Intent intent = buildIntent(context, bduss, uid, receiver)
                .setAction("com.baidu.netdisk.ACTION_SEARCH_DIFF");
        try {
            // Like the other wrapped starts, a SecurityException here is only logged.
            startServiceOfType(220, context, intent);
        } catch (SecurityException e) {
            DebugLog.w(TAG, "search diff", e);
        }
    }

}
