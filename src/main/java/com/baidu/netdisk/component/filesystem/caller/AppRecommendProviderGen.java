package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

/**
 * 通用应用调用方式
 */
@Caller("com.baidu.netdisk.main.provider.AppRecommendProvider")
@Keep
public interface AppRecommendProviderGen {

    /**
     * 打开应用推荐弹框
     */
    @CompApiMethod
    void openAppRecommend(Context context, String filePath, String fileName, String mimeType,
                          long fileSize);

    /**
     * 按文件路径打开应用
     */
    @CompApiMethod
    void startActivityByFilePath(Context context, String filePath, String mimeType);

    /**
     * document-reader-activity 三方调用应用
     */
    @CompApiMethod
    void startActivityByFilePathFromDocumentReader(Context context, String filePath, String mimeType);

    //文档阅读器中打开应用，支持小程序
    @CompApiMethod
    void startActivitySupportAiAppsFromDocumentReader(Context context, String filePath,
                                                      String md5, String serverPath,
                                                      long fileSize);
}
