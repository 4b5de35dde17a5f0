/*
 * Turns rows of the user's download task table into concrete download task objects, choosing the
 * class from each row's transmitter_type. createTask builds a new task from a row, bindCursor
 * refreshes an existing task's state, sizes, remote URL, p2p fields and transmitter type from a
 * row, and getColumns lists the columns those rows carry. A type "3" row with no config file in
 * its task folder is completed by a second query on the smooth video table. The resumable,
 * pausable and cancelable flags report true, getTaskType reports 1, and every method can be
 * answered by $ic instead.
 */
package com.baidu.netdisk.service;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.service.smoothvideo.PersonalPageSmoothVideoDownloadTask;
import com.baidu.netdisk.transfer.util.DlinkTaskBuilder;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.DownloadTask3;
import com.baidu.netdisk.transfer.task.SmoothVideoDownloadTask;
import com.baidu.netdisk.transfer.task.TransferTask2;
import com.baidu.netdisk.transfer.task.TransferTaskFactory;
import com.baidu.netdisk.transfer.task.schedule.download.pluginlink.DownloadTask;
import com.baidu.netdisk.transfer.task.download2.EncryptedDownloadTask;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.netdisk.ui.dlink.PersonalPageDownloadTask;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.io.File;

public class DownloadSchedulerFactory extends TransferTaskFactory {
    public static final String TAG = "DownloadSchedulerFactory";
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * resolver, mBduss and mUid used below come from TransferTaskFactory. mBduss selects the
     * user's URIs, and it and mUid are passed to every task this class creates.
     */
    public DownloadSchedulerFactory(ContentResolver cr, String bduss, String uid) {
        super(cr, bduss, uid);
    }

