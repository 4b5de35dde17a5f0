/*
 * Asks the server to move or copy a list of cloud files through the subclass hook
 * doRemoteMoveCopy, then mirrors the outcome into the local cloud file, safe box and image content
 * providers. performExecute handles the immediate reply. With a task id and no error it reports
 * code 3 and calls runFileManagerTask. Otherwise it updates the databases for the paths the reply
 * does not list as failed, then reports to mResultReceiver. getResultCode applies a task response
 * through applyMoveResult, which also rewrites the failed-list table and posts a task tip.
 * Subclasses supply the remote call and the per-file database operations.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.ContentProviderOperation;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.base.imageloader.ImageLoaderHelper;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskListInfoResponse;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.cloudfile.io.model.InfoResponse;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.storage.db.BaseCloudImageContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.component.filesystem.caller.CloudImageCaller;
import com.baidu.netdisk.component.filesystem.caller.FileManagerNotificationCaller;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxContract;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxProviderHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the remote request and the per-file provider operations; the fields set in the
 * constructor are read by both the immediate-reply path and the task-result path.
 */
public abstract class CopyMoveJob extends BaseFileManagerJob {
    public static final String TAG = "AbstractCopyMoveJob";

    /**
     * Each entry's path is matched against failed paths and checked with isSafeBoxPath, and the
     * list size is reported as extra_file_manager_numbers in every error bundle sent by
     * performExecute.
     */
    public ArrayList<MoveCopyFile> mMoveFiles;
    /**
     * Only used for the busy check before the remote call; when it is empty that check is skipped.
     */
    public String sourceDir;
    public String targetDir;
    /**
     * Passed unchanged to doRemoteMoveCopy.
     */
    public int moveFlags;

    public CopyMoveJob(final BasicParam param, final ArrayList<MoveCopyFile> moveFiles, String sourceDir,
                       String targetDir, final int flags, int taskType) {
        super(param);
        mMoveFiles = moveFiles;
        this.sourceDir = sourceDir;
        this.targetDir = targetDir;
        this.moveFlags = flags;
        // mTaskType is read again by sendTaskTip when it builds the broadcast bean.
        this.mTaskType = taskType;
    }

