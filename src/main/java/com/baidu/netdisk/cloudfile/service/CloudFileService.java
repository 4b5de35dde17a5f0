package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.component.annotation.router.RouterServiceScheduler;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.service.ISchedulerService;

/**
 * 网盘文件相关业务处理Service: runs the requests that CloudFileServiceHelper sends to the cloud
 * file component, one job per action, for the account that sent them.
 */
@RouterServiceScheduler(component = CloudFileServiceHelper.SERVICE_COMPONENT)
public class CloudFileService implements ISchedulerService, Actions {

    public static final String TAG = "CloudFileService";

    public JobExecutor jobExecutor;

    public CloudFileService(JobExecutor executor) {
        jobExecutor = executor;
    }

    @Override
    public void onHandleIntent(Intent intent, Context context) {
        String action = intent.getAction();
        String bduss = intent.getStringExtra("com.baidu.netdisk.extra.BDUSS");
        String uid = intent.getStringExtra("com.baidu.netdisk.extra.UID");
        ResultReceiver receiver = intent.getParcelableExtra("com.baidu.netdisk.extra.RESULT_RECEIVER");
        // A request made for another account than the signed-in one is dropped.
        if (action == null || (bduss != null && !bduss.equals(AccountUtils.getInstance().getBduss()))) {
            KernelLog.d(TAG, action + " cancel");
            return;
        }
        KernelLog.d(TAG, "onHandleIntent:" + action);
        switch (action) {
            case ACTION_DIFF:
                jobExecutor.addJob(new DiffJob(context, receiver, bduss, uid));
                break;
            case ACTION_DIFF_NO_FREQUENCY_CTRL:
                jobExecutor.addJob(new DiffNoFrequencyCtrlJob(context, receiver, bduss, uid));
                break;
            case ACTION_GET_DIRECTORY_FILE_LIST:
                jobExecutor.addJob(new DirectoryFileListJob(context, intent.getStringExtra(Extras.EXTRA_FILE_NAME),
                        intent.getBooleanExtra(Extras.EXTRA_IS_NOT_FORCE_REFRESH, false), receiver, bduss, uid));
                break;
            case ACTION_SEARCH:
                jobExecutor.addJob(new SearchJob(context, intent, receiver, bduss, uid));
                break;
            case ACTION_SEARCH_TERMS:
                jobExecutor.addJob(new SearchTermsJob(receiver, bduss, uid, intent));
                break;
            case ACTION_SAVE_SEARCH_RECOGNITION_OPERATORS:
                jobExecutor.addJob(new SearchRecognitionOperatorsJob(context, bduss));
                break;
            case ACTION_GET_FILEMETA:
                jobExecutor.addJob(new GetFileMetaJob(context, intent, receiver, bduss, uid));
                break;
            case ACTION_GET_FILEMETA_BY_ID:
                jobExecutor.addJob(new GetFileMetaByIdJob2(context, intent, receiver, bduss, uid));
                break;
            case ACTION_GET_FILEMETAS_BY_IDS:
                jobExecutor.addJob(new GetFileMetaByIdJob(context, intent, receiver, bduss, uid));
                break;
            case ACTION_GET_FILE_META_INSERT_DB:
                jobExecutor.addJob(new GetFileMetaInsertDbJob(context, intent, receiver, bduss, uid));
                break;
            case ACTION_GET_FREE_QUOTA:
                jobExecutor.addJob(new GetFreeQuotaJob(context, intent, receiver, bduss, uid));
                break;
            case ACTION_QUERY_QUOTA_OVERRUN_INFO:
                jobExecutor.addJob(new QueryQuotaOverrunInfoJob(receiver, bduss, uid));
                break;
            case ACTION_GET_VIDEO_PCS_RESOLUTION:
                jobExecutor.addJob(new GetPcsVideoDurationMetaJob(context, intent, receiver, bduss, uid));
                break;
            case ACTION_GET_CATEGORY_FILE_LIST:
                jobExecutor.addJob(new GetCategoryFileListJob(context, intent, receiver, bduss, uid));
                break;
            case ACTION_FILE_PATH_EXISTS:
                jobExecutor.addJob(new IsFilePathExistJob(context, intent, receiver, bduss, uid));
                break;
            case ACTION_CHECK_SPACE_RECYCLED:
                jobExecutor.addJob(new QuerySpaceRecycledJob(context, receiver, bduss, uid));
                break;
            case ACTION_SET_ALBUM_PROPERTY:
                jobExecutor.addJob(new SetAlbumPropertyJob(context, intent, receiver, bduss, uid));
                break;
            case ACTION_QUERY_ALBUM_CONFIGURE:
                jobExecutor.addJob(new GetAlbumConfigureJob(context, intent, receiver, bduss, uid));
                break;
            case ACTION_MERGE_CLOUD_IMAGE:
                jobExecutor.addJob(new MergeCloudImageJob(context, intent, bduss));
                break;
            default:
                break;
        }
    }
}
