package com.baidu.netdisk.preview.apprecommend.listener;

/**
 * @description: 检测 apk 是否安装监听器
 */

public interface IAppRecommendCheckInstalledListener {
    /**
     * Receives the result of an install check as an int status code.
     */
    public void onCheckInstalled(int status);
}
