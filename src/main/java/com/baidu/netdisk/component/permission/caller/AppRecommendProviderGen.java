/*
 * Declares calls, made through the class named in @Caller, that open app recommendations or files:
 * by name, path and fsId, by source parameters, or by file path alone, with separate
 * document-reader variants.
 */
package com.baidu.netdisk.component.permission.caller;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Keep
@Caller("com.baidu.netdisk.main.provider.AppRecommendProvider")
public interface AppRecommendProviderGen {
    @CompApiMethod
    void openAppRecommend(Context context, String fileName, String path, String bdFlag, long fsId);

    @CompApiMethod
    void startActivitySupportAiAppsFromDocumentReader(Context act, String srcParams, String bdFlag, String path, long fsId);

    /**
     * Same signature as startActivityByFilePath below; only the method name tells the two apart.
     */
    @CompApiMethod
    void startActivityByFilePathFromDocumentReader(Context context, String fileName, String filePath);

    @CompApiMethod
    void startActivityByFilePath(Context context, String fileName, String filePath);
}
