/*
 * Declares many overloads for opening image preview screens, each starting with an Activity and a
 * PreviewBeanLoaderParams. Alongside them are a URI builder for an album id, two
 * ResultReceiver-based service calls, a job factory and a set of int and String getters. Overloads
 * are chosen by argument count and types at compile time, so adding an argument changes which
 * provider method is invoked.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
     * The base form with only the Activity and params. Six overloads of openImagePreviewActivity
     * follow or include this one.
     */
    @CompApiMethod
    void openImagePreviewActivity(Activity context, PreviewBeanLoaderParams params);

    /**
     * With three arguments, an int third argument selects this overload and an ImagePreviewExtras
     * selects the next one.
     */
    @CompApiMethod
    void openImagePreviewActivity(
            Activity context, PreviewBeanLoaderParams params, int previewType);

    @CompApiMethod
    void openImagePreviewActivity(Activity context, PreviewBeanLoaderParams params, ImagePreviewExtras imageExtras);

    /**
     * Adds both the full image list and a pageFrom int. Unlike the plain overloads it carries
     * ForResult in its name.
     */
    @CompApiMethod
    void openImagePreviewActivityForResult(
            Activity context, PreviewBeanLoaderParams params,ArrayList<CloudFile> allImages, int pageFrom, ImagePreviewExtras pageInfoExtras);

    /**
     * The boolean, HashSet<Integer> and two int arguments here recur in the overload at the
     * next-but-one position, which appends an ImagePreviewExtras.
     */
    @CompApiMethod
    void openImagePreviewActivity(
            Activity context, PreviewBeanLoaderParams params, boolean showDownloadFlag, HashSet<Integer> forceOpFlaseList, int downloadPageFrom, int shareType);

    /**
     * The only four-argument openImagePreviewActivity overload: an image list plus extras.
     */
    @CompApiMethod
    void openImagePreviewActivity(
            Activity context, PreviewBeanLoaderParams params, ArrayList<CloudFile> allImages, ImagePreviewExtras imageExtras);

    @CompApiMethod
    void openImagePreviewActivity(
            Activity context, PreviewBeanLoaderParams params, boolean showDownloadFlag, HashSet<Integer> forceOpFlaseList, int downloadPageFrom, int shareType, ImagePreviewExtras imageExtras);

    /**
     * Seven-parameter form. The other openShareImagePreviewActivity overload below adds
     * requestCode and the selected fsid and fid descriptions.
     */
    @CompApiMethod
    void openShareImagePreviewActivity(
            Activity context, PreviewBeanLoaderParams params, ArrayList<CloudFile> allImages, final HashSet<Integer> forceOpFlase, int downloadPageFrom, int shareType, ImagePreviewExtras imageExtras);

    /**
     * Takes only the Activity and params, the same shape as the base openImagePreviewActivity.
     */
    @CompApiMethod
    void openRecycleBinImagePreviewActivity(Activity context, PreviewBeanLoaderParams params);

    @CompApiMethod
    void openShareImagePreviewActivity(Activity context, PreviewBeanLoaderParams params, ArrayList<CloudFile> allImages,
                                       HashSet<Integer> showOptionMenuList, int pageFrom,int shareType, ImagePreviewExtras imageExtras, int requestCode, String selectedFsidDesc, ArrayList<String> selectedFidsDesc);

    /**
     * Builds a Uri from the album id string alone.
     */
    @CompApiMethod
    Uri buildAlbumContractCloudAlbumImagesUri(String albumId);

    /**
     * Both service calls return void and take a ResultReceiver, so any reply reaches the caller
     * only through replyReceiver.
     */
    @CompApiMethod
    void diffCloudImageServiceHelper(Context context, ResultReceiver replyReceiver);

    @CompApiMethod
    void runCloudImageServiceHelperGuideBabyFile(Context context, ResultReceiver replyReceiver);

    /**
     * Returns a BaseReportJob built from fidKey, the deleteFailedFiids list and a receiver.
     */
    @CompApiMethod
    BaseReportJob createDeleteLocalFileJob(String fidKey, ArrayList<CloudFile> deleteFailedFiids, ResultReceiver receiver);

    /**
     * The ImagePagerActivity2 getters that follow return Strings for the path, fid and data keys
     * and ints for the rest.
     */
    @CompApiMethod
    public String getImagePagerActivity2ExtraImagePath();

    @CompApiMethod
    public String getImagePagerActivity2ExtraImageFid();

    @CompApiMethod
    public int getImagePagerActivity2SafeBoxImage();

    @CompApiMethod
    public int getImagePagerActivity2P2pShareImage();

    @CompApiMethod
    public int getImagePagerActivity2FileImage();

    @CompApiMethod
    public int getImagePagerActivity2UploadImage();

    @CompApiMethod
    public int getImagePagerActivity2CardPackageFileImage();

    @CompApiMethod
    public int getImagePagerActivity2CardPackageCircularWidgetImage();

    @CompApiMethod
    public String getImagePagerActivity2ExtraData();

    @CompApiMethod
    public int getImagePagerActivity2ShareDirectory();

    @CompApiMethod
    public int getImagePagerActivity2SwanImage();

    /**
     * Returns an int; getDeleteLocalFileJob2LocalFileDeleteSuccess below returns the other int of
     * the pair.
     */
    @CompApiMethod
    public int getDeleteLocalFileJob2LocalFileDeleteFail();

    @CompApiMethod
    public int getDeleteLocalFileJob2LocalFileDeleteSuccess();

    /**
     * Returns an int, while getCloudImageConfigKey2SupportPersonalFace returns a String key.
     */
    @CompApiMethod
    int getBaseImagePreviewBeanLoader2MaxOffset();

    @CompApiMethod
    String getCloudImageConfigKey2SupportPersonalFace();

}
