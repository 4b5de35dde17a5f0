/*
 * Deletes files or folders on the server and keeps the local cloud-file or safe-box database in
 * step with what the server reports as deleted. performExecute checks under the job's lock whether
 * the parent folder is busy, marks the paths as operating, and calls requestDelete, retrying once
 * in delete mode 2 after a RemoteException. It reports to mResultReceiver with codes 1, 2 or 3, or
 * hands a server task id to runFileManagerTask. getResultCode receives a task response and,
 * through handleResponse, removes the finished paths locally. The operating mark set here is
 * cleared in the finally block on every exit.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskListInfoResponse;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.component.filesystem.caller.CloudImageCaller;
import com.baidu.netdisk.component.filesystem.caller.FileManagerNotificationCaller;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxProviderHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * One instance handles one batch of paths, and its fields are read again when the task response
 * arrives, so a job is not meant to be reused for another batch.
 */
public class DeleteFileJob extends BaseFileManagerJob {
    public static final String TAG = "DeleteFileJob";
    /**
     * Mutable: performExecute switches it to 2 after the first RemoteException, and sendFailure
     * later branches on its final value.
     */
    public int deleteMode;
    /**
     * The first entry decides whether the whole batch is treated as safe-box or cloud files, and
     * performExecute shrinks this list with removeAll, so later size reads count only paths not
     * yet deleted.
     */
    public ArrayList<String> mPaths;
    public String parentPath;
    public String remoteDir;
    public String token;
    public String extraParam;

    public DeleteFileJob(BasicParam param, String parentPath, ArrayList<String> paths,
                         int deleteMode, String remoteDir, String token, String extraParams) {
        super(param);
        this.parentPath = parentPath;
        this.mPaths = paths;
        this.deleteMode = deleteMode;
        this.remoteDir = remoteDir;
        this.token = token;
        this.extraParam = extraParams;
        // Passed into every FileManagerBroadcastBean that notifyProgress builds.
        mTaskType = 1;
    }

