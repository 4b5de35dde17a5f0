/*
 * Callbacks a my-files screen exposes: re-sorting by order type, more and upload clicks,
 * album-property results.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.view.View;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

/**
 * 文件管理(我的文件)-界面接口
 */
public interface IMyNetdiskFragment {

    void refreshListBySort(int orderType);

    void onNavigationMoreClick(View view);

    void handleStartPropertyAlbumResult(CloudFile cloudFile);

    void onTitleBarUploadClick();
}
