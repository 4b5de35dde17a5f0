/*
 * Declares void calls that hand a file, given by path and source string and in two cases by name
 * and size, to the class named in @Caller.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Keep
@Caller("com.baidu.netdisk.main.provider.AppRecommendProvider")
public interface AppRecommendProviderGen {

    @CompApiMethod
    void openAppRecommend(Context context, String fileName, String filePath, String source, long size);

    @CompApiMethod
    void startActivityByFilePath(Context context, String filePath, String source);

    /**
     * Has the same parameters as startActivityByFilePath, so the two cannot be told apart by
     * overloading; the caller chooses between them only by method name.
     */
    @CompApiMethod
    void startActivityByFilePathFromDocumentReader(Context context, String filePath, String source);

    @CompApiMethod
    void startActivitySupportAiAppsFromDocumentReader(Context context, String fileName, String filePath, String source, long size);
}