    /**
     * 删除服务器端的文件或文件夹
     */
    @Override
    public void performExecute() {
        DebugLog.d(TAG, "paths.size():" + mPaths.size());
        boolean isSafeBox = false;
        // Only the first path is checked, so a batch mixing safe-box and ordinary paths is handled
        // entirely by whichever kind comes first.
        if (mPaths != null && mPaths.size() > 0) {
            String path = mPaths.get(0);
            SecondPwdInfoCatchHelper safeBoxHelper = new SecondPwdInfoCatchHelper();
            isSafeBox = safeBoxHelper.isSafeBoxPath(path);
        }
        SafeBoxProviderHelper safeBoxProviderHelper = new SafeBoxProviderHelper(mBduss);
        CloudFileProviderHelper cloudProviderHelper = new CloudFileProviderHelper(mBduss);
        boolean isMarked = false;
        try {
            // The conflict check and the operating mark run as one step for this instance, so two
            // threads running this same job cannot both pass the check before either has marked
            // the paths.
            synchronized (this) {
                boolean isDeleteConflict = false;
                // With an empty parentPath no busy check is made and the job goes straight to
                // marking.
                if (!TextUtils.isEmpty(parentPath)) {
                    if (isSafeBox) {
                        isDeleteConflict = SafeBoxApiHelper.cancelIfOperating(mContext,
                                mResultReceiver, parentPath, safeBoxProviderHelper);
                    } else {
                        isDeleteConflict = CloudFileServiceHelper2.refreshIfBusy(mContext,
                                mResultReceiver, parentPath, cloudProviderHelper);
                    }
                }
                // Returning here runs the finally block, which leaves the operating state of
                // mPaths untouched because this job never marked them.
                if (isDeleteConflict) {
                    return;
                }
                // Set before the marking call, so if setOperating or setOperatingState throws a
                // provider exception, the finally block still tries to clear the mark.
                isMarked = true;
                if (isSafeBox) {
                    safeBoxProviderHelper.setOperating(mContext, mPaths);
                } else {
                    cloudProviderHelper.setOperatingState(mContext, mPaths);
                }
            }

            FileManagerResult result = null;
            boolean isSwitchDeleteMode = false;
            // Runs at most twice: with deleteMode 0, a RemoteException sets deleteMode to 2 and
            // loops once more, and a second RemoteException reports the error; if deleteMode is
            // already 2, the first RemoteException is reported without retrying.
            do {
                try {
                    result = requestDelete(mPaths, deleteMode, remoteDir, token, extraParam);
                    isSwitchDeleteMode = false;
                } catch (RemoteException e) {
                    // 首次失败时切换为模式 2 重试一次
                    if (deleteMode != 2) {
                        deleteMode = 2;
                        isSwitchDeleteMode = true;
                    } else {
                        // Clears the operating mark before the error goes out, so the receiver
                        // never sees these paths still flagged as busy.
                        if (isSafeBox) {
                            deleteFromSafeBox(mPaths, safeBoxProviderHelper);
                        } else {
                            deleteFromDb(mPaths, cloudProviderHelper);
                        }
                        DebugLog.w(TAG, "", e);
                        Bundle extra = new Bundle();
                        extra.putInt("extra_file_manager_numbers",
                                mPaths != null ? mPaths.size() : 0);
                        sendRemoteError(e, mResultReceiver, extra);
                        return;
                    }
                } catch (IOException e) {
                    // An IOException gets no retry and is reported through sendResult rather than
                    // sendRemoteError, still carrying the expected file count.
                    if (isSafeBox) {
                        deleteFromSafeBox(mPaths, safeBoxProviderHelper);
                    } else {
                        deleteFromDb(mPaths, cloudProviderHelper);
                    }
                    DebugLog.w(TAG, "", e);
                    Bundle extra = new Bundle();
                    extra.putInt("extra_file_manager_numbers",
                            mPaths != null ? mPaths.size() : 0);
                    sendResult(mResultReceiver, extra);
                    return;
                }
            } while (isSwitchDeleteMode);
            // A null result means requestDelete caught a key-store, TLS or JSON exception, and the
            // receiver gets code 2 with the number of paths.
            if (result == null) {
                if (mResultReceiver != null) {
                    Bundle extra = new Bundle();
                    extra.putInt("extra_file_manager_numbers",
                            mPaths != null ? mPaths.size() : 0);
                    mResultReceiver.send(2,
                            extra);
                }
                return;
            }
            List<String> deletedSuccessPaths = result.getPaths();

            mTaskId = result.getTaskId();
            // A positive task id with errno 0 means the server will finish the deletion as a
            // background task: code 3 goes out first, then the base class follows the task with
            // the full path list.
            if (result.getTaskId() > 0 && result.getErrno() == 0) {
                if (mResultReceiver != null) {
                    mResultReceiver.send(3, Bundle.EMPTY);
                }
                runFileManagerTask(null, null, mPaths, null, null);

            } else if (result.getErrno() != 0 && deletedSuccessPaths.isEmpty()) {
                //失败返回
                if (mResultReceiver != null) {
                    // Reached only when the server reported an error and deleted nothing; the
                    // bundle carries the server's limit, the failing path and the expected count
                    // for ServiceErrorHandler.
                    Bundle extra = new Bundle();
                    extra.putInt("com.baidu.netdisk.RESULT_FAILED", result.getNumLimit());
                    //文件操作中，错误文件的路径
                    extra.putString("extra_file_manager_error_path", result.getErrorPath());
                    //期望操作文件个数
                    extra.putInt("extra_file_manager_numbers",
                            mPaths != null ? mPaths.size() : 0);
                    // The verification parameter is attached only when the server asks for a
                    // verify code and actually supplies one.
                    if (result.needVerifyCode() && result.getVerifyParam() != null) {
                        extra.putParcelable("key_verify_result", result.getVerifyParam());
                    }
                    ServiceErrorHandler.handleErrorResponse(result.getRawResponse(),
                            mResultReceiver, extra);
                }
            } else {
                // Covers both a full success without a task id and a partial success where errno
                // is non-zero but some paths were still deleted.
                if (CollectionUtils2.isNotEmpty(deletedSuccessPaths)) {
                    DebugLog.d(TAG, "deletedSuccessPaths.size():" + deletedSuccessPaths.size());
                    if (isSafeBox) {
                        safeBoxProviderHelper.deleteFiles(mContext, deletedSuccessPaths);
                    } else {
                        cloudProviderHelper.deletePathsAndTransfers(mContext, deletedSuccessPaths);
                    }
                    // The fsids of the deleted paths are collected so image screens can be told by
                    // local broadcast which images to drop.
                    List<String> fsids = cloudProviderHelper.queryFsIds(mContext, deletedSuccessPaths);
                    cloudProviderHelper.deleteImagesByPaths(mContext, deletedSuccessPaths);
                    // 从图片文件数据库中删除成功的文件
                    cloudProviderHelper.deleteImageFilesByPaths(mContext, deletedSuccessPaths);
                    deleteAlbumImages(deletedSuccessPaths);
                    if (CollectionUtils2.isNotEmpty(fsids)) {
                        DebugLog.d(TAG, "delete image fsid:" + fsids.toString());
                        Intent intent = new Intent("com.baidu.netdisk.ACTION_DELETE_IMAGE");
                        intent.putStringArrayListExtra("extra_delete_image_list", new ArrayList<String>(fsids));
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    }
                }
                if (mResultReceiver != null) {
                    // removeAll leaves in mPaths only what was not deleted and returns true if
                    // anything was removed: with mPaths [a,b,c] and deletedSuccessPaths [a,b],
                    // mPaths becomes [c] and code 1 is sent; with no deleted paths it returns
                    // false and the error handler gets the full count.
                    if ((deletedSuccessPaths != null && mPaths != null && mPaths
                            .removeAll(deletedSuccessPaths))) {
                        mResultReceiver.send(1, Bundle.EMPTY);
                    } else {
                        Bundle extra = new Bundle();
                        extra.putInt("extra_file_manager_numbers",
                                mPaths != null ? mPaths.size() : 0);
                        extra.putString("extra_file_manager_error_path", result.getErrorPath());
                        ServiceErrorHandler.handleErrorResponse(result.getRawResponse(),
                                mResultReceiver, extra);
                    }
                }
            }
        } catch (android.os.RemoteException e) {
            DebugLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            DebugLog.e(TAG, "", e);
        } finally {
            // Runs on every exit, including error returns and caught provider exceptions, so paths
            // marked as operating by this job are always cleared.
            if (isSafeBox && isMarked) {
                deleteFromSafeBox(mPaths, safeBoxProviderHelper);
            } else if (isMarked) {
                deleteFromDb(mPaths, cloudProviderHelper);
            }
        }
    }

