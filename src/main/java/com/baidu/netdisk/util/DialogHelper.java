/*
 * Shows a prompt about downloading Live Photo files and logs a statistics event when such a file
 * is previewed or downloaded. The single-name path (showLivePhotoPrompt) and the list path
 * (handleLivePhotoDownload) both test names with FileType.isLivp. Both then call
 * showFirstDownloadPrompt and log one of two event names chosen by a boolean.
 * showFirstDownloadPrompt reads and clears a PersonalConfig flag, so the dialog appears only while
 * that flag is still true. showPreviewPromptSafely moves the work onto the main thread when it is
 * called from another thread.
 */
package com.baidu.netdisk.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.manager.DialogBuilder2;

import java.util.List;

/**
 * dialog工具类
 */
public final class DialogHelper {

    public static final String TAG = "DialogHelper";

    public DialogHelper(){}

    /**
     * @param activity
     * @param fileName fileName
     * @param isImage 如果是图片预览, 这里一定传true,其它地方传false
     */
    public static void showPreviewPrompt(Activity activity, String fileName, boolean isImage) {
        showLivePhotoPrompt(activity, fileName, isImage);
    }

    public static void showFirstDownloadPrompt(Activity activity) {

        // The default of true makes the dialog appear when no value has been stored yet. The flag
        // is set to false before the dialog shows, so later calls skip it even if this dialog is
        // simply dismissed.
        if (PersonalConfig.getInstance().getBoolean(
                "key_live_photo_download_first_prompt", true)) {
            PersonalConfig.getInstance().putBoolean(
                    "key_live_photo_download_first_prompt", false);
            PersonalConfig.getInstance().asyncCommit();
            showLivePhotoDownloadDialog(activity);
        }
    }



    public static void showLivePhotoDownloadDialog(Activity activity) {
        DialogBuilder2 dialogBuilder = new DialogBuilder2();
        // Uses an empty title, the download prompt as the message and a single acknowledge button,
        // all taken from the activity's resources.
        dialogBuilder.show(activity, "", activity
                        .getString(R.string.live_photo_download_prompt),
                activity.getString(R.string.button_iknow));

    }

    /**
     * @param fromWhere true表示来自预览；false表示来自其它地方
     */
    public static void handleLivePhotoDownload(Activity activity, List<CloudFile> cloudFiles,boolean fromWhere){
        if(cloudFiles == null ||cloudFiles.size() == 0 ){
            return;
        }
        boolean hasLivePhoto = false;
        // The loop stops at the first match. For example, with three files of which two pass
        // isLivp, the call still gives one prompt check and one logged event.
        for (int i = 0; i < cloudFiles.size(); i++) {
            if (FileType.isLivp(cloudFiles.get(i).getFileName())){
                hasLivePhoto = true;
                break;
            }
        }

        if (hasLivePhoto){
            DialogHelper.showFirstDownloadPrompt(activity);
            if (fromWhere) {
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("live_photo_preview_download_count");
            } else {
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("live_photo_other_download_count");
            }
        }
    }

    public static void showPreviewPromptSafely
            (final Activity activity,final String fileName,final boolean isImage) {
        KernelLog.d(TAG, "fileName:" + fileName);
        // Dialogs must be created on the UI thread. The posted runnable calls showPreviewPrompt,
        // which forwards to showLivePhotoPrompt, so both branches end in the same call.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showLivePhotoPrompt(activity, fileName, isImage);
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                showPreviewPrompt(activity, fileName, isImage);
            }
        });
    }

    public static void showLivePhotoPrompt(Activity activity,
                                     String fileName, boolean photoPreview) {
        // A name that fails isLivp does nothing here: no dialog check and no event.
        if (FileType.isLivp(fileName)){
            KernelLog.d(TAG, "photoPreview:"+photoPreview);
            showFirstDownloadPrompt(activity);
            if (photoPreview) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("live_photo_preview_download_count");
            } else {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("live_photo_other_download_count");
            }
        }
    }

}
