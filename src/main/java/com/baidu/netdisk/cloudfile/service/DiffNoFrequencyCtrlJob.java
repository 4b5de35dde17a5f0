/*
 * Fetches one page of changes to the cloud file list ("diff"), starting from the cursor held by
 * CloudImageDiffConfig, and stores the next cursor after the page is synced. performExecute calls
 * requestDiff, which returns 1 on the last page, 0 when more pages remain and -1 when the account
 * no longer matches or a key-store or JSON error occurs. On 0, another job is queued through
 * CloudFileServiceHelper.requestDiff, so a long diff runs as a chain of jobs, one page each,
 * rather than as a loop. After the last page it sets the done flag, may start a merge of images
 * and videos, and starts a file-count scan. Remote and IO errors are passed to helper methods that
 * report them to the receiver.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.storage.config.CloudImageConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class DiffNoFrequencyCtrlJob extends BaseReportJob {

    public static final String TAG = "DiffNoFrequencyCtrlJob";

    public static final int RESULT_ERROR = -1;
    /**
     * Server error code that, when carried by a RemoteException, makes performExecute send an
     * ordered broadcast before the usual remote-error handling.
     */
    public static final int ERROR_FILES_TOO_MUCH = 121;

    public Context context;
    public ResultReceiver receiver;
    public String bduss;
    public String mUid;

    public DiffNoFrequencyCtrlJob(Context context,
                                  ResultReceiver receiver,
                                  String bduss, String uid) {
        super("DiffNoFrequencyCtrlJob");

        this.context = context;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    public void performExecute() {
        // Logged before the account check, so runs that requestDiff abandons are counted too.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("file_diff_job_executed", "2");

        int code = RESULT_ERROR;

        // Start point of this page; requestDiff saves the cursor for the following page under
        // "diff_cursor".
        String cursor = CloudImageDiffConfig.getCursor();
        try {
            code = requestDiff(cursor, bduss, mUid);
            // The branch is entered on 0 and 1 even without a receiver, so further pages are still
            // queued and last_diff_time is saved. The results 1 and -1 are only sent when a
            // receiver is set.
            if (code != RESULT_ERROR || receiver != null) {
                if (code == 1) {
                    if (receiver != null) {
                        receiver.send(1, Bundle.EMPTY);
                    }
                    PersonalConfig.getInstance().putLong("last_diff_time", System.currentTimeMillis());
                    PersonalConfig.getInstance().commit();
                } else if (code == RESULT_ERROR) {
                    // Only reached with a non-null receiver, because the outer condition lets -1
                    // through only when a receiver is set.
                    receiver.send(2, Bundle.EMPTY);
                } else {
                    if (!isCancelled()) {
                        // Code 0 means more pages remain, so the next page runs as a new job
                        // unless this one was cancelled. For example, a diff of three pages runs
                        // three jobs that return 0, 0 and 1.
                        CloudFileServiceHelper.requestDiff(context, receiver);
                    }
                }
            }
        } catch (RemoteException e) {
            DebugLog.warn(TAG, "", e);
            // The broadcast needs a context; without one, only the helper below handles the error.
            if (e.getErrorCode() == ERROR_FILES_TOO_MUCH && context != null) {
                Intent intent = new Intent("com.baidu.netdisk.ACTION_PCS_PERSONAL_FILES_TOO_MUCH");
                intent.putExtra("pcs_personal_files_too_much", e.getServerErrorMessage());
                context.sendOrderedBroadcast(intent, "com.baidu.netdisk.lite.permission.BROADCAST");
            }
            // Runs for every remote error, after the broadcast when that applies.
            CloudFileServiceHelper.handleRemoteException(e, receiver);
        } catch (IOException e) {
            DebugLog.warn(TAG, "", e);
            CloudFileServiceHelper.sendIOExceptionResult(e, receiver, null, false);
        }
    }

    public int requestDiff(String cursor, String bduss, String uid)
            throws RemoteException, IOException {
        // Drops the work when bduss is null or another account has logged in since the job was
        // created; the -1 makes performExecute send result 2 if a receiver is set.
        if (bduss == null || !bduss.equals(AccountUtils.getInstance().getBduss())) {
            DebugLog.debug(TAG, "action cancel");
            return RESULT_ERROR;
        }
        try {
            CloudFileApi cloudFileApi = new CloudFileApi(bduss, uid);
            // first is the cursor for the next page, second tells whether more pages remain.
            Pair<String, Boolean> result = cloudFileApi.syncDiff(context.getContentResolver(), cursor);
            // Saved before hasMore is checked, so the next job in the chain starts after this
            // page.
            PersonalConfig.getInstance().putString("diff_cursor", result.first);
            PersonalConfig.getInstance().commit();

            DebugLog.debug(TAG, "cursor,hasMore:" + result.first + "," + result.second);
            // 如果hasMore为true，则不终止diff操作，一直进行diff
            if (!result.second) {
                // Set only once the last page is done; the merge and the scan below also run only
                // then.
                PersonalConfig.getInstance().putBoolean("diff_result", true);
                PersonalConfig.getInstance().commit();
                startMergeImageAndVideo();
                startScanService(context, bduss, uid);
                return 1;
            }
        } catch (KeyManagementException e) {
            DebugLog.error(TAG, "", e);
            return RESULT_ERROR;
        } catch (UnrecoverableKeyException e) {
            DebugLog.error(TAG, "", e);
            return RESULT_ERROR;
        } catch (NoSuchAlgorithmException e) {
            DebugLog.error(TAG, "", e);
            return RESULT_ERROR;
        } catch (KeyStoreException e) {
            DebugLog.error(TAG, "", e);
            return RESULT_ERROR;
        } catch (JSONException e) {
            DebugLog.error(TAG, "", e);
            return RESULT_ERROR;
        }

        // More pages remain; performExecute queues the next job.
        return 0;
    }

    private void startScanService(Context context, String bduss, String uid) {
        // No scan is started when bduss or uid is empty or null.
        if (!TextUtils.isEmpty(bduss) && !TextUtils.isEmpty(uid)) {
            Intent intent = new Intent(context, BaseApplication.getSchedulerService())
                    .putExtra("com.baidu.netdisk.extra.BDUSS", bduss)
                    .putExtra("com.baidu.netdisk.extra.UID", uid)
                    .putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 26)
                    .setAction("com.baidu.netdisk.action_scan_file_number");

            try {
                ServiceErrorHandler.startService(22, context, intent);

            } catch (SecurityException e) {
                DebugLog.warn(TAG, "startScan", e);
            }
        }
    }

    private void startMergeImageAndVideo() {
        DebugLog.debug(TAG, "MG DBG startMergeImageAndVideo");
        // A merge is considered only when the cloud-image server config asks for it and either
        // images are not yet merged or a video diff is pending.
        if (new CloudImageConfig(ServerConfigKey.getConfigKey(ServerConfigKey.ConfigType.CLOUD_IMAGE)).needMergeCloudFile
                && (!CloudImageDiffConfig.hasMergedToCloudImage() || CloudImageDiffConfig.isVideoDiffPending())) {
            // merge type: 2 = image and video, 0 = image only, 1 = video only
            int needMergeType;
            // Each branch needs the success flags of the diffs it merges, and returns without
            // merging if any of them is false. For example, images not merged with video pending
            // needs both flags and gives type 2; only images not merged gives 0; otherwise a
            // pending video diff gives 1.
            if (!CloudImageDiffConfig.hasMergedToCloudImage() && CloudImageDiffConfig.isVideoDiffPending()) {
                if (!PersonalConfig.getInstance().getBoolean("is_diff_cloud_image_success")
                        || !PersonalConfig.getInstance().getBoolean("is_diff_cloud_video_success")) {
                    return;
                }
                needMergeType = 2;
            } else if (!CloudImageDiffConfig.hasMergedToCloudImage()) {
                if (!PersonalConfig.getInstance().getBoolean("is_diff_cloud_image_success")) {
                    return;
                }
                needMergeType = 0;
            } else {
                if (!PersonalConfig.getInstance().getBoolean("is_diff_cloud_video_success")) {
                    return;
                }
                needMergeType = 1;
            }
            CloudFileServiceHelper.mergeCloudImage(context, bduss, mUid, needMergeType);
        } else {
            DebugLog.debug(TAG, "MG DBG no need to merge cloud image and video, stop");
        }
    }
}
