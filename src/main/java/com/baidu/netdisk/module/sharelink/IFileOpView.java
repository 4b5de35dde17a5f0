/*
 * Callbacks for the download and save results on a share-link file view, plus a save-path request
 * and access to the hosting activity.
 */
package com.baidu.netdisk.module.sharelink;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * @file     : IFileOpView
 * @brief    : 文件分享的View
 **/
public interface IFileOpView {
    public void getSavePath();

    public void onDownloadFileFailed();

    //下载分享文件
    public void onDownloadFileSuccess();

    public FragmentActivity getActivity();

    public void onSaveFileFailed();

    public void onSaveFileSuccess(final ArrayList<String>  savePaths, final String privatekey);
}
