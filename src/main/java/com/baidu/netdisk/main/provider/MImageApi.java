/*
 * Forwards image-related calls from other components to album, cloud-image and preview code, and
 * hands out fixed int and string constants. Every method first passes its arguments to the static
 * $ic interceptor, and a non-null result replaces the method's own work. Value methods then return
 * that result; void methods simply skip their delegate call. Without a patch, value methods return
 * a literal or a newly built object. Void methods either create a new ImagePreviewOpener per call
 * or call static CloudImageDelegate methods. Apart from the static interceptor, these methods read
 * and write no state.
 */
package com.baidu.netdisk.main.provider;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;

import androidx.annotation.Keep;

import com.baidu.netdisk.album.provider.AlbumContract;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudimage.service.CloudImageDelegate;
import com.baidu.netdisk.cloudimage.service.LocalImageCleanJob;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.ui.preview.ImagePreviewOpener;
import com.baidu.netdisk.ui.preview.image.ImagePreviewExtras;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;
import java.util.HashSet;

@Keep
@Provider("com.baidu.netdisk.main.provider.MImageApi")
public class MImageApi {
    // Titan hook: when set, calls may be answered by a patch instead of the code below.
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * A patch may take over construction: it fills an InitContext, and if bit 1 of the flag is
     * set, its init body runs on this instance and the constructor returns early. When no
     * interceptor is set, nothing happens.
     */
    public MImageApi() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }

    /**
     * The string goes straight to AlbumContract.FileColumns.buildAlbumImagesUri, so the URI format
     * and any handling of a null or empty string come from that method.
     */
    @CompApiMethod
    public Uri buildAlbumContractCloudAlbumImagesUri(String str) {
        Interceptable interceptable = $ic;
        InterceptResult invokeL = interceptable != null ? interceptable.invokeL(1048576, this, str) : null;
        return invokeL != null ? (Uri) invokeL.objValue : AlbumContract.FileColumns.buildAlbumImagesUri(str);
    }

    /**
     * Creates a new LocalImageCleanJob from the three arguments and returns it as its
     * BaseReportJob supertype. The job is not started here, so running it is left to the caller.
     */
    @CompApiMethod
    public BaseReportJob createDeleteLocalFileJob(String str, ArrayList<CloudFile> arrayList, ResultReceiver resultReceiver) {
        Interceptable interceptable = $ic;
        InterceptResult invokeLLL = interceptable != null ? interceptable.invokeLLL(1048577, this, str, arrayList, resultReceiver) : null;
        return invokeLLL != null ? (BaseReportJob) invokeLLL.objValue : new LocalImageCleanJob(str, arrayList, resultReceiver);
    }

    /**
     * For void methods the interceptor result acts only as a switch. No interceptor, or a null
     * result, lets the real call run; any non-null result means a patch handled the call and the
     * delegate is skipped.
     */
    @CompApiMethod
    public void diffCloudImageServiceHelper(Context context, ResultReceiver resultReceiver) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048578, this, context, resultReceiver) == null) {
            CloudImageDelegate.diffCloudImage(context, resultReceiver);
        }
    }

    /**
     * Unpatched, this returns 20; int results are read from InterceptResult.intValue rather than
     * objValue. getImagePagerActivity2SwanImage also returns 20, but the two getters use separate
     * interceptor ids, so a patch can change one without the other.
     */
    @CompApiMethod
    public int getBaseImagePreviewBeanLoader2MaxOffset() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV = interceptable != null ? interceptable.invokeV(1048579, this) : null;
        return invokeV != null ? invokeV.intValue : 20;
    }

    /**
     * Returns the key name itself, not any configuration value stored under it.
     */
    @CompApiMethod
    public String getCloudImageConfigKey2SupportPersonalFace() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV = interceptable != null ? interceptable.invokeV(1048580, this) : null;
        return invokeV != null ? (String) invokeV.objValue : "support_face_and_things";
    }

    /**
     * Unpatched, the fail value is 1 and the success value from the next getter is 0, so the two
     * are distinct. Because a patch may change either, comparing against these getters rather than
     * the literals 0 and 1 keeps callers in step with patches.
     */
    @CompApiMethod
    public int getDeleteLocalFileJob2LocalFileDeleteFail() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV = interceptable != null ? interceptable.invokeV(1048581, this) : null;
        return invokeV != null ? invokeV.intValue : 1;
    }

    @CompApiMethod
    public int getDeleteLocalFileJob2LocalFileDeleteSuccess() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV = interceptable != null ? interceptable.invokeV(1048582, this) : null;
        return invokeV != null ? invokeV.intValue : 0;
    }

    /**
     * Unpatched, this and the following ImagePagerActivity int getters return 11, 10, 4, 3, 8, 12,
     * 20 and 18. No two are equal, so comparisons between them are unambiguous as long as patches
     * keep them distinct.
     */
    @CompApiMethod
    public int getImagePagerActivity2CardPackageCircularWidgetImage() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV = interceptable != null ? interceptable.invokeV(1048583, this) : null;
        return invokeV != null ? invokeV.intValue : 11;
    }

    @CompApiMethod
    public int getImagePagerActivity2CardPackageFileImage() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV = interceptable != null ? interceptable.invokeV(1048584, this) : null;
        return invokeV != null ? invokeV.intValue : 10;
    }

    /**
     * This and the next two getters return fixed key strings that share one prefix and differ only
     * in their last part. A patch can replace each one independently.
     */
    @CompApiMethod
    public String getImagePagerActivity2ExtraData() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV = interceptable != null ? interceptable.invokeV(1048585, this) : null;
        return invokeV != null ? (String) invokeV.objValue : "com.baidu.netdisk.EXTRA_DATA";
    }

    @CompApiMethod
    public String getImagePagerActivity2ExtraImageFid() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV = interceptable != null ? interceptable.invokeV(1048586, this) : null;
        return invokeV != null ? (String) invokeV.objValue : "com.baidu.netdisk.EXTRA_IMAGE_FID";
    }

    @CompApiMethod
    public String getImagePagerActivity2ExtraImagePath() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV = interceptable != null ? interceptable.invokeV(1048587, this) : null;
        return invokeV != null ? (String) invokeV.objValue : "com.baidu.netdisk.EXTRA_IMAGE_PATH";
    }

    @CompApiMethod
    public int getImagePagerActivity2FileImage() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV = interceptable != null ? interceptable.invokeV(1048588, this) : null;
        return invokeV != null ? invokeV.intValue : 4;
    }

    @CompApiMethod
    public int getImagePagerActivity2P2pShareImage() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV = interceptable != null ? interceptable.invokeV(1048589, this) : null;
        return invokeV != null ? invokeV.intValue : 3;
    }

    @CompApiMethod
    public int getImagePagerActivity2SafeBoxImage() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV = interceptable != null ? interceptable.invokeV(1048590, this) : null;
        return invokeV != null ? invokeV.intValue : 8;
    }

    @CompApiMethod
    public int getImagePagerActivity2ShareDirectory() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV = interceptable != null ? interceptable.invokeV(1048591, this) : null;
        return invokeV != null ? invokeV.intValue : 12;
    }

    @CompApiMethod
    public int getImagePagerActivity2SwanImage() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV = interceptable != null ? interceptable.invokeV(1048592, this) : null;
        return invokeV != null ? invokeV.intValue : 20;
    }

    @CompApiMethod
    public int getImagePagerActivity2UploadImage() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV = interceptable != null ? interceptable.invokeV(1048593, this) : null;
        return invokeV != null ? invokeV.intValue : 18;
    }

    /**
     * Each openImagePreviewActivity overload creates a new ImagePreviewOpener and calls its
     * overload with the same parameter list. The meaning and checking of the arguments therefore
     * belong to ImagePreviewOpener.
     */
    @CompApiMethod
    public void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048594, this, activity, previewBeanLoaderParams) == null) {
            new ImagePreviewOpener().openImagePreviewActivity(activity, previewBeanLoaderParams);
        }
    }

    @CompApiMethod
    public void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(1048595, this, activity, previewBeanLoaderParams, i) == null) {
            new ImagePreviewOpener().openImagePreviewActivity(activity, previewBeanLoaderParams, i);
        }
    }

    @CompApiMethod
    public void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ImagePreviewExtras imagePreviewExtras) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(1048596, this, activity, previewBeanLoaderParams, imagePreviewExtras) == null) {
            new ImagePreviewOpener().openImagePreviewActivity(activity, previewBeanLoaderParams, imagePreviewExtras);
        }
    }

    @CompApiMethod
    public void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> arrayList, ImagePreviewExtras imagePreviewExtras) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLLL(1048597, this, activity, previewBeanLoaderParams, arrayList, imagePreviewExtras) == null) {
            new ImagePreviewOpener().openImagePreviewActivity(activity, previewBeanLoaderParams, arrayList, imagePreviewExtras);
        }
    }

    @CompApiMethod
    public void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, boolean z, HashSet<Integer> hashSet, int i, int i2) {
        Interceptable interceptable = $ic;
        // Methods with five or more parameters box them into an Object array for invokeCommon, in
        // parameter order, with the boolean and ints wrapped by valueOf. Because of the
        // short-circuit, the array is built only while an interceptor is set.
        if (interceptable == null || interceptable.invokeCommon(1048598, this, new Object[]{activity, previewBeanLoaderParams, Boolean.valueOf(z), hashSet, Integer.valueOf(i), Integer.valueOf(i2)}) == null) {
            new ImagePreviewOpener().openImagePreviewActivity(activity, previewBeanLoaderParams, z, hashSet, i, i2);
        }
    }

    @CompApiMethod
    public void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, boolean z, HashSet<Integer> hashSet, int i, int i2, ImagePreviewExtras imagePreviewExtras) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048599, this, new Object[]{activity, previewBeanLoaderParams, Boolean.valueOf(z), hashSet, Integer.valueOf(i), Integer.valueOf(i2), imagePreviewExtras}) == null) {
            new ImagePreviewOpener().openImagePreviewActivity(activity, previewBeanLoaderParams, z, hashSet, i, i2, imagePreviewExtras);
        }
    }

    /**
     * Forwards to openImagePreviewActivityForResult in the same way as the overloads above. The
     * int i sits between the file list and the extras in both signatures, and that order has to be
     * kept.
     */
    @CompApiMethod
    public void openImagePreviewActivityForResult(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> arrayList, int i, ImagePreviewExtras imagePreviewExtras) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048600, this, new Object[]{activity, previewBeanLoaderParams, arrayList, Integer.valueOf(i), imagePreviewExtras}) == null) {
            new ImagePreviewOpener().openImagePreviewActivityForResult(activity, previewBeanLoaderParams, arrayList, i, imagePreviewExtras);
        }
    }

    /**
     * Forwards only the activity and loader params to the opener's recycle-bin variant.
     */
    @CompApiMethod
    public void openRecycleBinImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048601, this, activity, previewBeanLoaderParams) == null) {
            new ImagePreviewOpener().openRecycleBinImagePreviewActivity(activity, previewBeanLoaderParams);
        }
    }

    @CompApiMethod
    public void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> arrayList, HashSet<Integer> hashSet, int i, int i2, ImagePreviewExtras imagePreviewExtras) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048602, this, new Object[]{activity, previewBeanLoaderParams, arrayList, hashSet, Integer.valueOf(i), Integer.valueOf(i2), imagePreviewExtras}) == null) {
            new ImagePreviewOpener().openShareImagePreviewActivity(activity, previewBeanLoaderParams, arrayList, hashSet, i, i2, imagePreviewExtras);
        }
    }

    /**
     * Extends the previous share overload with i3, str and arrayList2, appended in that order both
     * to the boxed array and to the forwarded call.
     */
    @CompApiMethod
    public void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> arrayList, HashSet<Integer> hashSet, int i, int i2, ImagePreviewExtras imagePreviewExtras, int i3, String str, ArrayList<String> arrayList2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048603, this, new Object[]{activity, previewBeanLoaderParams, arrayList, hashSet, Integer.valueOf(i), Integer.valueOf(i2), imagePreviewExtras, Integer.valueOf(i3), str, arrayList2}) == null) {
            new ImagePreviewOpener().openShareImagePreviewActivity(activity, previewBeanLoaderParams, arrayList, hashSet, i, i2, imagePreviewExtras, i3, str, arrayList2);
        }
    }

    /**
     * Calls CloudImageDelegate.fetchPersonList, not a method matching this method's name, passing
     * the context and receiver unchanged. Whatever that call reports goes to the given receiver.
     */
    @CompApiMethod
    public void runCloudImageServiceHelperGuideBabyFile(Context context, ResultReceiver resultReceiver) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048604, this, context, resultReceiver) == null) {
            CloudImageDelegate.fetchPersonList(context, resultReceiver);
        }
    }
}
