/*
 * Resolves a fresh download link for a share-album download task and writes it back to the task.
 * getDlink first reads the task's offline share record from the content provider, keyed by bduss
 * and task id, and takes its server path, uk, share id and fsid. It closes that cursor, then asks
 * ShareApi, built from bduss and stoken, to list that path and takes the dlink of the first entry.
 * The result is stored on the task object and pushed to the downloading-task record through
 * DownloadTaskCaller before it is returned.
 */
package com.baidu.netdisk.share.component.provider;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.preview.component.caller.DownloadTaskCaller;
import com.baidu.netdisk.share.io.ShareApi;
import com.baidu.netdisk.share.storage.db.OfflineResourcesContract;
import com.baidu.netdisk.transfer.task.DownloadTask2;
import com.baidu.netdisk.transfer.transmitter.throwable.StopRequestException;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.text.MessageFormat;
import java.util.List;

/**
 * dlink获取器
 **/
@Keep
@Provider("com.baidu.netdisk.share.component.provider.ShareAlbumDlinkApi")
public class ShareAlbumDlinkApi {
    public static final String TAG = "ShareAlbumDlinkApi";

    /**
     * Returns "" when there is no record row, including any task id of zero or less, and in that
     * case neither the task nor the stored URL is touched. Past that point the return value is the
     * first listed file's dlink, or null if listing throws an Exception, and that same value is
     * written to the task.
     */
    @CompApiMethod
    public String getDlink(DownloadTask2 task,String bduss,String stoken) {
        Cursor cursor = null;
        if (task.mTaskId > 0) {
            cursor = BaseApplication.getInstance().getContentResolver().query(
                    OfflineResourcesContract.TransferFileResource.buildUriForBdussAndTaskId(bduss,task.mTaskId), null, null, null, null);
        } else {
            DebugLog.e(TAG, MessageFormat.format("Task id: {0}.task id 不能小于0。该任务的本地路径是{1}，服务器路径是{2}",
                    task.mTaskId, task.mFilePath, task.mRemoteUrl));
        }
        String dlink = null;
        String remoteSharePath;
        String remoteShareUk;
        String remoteShareId;
        String remoteShareFid;
        int remoteShareType;
        try {
            // A null cursor here means the query was skipped for a non-positive task id; an empty
            // cursor means no row matched.
            if (null == cursor || !cursor.moveToFirst()) {
                DebugLog.d(TAG, "transmit handleFault handleDlinkExpireTime::cursor==null||!cursor.moveToFirst()");
                return "";
            }

            remoteSharePath = cursor.getString(cursor.getColumnIndex("server_path"));
            remoteShareUk = cursor.getString(cursor.getColumnIndex("uk"));
            remoteShareId = cursor.getString(cursor.getColumnIndex("share_id"));
            remoteShareFid = cursor.getString(cursor.getColumnIndex("fsid"));
            remoteShareType = cursor.getInt(cursor.getColumnIndex("type"));
            // The type shown as 1 for an empty fsid is substituted only in this log text; the
            // local value keeps what was read from the row.
            DebugLog.d(TAG, "remoteSharePath = " + remoteSharePath + " uk = " + remoteShareUk + " shareId = " + remoteShareId
                    + " fid = " + remoteShareFid + " type = " + (TextUtils.isEmpty(remoteShareFid) ? 1 : remoteShareType));
        }finally {
            // Closing in finally releases the cursor on the early return as well, and always
            // before the network call below.
            if(cursor != null){
                cursor.close();
            }
        }
        try {
            ShareApi shareApi= new ShareApi(bduss, stoken);
            List<CloudFile> fileList = shareApi.listByPath(remoteShareUk, remoteShareId, remoteShareFid, remoteSharePath,
                    "");
            if (CollectionUtils2.isEmpty(fileList)) {
                DebugLog.d(TAG, "transmit handleFault handleSharelist is null::CollectionUtils.isEmpty" + "(fileList)");
                throw new StopRequestException(-10017, "get dlink list empty");
            }
            // Only the first listed entry's dlink is used; any further entries are ignored.
            dlink = fileList.get(0).dlink;
        } catch (RemoteException e) {
            if (-7 == e.getErrorCode()) {
                DebugLog.e(TAG, "transmit handleFault handleDlinkExpireTime::getDlink RemoteException errorcode = " + e.getErrorCode(), e);
            }
            DebugLog.e(TAG, "transmit handleFault handleDlinkExpireTime::getDlink RemoteException errorcode = " + e.getErrorCode(), e);

        } catch (Exception e) {
            DebugLog.e(TAG, "transmit handleFault handleDlinkExpireTime::getDlink Exception", e);

        }
        if (TextUtils.isEmpty(dlink)) {
            DebugLog.d(TAG, "transmit handleFault handleDlinkExpireTime::TextUtils.isEmpty(dlink)");
        }
        task.mRemoteUrl = dlink;
        // A result below 1 means no stored task row was updated; this is only logged, and the
        // in-memory task keeps the new URL.
        if (DownloadTaskCaller.updateDownloadingRemoteUrlbyTaskId(task.mTaskId, dlink) < 1) {
            DebugLog.d(TAG, "transmit handleFault handleDlinkExpireTime::update task remoteUrl failed");
        }
        return dlink;
    }
}
