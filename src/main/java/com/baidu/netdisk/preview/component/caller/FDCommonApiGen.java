/*
 * Declares the common download operations that DownloadTaskCaller forwards to. The
 * CommunicationManager API factory produces implementations of this interface, and the @Caller
 * string names the provider class it is bound to. The androidx @Keep annotation stops code
 * shrinking from removing or renaming the interface, which is referenced at runtime as
 * FDCommonApiGen.class.
 */
package com.baidu.netdisk.preview.component.caller;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.transfer.task.DownloadTask2;

import java.util.ArrayList;
import java.util.List;

@Keep
@Caller("com.baidu.netdisk.file.download.component.provider.FDCommonApi")
public interface FDCommonApiGen {

    @CompApiMethod
    boolean isDownloadTaskExist(String remotePath);

    @CompApiMethod
    Cursor getDownloadingTaskNum();

    @CompApiMethod
    void setP2PEncodeSK(String p2pEncodeSK);

    @CompApiMethod
    int updateDownloadingRemoteUrlbyTaskId(long taskId, String remoteUrl);

    @CompApiMethod
    Cursor getDownloadFileCursorByServerPath(final String serverPath);

    @CompApiMethod
    Cursor getDownloadFinishedFileCursorByServerPath(String serverPath);

    @CompApiMethod
    int getDownloadTaskStateByServerPath(final String serverPath);

    @CompApiMethod
    Cursor getDownloadFilesCursorByCloudFileList(ArrayList<CloudFile> cloudFileList);

    @CompApiMethod
    Cursor getDownloadFinishFilesCursorByLocalUrl(final String localUrl, final String conditionStr);

    @CompApiMethod
    Uri addDownloadTaskToProvider(DownloadTask2 task, boolean isShowToast, boolean isNeedWeiXinCopy);

    @CompApiMethod
    int updateDownloadTaskToProvider (Uri queryUri, long taskId, ContentValues values);

    /**
     * Parameters bind by position: DownloadTaskCaller passes isOnlyDeleteTask, dwnIdList and
     * isDeleteDbWhenUserCancel into these three slots, in that order.
     */
    @CompApiMethod
    void deleteDownloadTaskToProvider (boolean isEncrypted, List<Integer> taskIds, boolean isDeleteCloudFile);

    @CompApiMethod
    void shutdownDownloadTaskExecutor();

    @CompApiMethod
    String getLocalImagePath(String orioginalUrl);
}
