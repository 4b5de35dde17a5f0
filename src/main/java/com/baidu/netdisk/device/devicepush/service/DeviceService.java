/*
 * Routes device-push intents to jobs. handleAction compares the action string against the Actions
 * constants, builds a new job from the intent, bduss, uid and receiver, and hands it to the
 * inherited jobExecutor. Jobs report back on the receiver with STATUS_SUCCESS or status 2.
 * supportEmptyBdussAction lets the new-device check run without a login token, and that job
 * receives only the receiver.
 */
package com.baidu.netdisk.device.devicepush.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BaseScheduledService;
import com.baidu.netdisk.executor.job.JobExecutor;

public class DeviceService extends BaseScheduledService {
    public static final String TAG = "DeviceService";

    /**
     * BindDeviceJob, BindPushToDeviceJob and DeleteTaskJob send this on success and the literal 2
     * on failure.
     */
    public static final int STATUS_SUCCESS = 1;

    /**
     * The base class keeps the executor and exposes it as jobExecutor, which handleAction uses for
     * every job it starts.
     */
    public DeviceService(JobExecutor jobExecutor) {
        super(jobExecutor);
    }

    @Override
    public boolean supportEmptyBdussAction(String action) {
        if (Actions.ACTION_IS_NEW_DEVICE.equals(action)) {
            return true;
        }
        return false;
    }

    @Override
    public void handleAction(Intent intent, String bduss, String uid, String action, ResultReceiver receiver,
            Context context) {
        // The branches are tested in order and the first equal constant wins. An action that
        // matches none of them starts no job, so its receiver is never notified.
        if (Actions.ACTION_DEVICE_REGISTER.equals(action)) {
            jobExecutor.execute(new RegisterDeviceJob(intent, bduss, uid, receiver));
        } else if (Actions.ACTION_DEVICE_BIND.equals(action)) {
            jobExecutor.execute(new BindDeviceJob(intent, bduss, uid, receiver));
        } else if (Actions.ACTION_DEVICE_UNBIND.equals(action)) {
            jobExecutor.execute(new UnbindDeviceJob(intent, bduss, uid, receiver));
        } else if (Actions.ACTION_DEVICE_LIST.equals(action)) {
            jobExecutor.execute(new ListDeviceJob(intent, bduss, uid, receiver));
        } else if (Actions.ACTION_TASK_LIST.equals(action)) {
            jobExecutor.execute(new ListTaskJob(intent, bduss, uid, receiver));
        } else if (Actions.ACTION_DELETE_TASKS.equals(action)) {
            jobExecutor.execute(new DeleteTaskJob(intent, bduss, uid, receiver));
        } else if (Actions.ACTION_RESUME_TASKS.equals(action)) {
            jobExecutor.execute(new ResumeTaskJob(intent, bduss, uid, receiver));
        } else if (Actions.ACTION_PAUSE_TASKS.equals(action)) {
            jobExecutor.execute(new PauseTaskJob(intent, bduss, uid, receiver));
        } else if (Actions.ACTION_COMMAND_PUBLISH.equals(action)) {
            jobExecutor.execute(new PublishCommandJob(intent, bduss, uid, receiver));
        } else if (Actions.ACTION_SWITCH_PUSH.equals(action)) {
            jobExecutor.execute(new SwitchPushJob(intent, bduss, uid, receiver));
        } else if (Actions.ACTION_REPORT_PUSH.equals(action)) {
            jobExecutor.execute(new ReportPushJob(intent, bduss, uid, receiver));
        } else if (Actions.ACTION_PC_DATA_LINE_INIT.equals(action)) {
            jobExecutor.execute(new InitPcDataLineJob(intent, bduss, uid, receiver));
        } else if (Actions.ACTION_PC_DATA_LINE_DISCONNECT.equals(action)) {
            jobExecutor.execute(new DisconnectPcDataLineJob(intent, bduss, uid, receiver));
        } else if (Actions.ACTION_DEVICE_VERSION_REPORT.equals(action)) {
            jobExecutor.execute(new ReportDeviceVersionJob(intent, bduss, uid, receiver));
        } else if (Actions.ACTION_REPORT_DEVICE_INFO.equals(action)) {
            jobExecutor.execute(new ReportDeviceInfoJob(intent, bduss, uid, receiver));
        } else if (Actions.ACTION_IS_NEW_DEVICE.equals(action)) {
            // Built from the receiver alone, matching its exemption in supportEmptyBdussAction,
            // since bduss may be empty for this action.
            jobExecutor.execute(new IsNewDeviceJob(receiver));
        } else if (Actions.ACTION_BIND_PUSH.equals(action)) {
            jobExecutor.execute(new BindPushToDeviceJob(intent, bduss, uid, receiver));
        }
    }

}
