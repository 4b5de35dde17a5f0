/*
 * Declares bodiless calls for images: String extra keys, int constants for source kinds,
 * delete-job creation, a Uri builder, and many overloads that open image-preview screens. The
 * overloads differ only in their trailing parameters, so the argument types decide which one is
 * called. All of them take an Activity and a PreviewBeanLoaderParams first.
 */
package com.baidu.netdisk.backup.component.caller;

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
@Caller("com.baidu.netdisk.main.provider.MImageApi")
public interface MImageApiGen {
    /**
     * The three ImagePagerActivity getters from here return String extra keys.
     */
    @CompApiMethod
    String getImagePagerActivity2ExtraData();

    @CompApiMethod
    String getImagePagerActivity2ExtraImageFid();

    @CompApiMethod
    String getImagePagerActivity2ExtraImagePath();

    @CompApiMethod
    String getCloudImageConfigKey2SupportPersonalFace();

    @CompApiMethod
    void runCloudImageServiceHelperGuideBabyFile(Context activity, ResultReceiver resultReceiver);

    @CompApiMethod
    void diffCloudImageServiceHelper(Context resultReceiver, ResultReceiver networkinfo);

    /**
     * This returns a BaseReportJob built from a String, a CloudFile list and a ResultReceiver.
     */
    @CompApiMethod
    BaseReportJob createDeleteLocalFileJob(String statusClient, ArrayList<CloudFile> info, ResultReceiver result);

    @CompApiMethod
    int getBaseImagePreviewBeanLoader2MaxOffset();

    /**
     * The success and failure constants for the local delete job are two separate int getters.
     */
    @CompApiMethod
    int getDeleteLocalFileJob2LocalFileDeleteSuccess();

    @CompApiMethod
    int getDeleteLocalFileJob2LocalFileDeleteFail();

    /**
     * This builds a Uri from a single String argument.
     */
    @CompApiMethod
    Uri buildAlbumContractCloudAlbumImagesUri(String loaderParams);

    /**
     * The int getters from here to getImagePagerActivity2P2pShareImage return separate constants,
     * each from its own call.
     */
    @CompApiMethod
    int getImagePagerActivity2CardPackageCircularWidgetImage();

    @CompApiMethod
    int getImagePagerActivity2CardPackageFileImage();

    @CompApiMethod
    int getImagePagerActivity2SafeBoxImage();

    @CompApiMethod
    int getImagePagerActivity2FileImage();

    @CompApiMethod
    int getImagePagerActivity2ShareDirectory();

    @CompApiMethod
    int getImagePagerActivity2SwanImage();

    @CompApiMethod
    int getImagePagerActivity2UploadImage();

    @CompApiMethod
    int getImagePagerActivity2P2pShareImage();

    /**
     * This is the base preview overload. The next two add one trailing argument: an int or an
     * ImagePreviewExtras. A bare null as the third argument binds to the ImagePreviewExtras
     * overload, since int cannot take null.
     */
    @CompApiMethod
    void openImagePreviewActivity(Activity data, PreviewBeanLoaderParams loaderParams);

    @CompApiMethod
    void openImagePreviewActivity(Activity data, PreviewBeanLoaderParams loaderParams, int ext);

    @CompApiMethod
    void openImagePreviewActivity(Activity data, PreviewBeanLoaderParams loaderParams, ImagePreviewExtras extras);

    @CompApiMethod
    void openRecycleBinImagePreviewActivity(Activity data, PreviewBeanLoaderParams loaderParams);

    /**
     * This is the only ForResult variant. It takes a CloudFile list, an int and an
     * ImagePreviewExtras, in that order.
     */
    @CompApiMethod
    void openImagePreviewActivityForResult(Activity data, PreviewBeanLoaderParams loaderParams, ArrayList<CloudFile> ext, int result, ImagePreviewExtras imagePreviewExtras);

    /**
     * This overload takes a boolean, a HashSet<Integer> and two ints. The overload below adds an
     * ImagePreviewExtras at the end.
     */
    @CompApiMethod
    void openImagePreviewActivity(Activity data, PreviewBeanLoaderParams loaderParams, boolean i, HashSet<Integer> info, int activity, int cloudFile);

    @CompApiMethod
    void openImagePreviewActivity(Activity data, PreviewBeanLoaderParams loaderParams, boolean i, HashSet<Integer> cloudFile, int resultReceiver, int networkinfo, ImagePreviewExtras cloudImageServiceHelper);

    /**
     * This overload takes a CloudFile list before the ImagePreviewExtras, which sets it apart from
     * the three-argument extras overload.
     */
    @CompApiMethod
    void openImagePreviewActivity(Activity data, PreviewBeanLoaderParams imagePreviewBeanLoader, ArrayList<CloudFile> cloudFile, ImagePreviewExtras resultReceiver);

    /**
     * This is the ten-parameter share preview. It adds an int, a String and a String list after
     * the extras that the seven-parameter overload below ends with.
     */
    @CompApiMethod
    void openShareImagePreviewActivity(Activity data, PreviewBeanLoaderParams imagePreviewBeanLoader, ArrayList<CloudFile> loaderParams, HashSet<Integer> info, int networkinfo, int activity, ImagePreviewExtras extras, int cloudFile, String resultReceiver, ArrayList<String> cloudImageServiceHelper);

    @CompApiMethod
    void openShareImagePreviewActivity(Activity data, PreviewBeanLoaderParams imagePreviewBeanLoader, ArrayList<CloudFile> loaderParams, HashSet<Integer> info, int activity, int cloudFile, ImagePreviewExtras imagePreviewExtras);
}
