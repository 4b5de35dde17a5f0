/*
 * Tries to open a file through the recommendation helper and shows a recommendation dialog when
 * that fails for any reason other than a local file error. Which dialog entry is used depends on
 * isRecommendable, which checks the file path, a safe box test and a size threshold from server
 * config.
 */
package com.baidu.netdisk.ui.preview.recommend;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.AiAppsConfig;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.preview.apprecommend.AppRecommendHelper;
import com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendOpenFileListener;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.ui.preview.apprecommend.ui.AppRecommendDialog;

import java.io.File;

/***************************************************************
 *  启动AppRecommending对话框.
 *********
 *
 ***********************************************************/
public class AppRecommendLauncher {

    public void openAppRecommend(final Context context, final String downloadUrl, final String extension, final String filePath, final long fileSize) {
        new AppRecommendHelper().openFile(NetDiskApplication.getInstance(), new File(extension), new IAppRecommendOpenFileListener() {
            @Override
            public String getFsid() {
                // The helper asks for an fsid and gets the download URL back.
                return downloadUrl;
            }

            @Override
            public void onBeforeOpenFile() {
            }

            @Override
            public void onOpenFile(String fsId, String from) {

            }

            @Override
            public void onOpenFileError(AppRecommendHelper.OpenFileError error) {
                // 本地文件错误时不提示推广
                if (error == AppRecommendHelper.OpenFileError.LOCAL_FILE_ERROR) {
                    return;
                }

                // Recommendable files get the dialog variant that receives the download URL, path
                // and size; others fall back to the variant keyed only by extension.
                if (isRecommendable(filePath, fileSize)) {
                    AppRecommendDialog.startActivitySupportAiApps(context, downloadUrl, extension, filePath, fileSize);
                } else {
                    new AppRecommendDialog();
                    AppRecommendDialog.startActivityByFilePath(context, extension, 0);
                }

            }
        });

    }


    /**
     * 是否可以进行应用推广
     */
    private boolean isRecommendable(String downloaduri, long size) {
        AiAppsConfig config = new AiAppsConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.AIAPPS));
        // Any one condition blocks recommendation. For example, a PDF of 5,000 bytes against a
        // threshold of 4,000 returns false, while a non-PDF of the same size passes. The empty
        // check runs first, so isHttpUrl never sees null.
        if (TextUtils.isEmpty(downloaduri)
                || isHttpUrl(downloaduri)
                || new SecondPwdInfoCatchHelper().isSafeBoxPath(downloaduri)
                || (FileType.isPDF(downloaduri) && size > config.sizeThreshold)) {
            return false;
        }
        return true;
    }

    private boolean isHttpUrl(String dlink) {
        return dlink.startsWith("http://") || dlink.startsWith("https://");
    }
}
