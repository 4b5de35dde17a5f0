/*
 * Receives service intents and runs each accepted request as a job on a shared JobExecutor. It
 * first cancels any intent whose bduss extra differs from the current account's, or that arrives
 * while logged out, unless its action is exempt. After that it picks a job class by action and
 * hands it to one of four executor queues: addJob, addShareJob, addVideoJob or addFileJob. The
 * public action and extra keys are the contract with FileSystemServiceHelper, which builds these
 * intents.
 */
package com.baidu.netdisk.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.service.IsFilePathExistJob;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.service.ISchedulerService;

public class FileSystemService implements ISchedulerService {
    public static final String TAG = "FileSystemService";

    /**
     * Supplied once by the constructor and used for every dispatched job; it is not checked for
     * null, so a null executor fails on the first dispatched action.
     */
    public JobExecutor jobExecutor;

    public static final String EXTRA_ID = "com.baidu.netdisk.EXTRA_ID";

    public static final String EXTRA_UK = "com.baidu.netdisk.EXTRA_UK";

    /**
     * Dispatched to IsFilePathExistJob on the file queue rather than the general one.
     */
    public static final String ACTION_FILE_PATH_EXISTS = "com.baidu.netdisk.ACTION_FILE_PATH_EXISTS";

    public static final String EXTRA_SUBTITLE_FORMAT = "com.baidu.netdisk.EXTRA_SUBTITLE_FORMAT";

    public static final String EXTRA_SUBTITLE_LANGUAGE = "com.baidu.netdisk.EXTRA_SUBTITLE_LANGUAGE";

    public static final String EXTRA_SUBTITLE_VIDEO_PATH = "com.baidu.netdisk.EXTRA_SUBTITLE_VIDEO_PATH";

    /**
     * Filled by FileSystemServiceHelper.requestSubtitleFeedback with the URL to report.
     */
    public static final String EXTRA_SUBTITLE_CALLBACK_URL = "com.baidu.netdisk.EXTRA_SUBTITLE_CALLBACK_URL";

    public static final String EXTRA_SUBTITLE_SEARCH_LOCAL = "com.baidu.netdisk.EXTRA_SUBTITLE_SEARCH_LOCAL";

    public static final String ACTION_GETPUSH_MESSAGE_LIST = "com.baidu.netdisk.ACTION_GETPUSH_MESSAGE_LIST";

    public static final String ACTION_GETPUSH_MESSAGE_MARKREAD = "com.baidu.netdisk.ACTION_GETPUSH_MESSAGE_MARKREAD";

    public static final String ACTION_RETRY_INSTALL_VIDEO_PLUGIN = "com.baidu.netdisk.ACTION_RETRY_INSTALL_VIDEO_PLUGIN";

    public static final String ACTION_GET_LOCATE_UPLOAD = "com.baidu.netdisk.ACTION_GET_LOCATE_UPLOAD";

    /**
     * The only action exempted from the login check by supportEmptyBdussAction.
     */
    public static final String ACTION_GET_DOWNLOAD_TASK_AFTER_INSTALL = "ACTION_GET_DOWNLOAD_TASK_AFTER_INSTALL";

    public static final String ACTION_GET_SHARED_SINFO = "com.baidu.netdisk.ACTION_GET_SHARED_SINFO";

    public static final String ACTION_VIDEO_SUBTITLE_FEEDBACK = "com.baidu.netdisk.ACTION_VIDEO_SUBTITLE_FEEDBACK";

    public static final String ACTION_QUERY_FILEMANAGER_STATUS = "com.baidu.netdisk.ACTION_QUERY_FILEMANAGER_STATUS";

    /**
     * The four push extras are filled by requestPushMessageList; the mark-read request reuses
     * EXTRA_PUSH_TYPE to carry the message ids.
     */
    public static final String EXTRA_PUSH_TYPE = "com.baidu.netdisk.EXTRA_PUSH_TYPE";

    public static final String EXTRA_PUSH_PAGE = "com.baidu.netdisk.EXTRA_PUSH_PAGE";

    public static final String EXTRA_PUSH_PAGESIZE = "com.baidu.netdisk.EXTRA_PUSH_PAGESIZE";

