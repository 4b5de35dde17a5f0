/*
 * Declares the download operations another component exposes through the communication framework,
 * grouped around the download records. They cover cursor queries by server path, local URL or a
 * list of CloudFile, and state and existence checks. They also cover inserting a DownloadTask2 to
 * get back a Uri, updating records by Uri or by database id, and bulk deletion per account id. The
 * rest control the download executor and set the P2P encode sk value. The downloading-task count
 * comes back as a Cursor, not a number. Only the contract is here; the @Caller string names the
 * class expected to implement it.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
     * 获取下载文件cursor
     */
    @CompApiMethod
    Cursor getDownloadFileCursorByServerPath(String serverPath);

    /**
     * 获取已完成的文件cursor
     */
    @CompApiMethod
    Cursor getDownloadFinishedFileCursorByServerPath(String serverPath);


    /**
     * 获取下载任务状态
     */
    @CompApiMethod
    int getDownloadTaskStateByServerPath(String serverPath);

    /**
     * 下载完成文件查询
     */
    @CompApiMethod
    Cursor getDownloadFinishFilesCursorByLocalUrl(String localUrl, String indicate);


    /**
     * 获取图片的本地缓存路径
     */
    @CompApiMethod
    String getLocalImagePath(String extra);

    /**
     * 关闭下载线程池
     */
    @CompApiMethod
    void shutdownDownloadTaskExecutor();

    /**
     * add download job
     */
    @CompApiMethod
    Uri addDownloadTaskToProvider(DownloadTask2 task, boolean ignore, boolean needSwitch);


    /**
     * update download task to provider
     */
    @CompApiMethod
    int updateDownloadTaskToProvider(Uri uri, long accountId, ContentValues values);

    /**
     * update download task downloading remote url
     */
    @CompApiMethod
    int updateDownloadingRemoteUrlbyTaskId(long dbId, String remoteurl);

    /**
     * delete download task
     */
    @CompApiMethod
    void deleteDownloadTaskToProvider(boolean switchDatabase, List<Integer> accountdIds, boolean extraFile);

    /**
     * 获取下载的文件信息对应的cursor
     */
    @CompApiMethod
    Cursor getDownloadFilesCursorByCloudFileList(ArrayList<CloudFile> files);


    /**
     * is download task exist
     */
    @CompApiMethod
    boolean isDownloadTaskExist(String serverPath);

    /**
     * get downloading task number
     */
    @CompApiMethod
    public Cursor getDownloadingTaskNum();

    /*设置P2P编码的sk*/
    @CompApiMethod
    void setP2PEncodeSK(String sk);
}
