/*
 * Declares four void calls that take a Context plus file details (MD5, name, type, path or size)
 * and pass them to the provider named in @Caller; nothing is returned to the caller.
 */
package com.baidu.netdisk.share.component.caller;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller(value = "com.baidu.netdisk.main.provider.AppRecommendProvider")
@Keep
public interface AppRecommendProviderGen {

    @CompApiMethod
    void openAppRecommend(Context context, String filemd5,
                          String filename, String filetype, long requestId);

    @CompApiMethod
    void startActivityByFilePath(Context context, String filePath, String fromPageDiff);

    @CompApiMethod
    void startActivityByFilePathFromDocumentReader(Context context, String filePath, String fromPageDiff);

    /**
     * Extends the document-reader path variant with file type and size arguments.
     */
    @CompApiMethod
    void startActivitySupportAiAppsFromDocumentReader(Context context, String filePath,
                                                      String fromPageDiff, String fileType, long fileSize);

}
