/*
 * Declares four launch calls linked by @Caller to the named class. Each returns void, so the
 * signatures give no way to learn whether a launch succeeded.
 */
package com.baidu.component.recyclebin.caller;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.main.provider.AppRecommendProvider")
@Keep
public interface AppRecommendProviderGen {

    /**
     * Unlike the three-argument variant below, this one also takes a container id String and a
     * long size after the category.
     */
    @CompApiMethod
    void startActivitySupportAiAppsFromDocumentReader(Context context, String filePath, String category, String containerUK,
                                                         long size);

    @CompApiMethod
    void startActivityByFilePathFromDocumentReader(Context context, String filePath, String category);

    @CompApiMethod
    void openAppRecommend(Context launchContext, String containerUk, String path,
                          String mime, long size);

    @CompApiMethod
    void startActivityByFilePath(Context context, String downloadPath, String category);

}
