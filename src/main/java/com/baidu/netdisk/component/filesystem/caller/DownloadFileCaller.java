/*
 * Queries and updates download task records and controls download execution by forwarding each
 * call to the FDCommonApiGen implementation from CommunicationManager's API factory. When no
 * implementation is available, the methods fall back to fixed values: -1 for int results, false
 * for the existence check, null for Cursor, Uri and String results, and no action for void calls.
 * The class keeps no state, and nothing here closes a returned Cursor, so that is left to the
 * caller.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class DownloadFileCaller {
    public static void setP2PEncodeSK(java.lang.String sk) {

        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            // sk is passed through unchanged; without an implementation the value is dropped with
            // no error.
            api.setP2PEncodeSK(sk);
        }
    }

    /**
     * 根据taskId修改下载链接
     *
     * @param taskId
     * @param remoteUrl
     */
    public static int updateDownloadingRemoteUrlbyTaskId(long taskId, java.lang.String remoteUrl) {
        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            return api.updateDownloadingRemoteUrlbyTaskId(taskId, remoteUrl);
        }
        // -1 is the fallback when no implementation exists, so a caller expecting a row count
        // should treat it as failure, not as a count.
        return -1;
    }

    /**
     * 根据serverPath获取下载任务状态
     *
     * @param serverPath
     */
    public static int getDownloadTaskStateByServerPath(java.lang.String serverPath) {
        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            return api.getDownloadTaskStateByServerPath(serverPath);
        }
        // The -1 fallback cannot be told apart from a -1 that the implementation itself might
        // return.
        return -1;
    }

    /**
     * 根据serverPath获取下载任务信息
     *
     * @param serverPath
     */
    public static Cursor getDownloadFileCursorByServerPath(java.lang.String serverPath) {
        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            // A null Cursor can mean either no implementation or no result from it, so check for
            // null before reading.
            return api.getDownloadFileCursorByServerPath(serverPath);
        }
        return null;
    }

    /**
     * 根据serverPath获取已下载完成的任务
     *
     * @param serverPath
     */
    public static Cursor getDownloadFinishedFileCursorByServerPath(java.lang.String serverPath) {
        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            return api.getDownloadFinishedFileCursorByServerPath(serverPath);
        }
        return null;
    }


    /**
     * 根据云文件列表获取已存在的下载任务
     *
     * @param cloudFiles 云文件列表
     */
    public static Cursor getDownloadFilesCursorByCloudFileList(java.util.ArrayList<CloudFile> cloudFiles) {
        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            // The ArrayList is forwarded as the same reference, so the implementation sees any
            // later changes the caller makes to it.
            return api.getDownloadFilesCursorByCloudFileList(cloudFiles);
        }
        return null;
    }

    /**
     * 根据本地路径获取下载完成的文件记录
     *
     * @param localUrl 查询的文件
     * @param uk       用户唯一id
     */
    public static Cursor getDownloadFinishFilesCursorByLocalUrl(java.lang.String localUrl, java.lang.String uk) {
        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            return api.getDownloadFinishFilesCursorByLocalUrl(localUrl, uk);
        }
        return null;
    }

    /**
     * 查询下载任务是否存在
     *
     * @param path
     */
    public static boolean isDownloadTaskExist(java.lang.String path) {
        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            return api.isDownloadTaskExist(path);
        }
        // A missing implementation reads the same as no existing task.
        return false;
    }


    /**
     * 添加下载任务到数据库中
     *
     * @param task
     * @param shouldStartAll
     * @param resumeTask
     */
    public static Uri addDownloadTaskToProvider(com.baidu.netdisk.transfer.task.DownloadTask2 task, boolean shouldStartAll, boolean resumeTask) {
        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            // shouldStartAll and resumeTask are adjacent booleans, so swapping them compiles and
            // call sites must keep the order; null comes back instead of a Uri when no
            // implementation is available.
            return api.addDownloadTaskToProvider(task, shouldStartAll, resumeTask);
        }
        return null;
    }

    /**
     * 获取正在下载中的任务
     */
    public static Cursor getDownloadingTaskNum() {
        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            // Despite the name, this hands back a Cursor rather than a number, so the count must
            // be read from it; it is null when no implementation is available.
            return api.getDownloadingTaskNum();
        }
        return null;
    }

    /**
     * 更新下载任务到数据库中
     *
     * @param uri
     * @param taskId
     * @param cv     需要更新的值
     * @return 更新的行数
     */
    public static int updateDownloadTaskToProvider(android.net.Uri uri, long taskId, android.content.ContentValues cv) {
        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            return api.updateDownloadTaskToProvider(uri, taskId, cv);
        }
        return -1;
    }

    /**
     * 删除数据库中的下载任务数据
     *
     * @param keepFile 是否保留本地文件
     * @param ids
     * @param delete
     */
    public static void deleteDownloadTaskToProvider(boolean keepFile, java.util.List<Integer> ids, boolean delete) {
        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            // keepFile comes first and delete last, both booleans around the id list; nothing is
            // returned, so the caller cannot tell whether the call reached an implementation.
            api.deleteDownloadTaskToProvider(keepFile, ids, delete);
        }
    }

    public static void shutdownDownloadTaskExecutor() {

        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            // Nothing here stops later calls from reaching the same API after shutdown, so their
            // behaviour then rests with the implementation.
            api.shutdownDownloadTaskExecutor();
        }
    }

    /**
     * 获取已下载图片的本地路径
     *
     * @param path
     */
    public static java.lang.String getLocalImagePath(java.lang.String path) {
        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            return api.getLocalImagePath(path);
        }
        return null;
    }


}