    @Override
    public void performExecute() {
        FileManagerResult result = null;
        final CloudFileProviderHelper providerHelper = new CloudFileProviderHelper(mBduss);
        final SafeBoxProviderHelper safeBoxProviderHelper = new SafeBoxProviderHelper(mBduss);
        final SecondPwdInfoCatchHelper secondPwdInfoCatchHelper = new SecondPwdInfoCatchHelper();
        // Stops before any remote request when either helper returns true for the source
        // directory, and this method sends nothing more in that case; cancelIfOperating is only
        // called when refreshIfBusy returns false.
        if (!TextUtils.isEmpty(sourceDir)
                && (CloudFileServiceHelper2.refreshIfBusy(mContext, mResultReceiver, sourceDir, providerHelper)
                    || SafeBoxApiHelper.cancelIfOperating(mContext, mResultReceiver, sourceDir, safeBoxProviderHelper))) {
            return;
        }

        if (TextUtils.isEmpty(sourceDir)) {
        }

        // A RemoteException goes through sendRemoteError and an IOException through sendResult;
        // both carry the file count and end the job without touching any database.
        try {
            result = doRemoteMoveCopy(mMoveFiles, targetDir, moveFlags);
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            Bundle errorInfo = new Bundle();
            errorInfo.putInt("extra_file_manager_numbers", mMoveFiles.size());
            sendRemoteError(e, mResultReceiver, errorInfo);
            return;
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            Bundle errorInfo = new Bundle();
            errorInfo.putInt("extra_file_manager_numbers", mMoveFiles.size());
            sendResult(mResultReceiver, errorInfo);
            return;
        }

        // A null reply is reported as code 2 with the file count; with no receiver the job just
        // ends.
        if (result == null) {
            if (mResultReceiver != null) {
                Bundle resultBundle = new Bundle();
                resultBundle.putInt("extra_file_manager_numbers", mMoveFiles.size());
                mResultReceiver.send(2, resultBundle);
            }
            return;
        }

        final ArrayList<InfoResponse> infoResponses = result.getInfoResponses();
        this.mTaskId = result.getTaskId();
        // A positive task id with errno 0 means the server runs the work as a task: code 3 is sent
        // now and no database change is made in this method.
        if (result.getTaskId() > 0 && result.getErrno() == 0) {
            if (mResultReceiver != null) {
                mResultReceiver.send(3, Bundle.EMPTY);
            }
            runFileManagerTask(mMoveFiles, targetDir, null, null, null);
        } else if (result.getErrno() != 0 && infoResponses.isEmpty()) {
            Bundle errorInfo = new Bundle();
            errorInfo.putInt("com.baidu.netdisk.RESULT_FAILED", result.getNumLimit());
            errorInfo.putString("extra_file_manager_error_path", result.getErrorPath());
            errorInfo.putInt("extra_file_manager_numbers", mMoveFiles.size());
            ServiceErrorHandler.handleServerError(result.getRawResponse(), mResultReceiver, errorInfo);
        } else {
            ArrayList<String> failedPaths = new ArrayList<>();
            for (InfoResponse i : infoResponses) {
                failedPaths.add(i.path);
            }
            final ArrayList<String> successPaths = new ArrayList<>();
            final ArrayList<CloudFile> safeBoxAddFiles = new ArrayList<>();
            final ArrayList<ContentProviderOperation> providerOperations = new ArrayList<>();
            final ArrayList<ContentProviderOperation> safeBoxOperations = new ArrayList<>();
            final ArrayList<ContentProviderOperation> imageOperations = new ArrayList<>();
            CloudFile addFile;
            boolean hasSafeBox = false;
            // Together with hasSafeBox this picks the direction. Safe box to safe box moves rows,
            // and safe box to cloud copies rows into the cloud db. Cloud to safe box deletes cloud
            // rows, and cloud to cloud uses the subclass operations.
            boolean shouldMoveToSafeBox = secondPwdInfoCatchHelper.isSafeBoxPath(targetDir);
            ArrayList<String> imageList = new ArrayList<>();
            for (MoveCopyFile file : mMoveFiles) {
                // hasSafeBox is never reset, so once one file is a safe-box path every later file
                // in the list takes the safe-box branch as well.
                if (!hasSafeBox && secondPwdInfoCatchHelper.isSafeBoxPath(file.path)) {
                    hasSafeBox = true;
                }
                if (!failedPaths.contains(file.path)) {
                    if (hasSafeBox) {
                        if (shouldMoveToSafeBox) {
                            safeBoxOperations.add(safeBoxProviderHelper.createMoveOperation(file.path, targetDir));
                        } else {
                            // The safe-box row is read now and re-pathed under targetDir so it can
                            // be inserted into the cloud db after the loop; a missing row is
                            // skipped but the path still counts as successful.
                            addFile = safeBoxProviderHelper.getCloudFile(mContext, file.path);
                            if (addFile != null) {
                                safeBoxAddFiles.add(prefixFilePath(addFile, targetDir));
                            }
                            successPaths.add(file.path);
                        }
                    } else {
                        ContentProviderOperation operation = null;
                        // Cloud to safe box: the path is only collected for deletion, and
                        // operation stays null so no image operation is queued.
                        if (shouldMoveToSafeBox) {
                            successPaths.add(file.path);
                            if (FileType.isImage(file.name) || FileType.isVideo(file.name)) {
                                imageList.add(file.path);
                            }
                        } else {
                            // Cloud to cloud: either subclass hook may return null, and a null
                            // result is simply not queued.
                            operation = buildCloudFileOperation(providerHelper, file.path, targetDir);
                            if (operation != null) {
                                providerOperations.add(operation);
                            }
                            operation = buildImageOperation(providerHelper, file.path, targetDir, file.isDir);
                        }
                        if (operation != null) {
                            imageOperations.add(operation);
                        }
                    }
                }
            }

            // One image or video bound for the safe box triggers the image cleanup, which then
            // covers all successful paths, not only the media ones; the broadcast is sent before
            // deleteImagesByPaths runs.
            if (imageList.size() > 0) {
                notifyDeletedImages(providerHelper, successPaths);
                providerHelper.deleteImagesByPaths(mContext, successPaths);
            }

            if (hasSafeBox && !shouldMoveToSafeBox) {
                // delete from safebox
                if (successPaths.size() > 0) {
                    safeBoxOperations.add(safeBoxProviderHelper.createDeleteFilesOperation(successPaths));
                }
                // add move file to clouddb
                if (safeBoxAddFiles.size() > 0) {
                    // This insert runs before, and separately from, the batches applied below.
                    providerHelper.insertFileList(mContext, CloudFileContract.Files.getFilesUri(mBduss), safeBoxAddFiles);
                }
            } else if (!hasSafeBox && shouldMoveToSafeBox) {
                // delete from clouddb
                if (successPaths.size() > 0) {
                    providerOperations.add(providerHelper.buildDeleteByPathsOperation(successPaths));
                }
            }

            // Batches go cloud db, then safe box, then images; a failure is only logged and the
            // receiver still gets the server's result. If one applyBatch throws, the batches after
            // it in this try are not applied.
            try {
                if (providerOperations.size() > 0) {
                    mContext.getContentResolver().applyBatch(CloudFileContract.AUTHORITY, providerOperations);
                }
                if (safeBoxOperations.size() > 0) {
                    mContext.getContentResolver().applyBatch(SafeBoxContract.AUTHORITY, safeBoxOperations);
                }
                if (!imageOperations.isEmpty()) {
                    mContext.getContentResolver().applyBatch(BaseCloudImageContract.AUTHORITY, imageOperations);
                }
            } catch (android.os.RemoteException e) {
                DebugLog.e(TAG, "", e);
            } catch (OperationApplicationException e) {
                DebugLog.e(TAG, "", e);
            }

            if (mResultReceiver == null) {
                return;
            }
            // errno 0 here means every file succeeded without a task and is reported as code 1;
            // otherwise the per-file failures, destination, error path and count go to
            // handleServerError.
            if (result.getErrno() == 0) {
                mResultReceiver.send(1, Bundle.EMPTY);
            } else {
                Bundle errorInfo = new Bundle();
                errorInfo.putParcelableArrayList("com.baidu.netdisk.RESULT", infoResponses);
                errorInfo.putString("com.baidu.netdisk.EXTRA_DEST", targetDir);
                errorInfo.putString("extra_file_manager_error_path", result.getErrorPath());
                errorInfo.putInt("extra_file_manager_numbers", mMoveFiles.size());
                ServiceErrorHandler.handleServerError(result.getRawResponse(), mResultReceiver, errorInfo);
            }
        }
    }

