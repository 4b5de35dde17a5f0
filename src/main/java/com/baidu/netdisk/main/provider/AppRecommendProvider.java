/*
 * Exposes app recommendation entry points through the component communication layer. Each method
 * forwards its arguments to AppRecommendLauncher or AppRecommendDialog without changing them. The
 * two DocumentReader variants add the "document_reader" source tag, and the file path variants
 * pass 0 as the fourth argument.
 */
package com.baidu.netdisk.main.provider;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.ui.preview.recommend.AppRecommendLauncher;
import com.baidu.netdisk.ui.preview.apprecommend.ui.AppRecommendDialog;

@Keep
@Provider("com.baidu.netdisk.main.provider.AppRecommendProvider")
public class AppRecommendProvider {
    @CompApiMethod
    public void openAppRecommend(Context context, String path, String key, String imageUrl, long ts) {
        // This is the only instance method; the other three are static and call AppRecommendDialog
        // directly.
        new AppRecommendLauncher().openAppRecommend(context, path, key, imageUrl, ts);
    }

    @CompApiMethod
    public static void startActivityByFilePath(Context context, String path, String dynamicUrl) {
        AppRecommendDialog.startActivityByFilePath(context, path, dynamicUrl, 0);
    }

    @CompApiMethod
    public static void startActivityByFilePathFromDocumentReader(Context context, String path, String dynamicUrl) {
        // Same call as startActivityByFilePath, plus the "document_reader" tag as the source.
        AppRecommendDialog.startActivityByFilePath(context, path, dynamicUrl, 0, "document_reader");
    }

    @CompApiMethod
    public static void startActivitySupportAiAppsFromDocumentReader(Context context, String filePath, String fileName, String type, long id) {
        // Passes the file name, type and id through to startActivitySupportAiApps, tagged with
        // "document_reader".
        AppRecommendDialog.startActivitySupportAiApps(context, filePath, fileName, type, id, "document_reader");
    }
}
