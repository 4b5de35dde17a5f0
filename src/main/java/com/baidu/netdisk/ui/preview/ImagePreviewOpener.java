/*
 * Opens image previews by starting one of several pager activities. Each open path records the
 * same two statistics events. It then checks that external storage is mounted and has free space,
 * and starts nothing if either check fails. Loader parameters and extras go into the Intent under
 * "loader_params" and "image_preview_extras". The loader itself is held in the static
 * currentLoader, which is assigned before the activity is started. The activity is started with
 * FLAG_ACTIVITY_NEW_TASK, or for a result when a positive request code is given. getCurrentLoader,
 * setCurrentLoader and destroyCurrentLoader read, replace and release that shared loader.
 */
package com.baidu.netdisk.ui.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudimage.preview.CloudImagePreviewBeanLoader;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.model.FileDetailBean;
import com.baidu.netdisk.module.sharelink.preview.ShareLinkImagePagerActivity;
import com.baidu.netdisk.preview.image.AlbumImageLoader;
import com.baidu.netdisk.preview.image.BaseDelayLoadImagePreviewBeanLoader;
import com.baidu.netdisk.preview.image.BucketImageLoader;
import com.baidu.netdisk.preview.image.FileImagePreviewBeanLoader;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.share.preview.model.FeedImageBean;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.ui.cloudfile.RecycleBinImagePagerActivity;
import com.baidu.netdisk.ui.cloudp2p.pickfile.ImagePagerForShareActivity;
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity;
import com.baidu.netdisk.ui.preview.image.ImagePreviewExtras;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.storage.DeviceStorageUtils;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 打开图片文件的统一入口
 */
public class ImagePreviewOpener {
    /**
     * Used as the log tag when a SecurityException from starting the preview is written to
     * DebugLog.
     */
    public static final String TAG = "OpenImageHelper";

    /**
     * Static, so every ImagePreviewOpener instance shares one loader. Each assignment replaces the
     * previous reference without destroying it. Within this class, destroy is only called from
     * destroyCurrentLoader.
     */
    public static FileImagePreviewBeanLoader currentLoader;

    public ImagePreviewOpener() {
    }

    /**
     * The mount check runs before the free-space check, so at most one toast is shown per call.
     * The method returns true only when both pass. Every caller skips the launch on false, and the
     * assignment of currentLoader is skipped with it.
     */
    private boolean checkSdcardAvailable() {
        if (!DeviceStorageUtils.isExternalStorageMounted()) {
            ToastHelper.showAppResToast(R.string.sdcard_not_exist);
            return false;
        } else if (!DeviceStorageUtils.hasEnoughFreeSpace()) {
            ToastHelper.showAppResToast(R.string.download_failed_no_sdcard_space);
            return false;
        }
        return true;
    }

