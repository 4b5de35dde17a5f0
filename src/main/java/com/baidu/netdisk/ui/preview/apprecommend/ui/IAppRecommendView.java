/*
 * Callbacks a view implements to hear the outcome of recommended-app actions. These cover an APK
 * download finishing or failing, a download blocked by missing Wi-Fi or connectivity, a file
 * opened by an app or failing to open, no app able to handle it, and an APK needed while
 * refreshing the list.
 */
package com.baidu.netdisk.ui.preview.apprecommend.ui;

import com.baidu.netdisk.preview.apprecommend.AppRecommendHelper;
import com.baidu.netdisk.ui.view.IBaseView;

public interface IAppRecommendView extends IBaseView {
    /**
     * app推荐下载成功
     *
     * @param appPath
     */
    public void onDownloadApkFinish(String appPath, String dlId);

    /**
     * app推荐下载失败
     *
     * @param error
     * @param errorInfo
     */
    public void onDownloadApkError(String error, int errorInfo);

    /**
     * app推荐打开文件成功
     *
     * @param packageName
     * @param filePath
     */
    public void onOpenFileFinish(String packageName, String filePath, String categoty);

    /**
     * app推荐打开文件失败
     *
     * @param errorInfo
     */
    public void onOpenFileError(AppRecommendHelper.OpenFileError errorInfo);

    /**
     * 没有找到可以处理此链接/文件的APP
     */
    public void onNoAppFound();

    /**
     * 提示推荐下载App时没有WiFi
     */
    public void onDownloadApkNoWifi(String appUrl, String filePath);

    public void onDownloadApkNoConnect();

    /**
     * 刷新推荐列表同时，需要下载apk时
     */
    public void onNeedDownloadApk(String dlUrl, String filePath);
}
