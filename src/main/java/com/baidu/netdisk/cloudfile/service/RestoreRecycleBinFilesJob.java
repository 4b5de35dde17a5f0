/*
 * Restores a list of recycle-bin entries by file id, then polls the resulting server task. The
 * showProgress flag selects one of two reporting styles. In progress mode each task response
 * becomes a broadcast plus statistics events. In quiet mode broadcastProgress does nothing and the
 * final outcome goes to mResultReceiver as code 1 or 2. Any task response not marked "failed" also
 * removes the requested ids from the local recycle-bin store held by RecycleBinProviderHelper. The
 * fileIds list is read at every step, for the request, the counts and the local delete.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskListInfoResponse;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.recyclebin.RecycleBinApi;
import com.baidu.recyclebin.RecycleBinProviderHelper;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

public class RestoreRecycleBinFilesJob extends BaseFileManagerJob {

    public static final String TAG = "RestoreRecycleBinFilesJob";
    public static final int UNSET_VALUE = -1;
    public ArrayList<Long> fileIds;
    public boolean showProgress;

    /**
     * Any non-zero showProgress turns on progress mode; 0 selects quiet mode.
     */
    public RestoreRecycleBinFilesJob(BasicParam basicParam, ArrayList<Long> fileIds, int showProgress) {
        super(basicParam);
        this.fileIds = fileIds;
        this.showProgress = (showProgress != 0);
        // Task type 3 is copied into every broadcast bean and into the quiet-mode result bundle.
        this.mTaskType = 3;
    }

    @Override
    public void performExecute() {
        KernelLog.d(TAG, "RestoreRecycleBinFilesJob");
        if (!mBduss.equals(AccountUtils.getInstance().getBduss())) {
            KernelLog.d(TAG, "action cancel");
            return;
        }
        FileManagerResult result = null;

        try {
            result = restoreFiles(fileIds);

            if (null == mResultReceiver) {
                return;
            }

            // Null means restoreFiles logged a security or JSON exception. Code 2 reports the
            // number of requested ids, so a list of 4 ids gives 4.
            if (null == result) {
                // 请求错误
                Bundle bundle1 = new Bundle();
                // 操作的文件数量
                bundle1.putInt("extra_file_manager_numbers", fileIds.size()); // 操作的文件数量
                mResultReceiver.send(2, bundle1);
                return;
            }

            // 设置taskid
            mTaskId = result.getTaskId();
            if (mTaskId > 0) { // 返回taskid正确
                // Code 3 is sent only in progress mode, but polling starts in both modes.
                if (showProgress) {
                    mResultReceiver.send(3, Bundle.EMPTY);
                }
                // 查询task
                runFileManagerTask(null, null, null, null, null);
            } else {
                // Unlike the failure paths, code 1 here carries an empty bundle with no file
                // count.
                mResultReceiver.send(1, Bundle.EMPTY);
            }
        } catch (RemoteException e1) {
            KernelLog.e(TAG, e1.getMessage(), e1);
            Bundle bundle = new Bundle();
            // 操作的文件数量
            bundle.putInt("extra_file_manager_numbers", fileIds.size()); // 操作的文件数量
            sendRemoteError(e1, mResultReceiver, bundle);
        } catch (IOException e1) {
            KernelLog.e(TAG, e1.getMessage(), e1);
            Bundle bundle = new Bundle();
            // 操作的文件数量
            bundle.putInt("extra_file_manager_numbers", fileIds.size()); // 操作的文件数量
            sendResult(mResultReceiver, bundle);
        }
    }

    /**
     * Like requestRestore in the cleared-file job, this maps security-setup and JSON exceptions to
     * a logged null and lets remote and IO errors propagate.
     */
    private FileManagerResult restoreFiles(ArrayList<Long> fileIds) throws RemoteException, IOException {
        try {
            return new RecycleBinApi(mBduss, mUid).restoreFiles(fileIds);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
        }
        return null;
    }

    @Override
    public int getResultCode(FileManagerTaskResponse response) {
        // In quiet mode a missing response ends with sendResult and the id count. In progress mode
        // it becomes a state-4 broadcast, which also logs the network-error event.
        if (null == response) {
            if (!showProgress) {
                Bundle bundle2 = new Bundle();
                // 操作的文件数量
                bundle2.putInt("extra_file_manager_numbers", fileIds.size()); // 操作的文件数量
                sendResult(mResultReceiver, bundle2);
            } else {
                notifyProgress(null, 4);
            }
            return 0;
        }
        // In quiet mode a failed task throws here. The error is then reported once through
        // sendRemoteError, and the early return skips the code 1/2 step below.
        try {
            handleResponse(response);
        } catch (RemoteException e) {
            Bundle bundle = new Bundle();
            // 操作的文件数量
            bundle.putInt("extra_file_manager_numbers", fileIds.size()); // 操作的文件数量
            sendRemoteError(e, mResultReceiver, bundle);
            return 0;
        }
        // Failed tasks have already thrown before this point. So "success" gives code 1, and any
        // other status, such as an unfinished one, gives code 2 with the id count.
        if (!showProgress && mResultReceiver != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("com.baidu.netdisk.EXTRA_FILEMANAGER_TASK_TYPE", mTaskType);
            if ("success".equals(response.status)) {
                mResultReceiver.send(1, bundle);
            } else {
                bundle.putInt("extra_file_manager_numbers", fileIds.size()); // 操作的文件数量
                mResultReceiver.send(2, bundle);
            }
        }
        return 0;
    }

    /**
     * 处理接口返回的结果
     */
    private void handleResponse(FileManagerTaskResponse response) throws RemoteException {
        // 任务失败，发送广播和更新通知栏
        if ("failed".equals(response.status)) {
            // A task error of -32 is logged under the no-space event. Otherwise only the first
            // list entry with error_code -9 logs the not-exists event, and the loop then stops.
            if (response.taskErrno == -32) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recycle_bin_restore_no_space");
            } else if (null != response.list) { //判断是否因文件原删除，不存在还原
                for (FileManagerTaskListInfoResponse ir : response.list) {
                    if (ir.error_code == -9) {
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recycle_bin_restore_file_not_exists");
                        KernelLog.e(TAG, "restore file not exist");
                        break;
                    }
                }
            }
            // Quiet mode turns the failure into a RemoteException carrying taskErrno and the
            // response; progress mode goes on to the broadcast below.
            if (!showProgress) {
                throw ServiceErrorHandler.buildRemoteException(response.taskErrno, "", response);
            }

            // 获取包含信息的文件数量
            int failedCount = response.list != null ? response.list.size() : 0;
            // The list reload and the doubled failed count follow the same steps as in the
            // cleared-file job; for example, 2 entries give counts 2 and 2 with state 1.
            RecycleBinServiceHelper.getRecycleBinFileList(mContext, 0, 50, null);
            broadcastProgress(response, failedCount, failedCount, 1, null, false);
        } else { // 正在执行任务中，更新通知栏
            /*删除已还原的项*/
            RecycleBinProviderHelper helper = new RecycleBinProviderHelper(mBduss);
            // This runs for every response whose status is not "failed", including ones for tasks
            // still in progress, and removes all requested ids from the local store each time.
            helper.deleteFiles(fileIds);

            notifyProgress(response, 0);
        }
    }

    /**
     * 更新通知栏
     */
    @Override
    public void notifyProgress(FileManagerTaskResponse response, int progress) {
        // As in the cleared-file job, progress broadcasts carry zero counts, and here
        // isNeedSubmitWatch is false.
        broadcastProgress(response, 0, 0, progress, null, false);
    }

    /**
     * 发送批量文件管理任务的广播给receiver
     *
     * @param sCount   成功个数
     * @param fCount   失败个数
     * @param break1   任务状态
     */
    private void broadcastProgress(final FileManagerTaskResponse response, final int sCount,
                                   final int fCount, final int break1, final String errorMessage,
                                   boolean isNeedSubmitWatch) {
        // In quiet mode this method sends no broadcast and logs no statistics events.
        if (!showProgress) {
            return;
        }

        // State 4 is only used for a missing task response, so it is counted as a network error.
        if (break1 == 4) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recycle_bin_restore_net_error");
        }

        Intent in = new Intent("com.baidu.netdisk.ACTION_FILE_MANAGER_PROGRESS");
        // Unlike the cleared-file job, this intent carries only the bean and no separate status,
        // errorCode or "to" extras.
        in.putExtra("extra_file_manager_result", new FileManagerBroadcastBean(mTaskId, mTaskType,
                response, sCount, fCount, break1, errorMessage, isNeedSubmitWatch));

        BaseApplication.getInstance().sendOrderedBroadcast(in, null);

        // 记录从回收站还原失败的情况
        if (response == null || "failed".equals(response.status)) { //各种失败
            // The failure event records response.errno, not taskErrno, or 0 when there is no
            // response, together with the number of requested ids.
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("restore_recycle_bin_files_failed",
                    String.valueOf(response == null ? 0 : response.errno),
                    String.valueOf(fileIds.size()));
        }

    }
}