    /**
     * The Intent carries no extras, so the supplied loader reaches the preview only through the
     * static currentLoader, which is set before startActivity. NEW_TASK is needed because context
     * may be a non-Activity Context.
     */
    public void openImagePreview(Context context, FileImagePreviewBeanLoader loader) {
        NetdiskStatisticsLog.recordOldEvent("DTImagePreview");
        NetdiskStatisticsLog.recordOldEvent("open_image_file");

        if (checkSdcardAvailable()) {
            currentLoader = loader;

            Intent intent = new Intent(context, ImagePagerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Delegates with defaults: no forced result, no backward set, request code -1 and position -1.
     * A request code of -1 makes the main overload start the activity without a result.
     */
    public void openImagePreviewActivity(Activity context, PreviewBeanLoaderParams loader) {
        openImagePreviewActivity(context, loader, false, null, -1, -1);
    }

    /**
     * Same defaults as the two-argument overload, but keeps the caller's request code. A value
     * above zero starts the preview for a result.
     */
    public void openImagePreviewActivity(Activity context, PreviewBeanLoaderParams loader, int requestCode) {
        openImagePreviewActivity(context, loader, false, null, requestCode, -1);
    }

    /**
     * Forwards the extras with request code -1, so the preview is started with NEW_TASK and no
     * result is returned.
     */
    public void openImagePreviewActivity(Activity context, PreviewBeanLoaderParams loader, ImagePreviewExtras extras) {
        openImagePreviewActivity(context, loader, false, null, -1, -1, extras);
    }

    /**
     * Adds a null ImagePreviewExtras and forwards every other argument unchanged.
     */
    public void openImagePreviewActivity(Activity context,
                                         PreviewBeanLoaderParams loader,
                                         boolean isForceResultBack,
                                         HashSet<Integer> backwardSet,
                                         int requestCode,
                                         int position) {
        openImagePreviewActivity(context, loader, isForceResultBack, backwardSet, requestCode, position, null);
    }

    /**
     * The request code decides how the activity starts. For example, requestCode 0 with
     * isForceResultBack false leads to startActivity with NEW_TASK, while requestCode 5 leads to
     * startActivityForResult(intent, 5).
     */
    public void openImagePreviewActivity(Activity context,
                                         PreviewBeanLoaderParams loader,
                                         boolean isForceResultBack,
                                         HashSet<Integer> backwardSet,
                                         int requestCode,
                                         int position,
                                         ImagePreviewExtras extras) {
        NetdiskStatisticsLog.recordOldEvent("DTImagePreview");
        NetdiskStatisticsLog.recordOldEvent("open_image_file");

        if (checkSdcardAvailable()) {
            Intent intent = new Intent();
            intent.putExtra("loader_params", loader);
            intent.putExtra("image_preview_extras", extras);

            // The forced-result path always starts ImagePagerActivity for a result.
            if (isForceResultBack && requestCode > 0) {
                intent.setClass(context, ImagePagerActivity.class);
                context.startActivityForResult(intent, requestCode);
            } else {
                intent.setClass(context, ImagePagerActivity.class);
                // A SecurityException on the non-forced path is only logged, so the caller sees no
                // error and the transition override below still runs.
                try {
                    if (requestCode > 0) {
                        context.startActivityForResult(intent, requestCode);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } catch (SecurityException e) {
                    DebugLog.warn(TAG, "openImagePreviewActivity", e);
                }
            }

            // 去掉动画
            context.overridePendingTransition(0, 0);
        }
    }

    /**
     * A null Intent from buildImagePreviewIntent means the storage check failed, and then nothing
     * is started. When a preview does start, it always uses NEW_TASK and never returns a result.
     */
    public void openImagePreviewActivity(Activity context,
                                         @NonNull PreviewBeanLoaderParams loaderParams, ArrayList<CloudFile> data,
                                         ImagePreviewExtras extras) {
        Intent intent = buildImagePreviewIntent(loaderParams, data, extras);
        if (null != intent) {
            intent.setClass(context, ImagePagerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            context.overridePendingTransition(0, 0);
        }
    }

    /**
     * The supplied loader is stored statically before launch, as in openImagePreview. The feed
     * bean travels as a Parcelable under "extra_image_bean" for ShareLinkImagePagerActivity.
     */
    public void openShareLinkImagePreview(Context context, FileImagePreviewBeanLoader loader, FeedImageBean feedImageBean) {
        NetdiskStatisticsLog.recordOldEvent("DTImagePreview");
        NetdiskStatisticsLog.recordOldEvent("open_image_file");

        if (checkSdcardAvailable()) {
            currentLoader = loader;

            Intent intent = new Intent(context, ShareLinkImagePagerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Bundle extras = new Bundle();
            extras.putParcelable("extra_image_bean", feedImageBean);
            intent.putExtras(extras);

            context.startActivity(intent);
        }
    }

    /**
     * Unlike the other paths, this always calls startActivityForResult. On Android, a negative
     * requestCode behaves like a plain startActivity with no result.
     */
    public void openImagePreviewActivityForResult(Activity context,
                                                  @NonNull PreviewBeanLoaderParams loaderParams,
                                                  ArrayList<CloudFile> files,
                                                  int requestCode,
                                                  ImagePreviewExtras extras) {

        Intent intent = buildImagePreviewIntent(loaderParams, files, extras);
        if (null != intent) {
            intent.setClass(context, ImagePagerActivity.class);
            context.startActivityForResult(intent, requestCode);
            // 去掉动画
            context.overridePendingTransition(0, 0);
        }
    }

    /**
     * 回收站图片预览
     */
    public void openRecycleBinImagePreviewActivity(Activity activity, PreviewBeanLoaderParams loaderParams) {
        // Passes only the loader parameters, with no extras. currentLoader is left unchanged, and
        // no transition override is applied.
        NetdiskStatisticsLog.recordOldEvent("DTImagePreview");
        NetdiskStatisticsLog.recordOldEvent("open_image_file");

        if (checkSdcardAvailable()) {
            Intent intent = new Intent();
            intent.putExtra("loader_params", loaderParams);
            intent.setClass(activity, RecycleBinImagePagerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            activity.startActivity(intent);
        }
    }

    /**
     * 分享文件的图片预览
     */
    public void openShareImagePreviewActivity(Activity activity,
                                              PreviewBeanLoaderParams loaderParams,
                                              ArrayList<CloudFile> data,
                                              HashSet<Integer> backwardSet,
                                              int requestCode,
                                              int currentIndex,
                                              ImagePreviewExtras extras,
                                              int shareType,
                                              String shareId,
                                              ArrayList<String> serverFileIds) {
        // The built Intent is retargeted to ImagePagerForShareActivity and gains the selected
        // positions and the current index. When the request code is not positive, it starts with
        // NEW_TASK and no result.
        Intent intent = buildImagePreviewIntent(loaderParams, data, extras);
        if (null != intent) {
            intent.setClass(activity, ImagePagerForShareActivity.class)
                    .putExtra(ImagePagerForShareActivity.EXTRA_SELECTED_ITEM_POSITIONS, backwardSet)
                    .putExtra(ImagePagerForShareActivity.EXTRA_REAL_POSITION, currentIndex);
            if (requestCode > 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
            activity.overridePendingTransition(0, 0);
        }
    }


    public void openShareImagePreviewActivity(Activity activity,
                                              PreviewBeanLoaderParams loaderParams,
                                              ArrayList<CloudFile> data,
                                              HashSet<Integer> backwardSet,
                                              int requestCode,
                                              int currentIndex,
                                              ImagePreviewExtras extras) {

        // Fills shareType with 0, and shareId and serverFileIds with null.
        openShareImagePreviewActivity(activity, loaderParams, data, backwardSet, requestCode, currentIndex, extras, 0, null, null);

    }


    /**
     * 外部图片
     */
    public void openUriImagePreview(Activity context, Uri uri, PreviewBeanLoaderParams loader, FileDetailBean detailBean) {
        // Uses no forced result, a null backward set and request code 0.
        openUriImagePreviewForResult(context, uri, loader, detailBean, false, null, 0);
    }

    /**
     * 外部图片
     */
    public void openUriImagePreviewForResult(Activity context,
                                             Uri uri,
                                             PreviewBeanLoaderParams loader,
                                             FileDetailBean detailBean,
                                             boolean isForceResultBack,
                                             PreviewBeanLoaderParams backwardSet,
                                             int requestCode) {
        // Passes -1 as isAnchor.
        openUriImagePreviewInternal(context, uri, loader, detailBean, isForceResultBack, backwardSet,
                requestCode, -1);
    }

    public void openUriImagePreviewInternal(Activity context,
                                            Uri uri, PreviewBeanLoaderParams loader,
                                            FileDetailBean detailBean,
                                            boolean isForceResultBack,
                                            PreviewBeanLoaderParams backwardSet,
                                            int requestCode,
                                            int isAnchor) {
        NetdiskStatisticsLog.recordOldEvent("DTImagePreview");
        NetdiskStatisticsLog.recordOldEvent("open_image_file");

        if (checkSdcardAvailable()) {
            DebugLog.debug("ImagePagerActivity", "openImagePreviewActivity");

            // 去掉动画
            context.overridePendingTransition(0, 0);
        }
    }

    /**
     * Chooses the loader implementation from loaderParams.type. For example, type 24 creates an
     * AlbumImageLoader at loaderParams.position over data. hasLocalFile is read only when extras
     * is non-null, otherwise false is used. If the type matches no branch, currentLoader keeps its
     * earlier value, and the preload range below is applied to that earlier loader.
     */
    private Intent buildImagePreviewIntent(@NonNull PreviewBeanLoaderParams loaderParams, ArrayList<CloudFile> data,
                                           ImagePreviewExtras extras) {
        NetdiskStatisticsLog.recordOldEvent("DTImagePreview");
        NetdiskStatisticsLog.recordOldEvent("open_image_file");

        if (checkSdcardAvailable()) {
            if (loaderParams.type == 2
                    || loaderParams.type == 11
                    || loaderParams.type == 14
                    || loaderParams.type == 15
                    || loaderParams.type == 21
                    || loaderParams.type == 22
                    || loaderParams.type == 26
                    || loaderParams.type == 27) {
                currentLoader = CloudImagePreviewBeanLoader.create(loaderParams.position, data,
                        null != extras && extras.hasLocalFile);

            } else if (loaderParams.type == 1
                    || loaderParams.type == 9
                    || loaderParams.type == 13) {
                currentLoader = BaseDelayLoadImagePreviewBeanLoader.create(loaderParams.position, data);

            } else if (loaderParams.type == 24) {
                currentLoader = AlbumImageLoader.create(loaderParams.position, data);

            } else if (loaderParams.type == 25) {
                currentLoader = BucketImageLoader.create(loaderParams.position, data);
            }

            // This is null only when no branch matched and no loader was held before.
            if (currentLoader != null) {
                currentLoader.setPreloadRange(loaderParams.forwardPos, loaderParams.backwardPos);
            }

            DebugLog.debug("ImagePagerActivity", "openImagePreviewActivity");

            // The Intent has no component yet, and each caller sets the target activity class.
            Intent intent = new Intent();
            intent.putExtra("loader_params", loaderParams);
            intent.putExtra("image_preview_extras", extras);
            return intent;
        }

        // Null signals the failed storage check, and each caller checks for it before starting
        // anything.
        return null;
    }

    /**
     * Replaces the shared static loader for every instance, without destroying the one it
     * replaces.
     */
    public void setCurrentLoader(FileImagePreviewBeanLoader loader) {
        currentLoader = loader;
    }

    public FileImagePreviewBeanLoader getCurrentLoader() {
        return currentLoader;
    }

    /**
     * Clearing the field after destroy makes a second call a no-op.
     */
    public void destroyCurrentLoader() {
        if (currentLoader != null) {
            currentLoader.destroy();
            currentLoader = null;
        }
    }

    public void requestStoragePermission(Activity activity, String permission, int requesetCode) {
    }

    public void handlePermissionsResult(Context activity, int requestCode, ArrayList<String> permissionList) {
    }

}
