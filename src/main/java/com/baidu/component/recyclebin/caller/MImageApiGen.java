/*
 * Groups the image calls a caller can make: service actions that report through a ResultReceiver,
 * a Uri builder, a factory for a deletion job, and many preview-launch overloads. It also includes
 * parameterless getters for extra keys and int codes. Every preview launch starts with an Activity
 * and a PreviewBeanLoaderParams. They then differ by trailing arguments, so Java's overload
 * selection, based on argument count and types, decides which variant runs. The interface has no
 * state.
 */
package com.baidu.component.recyclebin.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.ui.preview.image.ImagePreviewExtras;

import java.util.ArrayList;
import java.util.HashSet;

@Keep
@Caller(value = "com.baidu.netdisk.main.provider.MImageApi")
public interface MImageApiGen {
    /**
     * The two service calls return void and take a ResultReceiver, so their results arrive only
     * through that receiver.
     */
    @CompApiMethod
    void runCloudImageServiceHelperGuideBabyFile(Context context, ResultReceiver receiver);

    @CompApiMethod
    void diffCloudImageServiceHelper(Context context, ResultReceiver receiver);

    @CompApiMethod
    Uri buildAlbumContractCloudAlbumImagesUri(String albumId);

    /**
     * Returns a BaseReportJob built from a statistics string, a list of CloudFile and a
     * ResultReceiver.
     */
    @CompApiMethod
    BaseReportJob createDeleteLocalFileJob(String statistics, ArrayList<CloudFile> fileInfoList, ResultReceiver iorresultreceiver);

    /**
     * openImagePreviewActivity has six overloads. After Activity and params they take: an int;
     * nothing; an ImagePreviewExtras; a boolean, a HashSet and two ints; an ArrayList and extras;
     * or a boolean, a HashSet, two ints and extras.
     */
    @CompApiMethod
    void openImagePreviewActivity(Activity ctx, PreviewBeanLoaderParams params, int itemPosition);

    @CompApiMethod
    void openImagePreviewActivity(Activity ctx, PreviewBeanLoaderParams params);

    @CompApiMethod
    void openImagePreviewActivity(Activity ctx, PreviewBeanLoaderParams params, ImagePreviewExtras extras);

    /**
     * The two openShareImagePreviewActivity overloads take seven and ten arguments. The longer one
     * adds an int, a String and an ArrayList of strings after the extras.
     */
    @CompApiMethod
    void openShareImagePreviewActivity(Activity ctx, PreviewBeanLoaderParams params, ArrayList<CloudFile> selectFile, HashSet<Integer> shareSelectSet, int itemPosition, int sharePassword, ImagePreviewExtras extras);

    @CompApiMethod
    void openShareImagePreviewActivity(Activity ctx, PreviewBeanLoaderParams params, ArrayList<CloudFile> mTransferList, HashSet<Integer> creator, int itemPosition, int isDirector, ImagePreviewExtras extras, int transferTaskId, String sharePassword, ArrayList<String> shareEndPoint);

    @CompApiMethod
    void openRecycleBinImagePreviewActivity(Activity context, PreviewBeanLoaderParams selectFileInfo);

    /**
     * Takes an int request code, so the result comes back to the passed Activity's result callback
     * under that code.
     */
    @CompApiMethod
    void openImagePreviewActivityForResult(Activity fileimagepreviewactivity, PreviewBeanLoaderParams params, ArrayList<CloudFile> fileInfoList, int requestCode, ImagePreviewExtras imagePreviewExtras);

    @CompApiMethod
    void openImagePreviewActivity(Activity targetActivity, PreviewBeanLoaderParams params, boolean intent, HashSet<Integer> bool, int navigationRefresh, int imagePagerActivity2SafeBoxImage);

    @CompApiMethod
    void openImagePreviewActivity(Activity ctx, PreviewBeanLoaderParams params, ArrayList<CloudFile> list, ImagePreviewExtras extras);

    /**
     * Same parameters as the six-argument overload plus a trailing ImagePreviewExtras. Leaving out
     * the extras switches which overload runs.
     */
    @CompApiMethod
    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, boolean mFileSortType, HashSet<Integer> shareAlbumACL, int intentPassDataKey, int fileInfoUtil, ImagePreviewExtras previewExtras);

    @CompApiMethod
    String getCloudImageConfigKey2SupportPersonalFace();

    @CompApiMethod
    String getImagePagerActivity2ExtraData();

    @CompApiMethod
    String getImagePagerActivity2ExtraImageFid();

    @CompApiMethod
    String getImagePagerActivity2ExtraImagePath();

    @CompApiMethod
    int getImagePagerActivity2CardPackageCircularWidgetImage();

    @CompApiMethod
    int getImagePagerActivity2FileImage();

    @CompApiMethod
    int getImagePagerActivity2SafeBoxImage();

    @CompApiMethod
    int getImagePagerActivity2CardPackageFileImage();

    @CompApiMethod
    int getImagePagerActivity2ShareDirectory();

    @CompApiMethod
    int getImagePagerActivity2SwanImage();

    @CompApiMethod
    int getImagePagerActivity2UploadImage();

    @CompApiMethod
    int getImagePagerActivity2P2pShareImage();

    /**
     * The success and failure getters return separate ints, which are presumably compared against
     * what the deletion job reports to its receiver.
     */
    @CompApiMethod
    int getDeleteLocalFileJob2LocalFileDeleteSuccess();

    @CompApiMethod
    int getDeleteLocalFileJob2LocalFileDeleteFail();

    @CompApiMethod
    int getBaseImagePreviewBeanLoader2MaxOffset();

}
