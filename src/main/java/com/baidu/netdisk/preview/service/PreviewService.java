/*
 * Routes preview and unzip actions, taken from the intent's action string, to job objects run by
 * the JobExecutor supplied at construction. Each recognised action builds one job carrying the
 * context, intent, result receiver and bduss, and in most cases the fid. An unrecognised action is
 * ignored without any reply.
 */
package com.baidu.netdisk.preview.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BaseScheduledService;
import com.baidu.netdisk.executor.job.JobExecutor;

/**
 * 解压缩service
 */
public class PreviewService extends BaseScheduledService {

    public static final String TAG = "PreviewService";

    public PreviewService(JobExecutor jobExecutor) {
        super(jobExecutor);
    }

    @Override
    public void handleAction(Intent intent, String bduss, String fid, String strAction,
                                ResultReceiver receiver, Context context) {
        // Action strings are compared with equals called on the literal, so a null strAction
        // matches nothing and falls through every branch.
        if ("com.baidu.netdisk.UNZIP".equals(strAction)) {
            jobExecutor.addJob(new UnzipJob(context,
                    intent, receiver, bduss, fid));
        } else if ("com.baidu.netdisk.GET_SINFO".equals(strAction)) {
            // Only this action goes through runJob; every other branch queues its job with addJob.
            jobExecutor.runJob(new GetSInfoJob(context,
                    intent, receiver, bduss, fid));
        } else if ("com.baidu.netdisk.UNZIPFILE_LIST".equals(strAction)) {
            jobExecutor.addJob(new UnzipFileListJob(context,
                    intent, receiver, bduss, fid));
        } else if ("com.baidu.netdisk.UNZIPFILE_COPY".equals(strAction)) {
            jobExecutor.addJob(new UnzipFileCopyJob(context,
                    intent, receiver, bduss, fid));
        } else if ("com.baidu.netdisk.UNZIPFILE_LIST_TASK_QUERY".equals(strAction)) {
            jobExecutor.addJob(new UnzipTaskJob(context,
                    intent, receiver, bduss, fid));
        } else if ("com.baidu.netdisk.UNZIPFILE_COPY_TASK_QUERY".equals(strAction)) {
            jobExecutor.addJob(new UnzipCopyTaskJob(context,
                    intent, receiver, bduss, fid));
        } else if ("com.baidu.netdisk.UNZIP_FILE_DIFF_QUERY".equals(strAction)) {
            // The diff query job is the one job built without the fid.
            jobExecutor.addJob(new UnzipFileDiffTaskJob(context, intent, receiver, bduss));
        } else if ("com.baidu.netdisk.UNZIP_STATUS_QUERY".equals(strAction)) {
            jobExecutor.addJob(new QueryUnzipStatusJob(context,
                    intent, receiver, bduss, fid));
        }
    }
}
