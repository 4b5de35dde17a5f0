/*
 * Static entry points for recycle-bin work. Each one reads the current BDUSS and UID and does
 * nothing unless checkAccount accepts them. Listing, counting and clearing are sent as intents
 * tagged with MODULE_NAME. Their action strings match the cases handled by RecycleBinService.
 * Deleting, restoring and restoring cleared items skip the intent. They wrap the account in a
 * BasicParam and schedule a job directly on the scheduler from getScheduler.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.storage.config.FileManagerConfig;

import java.util.ArrayList;

/**
 * 回收站业务处理Service help
 */
public class RecycleBinServiceHelper extends CloudFileServiceHelper {
    /**
     * Same value as the component on RecycleBinService's router annotation, so intents tagged with
     * it reach that service.
     */
    public static final String MODULE_NAME = "BaiduNetDiskModules_RecycleBin";

    public static final String TAG = "RecycleBinServiceHelper";

    /**
     * Sends the clear-count action, which RecycleBinService runs as a ClearRecycleBinFileCountJob.
     * The range, type and caller's resultCode travel as extras, with resultCode stored under
     * "extra_data".
     */
    public static void queryRecycleBinFileCount(Context context, ResultReceiver receiver, long start, long end,
                                                int type, int resultCode) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        // When checkAccount returns false, no intent is sent.
        if (checkAccount(context, receiver, bduss, uid)) {
            ServiceErrorHandler.startService(
                    11, context, buildIntent(context, bduss, uid, receiver)
                            .setAction("com.baidu.netdisk.ACTION_CLEAR_RECYCLE_BIN_FILE_COUNT")
                            .putExtra("extra_service_start", start)
                            .putExtra("extra_service_end", end)
                            .putExtra("extra_type", type)
                            .putExtra("com.baidu.netdisk.EXTRA_SERVICE_COMPONENT", MODULE_NAME)
                            .putExtra("extra_data", resultCode));
        }
    }

    /**
     * start and limit go into the list-start and list-limit extras. The service runs them as a
     * GetRecycleBinFileListJob.
     */
    public static void getRecycleBinFileList(Context context, int start, int limit,
                                             final ResultReceiver receiver) {

        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        if (checkAccount(context, receiver, bduss, uid)) {
            ServiceErrorHandler.startService(11, context,
                    buildIntent(context, bduss, uid, receiver)
                            .setAction("com.baidu.netdisk.ACTION_GET_RECYCLE_BIN_FILE_LIST")
                            .putExtra("com.baidu.netdisk.EXTRA_SERVICE_COMPONENT", MODULE_NAME)
                            .putExtra("com.baidu.netdisk.EXTRA_LIST_START", start)
                            .putExtra("com.baidu.netdisk.EXTRA_LIST_LIMIT", limit));
        }
    }

    /**
     * token and captchaType use the same extra keys as RecycleBinService.EXTRA_TOKEN and
     * EXTRA_CAPTCHA_TYPE.
     */
    public static void clearRecycleBin(Context context, ResultReceiver receiver, String token, String captchaType) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (checkAccount(context, receiver, bduss, uid)) {
            // Called before the clear intent is started. This call starts with 12, while the list
            // and count calls pass 11.
            new FileManagerConfig().startRunning(-1);
            ServiceErrorHandler.startService(12, context,
                    buildIntent(context, bduss, uid, receiver)
                            .setAction("com.baidu.netdisk.ACTION_CLEAR_RECYCLE_BIN")
                            .putExtra("com.baidu.netdisk.cloudfile.extra.TOKEN", token)
                            .putExtra("com.baidu.netdisk.cloudfile.extra.CAPTCHA_TYPE", captchaType)
                            .putExtra("com.baidu.netdisk.EXTRA_SERVICE_COMPONENT", MODULE_NAME));
        }
    }

    /**
     * The ids and action are handed to a GetDirectoryFileListJob, not to a job named for deletion.
     */
    public static void deleteRecycleBinFiles(Context context, ResultReceiver receiver, ArrayList<Long> recycleId,
                                             int action) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (checkAccount(context, receiver, bduss, uid)) {
            BasicParam basicParam = new BasicParam(context, receiver, uid, bduss);
            getScheduler(context).schedule(new GetDirectoryFileListJob(basicParam, recycleId, action));
        }
    }

    public static void restoreRecycleBinFiles(Context context, ResultReceiver receiver,
                                              ArrayList<Long> recycleIds, boolean isCancelFinManage) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (checkAccount(context, receiver, bduss, uid)) {
            // Restore uses operation type 0, or 2 when isCancelFinManage is true.
            int operationType = 0;
            if (isCancelFinManage) {
                operationType = 2;
            }
            BasicParam basicParam = new BasicParam(context, receiver, uid, bduss);
            getScheduler(context).schedule(new RestoreRecycleBinFilesJob(basicParam,
                    recycleIds, operationType));
        }
    }

    /**
     * Despite the name, this schedules a RestoreRecycleBinClearedFilesJob for the given processId.
     */
    public static void deleteRecycleBinItem(Context context, ResultReceiver receiver,
                                                                          String processId) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (checkAccount(context, receiver, bduss, uid)) {
            BasicParam basicParam = new BasicParam(context, receiver, uid, bduss);
            getScheduler(context).schedule(new RestoreRecycleBinClearedFilesJob(basicParam, processId));
        }
    }
}
