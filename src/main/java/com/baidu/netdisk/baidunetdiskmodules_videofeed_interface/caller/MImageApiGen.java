/*
 * Declares calls into the class named in @Caller for cloud image data, local file deletion jobs
 * and the image preview screens, plus getters for preview constants. The preview openers are void
 * and differ mainly in their trailing parameters. The many int and String getters at the end are
 * method calls, so their values are read at run time rather than compiled into this module.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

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

    @CompApiMethod
    Uri buildAlbumContractCloudAlbumImagesUri(String account);

    @CompApiMethod
    void diffCloudImageServiceHelper(Context context, ResultReceiver receiver);

    /**
     * Returns a BaseReportJob that takes the account, the CloudFile list and a ResultReceiver; the
     * two DeleteLocalFileJob int getters below are separate run-time values.
     */
    @CompApiMethod
    BaseReportJob createDeleteLocalFileJob(String account, ArrayList<CloudFile> files, ResultReceiver receiver);

    /**
     * openImagePreviewActivity has six overloads, and Java picks one by argument count and static
     * types. With three arguments the choice is between int from and ImagePreviewExtras, so
     * (activity, params, null) resolves to the ImagePreviewExtras form, because null cannot be an
     * int.
     */
    @CompApiMethod
    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, ArrayList<CloudFile> files, ImagePreviewExtras extras);

    @CompApiMethod
    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, int from);

    @CompApiMethod
    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, boolean selectMode, HashSet<Integer> selectedPositions, int position, int from, ImagePreviewExtras extras);

    /**
     * Identical to the overload above except that it drops the trailing ImagePreviewExtras, which
     * leaves six parameters in this one.
     */
    @CompApiMethod
    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, boolean selectMode, HashSet<Integer> selectedPositions, int position, int from);

    @CompApiMethod
    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, ImagePreviewExtras extras);

    /**
     * The only preview opener here that takes a requestCode; it has the same list-based parameters
     * as the four-argument openImagePreviewActivity.
     */
    @CompApiMethod
    void openImagePreviewActivityForResult(Activity activity, PreviewBeanLoaderParams params, ArrayList<CloudFile> files, int requestCode, ImagePreviewExtras extras);

    @CompApiMethod
    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params);

    /**
     * The ten-parameter openShareImagePreviewActivity adds type, shareId and paths after the seven
     * parameters that the shorter overload below takes alone.
     */
    @CompApiMethod
    void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, ArrayList<CloudFile> files, HashSet<Integer> selectedPositions, int position, int from, ImagePreviewExtras extras, int type, String shareId, ArrayList<String> paths);

    @CompApiMethod
    void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, ArrayList<CloudFile> files, HashSet<Integer> selectedPositions, int position, int from, ImagePreviewExtras extras);

    @CompApiMethod
    void openRecycleBinImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params);

    @CompApiMethod
    void runCloudImageServiceHelperGuideBabyFile(Context context, ResultReceiver receiver);

    /**
     * From here on, each getter returns one int or String. The PagerActivity int getters are
     * distinct calls, and the values can be compared only after they are read at run time.
     */
    @CompApiMethod
    int getBaseImagePreviewBeanLoader2MaxOffset();

    @CompApiMethod
    String getImagePagerActivity2ExtraData();

    @CompApiMethod
    int getDeleteLocalFileJob2LocalFileDeleteFail();

    @CompApiMethod
    String getCloudImageConfigKey2SupportPersonalFace();

    @CompApiMethod
    int getImagePagerActivity2FileImage();

    @CompApiMethod
    int getImagePagerActivity2UploadImage();

    @CompApiMethod
    int getImagePagerActivity2ShareDirectory();

    @CompApiMethod
    String getImagePagerActivity2ExtraImagePath();

    @CompApiMethod
    int getDeleteLocalFileJob2LocalFileDeleteSuccess();

    @CompApiMethod
    int getImagePagerActivity2P2pShareImage();

    @CompApiMethod
    int getImagePagerActivity2SwanImage();

    @CompApiMethod
    int getImagePagerActivity2SafeBoxImage();

    @CompApiMethod
    String getImagePagerActivity2ExtraImageFid();

    @CompApiMethod
    int getImagePagerActivity2CardPackageFileImage();

    @CompApiMethod
    int getImagePagerActivity2CardPackageCircularWidgetImage();
}
