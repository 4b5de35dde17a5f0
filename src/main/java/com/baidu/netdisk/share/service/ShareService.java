/*
 * Dispatches share-related actions to background jobs. handleAction takes an action string plus
 * the caller's intent, credentials, receiver and context. Each action listed in its switch becomes
 * a job that is handed to the inherited jobExecutor through addJob, addPriorityJob or
 * addExclusiveJob. Empty or unrecognized actions are only logged. supportEmptyBdussAction tells
 * the base service which actions may run without bduss. The string constants are the action names
 * and intent extra keys that callers and jobs share; ShareLinkJob, for example, reads EXTRA_PATH,
 * EXTRA_SHARE, EXTRA_PERIOD and EXTRA_PASSWORD.
 */
package com.baidu.netdisk.share.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.BaseScheduledService;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 
 * 分享相关Service
 * 
 * 
 */
public class ShareService extends BaseScheduledService {

    public static final String TAG = "ShareService";

    public static final String EXTRA_DEST = "com.baidu.netdisk.EXTRA_DEST";

    public static final String EXTRA_DIRECTORY = "com.baidu.netdisk.EXTRA_DIRECTORY";

    public static final String FILE_COUNT = "com.baidu.netdisk.EXTRA_FILE_COUNT";

    /**
     * ShareLinkJob reads this as a string list, and its absence makes that job fail with code 2.
     */
    public static final String EXTRA_PATH = "com.baidu.netdisk.EXTRA_PATH";

    public static final String ACTION_SHARE = "com.baidu.netdisk.ACTION_SHARE";

    public static final String ACTION_FILE_TRANSFER = "com.baidu.netdisk.ACTION_FILE_TRANSFER";

    public static final String ACTION_GET_SHARE_LIST = "com.baidu.netdisk.ACTION_GET_SHARE_LIST";

    // 获取一条分享记录
    public static final String ACTION_GET_SHARE_LIST_SINGLE = "com.baidu.netdisk.ACTION_GET_SHARE_LIST_SINGLE";

    public static final String ACTION_GET_SHARE_FILE_META = "com.baidu.netdisk.ACTION_GET_SHARE_FILE_META";

    public static final String ACTION_GET_VIDEO_SHARE_RESOLUTION = "com.baidu.netdisk.ACTION_GETVIDEO_SHARE_RESULOTION";
    
    public static final String ACTION_GET_SHARE_LIST_BY_ROOT_AND_FILESHAREID="com.baidu.netdisk.ACTION_GET_SHARE_LIST_BY_ROOT_AND_FILESHAREID";
    
    public static final String ACTION_GET_CHAIN_SHARE_INFO = "com.baidu.netdisk.ACTION_GET_CHAIN_SHARE_INFO";

    public static final String ACTION_GET_CHAIN_DIFF_INFO = "com.baidu.netdisk.ACTION_GET_CHAIN_DIFF_INFO";

    public static final String ACTION_PARSE_PMALL_PAN_CODE = "com.baidu.netdisk.ACTION_PARSE_PMALL_PAN_CODE";

    public static final String ACTION_VERIFY_CHAIN_EXTRACTION = "com.baidu.netdisk.ACTION_VERIFY_CHAIN_EXTRACTION";

    /**
     * This extra is optional for ShareLinkJob, which uses an empty list when it is missing.
     */
    public static final String EXTRA_SHARE_RECEIVERS = "com.baidu.netdisk.EXTRA_SHARE_RECEIVERS";

    /**
     * ShareLinkJob reads this as a string and copies a non-empty value into its success Bundle
     * under the same key.
     */
    public static final String EXTRA_PASSWORD = "com.baidu.netdisk.EXTRA_PASSWORD";

    /**
     * ShareLinkJob reads this as an int and uses -1 when it is absent.
     */
    public static final String EXTRA_SHARE_TYPE = "com.baidu.netdisk.EXTRA_SHARE_TYPE";

    /**
     * ShareLinkJob reads this as an int and uses 0 when it is absent.
     */
    public static final String EXTRA_SHARE_VIEW_COUNT = "com.baidu.netdisk.EXTRA_SHARE_VIEW_COUNT";

    public static final String EXTRA_PRIVATE_KEY = "com.baidu.netdisk.EXTRA_PRIVAETE_KEY";

    public static final String EXTRA_IS_PREVIEW = "com.baidu.netdisk.EXTRA_IS_PREVIEW";

    /**
     * ShareLinkJob reads this as an int and uses 0 when it is absent.
     */
    public static final String EXTRA_PERIOD = "com.baidu.netdisk.EXTRA_PERIOD";

    public static final String EXTRA_PMALL_PAN_CODE = "com.baidu.netdisk.EXTRA_PMALL_PAN_CODE";

    /** 文件分享id */
    public static final String EXTRA_FILE_SHARE_ID = "com.baidu.netdisk.EXTRA_FILE_SHARE_ID";

    public static final String EXTRA_USE_COUPON = "com.baidu.netdisk.EXTRA_USE_COUPON";

    public static final String EXTRA_GET_SHARE_FILE_LIST_BY_ROOT = "com.baidu.netdisk.EXTRA_GET_SHARE_FILE_LIST_BY_ROOT";

    public static final String EXTRA_IS_NEED_INSERT_DB = "com.baidu.netdisk.EXTRA_IS_NEED_INSERT_DB";

    /**
     * ShareLinkJob reads this as an int and uses 3 when it is absent, the same value as
     * SHARE_VALUE_3.
     */
    public static final String EXTRA_SHARE = "com.baidu.netdisk.EXTRA_SHARE";
    
    public static final String EXTRA_CHAIN_SHORT_URL = "com.baidu.netdisk.EXTRA_CHAIN_SHORT_URL";

