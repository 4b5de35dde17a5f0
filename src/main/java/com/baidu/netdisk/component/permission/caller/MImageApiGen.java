/*
 * Declares the image-related calls this component makes against the provider class named in
 * @Caller, each marked @CompApiMethod. Many are no-argument int or String getters whose values are
 * supplied by the implementation at run time. The rest open preview screens, start helpers that
 * report through an android.os.ResultReceiver, build a delete job, or build an album Uri. @Keep
 * stops code shrinking from removing or renaming the interface and its methods.
 */
package com.baidu.netdisk.component.permission.caller;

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

@Caller("com.baidu.netdisk.main.provider.MImageApi")
@Keep
public interface MImageApiGen {
  @CompApiMethod
  int getImagePagerActivity2UploadImage();
  /**
   * Like runCloudImageServiceHelperGuideBabyFile, this returns nothing and takes a Context and a
   * ResultReceiver, so any outcome must arrive through the receiver.
   */
  @CompApiMethod
  void diffCloudImageServiceHelper(final Context context, final ResultReceiver resultReceiver);
  @CompApiMethod
  int getImagePagerActivity2FileImage();
  @CompApiMethod
  int getImagePagerActivity2CardPackageFileImage();
  @CompApiMethod
  int getImagePagerActivity2SwanImage();
  @CompApiMethod
  int getImagePagerActivity2ShareDirectory();
  @CompApiMethod
  int getImagePagerActivity2CardPackageCircularWidgetImage();
  @CompApiMethod
  int getImagePagerActivity2SafeBoxImage();
  /**
   * The job comes back typed as BaseReportJob, and the ResultReceiver is supplied when it is
   * created. fileInfoList must be a concrete ArrayList; a plain List will not compile.
   */
  @CompApiMethod
  BaseReportJob createDeleteLocalFileJob(String filePath, ArrayList<CloudFile> fileInfoList, ResultReceiver resultReceiver);
  @CompApiMethod
  String getImagePagerActivity2ExtraData();
  @CompApiMethod
  int getImagePagerActivity2P2pShareImage();
  @CompApiMethod
  void openRecycleBinImagePreviewActivity(final Activity activity, final PreviewBeanLoaderParams previewBeanLoaderParams);
  @CompApiMethod
  void runCloudImageServiceHelperGuideBabyFile(final Context context, final ResultReceiver receiver);
  @CompApiMethod
  String getImagePagerActivity2ExtraImageFid();
  @CompApiMethod
  void openImagePreviewActivity(final Activity activity, final PreviewBeanLoaderParams previewBeanLoaderParams);
  /**
   * With three arguments, a null third argument selects this overload, because null cannot convert
   * to the int in the source overload. A literal such as 2 picks the int form instead.
   */
  @CompApiMethod
  void openImagePreviewActivity(final Activity activity, final PreviewBeanLoaderParams previewBeanLoaderParams, final ImagePreviewExtras imagePreviewExtras);
  @CompApiMethod
  void openImagePreviewActivity(final Activity activity, final PreviewBeanLoaderParams previewBeanLoaderParams, final int source);
  @CompApiMethod
  void openImagePreviewActivity(final Activity activity, final PreviewBeanLoaderParams previewBeanLoaderParams, final boolean isReveal, final HashSet<Integer> folders, final int source, final int requestCode);
  @CompApiMethod
  void openImagePreviewActivity(final Activity activity, final PreviewBeanLoaderParams previewBeanLoaderParams, final boolean isReveal, final HashSet<Integer> folders, final int source, final int requestCode, final ImagePreviewExtras imagePreviewExtras);
  /**
   * This is the only four-argument overload, so the ArrayList-then-ImagePreviewExtras order is
   * fixed. The six- and seven-parameter forms take a boolean, a HashSet<Integer> and two ints
   * instead of a file list.
   */
  @CompApiMethod
  void openImagePreviewActivity(final Activity activity, final PreviewBeanLoaderParams previewBeanLoaderParams, final ArrayList<CloudFile> currentFileList, final ImagePreviewExtras imagePreviewExtras);
  @CompApiMethod
  void openImagePreviewActivityForResult(final Activity activity, final PreviewBeanLoaderParams previewBeanLoaderParams, final ArrayList<CloudFile> currentFileList, final int requestCode, final ImagePreviewExtras imagePreviewExtras);
  @CompApiMethod
  void openShareImagePreviewActivity(final Activity activity, final PreviewBeanLoaderParams previewBeanLoaderParams, final ArrayList<CloudFile> currentFileList, final HashSet<Integer> folders, final int source, final int requestCode, final ImagePreviewExtras imagePreviewExtras);
  /**
   * The longer overload adds an errno, a shareId and an ArrayList<String>. Both forms require the
   * concrete ArrayList and HashSet types.
   */
  @CompApiMethod
  void openShareImagePreviewActivity(final Activity activity, final PreviewBeanLoaderParams previewBeanLoaderParams, final ArrayList<CloudFile> currentFileList, final HashSet<Integer> folders, final int source, final int requestCode, final ImagePreviewExtras imagePreviewExtras, final int errno, final String shareId, final ArrayList<String> selectedFidList);
  @CompApiMethod
  String getCloudImageConfigKey2SupportPersonalFace();
  @CompApiMethod
  int getDeleteLocalFileJob2LocalFileDeleteSuccess();
  @CompApiMethod
  Uri buildAlbumContractCloudAlbumImagesUri(String albumName);
  @CompApiMethod
  int getBaseImagePreviewBeanLoader2MaxOffset();
  @CompApiMethod
  int getDeleteLocalFileJob2LocalFileDeleteFail();
  @CompApiMethod
  String getImagePagerActivity2ExtraImagePath();
}