    /**
     * 删除Db中的文件
     *
     * @param paths 需要删除的文件列表
     */
    private void deleteFromDb(ArrayList<String> paths, CloudFileProviderHelper cloudProviderHelper) {
        // Only the operating state is cleared; provider exceptions are logged and swallowed so
        // this can be called from the finally block without masking the original exit.
        try {
            cloudProviderHelper.clearOperatingState(mContext, paths);
        } catch (android.os.RemoteException e) {
            DebugLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            DebugLog.e(TAG, "", e);
        }
    }

    /**
     * 删除保险箱中的文件
     *
     * @param paths 需要删除的文件列表
     */
    private void deleteFromSafeBox(ArrayList<String> paths, SafeBoxProviderHelper safeBoxProviderHelper) {
        // Safe-box counterpart of deleteFromDb, clearing the operating mark and swallowing
        // provider exceptions in the same way.
        try {
            safeBoxProviderHelper.clearOperating(mContext, paths);
        } catch (android.os.RemoteException e) {
            DebugLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            DebugLog.e(TAG, "", e);
        }
    }

    /**
     * 和服务器通信删除服务器上的文件或文件夹
     *
     * @param paths 待删除的文件列表
     * @param deleteModel 删除模式
     * @param remoteDir 远端目录
     * @param token 删除令牌
     * @param extraParam 扩展参数
     * @return 操作结果集，出错时为 null
     */
    public FileManagerResult requestDelete(List<String> paths, int deleteModel, String remoteDir,
                                           String token, String extraParam) throws RemoteException,
            IOException {

        // Stays null when TLS key setup or JSON parsing fails; RemoteException and IOException are
        // not caught here and reach the retry loop in performExecute.
        FileManagerResult result = null;
        try {
            CloudFileApi api = new CloudFileApi(mBduss, mUid);
            result = api.deleteFiles(paths, deleteModel, remoteDir, token, extraParam);

        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return result;
    }

    @Override
    public int getResultCode(FileManagerTaskResponse response) {
        // A missing response is treated as a failure; the returned code is always 0 whatever the
        // outcome.
        if (response == null) {
            sendFailure(response);
        } else {
            handleResponse(response);
        }
        return 0;
    }

    private void handleResponse(FileManagerTaskResponse response) {
        CloudFileProviderHelper cloudProviderHelper = new CloudFileProviderHelper(mBduss);
        SafeBoxProviderHelper safeBoxProviderHelper = new SafeBoxProviderHelper(mBduss);

        // Starts by assuming every path succeeded and then removes the ones a failed task lists:
        // with mPaths [a,b], status "failed", a listed with error -5 and b with -9, successPaths
        // ends as [b].
        ArrayList<String> successPaths = new ArrayList<>();
        boolean isSafeBox = false;
        if (mPaths != null && mPaths.size() > 0) {
            String path = mPaths.get(0);
            SecondPwdInfoCatchHelper safeBoxHelper = new SecondPwdInfoCatchHelper();
            isSafeBox = safeBoxHelper.isSafeBoxPath(path);
            successPaths.addAll(mPaths);
        }
        if ("failed".equals(response.status)) {
            if (response.list != null && response.list.size() > 0) {
                for (FileManagerTaskListInfoResponse fileTask : response.list) {
                    if (successPaths.contains(fileTask.path)) {
                        if (fileTask.error_code != -9) {
                            // 错误码为 -9 的 item 不去除
                            successPaths.remove(fileTask.path);
                        }
                    }
                }
            }
        }
        // Any surviving path turns the whole response into a success notification with status 0;
        // only an empty list reports failure.
        if (successPaths.size() > 0) {
            response.status = "success";
            notifyProgress(response, 0);
        } else {
            sendFailure(response);
        }
        try {
            if (isSafeBox) {
                safeBoxProviderHelper.deleteFiles(mContext, successPaths);
            } else {
                cloudProviderHelper.deletePathsAndTransfers(mContext, successPaths);
            }
        } catch (android.os.RemoteException e) {
            DebugLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            DebugLog.e(TAG, "", e);
        }
        if (CollectionUtils2.isNotEmpty(successPaths)) {
            // Same image and album cleanup as the synchronous branch of performExecute, applied to
            // the paths the background task finished.
            List<String> fsids = cloudProviderHelper.queryFsIds(mContext, successPaths);
            cloudProviderHelper.deleteImagesByPaths(mContext, successPaths);
            cloudProviderHelper.deleteImageFilesByPaths(mContext, successPaths);
            deleteAlbumImages(successPaths);
            if (CollectionUtils2.isNotEmpty(fsids)) {
                DebugLog.d(TAG, "delete image fsid:" + fsids.toString());
                Intent intent = new Intent("com.baidu.netdisk.ACTION_DELETE_IMAGE");
                intent.putStringArrayListExtra("extra_delete_image_list", new ArrayList<String>(fsids));
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            }
        }
    }

    private void sendFailure(FileManagerTaskResponse response) {
        // In delete mode 2 the failure is shown as a progress notification with status 1;
        // otherwise the receiver gets code 2, with the task errno when a response exists and the
        // current path count.
        if (deleteMode == 2) {
            notifyProgress(response, 1);
        } else if (mResultReceiver != null) {
            Bundle extra = new Bundle();
            if (response != null) {
                extra.putInt("com.baidu.netdisk.ERROR", response.taskErrno);
            }
            extra.putInt("extra_file_manager_numbers", mPaths.size());
            mResultReceiver.send(2, extra);
        }
    }

    @Override
    public void notifyProgress(FileManagerTaskResponse response,
                               int taskStatus) {
        // Progress and errors stay 0 here; the bean takes its state from the task id, task type,
        // response and the given status.
        FileManagerBroadcastBean bean =
                new FileManagerBroadcastBean(mTaskId, mTaskType, response,
                        0, 0, taskStatus, null, false);
        DebugLog.d("TaskQueryTip", "发送删除异步条 进度" + bean.progress);
        DebugLog.d("TaskQueryTip", "发送删除异步条 taskStatus" + bean.taskStatus);
        DebugLog.d("TaskQueryTip", "发送删除异步条 taskError" + bean.taskError);
        FileManagerNotificationCaller.showTaskQueryTip(bean);
        // Failures are also counted for statistics, logging errno (0 when there is no response)
        // and the number of paths still in mPaths.
        if (response == null || "failed".equals(response.status)) {
            // 统计文件管理操作失败次数
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("delete_files_failed",
                    String.valueOf(response == null ? 0 : response.errno), String.valueOf(mPaths.size()));
        }
    }

    /**
     * 从相册图片数据中删除指定路径的图片
     * @param paths 删除文件的地址
     * @return 是否删除了记录
     */
    private boolean deleteAlbumImages(List<String> paths){
        boolean result = false;
        Uri uri = CloudImageCaller.buildAlbumContractCloudAlbumImagesUri(mBduss);
        if (uri != null) {
            // Each path is SQL-escaped and joined into an IN list, so ["/a", "/b"] yields
            // server_path IN ('/a','/b') and a quote inside a path cannot break the clause.
            List<String> escapePaths = new ArrayList<String>(paths.size());
            for (String path : paths) {
                escapePaths.add(DatabaseUtils.sqlEscapeString(path));
            }
            String where =  "(" + TextUtils.join(",", escapePaths) + ")";
            int count = mContext.getContentResolver().delete(uri, "server_path IN " +  where, null);
            // Returns true only if at least one album row was deleted; a null album uri skips the
            // delete and returns false.
            if(count > 0) {
                result = true;
            }
        }
        return result;
    }
}
