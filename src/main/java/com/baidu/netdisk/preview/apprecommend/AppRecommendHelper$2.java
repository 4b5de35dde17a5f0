/*
 * Continues an open-file request once the installed check finishes. If the check reports 1, the
 * file is opened with the package that AppRecommendHelper resolves for the file extension;
 * otherwise the open-file listener receives APP_ERROR. A successful open of a txt or epub file is
 * also logged as a JSON statistics event that names the app.
 */
package com.baidu.netdisk.preview.apprecommend;

import android.content.Context;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendCheckInstalledListener;
import com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendOpenFileListener;
import com.baidu.netdisk.stats.StatisticsManager;
import com.baidu.netdisk.stats.StatisticsType;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;

public class AppRecommendHelper$2 implements IAppRecommendCheckInstalledListener {

    public final String fileExtension;
    public final Context context;
    public final File file;
    public final String appName;
    public final IAppRecommendOpenFileListener openFileListener;
    public final AppRecommendHelper helper;

    public AppRecommendHelper$2(AppRecommendHelper appRecommendHelper, String fileExtension, Context context, File file, String appName, IAppRecommendOpenFileListener iAppRecommendOpenFileListener) {
        this.helper = appRecommendHelper;
        this.fileExtension = fileExtension;
        this.context = context;
        this.file = file;
        this.appName = appName;
        this.openFileListener = iAppRecommendOpenFileListener;
    }

    @Override // com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendCheckInstalledListener
    public void onCheckInstalled(int installed) {
        // Only the value 1 leads to opening the file; every other result, not just 0, is treated
        // as an app error.
        if (installed == 1) {
            String defaultAppPackage = AppRecommendHelper.resolveAppPackage(this.helper, this.fileExtension);
            boolean openFileWithApp = this.helper.openFileWithApp(this.context, this.file, this.appName, defaultAppPackage, this.openFileListener);
            // The event is logged only when openFileWithApp returns true and FileType classifies
            // the absolute path as txt or epub; other successful opens are not logged.
            if (openFileWithApp && (FileType.isTxt(this.file.getAbsolutePath()) || FileType.isEpub(this.file.getAbsolutePath()))) {
                HashMap hashMap = new HashMap();
                // The payload is a one-entry map, so Gson serializes it as a JSON object with a
                // single app_name field.
                hashMap.put("app_name", this.appName);
                StatisticsManager.getInstance().getChannel(StatisticsType.JSON).logEvent("jump_to_third_party_app", new Gson().toJson(hashMap));
                return;
            }
            return;
        }
        // The listener may be null, in which case the failure is silently dropped.
        if (this.openFileListener != null) {
            this.openFileListener.onOpenFileError(AppRecommendHelper.OpenFileError.APP_ERROR);
        }
    }
}