    @Override // com.baidu.netdisk.transfer.task.TransferTaskFactory
    public Uri getUploadUri() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048579, this);
            if (result != null) {
                return (Uri) result.objValue;
            }
        }
        return TransferContract.DownloadTasks.buildSchedulerUri(this.mBduss);
    }

    @Override // com.baidu.netdisk.transfer.task.TransferTaskFactory
    public Uri getDownloadUri() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048580, this);
            if (result != null) {
                return (Uri) result.objValue;
            }
        }
        return TransferContract.DeletedDownloadTasks.buildUserUri(this.mBduss);
    }

    @Override // com.baidu.netdisk.transfer.task.TransferTaskFactory
    public String[] getColumns() {
        InterceptResult result;
        Interceptable interceptable = $ic;
        if (interceptable != null && (result = interceptable.invokeV(1048581, this)) != null) {
            return (String[]) result.objValue;
        }
        // Fifteen columns. createTask and bindCursor look columns up by name, so each name they
        // read must be in this list when the cursor is built from it.
        return new String[]{"_id", "local_url", "transmitter_type", "state", "type", "size", "offset_size", "remote_url", "date", "priority", "file_md5", "is_p2p_failed", "p2p_fgid", "is_p2p_task", "is_download_sdk_task"};
    }

    @Override // com.baidu.netdisk.transfer.task.TransferTaskFactory
    public void bindCursor(TransferTask2 task, Cursor cursor) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048577, this, task, cursor) == null) {
            // task must be a DownloadTask3 or a subclass, or the cast below throws
            // ClassCastException. Only the state, progress, source, p2p and transmitter fields are
            // refreshed, and the sdk flag is always reset to false.
            task.mState = cursor.getInt(cursor.getColumnIndex("state"));
            task.mOffsetSize = cursor.getLong(cursor.getColumnIndex("offset_size"));
            task.mSize = cursor.getLong(cursor.getColumnIndex("size"));
            task.mRemoteUrl = cursor.getString(cursor.getColumnIndex("remote_url"));
            ((DownloadTask3) task).setSdkTask(false);
            int columnIndex = cursor.getColumnIndex("p2p_fgid");
            if (columnIndex > 0) {
                task.p2pFgid = cursor.getString(columnIndex);
            }
            // is_p2p_failed is optional: when the column is absent the index is -1 and the field
            // keeps its value. A stored 1 sets it, and any other number clears it.
            int failedIndex = cursor.getColumnIndex("is_p2p_failed");
            if (failedIndex >= 0) {
                task.isP2pFailed = 1 == cursor.getInt(failedIndex);
            }
            // This column index is not checked, so the cursor must contain transmitter_type.
            task.setTransmitterType(cursor.getString(cursor.getColumnIndex("transmitter_type")));
        }
    }

    @Override // com.baidu.netdisk.transfer.task.TransferTaskFactory
    public TransferTask2 createTask(Context context, Cursor cursor, IRateLimitable rateLimitable, ITransferCalculable calculable, IMinosAgent minosAgent) {
        InterceptResult result;
        Interceptable interceptable = $ic;
        if (interceptable != null && (result = interceptable.invokeLLLLL(1048576, this, context, cursor, rateLimitable, calculable, minosAgent)) != null) {
            return (TransferTask2) result.objValue;
        }
        String transmitterType = cursor.getString(cursor.getColumnIndex("transmitter_type"));
        String localUrl = cursor.getString(cursor.getColumnIndex("local_url"));
        boolean configExists = false;
        // Example: if getTaskDir returns d, the check looks for the file d/config. An exception is
        // only logged and leaves configExists false, so a type "3" row then takes the smooth video
        // path.
        String taskDir = DlinkTaskBuilder.getTaskDir(localUrl) + "/";
        try {
            configExists = new File(taskDir + "config").exists();
        } catch (Exception e) {
            KernelLog.d(TAG, "new file fail " + e);
        }
        TransferTask2 task = null;
        // Type "3" without a local config file is rebuilt from the smooth video table
        if ("3".equals(transmitterType) && !configExists) {
            // id, remote URL and size always come from the main row; the smooth video row only
            // adds the type-specific details.
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            String remoteUrl = cursor.getString(cursor.getColumnIndex("remote_url"));
            long size = cursor.getLong(cursor.getColumnIndex("size"));
            // Matches the smooth video row by local_url and uses only the first match. Columns are
            // read by position, so the code below depends on the order of
            // DownloadSmoothVideoTasks.Query.PROJECTION.
            Cursor query = this.resolver.query(TransferContract.DownloadSmoothVideoTasks.buildSmoothVideoUri(this.mBduss), TransferContract.DownloadSmoothVideoTasks.Query.PROJECTION, "local_url=?", new String[]{localUrl}, null);
            if (query == null) {
                // With no cursor, falls back to a plain SmoothVideoDownloadTask with video type 2
                // and no smooth info.
                TransferTask2 smoothVideoDownloadTask = new SmoothVideoDownloadTask(localUrl, remoteUrl, size, 2, rateLimitable, this.mBduss, this.mUid, calculable, minosAgent);
                smoothVideoDownloadTask.mTaskId = id;
                return smoothVideoDownloadTask;
            }
            try {
                if (query.moveToFirst()) {
                    long videoSize = query.getLong(4);
                    // Column 0 picks the class. 1 builds a PersonalPageSmoothVideoDownloadTask
                    // with share info, 2 a SmoothVideoDownloadTask with smooth info from column 2,
                    // and 3 a PersonalPageSmoothVideoDownloadTask with duration info.
                    int videoType = query.getInt(0);
                    String videoInfo = query.getString(3);
                    KernelLog.d("DownloadFactory", "videoType:" + videoType);
                    if (videoType != 1) {
                        if (videoType != 2) {
                            if (videoType != 3) {
                                // task is still null here, so any other video type returns null to
                                // the caller.
                                query.close();
                                return task;
                            }
                            SmoothVideoDownloadTask personalPageSmoothVideoDownloadTask = new PersonalPageSmoothVideoDownloadTask(localUrl, remoteUrl, size, videoType, rateLimitable, this.mBduss, this.mUid, calculable, minosAgent);
                            personalPageSmoothVideoDownloadTask.mTaskId = id;
                            personalPageSmoothVideoDownloadTask.setDurationInfo(query.getLong(5), videoSize, videoInfo, query.getString(6));
                            query.close();
                            return personalPageSmoothVideoDownloadTask;
                        }
                        SmoothVideoDownloadTask smoothVideoDownloadTask2 = new SmoothVideoDownloadTask(localUrl, remoteUrl, size, videoType, rateLimitable, this.mBduss, this.mUid, calculable, minosAgent);
                        smoothVideoDownloadTask2.mTaskId = id;
                        smoothVideoDownloadTask2.setSmoothInfo(query.getString(2), videoSize, videoInfo);
                        query.close();
                        return smoothVideoDownloadTask2;
                    }
                    SmoothVideoDownloadTask personalPageSmoothVideoDownloadTask2 = new PersonalPageSmoothVideoDownloadTask(localUrl, remoteUrl, size, videoType, rateLimitable, this.mBduss, this.mUid, calculable, minosAgent);
                    personalPageSmoothVideoDownloadTask2.mTaskId = id;
                    // Share fields are passed from columns 6, 8, 7 and 9 in that order, followed
                    // by the video size from column 4 and the info string from column 3.
                    personalPageSmoothVideoDownloadTask2.setShareInfo(query.getString(6), query.getString(8), query.getString(7), query.getString(9), videoSize, videoInfo);
                    query.close();
                    return personalPageSmoothVideoDownloadTask2;
                }
                // An empty result gets the same type 2 fallback as a null cursor.
                task = new SmoothVideoDownloadTask(localUrl, remoteUrl, size, 2, rateLimitable, this.mBduss, this.mUid, calculable, minosAgent);
                task.mTaskId = id;
                query.close();
                return task;
            } catch (Throwable e) {
                // Every return path above closes the cursor itself; this one closes it when a read
                // or a constructor throws, then rethrows the same throwable.
                query.close();
                throw e;
            }
        } else if ("2".equals(transmitterType)) {
            // Types "2", "5" and "6" build straight from the main row. Any other value, including
            // null and a type "3" row whose config file exists, becomes a DownloadTask3.
            return new PersonalPageDownloadTask(cursor, rateLimitable, this.mBduss, this.mUid, calculable, minosAgent);
        } else if ("5".equals(transmitterType)) {
            return new EncryptedDownloadTask(cursor, rateLimitable, this.mBduss, this.mUid, calculable, minosAgent);
        } else {
            return "6".equals(transmitterType) ? new DownloadTask(cursor, rateLimitable, this.mBduss, this.mUid, calculable, minosAgent) : new DownloadTask3(cursor, rateLimitable, this.mBduss, this.mUid, calculable, minosAgent);
        }
    }

    @Override // com.baidu.netdisk.transfer.task.TransferTaskFactory
    public String getTableName() {
        InterceptResult result;
        Interceptable interceptable = $ic;
        if (interceptable != null && (result = interceptable.invokeV(1048583, this)) != null) {
            return (String) result.objValue;
        }
        // Returns an ordering expression: higher priority first, and among rows with priority 1
        // the newest date first, while other priorities all tie at 0. Example: rows with priority
        // 2, priority 1 and date 5, and priority 1 and date 9 sort as 2, then date 9, then date 5.
        return "priority DESC,CASE WHEN priority=1 THEN date ELSE 0 END DESC";
    }

    @Override // com.baidu.netdisk.transfer.task.TransferTaskFactory
    public boolean isResumable() {
        InterceptResult result;
        Interceptable interceptable = $ic;
        if (interceptable != null && (result = interceptable.invokeV(1048578, this)) != null) {
            return result.booleanValue;
        }
        // Downloads from this factory are resumable, pausable and cancelable unless $ic answers
        // otherwise.
        return true;
    }

    @Override // com.baidu.netdisk.transfer.task.TransferTaskFactory
    public boolean isPausable() {
        InterceptResult result;
        Interceptable interceptable = $ic;
        if (interceptable != null && (result = interceptable.invokeV(1048584, this)) != null) {
            return result.booleanValue;
        }
        return true;
    }

    @Override // com.baidu.netdisk.transfer.task.TransferTaskFactory
    public boolean isCancelable() {
        InterceptResult result;
        Interceptable interceptable = $ic;
        if (interceptable != null && (result = interceptable.invokeV(1048585, this)) != null) {
            return result.booleanValue;
        }
        return true;
    }

    @Override // com.baidu.netdisk.transfer.task.TransferTaskFactory
    public int getTaskType() {
        InterceptResult result;
        Interceptable interceptable = $ic;
        if (interceptable == null || (result = interceptable.invokeV(1048582, this)) == null) {
            // 1 is this factory's task type; the intercept path returns its intValue instead.
            return 1;
        }
        return result.intValue;
    }
}
