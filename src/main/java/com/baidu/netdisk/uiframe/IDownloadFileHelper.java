package com.baidu.netdisk.uiframe;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

import java.util.ArrayList;

/**
 * Files and folders come in separate lists, together with a category and a user id.
 */
public interface IDownloadFileHelper {
    /**
     * 将文件、文件夹加入下载队列
     *
     * @param files    文件
     * @param folders  文件夹
     * @param category 标签
     * @param uid      用户
     */
    void enqueueDownloads(ArrayList<CloudFile> files, ArrayList<CloudFile> folders, int category, int uid);
}