    public static final String EXTRA_PUSH_STATUS = "com.baidu.netdisk.EXTRA_PUSH_STATUS";

    public static final String EXTRA_SUBTITLE_HASHCODE = "com.baidu.netdisk.EXTRA_SUBTITLE_HASHCODE";

    public static final String EXTRA_SUBTITLE_HASHMETHOD = "com.baidu.netdisk.EXTRA_SUBTITLE_HASHMETHOD";

    public static final String EXTRA_WD = "com.baidu.netdisk.EXTRA_WD";

    public static final String EXTRA_SUBTITLE_START = "com.baidu.netdisk.EXTRA_SUBTITLE_START";

    public static final String EXTRA_SUBTITLE_LIMIT = "com.baidu.netdisk.EXTRA_SUBTITLE_LIMIT";


    public FileSystemService(JobExecutor jobExecutor) {
        this.jobExecutor = jobExecutor;
    }

    /**
     * Actions that may be handled even when no account is logged in.
     */
    private boolean supportEmptyBdussAction(String action) {
        // Calling equals on the constant means a null action simply yields false.
        return ACTION_GET_DOWNLOAD_TASK_AFTER_INSTALL.equals(action);
    }

    @Override
    public void onHandleIntent(Intent intent, Context context) {

        // When this extra is absent the account comparison below is skipped entirely.
        final String dynamicBduss = intent.getStringExtra("com.baidu.netdisk.extra.BDUSS");
        final String action = intent.getAction();

        // 跨账号进入时需要终止请求
        boolean whetherEvolution = dynamicBduss != null && !dynamicBduss.equals(AccountUtils.getInstance().getBduss());
        ResultReceiver resultReceiver = intent.getParcelableExtra("com.baidu.netdisk.extra.RESULT_RECEIVER");

        // Example: an intent carrying bduss "A" while the current account holds "B" is dropped
        // even if logged in. A dropped intent is only logged and its resultReceiver is never
        // called, so callers get no reply.
        if (whetherEvolution ||
                (!AccountUtils.getInstance().isLogin() && !supportEmptyBdussAction(action))) {

            DebugLog.d(TAG, action + " cancel");
            return;
        }

        DebugLog.d(TAG, "trace onHandleIntent:" + action);
        // The value read from the UID extra is passed as the last argument to every job.
        final String stoken = intent.getStringExtra("com.baidu.netdisk.extra.UID");
        // This action passes the guards and is logged, but nothing else happens; the receiver
        // stored under the video-player key is not read here.
        if (ACTION_RETRY_INSTALL_VIDEO_PLUGIN.equals(action)) {
            // accepted, but no job is started for this action

        } else if (ACTION_GET_DOWNLOAD_TASK_AFTER_INSTALL.equals(action)) {
            jobExecutor.addJob(new DownloadTaskAfterInstallTask(context, intent, resultReceiver, dynamicBduss, stoken));
        } else if (ACTION_GET_SHARED_SINFO.equals(action)) {
            jobExecutor.addShareJob(new SharedSInfoJob(context, intent, resultReceiver, dynamicBduss, stoken));
        } else if (ACTION_GETPUSH_MESSAGE_LIST.equals(action)) {
            jobExecutor.addJob(new NoticePushMessageListJob(context, intent, resultReceiver, dynamicBduss, stoken));
        } else if (ACTION_GETPUSH_MESSAGE_MARKREAD.equals(action)) {
            jobExecutor.addJob(new NoticePushMarkreadJob(context, intent, resultReceiver, dynamicBduss, stoken));
        } else if (ACTION_VIDEO_SUBTITLE_FEEDBACK.equals(action)) {
            // A null receiver is passed, so this job has nowhere to report a result.
            jobExecutor.addVideoJob(new SubtitleFeedbackJob(context, intent, null, dynamicBduss, stoken));
        } else if (ACTION_FILE_PATH_EXISTS.equals(action)) {
            jobExecutor.addFileJob(new IsFilePathExistJob(context, intent, resultReceiver, dynamicBduss, stoken));
        } else {
            // Unknown or null actions throw only after the guards, so an intent that is cancelled
            // above returns quietly even with an unknown action.
            throw new IllegalArgumentException(action + " unhandled");
        }

    }
}
