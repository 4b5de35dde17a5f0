/*
 * Opens cloud files and folders from the netdisk UI. openFileByType routes a file by its path's
 * type to image preview, media playback or an external app. The openFile family builds intents for
 * OpenNetdiskActivity, with the CloudFile parcelled under extra_open_dir_path. Steps that need the
 * account (preview URI, media listing, database lookup) read the BDUSS from AccountUtils at call
 * time instead of storing it. The static checks canOpenWithExternalApp and hasMimeType judge a
 * path by its MIME type. Every method except openDirectory first offers its call to the static
 * interceptor $ic and runs its own body only when $ic is unset or returns null.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.component.filesystem.caller.CloudImageCaller;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.ConstantCaller;
import com.baidu.netdisk.component.filesystem.caller.MediaPlaybackCaller;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.path.MimeTypes;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

/**
 * 打开文件系统的帮助类
 *
 */
public class OpenFileSystemHelper {
    /**
     * Static interceptor; the static methods pass null in place of this when they consult it.
     */
    public static Interceptable $ic;
    public static final String TAG = "OpenFileSystemHelper";

    public transient FieldHolder $fh;

    private void openImage(Activity activity, String filePath) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65539, this, activity, filePath) == null) {
            // The BDUSS is fetched on each call and passed with the path to build the content URI,
            // so a change of signed-in account takes effect immediately.
            String bduss = AccountUtils.getInstance().getBduss();
            String[] projection = CloudFileContract.Query.PROJECTION;
            Uri uri = CloudFileContract.Files.getServerPathUri(filePath, bduss);
            int imagePager2FileImage = CloudImageCaller.getImagePagerActivity2FileImage();
            // The preview loader gets the file's content URI and the shared projection; the middle
            // arguments are null or 0, and the last is the value read from
            // CloudImageCaller.getImagePagerActivity2FileImage.
            CloudImageCaller.openImagePreviewActivity(activity, new PreviewBeanLoaderParams(uri, projection, null, null, null, 0, imagePager2FileImage));
        }
    }

    private void openWithLocalApp(Activity activity, CloudFile cloudFile) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65537, this, activity, cloudFile) == null) {
            // The target API takes a list of paths, so the single file is wrapped in a one-element
            // list.
            ArrayList arrayList = new ArrayList();
            arrayList.add(cloudFile.getFilePath());
            CommonApiCaller.openActivityWithFiles(cloudFile, activity, arrayList);
        }
    }

    private void playMedia(int mode, String path) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(65541, this, mode, path) == null) {
            // Mode 1 selects the music suffixes; any other value, including the 0 used for video,
            // selects the video suffixes.
            String[] fileSuffixArray = mode == 1 ? FileType.MUSIC_SUFFIX : FileType.VIDEO_SUFFIX;
            String[] strArr = CloudFileContract.Query.PROJECTION;
            // Plays from the children of the file's parent folder, taken from
            // FileUtils2.getParentPath, keeping only paths with the chosen suffixes. Folders sort
            // first, then newer server_mtime. The chosen path is passed as well, so for
            // /media/a.mp4 the list holds /media's matching files.
            MediaPlaybackCaller.playMediaFile(mode, CloudFileContract.Files.getDirectoryChildrenUri(FileUtils2.getParentPath(path), AccountUtils.getInstance().getBduss()), strArr, FileType.getFileSelection("server_path", fileSuffixArray), null, "isdir DESC, server_mtime DESC", new CloudFile(), path);
        }
    }

    public OpenFileSystemHelper() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            // Bit 1 of the init flag hands the constructor body to the interceptor; the
            // constructor has no fields to set in either case.
            if ((i & 1) != 0) {
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
            }
        }
    }

    public static boolean canOpenWithExternalApp(String filePath, Context context) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65538, null, filePath, context)) != null) {
            return invokeLL.booleanValue;
        }
        String mimeType = new MimeTypes().getMimeType(filePath);
        // With no known MIME type there is nothing to query handlers for, so the answer is false.
        if (mimeType == null) {
            return false;
        }
        // APK packages count as openable without querying the package manager.
        if (mimeType.equals("application/vnd.android.package-archive")) {
            return true;
        }
        boolean isVideo = FileType.isVideo(filePath);
        // Videos also count as openable without a query, so this result does not depend on which
        // players are installed.
        if (isVideo) {
            return isVideo;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse("file:///" + filePath), mimeType);
        // Only activities that accept default VIEW intents are counted.
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    public static boolean hasMimeType(String filePath) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // Builds a new MimeTypes on each call and returns true exactly when it knows a MIME type
        // for the path.
        return (interceptable == null || (invokeL = interceptable.invokeL(65540, null, filePath)) == null) ? new MimeTypes().getMimeType(filePath) != null : invokeL.booleanValue;
    }

    public Intent buildUnzipIntent(Activity activity, int showType, String path, String subPath, long size, String product, String fsId, long primaryId, long uk, String extra, String fileMd5, @Nullable CloudFile cloudFile) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(1048576, this, new Object[]{activity, Integer.valueOf(showType), path, subPath, Long.valueOf(size), product, fsId, Long.valueOf(primaryId), Long.valueOf(uk), extra, fileMd5, cloudFile})) != null) {
            return (Intent) invokeCommon.objValue;
        }
        // Only builds the intent for the unzip dialog activity named by ConstantCaller; the caller
        // must start it. The int and long values are stored under their own primitive types, so
        // readers must fetch them with the same types.
        Intent intent = new Intent(activity, ConstantCaller.getUnzipShowDialogActivity());
        intent.putExtra("key_show_type", showType);
        intent.putExtra("extra_key_path", path);
        intent.putExtra("extra_key_subpath", subPath);
        intent.putExtra("extra_key_size", size);
        intent.putExtra("extra_key_product", product);
        intent.putExtra("extra_key_fsid", fsId);
        intent.putExtra("extra_key_primaryid", primaryId);
        intent.putExtra("extra_key_uk", uk);
        intent.putExtra("extra_key_extra", extra);
        intent.putExtra("extra_key_file_md5", fileMd5);
        // cloudFile is nullable; in that case the extra is stored as a null Parcelable.
        intent.putExtra("extra_key_cloud_file", cloudFile);
        return intent;
    }

    public void openFile(Activity activity, CloudFile cloudFile, boolean backToRoot) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLZ(1048579, this, activity, cloudFile, backToRoot) == null) {
            // Opens without listing files, chaining through openFileWithListing to
            // openNetdiskFileActivity.
            openFileWithListing(activity, cloudFile, false, backToRoot);
        }
    }

    public void openFileWithListing(Activity activity, CloudFile cloudFile, boolean needListFiles, boolean backToRoot) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048580, this, new Object[]{activity, cloudFile, Boolean.valueOf(needListFiles), Boolean.valueOf(backToRoot)}) == null) {
            // Passes false for fromShareDirectory, so calls through this entry never count as
            // coming from a share directory.
            openNetdiskFileActivity(activity, cloudFile, needListFiles, false, backToRoot);
        }
    }

    public void openNetdiskFileActivity(Activity activity, CloudFile cloudFile, boolean needListFiles, boolean fromShareDirectory, boolean backToRoot) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048581, this, new Object[]{activity, cloudFile, Boolean.valueOf(needListFiles), Boolean.valueOf(fromShareDirectory), Boolean.valueOf(backToRoot)}) == null) {
            Intent intent = new Intent(activity, OpenNetdiskActivity.class);
            intent.setAction("action_open_file");
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_open_dir_path", cloudFile);
            bundle.putBoolean("extra_need_list_files", needListFiles);
            bundle.putBoolean("EXTRA_PARAM_FROM_SHARE_DIRECTORY", fromShareDirectory);
            // extra_from_fileinfo is true on every call, unlike the other flags, which come from
            // the parameters.
            bundle.putBoolean("extra_from_fileinfo", true);
            bundle.putBoolean("extra_file_dir_back_root", backToRoot);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    /** Opens the folder in the file list screen for a result, as openFileForResult does. */
    public void openDirectory(Activity activity, CloudFile directory, int requestCode) {
        // There is no interceptor check here; the one inside openFileForResult still runs.
        openFileForResult(activity, directory, requestCode);
    }

    public void openFileForResult(Activity activity, CloudFile cloudFile, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(1048578, this, activity, cloudFile, requestCode) == null) {
            Intent intent = new Intent(activity, OpenNetdiskActivity.class);
            intent.setAction("action_open_file");
            // Capacity 1 matches the single extra. The listing, share and back-to-root flags that
            // openNetdiskFileActivity sends are absent here, so the receiving screen sees them
            // unset.
            Bundle bundle = new Bundle(1);
            bundle.putParcelable("extra_open_dir_path", cloudFile);
            intent.putExtras(bundle);
            // The result comes back to this activity's onActivityResult under requestCode.
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void openFileInNewTask(Activity activity, CloudFile cloudFile) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048577, this, activity, cloudFile) == null) {
            Intent intent = new Intent(activity, OpenNetdiskActivity.class);
            intent.setAction("action_open_file");
            // Carries the same single path extra as openFileForResult.
            Bundle bundle = new Bundle(1);
            bundle.putParcelable("extra_open_dir_path", cloudFile);
            intent.putExtras(bundle);
            // This starts the screen in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    public void openFileByType(Activity activity, CloudFile cloudFile) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048582, this, activity, cloudFile) == null) {
            // The checks run in the order image, video, music, and the first match wins; anything
            // else goes to an external app through CommonApiCaller.
            if (FileType.isImage(cloudFile.path)) {
                openImage(activity, cloudFile.path);
            } else if (FileType.isVideo(cloudFile.path)) {
                // 0 makes playMedia use the video suffixes, and the 1 below makes it use the music
                // suffixes.
                playMedia(0, cloudFile.path);
            } else if (FileType.isCanPlayMusic(cloudFile.path)) {
                playMedia(1, cloudFile.path);
            } else {
                openWithLocalApp(activity, cloudFile);
            }
        }
    }

    public CloudFile getCloudFileByPath(Context context, String path) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(1048583, this, context, path)) != null) {
            return (CloudFile) invokeLL.objValue;
        }
        // Each call creates a new provider helper bound to the current BDUSS, so the query runs
        // against whichever account is signed in at that moment.
        CloudFileProviderHelper cloudFileProviderHelper = new CloudFileProviderHelper(AccountUtils.getInstance().getBduss());
        return cloudFileProviderHelper.queryFile(context, path);
    }
}
