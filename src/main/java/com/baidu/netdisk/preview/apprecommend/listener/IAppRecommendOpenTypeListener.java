/*
 * Callback with hooks for open-type resolution start, the resolved file path and the integer
 * result.
 */
package com.baidu.netdisk.preview.apprecommend.listener;

/**
 * @description: 打开文件类型监听器
 */

public interface IAppRecommendOpenTypeListener {
    public void onOpenTypeResolved(String filePath);

    public void onOpenTypeStart();

    public void onOpenTypeResult(int openType);
}
