/*
 * Callback for opening a local file: it supplies an fsid, has a hook before opening, and gets
 * either a url with request id or an OpenFileError.
 */
package com.baidu.netdisk.preview.apprecommend.listener;

import com.baidu.netdisk.preview.apprecommend.AppRecommendHelper;

/**
 * @description: 打开本地文件对外控制器
 */

public interface IAppRecommendOpenFileListener {
    public String getFsid();

    public void onBeforeOpenFile();

    public void onOpenFile(String url, String mReqId);

    public void onOpenFileError(AppRecommendHelper.OpenFileError error);
}