    public static final String EXTRA_CHAIN_SHORT_LINK_SOURCE = "com.baidu.netdisk.EXTRA_CHAIN_SHORT_LINK_SOURCE";

    public static final String EXTRA_CHAIN_SEC_KEY = "com.baidu.netdisk.EXTRA_CHAIN_SEC_KEY";

    public static final String EXTRA_CHAIN_EXTRACTION_CODE_KEY = "com.baidu.netdisk.EXTRA_CHAIN_EXTRACTION_CODE_KEY";

    public static final String EXTRA_CHAIN_USER_CODE_KEY = "com.baidu.netdisk.EXTRA_CHAIN_USER_CODE_KEY";

    public static final String EXTRA_CHAIN_SERVER_CODE_KEY = "com.baidu.netdisk.EXTRA_CHAIN_SERVER_CODE_KEY";

    public static final String EXTRA_SHARE_ID = "com.baidu.netdisk.EXTRA_SHARE_ID";

    public static final String EXTRA_UK = "com.baidu.netdisk.EXTRA_UK";

    public static final String ACTION_AUTOINCRE_REPORT = "com.baidu.netdisk.ACTION_AUTOINCRE_REPORT";

    public static final String EXTRA_AUTOINCRE_INFO_KEY = "com.baidu.netdisk.EXTRA_AUTOINCRE_INFO_KEY";

    public static final String ACTION_SHARE_UPDATE_EXPIRE = "com.baidu.netdisk.ACTION_SHARE_UPDATE_EXPIRE";

    public static final int SHARE_VALUE_0 = 0;
    public static final int SHARE_VALUE_3 = 3;
    public static final int SHARE_VALUE_2 = 2;
    public static final int SHARE_VALUE_4 = 4;
    public static final int SHARE_VALUE_5 = 5;


    /**
     * 构造函数
     * @param jobExecutor 任务执行器
     */
    public ShareService(JobExecutor jobExecutor) {
        // The executor is kept by the base class; handleAction reaches it through the inherited
        // jobExecutor field.
        super(jobExecutor);
    }

    /**
     * 用于对某个action的处理
     * @param intent 从intent中获取相关参数
     * @param bduss 用户的 bduss
     * @param uid 用户id
     * @param action 要处理的action
     * @param receiver 结果回调
     * @param context 上下文
     */
    @Override
    public void handleAction(Intent intent, String bduss, String uid,
            String action, ResultReceiver receiver, Context context) {
        // A null or empty action is dropped without any callback, so the receiver is never
        // notified.
        if (TextUtils.isEmpty(action)) {
            DebugLog.d(TAG, "action is null");
            return;
        }

        DebugLog.i(TAG, "action :" + action);
        // The String switch compares with equals, so the action must match a constant exactly. A
        // null action would throw here, which the check above prevents.
        switch (action) {
            case ShareService.ACTION_SHARE:
                // 获取分享链接
            	DebugLog.d("ShareDealTime", "add share job ");
                // Share-link creation and the root/fileshareid listing are the two actions queued
                // with addPriorityJob.
                jobExecutor.addPriorityJob(new ShareLinkJob(context, intent, receiver, bduss, uid));
                break;
            case ShareService.ACTION_FILE_TRANSFER:
                jobExecutor.addJob(new FileTransferJob(context, intent, receiver, bduss, uid));
                break;
            case ShareService.ACTION_GET_SHARE_LIST_BY_ROOT_AND_FILESHAREID:
                //获取指定主目录和 fileshareid 的文件列表
                jobExecutor.addPriorityJob(new GetShareListByRootPathAndFileShareIdJob(context, intent, receiver, bduss,uid));
                break;
            case ShareService.ACTION_GET_SHARE_LIST:
                // 获取分享列表
                jobExecutor.addExclusiveJob(new GetShareListJob(context, intent, receiver, bduss, uid));
                break;
            case ShareService.ACTION_GET_CHAIN_SHARE_INFO:
                jobExecutor.addJob(new GetChainShareInfoJob(context, intent, receiver, bduss, uid));
                break;
            case ShareService.ACTION_GET_CHAIN_DIFF_INFO:
                // GetChainDiffInfoJob, AutoincreReportJob and ShareUpdateExpireJob are built
                // without a context, and AutoincreReportJob is also given no receiver.
                jobExecutor.addJob(new GetChainDiffInfoJob(intent, receiver, bduss, uid));
                break;
            case ShareService.ACTION_PARSE_PMALL_PAN_CODE:
                jobExecutor.addJob(new ParsePmallPanCodeJob(context, intent, receiver, bduss, uid));
                break;
            case ShareService.ACTION_VERIFY_CHAIN_EXTRACTION:
                jobExecutor.addJob(new ChainVerifyJob(context, intent, receiver, bduss, uid));
                break;
            case ShareService.ACTION_AUTOINCRE_REPORT:
                jobExecutor.addJob(new AutoincreReportJob(intent, bduss, uid));
                break;
            case ShareService.ACTION_SHARE_UPDATE_EXPIRE:
                jobExecutor.addJob(new ShareUpdateExpireJob(intent, receiver, bduss, uid));
                break;
            default:
                // Actions that match no case are logged and ignored, and no result is sent.
                DebugLog.d(TAG, "do not handler action");
                break;
        }

    }

    /**
     * 用于支持bduss为空情况的操作
     * @param action 要处理的action
     */
    @Override
    public boolean supportEmptyBdussAction(String action) {
        // Returns true only for the two share-list actions. Calling equals on the constant makes a
        // null action return false instead of throwing.
        return ShareService.ACTION_GET_SHARE_LIST.equals(action)
                ||ShareService.ACTION_GET_SHARE_LIST_BY_ROOT_AND_FILESHAREID.equals(action);
    }

}