    /**
     * A null task response is reported through notifyProgress with 4 and yields 0; any other
     * response is applied to the databases and its error type is returned.
     */
    @Override
    public int getResultCode(final FileManagerTaskResponse response) {
        if (response == null) {
            notifyProgress(null, 4);
            return 0;
        }

        return applyMoveResult(response);
    }

    /**
     * 根据任务结果更新数据库
     */
    private int applyMoveResult(final FileManagerTaskResponse response) {
        final CloudFileProviderHelper providerHelper = new CloudFileProviderHelper(mBduss);
        final SafeBoxProviderHelper safeBoxProviderHelper = new SafeBoxProviderHelper(mBduss);
        final SecondPwdInfoCatchHelper secondPwdInfoCatchHelper = new SecondPwdInfoCatchHelper();
        ArrayList<ContentProviderOperation> errorOperations = new ArrayList<>();
        ArrayList<String> moveSuccessPaths = new ArrayList<>();
        ArrayList<String> moveErrorPaths = new ArrayList<>();
        int errorType = 0;
        int resourceCount = 0;
        // Only a "failed" status with a non-empty list produces error operations. Every listed
        // "from" path goes into moveSuccessPaths, and the loop below then skips it. Entries with
        // both metas get a task-failed operation. The rest are collected for
        // buildFailedOperations.
        if ("failed".equals(response.status) && response.list != null && response.list.size() > 0) {
            for (FileManagerTaskListInfoResponse listInfoResponse : response.list) {
                moveSuccessPaths.add(listInfoResponse.from);
                if (listInfoResponse.from_meta != null && listInfoResponse.to_meta != null) {
                    ContentProviderOperation operation =
                            providerHelper.buildTransferFailedOperation(mBduss, mTaskId, listInfoResponse);
                    errorOperations.add(operation);
                } else {
                    moveErrorPaths.add(listInfoResponse.from);
                }
            }

            final ArrayList<ContentProviderOperation> resourceOperations =
                    providerHelper.buildFailedOperations(mBduss, mTaskId, moveErrorPaths);
            // resourceCount is the size of the list buildFailedOperations returns, not the number
            // of paths passed to it.
            resourceCount = resourceOperations.size();
            // Runs before the addAll below, so errorOperations still holds only task-failed rows:
            // 0 means neither kind, 1 only resource rows, 2 only task-failed rows, 3 both. For
            // example 2 resource rows and 1 task-failed row give 3; 0 and 1 give 2.
            errorType = resourceCount <= 0 || errorOperations.size() <= 0 ? (resourceCount > 0 ? 1 : errorOperations.size() > 0 ? 2 : 0) : 3;
            errorOperations.addAll(resourceOperations);
        }

        final ArrayList<ContentProviderOperation> providerOperations = new ArrayList<>();
        final ArrayList<ContentProviderOperation> safeBoxOperations = new ArrayList<>();
        final ArrayList<ContentProviderOperation> imageOperations = new ArrayList<>();
        // needCallList starts from the subclass, can be raised by an overwrite or newcopy file,
        // and is lowered again further down when the target is in the safe box.
        boolean needCallList = needsRefresh();
        ArrayList<String> moveToCloudFilePaths = new ArrayList<>();
        ArrayList<String> deletePaths = new ArrayList<>();
        ArrayList<CloudFile> safeBoxAddFiles = new ArrayList<>();
        CloudFile addFile;
        boolean isMoveToSafeBox = secondPwdInfoCatchHelper.isSafeBoxPath(targetDir);
        ArrayList<String> imageList = new ArrayList<>();
        DebugLog.d(TAG, "move done");
        boolean hasSafeBox = false;
        for (MoveCopyFile file : mMoveFiles) {
            String filePath = file.path;
            // Same sticky flag as in performExecute: once one file is a safe-box path, every later
            // file is handled as a safe-box file.
            if(!hasSafeBox && new SecondPwdInfoCatchHelper().isSafeBoxPath(filePath)) {
                hasSafeBox = true;
            }
            // Paths listed by a failed response skip the rest of the loop, including deletePaths
            // and the image cache clear.
            if (moveSuccessPaths.contains(file.path)) {
                continue;
            } else if ("overwrite".equals(file.ondup) || "newcopy".equals(file.ondup)) {
                needCallList = true;
            } else {
                if (hasSafeBox) {
                    if (isMoveToSafeBox) {
                        // 隐藏空间内移动
                        DebugLog.d(TAG, "隐藏空间内移动");
                        safeBoxOperations.add(safeBoxProviderHelper.createMoveOperation(file.path, targetDir));
                    } else {
                        // 网盘数据添加到cloudDb中
                        DebugLog.d(TAG, "隐藏空间移动到网盘");
                        addFile = safeBoxProviderHelper.getCloudFile(mContext, file.path);
                        if (addFile != null) {
                            safeBoxAddFiles.add(prefixFilePath(addFile, targetDir));
                        }
                        moveToCloudFilePaths.add(file.path);
                    }
                } else {
                    if (isMoveToSafeBox) {
                        DebugLog.d(TAG, "网盘移动到隐藏空间");
                        moveToCloudFilePaths.add(file.path);
                        if (FileType.isImage(file.name) || FileType.isVideo(file.name)) {
                            imageList.add(file.path);
                        }
                    } else {
                        DebugLog.d(TAG, "网盘内移动");
                        ContentProviderOperation operation = buildCloudFileOperation(providerHelper, file.path, targetDir);
                        if (operation != null) {
                            providerOperations.add(operation);
                        }
                        operation = buildImageOperation(providerHelper, file.path, targetDir, file.isDir);
                        if (operation != null) {
                            imageOperations.add(operation);
                        }
                    }
                }
            }
            // Every file not skipped above lands here whichever branch it took; the list is only
            // used when needCallList is true.
            deletePaths.add(filePath);

            // Builds the destination path whose cached image is cleared: a root target "/" is used
            // as is, any other target gets FileUtils2.SEPARATOR, so "/docs" with file name n gives
            // "/docs" + SEPARATOR + n.
            String destFilePath = "/".equals(targetDir) ? targetDir : targetDir + FileUtils2.SEPARATOR;
            destFilePath += FileUtils2.getFileName(filePath);
            ImageLoaderHelper.getInstance().clearCache(destFilePath);
        }

        // Same cleanup as in performExecute, here over every path collected for moving out of its
        // current store.
        if (imageList.size() > 0) {
            notifyDeletedImages(providerHelper, moveToCloudFilePaths);
            providerHelper.deleteImagesByPaths(mContext, moveToCloudFilePaths);
        }

        if (hasSafeBox && !isMoveToSafeBox) {
            // delete from safebox
            if (moveToCloudFilePaths.size() > 0) {
                safeBoxOperations.add(safeBoxProviderHelper.createDeleteFilesOperation(moveToCloudFilePaths));
            }
            // add move file to clouddb
            if (safeBoxAddFiles.size() > 0) {
                providerHelper.insertFileList(mContext, CloudFileContract.Files.getFilesUri(mBduss), safeBoxAddFiles);
            }
        } else if (!hasSafeBox && isMoveToSafeBox) {
            // delete from clouddb
            if (moveToCloudFilePaths.size() > 0) {
                providerOperations.add(providerHelper.buildDeleteByPathsOperation(moveToCloudFilePaths));
                // Album image rows are deleted straight through the resolver, so this happens
                // before any of the batches below are applied.
                deleteAlbumImages(moveToCloudFilePaths);
            }
        }

        // When a refresh is needed, the source rows of all unskipped files are deleted; for a
        // safe-box target needCallList is then cleared, so a refresh is only requested for a
        // target outside the safe box.
        if (needCallList) {
            if (hasSafeBox) {
                safeBoxOperations.add(safeBoxProviderHelper.createDeleteFilesOperation(deletePaths));
                if (isMoveToSafeBox) {
                    needCallList = false;
                }
            } else {
                // The subclass may return null, in which case no delete is queued.
                ContentProviderOperation providerOperation = buildDeleteOperation(providerHelper, deletePaths);
                if (providerOperation != null) {
                    providerOperations.add(providerOperation);
                }
                if (isMoveToSafeBox) {
                    needCallList = false;
                }
            }

        }

        DebugLog.d(TAG, "callList: " + needCallList);

        DebugLog.d(TAG, "start db move");
        // The failed-list table is cleared on every result, so this batch is never empty.
        // errorOperations are appended after this delete, so within the batch they apply after it.
        providerOperations.add(ContentProviderOperation.newDelete(
                CloudFileContract.FileManagerFailed.getFailedListUri(mBduss)).build());

        providerOperations.addAll(errorOperations);
        // Order is safe box, then cloud db with the failed-list clear and error rows, then images;
        // a failure is only logged and the task tip is still sent. A batch that throws stops those
        // after it.
        try {
            if (safeBoxOperations.size() > 0) {
                mContext.getContentResolver().applyBatch(SafeBoxContract.AUTHORITY, safeBoxOperations);
            }
            if (providerOperations.size() > 0) {
                mContext.getContentResolver().applyBatch(CloudFileContract.AUTHORITY, providerOperations);
            }
            if (!imageOperations.isEmpty()) {
                mContext.getContentResolver().applyBatch(BaseCloudImageContract.AUTHORITY, imageOperations);
            }
        } catch (android.os.RemoteException e) {
            DebugLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            DebugLog.e(TAG, "", e);
        }

        DebugLog.d(TAG, "db move done");
        // Arguments go by position: resourceCount as taskStatus, the number of entries listed by a
        // failed response as taskSuccess, errorType as taskProgress and targetDir as parentPath.
        sendTaskTip(response, resourceCount, moveSuccessPaths.size(), errorType, targetDir,
                needCallList);
        return errorType;
    }

