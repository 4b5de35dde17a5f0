/*
 * Declares the download-provider operations the cloud P2P module calls across components. They
 * add, delete and update download tasks, and query download records by server path, local URL or
 * cloud file list. Most queries return Cursors, which callers should close when finished. The
 * remaining calls report task state or existence, resolve local image paths, set the P2P encode
 * key and shut down the download task executor.
 */
package com.baidu.netdisk.cloudp2p.component.caller;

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

@Caller("com.baidu.netdisk.file.download.component.provider.FDCommonApi")
@Keep
public interface FDCommonApiGen {
    @CompApiMethod
    Uri addDownloadTaskToProvider(DownloadTask2 downloadTask2, boolean flag, boolean secondFlag);

    @CompApiMethod
    void deleteDownloadTaskToProvider(boolean flag, List<Integer> list, boolean secondFlag);

    @CompApiMethod
    Cursor getDownloadFileCursorByServerPath(String serverPath);

    @CompApiMethod
    Cursor getDownloadFilesCursorByCloudFileList(ArrayList<CloudFile> arrayList);

    @CompApiMethod
    Cursor getDownloadFinishFilesCursorByLocalUrl(String text, String secondText);

    @CompApiMethod
    Cursor getDownloadFinishedFileCursorByServerPath(String serverPath);

    /**
     * Unlike the Cursor queries, the task state comes back as a plain int.
     */
    @CompApiMethod
    int getDownloadTaskStateByServerPath(String serverPath);

    /**
     * Despite the count-like name, the result is a Cursor, not a number.
     */
    @CompApiMethod
    Cursor getDownloadingTaskNum();

    @CompApiMethod
    String getLocalImagePath(String text);

    @CompApiMethod
    boolean isDownloadTaskExist(String text);

    @CompApiMethod
    void setP2PEncodeSK(String sk);

    @CompApiMethod
    void shutdownDownloadTaskExecutor();

    @CompApiMethod
    int updateDownloadTaskToProvider(Uri uri, long longValue, ContentValues contentValues);

    @CompApiMethod
    int updateDownloadingRemoteUrlbyTaskId(long taskId, String remoteUrl);
}
