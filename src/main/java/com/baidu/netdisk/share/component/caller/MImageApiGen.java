/*
 * Declares image calls on the class named by @Caller. These comprise String and int getters,
 * preview launchers, two void calls that answer through a ResultReceiver, a BaseReportJob factory
 * and a Uri builder. The openImagePreviewActivity overloads build on an Activity and a
 * PreviewBeanLoaderParams by adding a source int, extras, a file list or selection state. Java
 * picks the overload at compile time from argument count and static types. @Keep tells shrinkers
 * such as R8 to keep the interface and its names.
 */
package com.baidu.netdisk.share.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.statistics.BaseReportJob;

@Caller(value = "com.baidu.netdisk.main.provider.MImageApi")
@androidx.annotation.Keep
public interface MImageApiGen {

    @CompApiMethod
    String getImagePagerActivity2ExtraData();

    @CompApiMethod
    String getImagePagerActivity2ExtraImagePath();

    @CompApiMethod
    String getImagePagerActivity2ExtraImageFid();

    @CompApiMethod
    int getImagePagerActivity2UploadImage();

    @CompApiMethod
    int getImagePagerActivity2CardPackageFileImage();

    @CompApiMethod
    int getImagePagerActivity2CardPackageCircularWidgetImage();

    @CompApiMethod
    int getImagePagerActivity2FileImage();

    @CompApiMethod
    int getImagePagerActivity2SafeBoxImage();

    @CompApiMethod
    int getImagePagerActivity2SwanImage();

    @CompApiMethod
    int getImagePagerActivity2P2pShareImage();

    @CompApiMethod
    int getImagePagerActivity2ShareDirectory();

    @CompApiMethod
    int getBaseImagePreviewBeanLoader2MaxOffset();

    @CompApiMethod
    java.lang.String getCloudImageConfigKey2SupportPersonalFace();

    @CompApiMethod
    int getDeleteLocalFileJob2LocalFileDeleteSuccess();

    @CompApiMethod
    int getDeleteLocalFileJob2LocalFileDeleteFail();

    @CompApiMethod
    void openImagePreviewActivity(android.app.Activity activity, com.baidu.netdisk.preview.image.PreviewBeanLoaderParams params);

    /**
     * Among the three-argument overloads, an int third argument selects this one. A literal null
     * third argument can only match the ImagePreviewExtras version below, because int cannot be
     * null.
     */
    @CompApiMethod
    void openImagePreviewActivity(android.app.Activity activity, com.baidu.netdisk.preview.image.PreviewBeanLoaderParams params, int source);

    @CompApiMethod
    void openImagePreviewActivity(android.app.Activity activity, com.baidu.netdisk.preview.image.PreviewBeanLoaderParams params, com.baidu.netdisk.ui.preview.image.ImagePreviewExtras extras);

    @CompApiMethod
    void openImagePreviewActivity(android.app.Activity activity, com.baidu.netdisk.preview.image.PreviewBeanLoaderParams params, java.util.ArrayList<com.baidu.netdisk.cloudfile.io.model.CloudFile> files, com.baidu.netdisk.ui.preview.image.ImagePreviewExtras extras);

    /**
     * selectedPositions is a HashSet of boxed Integer, so it keeps no order and holds each
     * position once. position and from are adjacent ints that the compiler cannot tell apart.
     */
    @CompApiMethod
    void openImagePreviewActivity(android.app.Activity activity, com.baidu.netdisk.preview.image.PreviewBeanLoaderParams params, boolean showBottomBar, java.util.HashSet<java.lang.Integer> selectedPositions, int position, int from);

    /**
     * Identical to the six-argument overload above except for the trailing ImagePreviewExtras.
     */
    @CompApiMethod
    void openImagePreviewActivity(android.app.Activity activity, com.baidu.netdisk.preview.image.PreviewBeanLoaderParams params, boolean showBottomBar, java.util.HashSet<java.lang.Integer> selectedPositions, int position, int from, com.baidu.netdisk.ui.preview.image.ImagePreviewExtras extras);

    /**
     * Adds an int requestCode between the file list and the extras, compared with the
     * four-argument openImagePreviewActivity.
     */
    @CompApiMethod
    void openImagePreviewActivityForResult(android.app.Activity activity, com.baidu.netdisk.preview.image.PreviewBeanLoaderParams params, java.util.ArrayList<com.baidu.netdisk.cloudfile.io.model.CloudFile> files, int requestCode, com.baidu.netdisk.ui.preview.image.ImagePreviewExtras extras);

    @CompApiMethod
    void openShareImagePreviewActivity(android.app.Activity activity, com.baidu.netdisk.preview.image.PreviewBeanLoaderParams params, java.util.ArrayList<com.baidu.netdisk.cloudfile.io.model.CloudFile> files, java.util.HashSet<java.lang.Integer> selectedPositions, int position, int from, com.baidu.netdisk.ui.preview.image.ImagePreviewExtras extras);

    /**
     * Takes the same seven leading arguments as the overload above, then appends an int shareType,
     * a String shareId and a list of paths.
     */
    @CompApiMethod
    void openShareImagePreviewActivity(android.app.Activity activity, com.baidu.netdisk.preview.image.PreviewBeanLoaderParams params, java.util.ArrayList<com.baidu.netdisk.cloudfile.io.model.CloudFile> files, java.util.HashSet<java.lang.Integer> selectedPositions, int position, int from, com.baidu.netdisk.ui.preview.image.ImagePreviewExtras extras, int shareType, java.lang.String shareId, java.util.ArrayList<java.lang.String> paths);

    /**
     * Void return: the ResultReceiver is the one parameter that can carry a result back, as also
     * in diffCloudImageServiceHelper below.
     */
    @CompApiMethod
    void runCloudImageServiceHelperGuideBabyFile(android.content.Context context, android.os.ResultReceiver receiver);

    @CompApiMethod
    void diffCloudImageServiceHelper(android.content.Context context, android.os.ResultReceiver receiver);

    @CompApiMethod
    void openRecycleBinImagePreviewActivity(android.app.Activity activity, com.baidu.netdisk.preview.image.PreviewBeanLoaderParams params);

    /**
     * Hands the job back typed as BaseReportJob, taking a String tag, a CloudFile list and a
     * ResultReceiver.
     */
    @CompApiMethod
    BaseReportJob createDeleteLocalFileJob(java.lang.String tag, java.util.ArrayList<com.baidu.netdisk.cloudfile.io.model.CloudFile> files, android.os.ResultReceiver receiver);

    /**
     * Builds a Uri from a single account String.
     */
    @CompApiMethod
    android.net.Uri buildAlbumContractCloudAlbumImagesUri(java.lang.String account);

}
