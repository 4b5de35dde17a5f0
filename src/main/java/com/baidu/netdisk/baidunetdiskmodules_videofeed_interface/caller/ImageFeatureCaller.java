/*
 * Gives callers static access to image features of another module. These include preview screens,
 * int and String values tied to the image pager, the delete job and the cloud-image config, a
 * local-file delete job, cloud-image helper runs and an album Uri. Each method first offers the
 * call to the static Titan interceptor $ic, and returns its value or stops if it answers with a
 * non-null result. Otherwise the method asks the CommunicationManager API factory for an
 * MImageApiGen and forwards the call. When the factory yields null, int getters return -1, object
 * getters return null and void methods do nothing.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.ui.preview.image.ImagePreviewExtras;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class ImageFeatureCaller {
    /**
     * Static hook checked at the start of every method; when it is null, calls go straight to the
     * factory.
     */
    public static Interceptable $ic;
    /**
     * Declared transient, so Java serialization skips it; no code in this class reads it.
     */
    public transient FieldHolder $fh;

    public ImageFeatureCaller() {
        // Lets the Titan hotfix runtime replace the constructor body.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The context starts fresh so invokeUnInit can set its flag before any body runs.
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // If bit 1 is set, the interceptor runs the constructor body. thisArg is assigned
            // first so that body sees the new instance, and the early return skips the default
            // path.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    public static int getImagePagerActivity2FileImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeV passes no arguments besides the constant. A non-null InterceptResult
            // replaces the whole method, and its intValue is returned as is.
            InterceptResult invokeV = interceptable.invokeV(65549, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        // The factory is asked on every call; no reference to the implementation is kept between
        // calls.
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2FileImage();
        }
        // Fallback when the factory yields null. For example, with $ic null and no implementation
        // available, this returns -1.
        return -1;
    }

    public static String getImagePagerActivity2ExtraImageFid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65547, null);
            if (invokeV != null) {
                // objValue is cast to String, so an interceptor that supplies another type causes
                // a ClassCastException here instead of falling through.
                return (String) invokeV.objValue;
            }
        }
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2ExtraImageFid();
        }
        // The fallback is null, not an empty string, so callers need a null check before using the
        // value.
        return null;
    }

    public static String getImagePagerActivity2ExtraImagePath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65548, null);
            if (invokeV != null) {
                // Same cast rule as the fid getter above.
                return (String) invokeV.objValue;
            }
        }
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2ExtraImagePath();
        }
        // With neither an interceptor answer nor an implementation, the path comes back null.
        return null;
    }

    public static int getImagePagerActivity2SafeBoxImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65551, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2SafeBoxImage();
        }
        // Same -1 fallback as every int getter in this class.
        return -1;
    }

    public static int getImagePagerActivity2ShareDirectory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65552, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2ShareDirectory();
        }
        // With no implementation this returns -1, the same value as the other pager getters. A
        // caller comparing several of them cannot tell them apart in that case.
        return -1;
    }

    public static int getImagePagerActivity2CardPackageFileImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65545, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2CardPackageFileImage();
        }
        // -1 when the factory yields null.
        return -1;
    }

    public static int getImagePagerActivity2CardPackageCircularWidgetImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65544, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2CardPackageCircularWidgetImage();
        }
        // -1 when the factory yields null.
        return -1;
    }

    public static String getImagePagerActivity2ExtraData() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65546, null);
            if (invokeV != null) {
                // Same String cast on the interceptor's objValue as the other String getters.
                return (String) invokeV.objValue;
            }
        }
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2ExtraData();
        }
        // null when no implementation is available.
        return null;
    }

    /**
     * The widest share-preview overload: it adds i3, str and arrayList2 to the seven-argument form
     * below.
     */
    public static void openShareImagePreviewActivity(android.app.Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, java.util.ArrayList<CloudFile> arrayList, java.util.HashSet<Integer> hashSet, int i, int i2, ImagePreviewExtras imagePreviewExtras, int i3, java.lang.String str, java.util.ArrayList<java.lang.String> arrayList2) {
        Interceptable interceptable = $ic;
        // invokeCommon packs the arguments into an Object[] in parameter order, with i, i2 and i3
        // autoboxed to Integer, so an interceptor must read them by position.
        if (interceptable == null || interceptable.invokeCommon(65564, null, new Object[]{activity, previewBeanLoaderParams, arrayList, hashSet, i, i2, imagePreviewExtras, i3, str, arrayList2}) == null) {
            MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (mImageApiGen != null) {
                // The list, set and extras are passed by reference and not copied here, so any
                // change the implementation makes to them is visible to the caller.
                mImageApiGen.openShareImagePreviewActivity(activity, previewBeanLoaderParams, arrayList, hashSet, i, i2, imagePreviewExtras, i3, str, arrayList2);
            }
        }
    }

    public static void openShareImagePreviewActivity(android.app.Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, java.util.ArrayList<CloudFile> arrayList, java.util.HashSet<Integer> hashSet, int i, int i2, ImagePreviewExtras imagePreviewExtras) {
        Interceptable interceptable = $ic;
        // Same packing with seven elements, under a different constant from the ten-argument form.
        if (interceptable == null || interceptable.invokeCommon(65563, null, new Object[]{activity, previewBeanLoaderParams, arrayList, hashSet, i, i2, imagePreviewExtras}) == null) {
            MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (mImageApiGen != null) {
                mImageApiGen.openShareImagePreviewActivity(activity, previewBeanLoaderParams, arrayList, hashSet, i, i2, imagePreviewExtras);
            }
        }
    }

    public static void openImagePreviewActivityForResult(android.app.Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, java.util.ArrayList<CloudFile> arrayList, int i, ImagePreviewExtras imagePreviewExtras) {
        Interceptable interceptable = $ic;
        // The single int i is autoboxed into the array between the list and the extras.
        if (interceptable == null || interceptable.invokeCommon(65561, null, new Object[]{activity, previewBeanLoaderParams, arrayList, i, imagePreviewExtras}) == null) {
            MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (mImageApiGen != null) {
                mImageApiGen.openImagePreviewActivityForResult(activity, previewBeanLoaderParams, arrayList, i, imagePreviewExtras);
            }
        }
    }

    /**
     * openImagePreviewActivity has six overloads that differ in argument count and types. Each one
     * forwards to the MImageApiGen method with the same parameter list.
     */
    public static void openImagePreviewActivity(android.app.Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, java.util.ArrayList<CloudFile> arrayList, ImagePreviewExtras imagePreviewExtras) {
        Interceptable interceptable = $ic;
        // Four reference arguments fit invokeLLLL, so no array is built for this overload.
        if (interceptable == null || interceptable.invokeLLLL(65558, null, activity, previewBeanLoaderParams, arrayList, imagePreviewExtras) == null) {
            MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (mImageApiGen != null) {
                mImageApiGen.openImagePreviewActivity(activity, previewBeanLoaderParams, arrayList, imagePreviewExtras);
            }
        }
    }

    public static void openImagePreviewActivity(android.app.Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ImagePreviewExtras imagePreviewExtras) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65557, null, activity, previewBeanLoaderParams, imagePreviewExtras) == null) {
            MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (mImageApiGen != null) {
                mImageApiGen.openImagePreviewActivity(activity, previewBeanLoaderParams, imagePreviewExtras);
            }
        }
    }

    public static void openImagePreviewActivity(android.app.Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams) {
        Interceptable interceptable = $ic;
        // The two-argument form passes only the activity and the loader params, through invokeLL.
        if (interceptable == null || interceptable.invokeLL(65555, null, activity, previewBeanLoaderParams) == null) {
            MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (mImageApiGen != null) {
                mImageApiGen.openImagePreviewActivity(activity, previewBeanLoaderParams);
            }
        }
    }

    public static void openImagePreviewActivity(android.app.Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, int i) {
        Interceptable interceptable = $ic;
        // The int goes through invokeLLI as a primitive, so no boxing happens on this path.
        if (interceptable == null || interceptable.invokeLLI(65556, null, activity, previewBeanLoaderParams, i) == null) {
            MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (mImageApiGen != null) {
                mImageApiGen.openImagePreviewActivity(activity, previewBeanLoaderParams, i);
            }
        }
    }

    public static void openImagePreviewActivity(android.app.Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, boolean z, java.util.HashSet<Integer> hashSet, int i, int i2) {
        Interceptable interceptable = $ic;
        // The boolean z is autoboxed to Boolean in the array, next to the two boxed ints.
        if (interceptable == null || interceptable.invokeCommon(65559, null, new Object[]{activity, previewBeanLoaderParams, z, hashSet, i, i2}) == null) {
            MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (mImageApiGen != null) {
                mImageApiGen.openImagePreviewActivity(activity, previewBeanLoaderParams, z, hashSet, i, i2);
            }
        }
    }

    public static void openImagePreviewActivity(android.app.Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, boolean z, java.util.HashSet<Integer> hashSet, int i, int i2, ImagePreviewExtras imagePreviewExtras) {
        Interceptable interceptable = $ic;
        // Same as the six-argument form, with imagePreviewExtras added as the last array element.
        if (interceptable == null || interceptable.invokeCommon(65560, null, new Object[]{activity, previewBeanLoaderParams, z, hashSet, i, i2, imagePreviewExtras}) == null) {
            MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (mImageApiGen != null) {
                mImageApiGen.openImagePreviewActivity(activity, previewBeanLoaderParams, z, hashSet, i, i2, imagePreviewExtras);
            }
        }
    }

    public static void openRecycleBinImagePreviewActivity(android.app.Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams) {
        Interceptable interceptable = $ic;
        // Recycle-bin preview takes only the activity and the loader params, through invokeL.
        if (interceptable == null || interceptable.invokeLL(65562, null, activity, previewBeanLoaderParams) == null) {
            MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (mImageApiGen != null) {
                mImageApiGen.openRecycleBinImagePreviewActivity(activity, previewBeanLoaderParams);
            }
        }
    }

    public static int getImagePagerActivity2SwanImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65553, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2SwanImage();
        }
        // -1 when the factory yields null.
        return -1;
    }

    public static int getImagePagerActivity2P2pShareImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65550, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2P2pShareImage();
        }
        // -1 when the factory yields null.
        return -1;
    }

    public static int getImagePagerActivity2UploadImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65554, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2UploadImage();
        }
        // -1 when the factory yields null.
        return -1;
    }

    /**
     * Any result of this helper run comes back through resultReceiver, not as a return value. When
     * no implementation exists nothing is sent to the receiver, so a caller waiting on it gets no
     * callback.
     */
    public static void runCloudImageServiceHelperGuideBabyFile(android.content.Context context, android.os.ResultReceiver resultReceiver) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65565, null, context, resultReceiver) == null) {
            MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (mImageApiGen != null) {
                mImageApiGen.runCloudImageServiceHelperGuideBabyFile(context, resultReceiver);
            }
        }
    }

    /**
     * Same receiver-based flow as the baby-file helper: with no implementation, the receiver is
     * never called.
     */
    public static void diffCloudImageServiceHelper(android.content.Context context, android.os.ResultReceiver resultReceiver) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65539, null, context, resultReceiver) == null) {
            MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (mImageApiGen != null) {
                mImageApiGen.diffCloudImageServiceHelper(context, resultReceiver);
            }
        }
    }

    /**
     * Returns a job object without starting it here. The result comes from the interceptor, else
     * from the implementation, else it is null.
     */
    public static BaseReportJob createDeleteLocalFileJob(String str, java.util.ArrayList<CloudFile> arrayList, android.os.ResultReceiver resultReceiver) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(65538, null, str, arrayList, resultReceiver);
            if (invokeLLL != null) {
                // An objValue that is not a BaseReportJob throws ClassCastException at this cast.
                return (BaseReportJob) invokeLLL.objValue;
            }
        }
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.createDeleteLocalFileJob(str, arrayList, resultReceiver);
        }
        // null when the factory yields null, so callers must check before using the job.
        return null;
    }

    /**
     * This getter and the failure getter below share the -1 fallback. With no implementation, both
     * return -1 and compare equal to each other.
     */
    public static int getDeleteLocalFileJob2LocalFileDeleteSuccess() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65543, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getDeleteLocalFileJob2LocalFileDeleteSuccess();
        }
        return -1;
    }

    /**
     * -1 when the factory yields null, the same as the success getter above.
     */
    public static int getDeleteLocalFileJob2LocalFileDeleteFail() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65542, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getDeleteLocalFileJob2LocalFileDeleteFail();
        }
        return -1;
    }

    /**
     * The key string comes from the interceptor or the implementation; otherwise it is null.
     */
    public static String getCloudImageConfigKey2SupportPersonalFace() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65541, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getCloudImageConfigKey2SupportPersonalFace();
        }
        return null;
    }

    /**
     * -1 when the factory yields null.
     */
    public static int getBaseImagePreviewBeanLoader2MaxOffset() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65540, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getBaseImagePreviewBeanLoader2MaxOffset();
        }
        return -1;
    }

    /**
     * str is passed to invokeL and then to the implementation unchanged; nothing here checks it
     * for null or empty.
     */
    public static android.net.Uri buildAlbumContractCloudAlbumImagesUri(String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65537, null, str);
            if (invokeL != null) {
                // objValue is cast to android.net.Uri; another type throws ClassCastException
                // here.
                return (android.net.Uri) invokeL.objValue;
            }
        }
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.buildAlbumContractCloudAlbumImagesUri(str);
        }
        // Returns a null Uri when neither the interceptor nor an implementation answers.
        return null;
    }
}
