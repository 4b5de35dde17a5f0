/*
 * Declares calls that open app-recommendation screens or start activities for a file path,
 * including two variants for document-reader callers that add an area String. These are bodiless
 * methods tagged @CompApiMethod. @Keep holds the interface through shrinking.
 */
package com.baidu.netdisk.backup.component.caller;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Keep
@Caller("com.baidu.netdisk.main.provider.AppRecommendProvider")
public interface AppRecommendProviderGen {
    @CompApiMethod
    void openAppRecommend(Context context, String filePath, String fileName, String title, long fileSize);

    @CompApiMethod
    void startActivityByFilePath(Context context, String path, String filePath);

    @CompApiMethod
    void startActivityByFilePathFromDocumentReader(Context context, String filePath, String area);

    /**
     * This is the only method here that also takes a long. Its three String parameters share a
     * type, so passing them in the wrong order still compiles.
     */
    @CompApiMethod
    void startActivitySupportAiAppsFromDocumentReader(Context context, String filePath, String area, String path, long size);
}