    /**
     * Looks up fs ids for the given paths and broadcasts them locally under ACTION_DELETE_IMAGE;
     * if no id is found nothing is sent. The ids are copied into an ArrayList because
     * putStringArrayListExtra takes that type.
     */
    public void notifyDeletedImages(final CloudFileProviderHelper providerHelper, final ArrayList<String> filePathList) {
        final List<String> fsIds = providerHelper.queryFsIds(mContext, filePathList);
        if (CollectionUtils2.isNotEmpty(fsIds)) {
            DebugLog.d(TAG, "delete image fsid:" + fsIds.toString());
            Intent intent = new Intent("com.baidu.netdisk.ACTION_DELETE_IMAGE");
            intent.putStringArrayListExtra("extra_delete_image_list", new ArrayList<>(fsIds));
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    }

    @Override
    public void notifyProgress(final FileManagerTaskResponse response, final int errno) {
        sendTaskTip(response, 0, 0, errno, null, false);
    }

    /**
     * 发送移动复制任务的通知栏消息
     */
    public void sendTaskTip(final FileManagerTaskResponse status, final int taskStatus,
            final int taskSuccess, final int taskProgress, final String parentPath, final boolean callList) {
        final FileManagerBroadcastBean bean = new FileManagerBroadcastBean(
                this.mTaskId, mTaskType, status, taskStatus, taskSuccess, taskProgress,
                parentPath, callList);
        DebugLog.d("TaskQueryTip", "发送移动复制异步条 进度" + bean.progress);
        DebugLog.d("TaskQueryTip", "发送移动复制异步条 status =  " + bean.taskStatus);
        DebugLog.d("TaskQueryTip", "发送移动复制异步条 taskError =  " + bean.taskError);
        FileManagerNotificationCaller.showTaskQueryTip(bean);
        // A null or failed status is also logged as a move_files_failed event with the server
        // errno, or 0 when status is null, and the requested file count.
        if (status == null || "failed".equals(status.status)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("move_files_failed",
                    String.valueOf(status == null ? 0 : status.errno),
                    String.valueOf(mMoveFiles.size()));
        }
    }

    /**
     * @return callList 的初始值
     */
    public abstract boolean needsRefresh();

    /**
     * Returning null is reported as code 2; a result with a positive task id and errno 0 switches
     * performExecute to the task path.
     */
    public abstract FileManagerResult doRemoteMoveCopy(List<MoveCopyFile> fileList, String dest, int flags)
            throws RemoteException, IOException;

    /**
     * May return null; used only when neither the source nor the target is in the safe box, and a
     * null result queues nothing.
     */
    public abstract ContentProviderOperation buildCloudFileOperation(CloudFileProviderHelper providerHelper,
                                                                     String filePath, String targetDir);
    @Nullable
    public abstract ContentProviderOperation buildAlbumOperation(@NonNull Uri uri, @NonNull MoveCopyFile file);

    /**
     * May return null; queued for the image provider batch in the cloud-to-cloud case, with isDir
     * taken from the request.
     */
    public abstract ContentProviderOperation buildImageOperation(CloudFileProviderHelper providerHelper,
                                                                 String filePath, String targetDir, boolean isDir);

    /**
     * Receives every unskipped path when a refresh is needed and no safe-box source was seen; may
     * return null.
     */
    public abstract ContentProviderOperation buildDeleteOperation(CloudFileProviderHelper providerHelper,
                                                                  List<String> deletePaths);

    /**
     * Rewrites cloudFile.path in place to targetDir plus the file name, with the same root rule as
     * the cache path in applyMoveResult, and returns the same object.
     */
    private CloudFile prefixFilePath(CloudFile cloudFile, String targetDir) {
        String destFilePath = "/".equals(targetDir) ? targetDir : targetDir + FileUtils2.SEPARATOR;
        destFilePath += FileUtils2.getFileName(cloudFile.path);
        cloudFile.path = destFilePath;
        DebugLog.d(TAG, "change path: " + cloudFile.path);
        return cloudFile;
    }

    /**
     * Deletes album image rows whose server_path equals any given path and returns true only if at
     * least one row was removed; a null album uri deletes nothing and returns false.
     */
    private boolean deleteAlbumImages(@NonNull final List<String> fileList) {
        boolean deleteSucceed = false;
        Uri uri = CloudImageCaller.buildAlbumContractCloudAlbumImagesUri(mBduss);
        if (uri != null) {
            final ArrayList<String> escapedFiles = new ArrayList<>(fileList.size());
            for (String file : fileList) {
                // sqlEscapeString wraps each path in single quotes and doubles inner ones, so
                // "/a/it's.jpg" becomes '/a/it''s.jpg' and the quote stays part of the literal.
                final String escaped = DatabaseUtils.sqlEscapeString(file);
                escapedFiles.add(escaped);
            }
            // With paths /a/x.jpg and /a/y.jpg this gives ('/a/x.jpg','/a/y.jpg'); the only caller
            // passes a non-empty list.
            final String escapedFileSet = "(" + TextUtils.join(",", escapedFiles) + ")";
            deleteSucceed = mContext.getContentResolver().delete(uri,
                    "server_path IN " + escapedFileSet,
                    null) > 0;
        }
        return deleteSucceed;
    }
}
