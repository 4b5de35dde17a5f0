/*
 * Gives the download component's task store to callers in other modules through the provider class
 * named in @Caller. Tasks are added and get back a Uri, are updated through that Uri or by task
 * id, and are deleted in bulk. They are read back as Cursors or single values keyed by server
 * path. It also exposes executor shutdown and a string setter for P2P encoding.
 */
package com.baidu.netdisk.main.caller;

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

    /**
     * The returned Uri identifies the stored task and is the same type that
     * updateDownloadTaskToProvider takes as its first argument.
     */
    @CompApiMethod
    Uri addDownloadTaskToProvider(DownloadTask2 downloadTask2, boolean needNotify, boolean isAccelerate);
    @CompApiMethod
    int updateDownloadTaskToProvider(Uri uri, long size, ContentValues contentValues);
    /**
     * A delete-all flag, a list of finished task ids and a flag for also deleting files are all
     * passed together. This interface sets no rule for how they combine, so check the provider
     * before relying on either path.
     */
    @CompApiMethod
    void deleteDownloadTaskToProvider(boolean isDeleteALl, List<Integer> deleteFinishedTaskIdList, boolean needDeleteFile);
    /**
     * Returns a Cursor, not an int, despite the count-like name. Like every Cursor returned here,
     * it is Closeable and should be closed once read.
     */
    @CompApiMethod
    Cursor getDownloadingTaskNum();
    @CompApiMethod
    Cursor getDownloadFinishFilesCursorByLocalUrl(String selection, String orderBy);
    @CompApiMethod
    Cursor getDownloadFilesCursorByCloudFileList(ArrayList<CloudFile> fsIdList);
    @CompApiMethod
    Cursor getDownloadFileCursorByServerPath(String serverPath);
    @CompApiMethod
    Cursor getDownloadFinishedFileCursorByServerPath(String serverPath);
    @CompApiMethod
    String getLocalImagePath(String serverPath);
    @CompApiMethod
    int updateDownloadingRemoteUrlbyTaskId(long taskId, String remoteUrl);
    @CompApiMethod
    void shutdownDownloadTaskExecutor();
    /**
     * Gives the task state for a server path as an int. isDownloadTaskExist gives a plain yes or
     * no for the same key.
     */
    @CompApiMethod
    int getDownloadTaskStateByServerPath(String serverPath);
    @CompApiMethod
    boolean isDownloadTaskExist(String serverPath);
    @CompApiMethod
    void setP2PEncodeSK(String s);
}
