/*
 * Each public entry point works in two stages: the interceptor in $ic gets the first chance, and
 * only when it is absent or returns null is an MImageApiGen requested from CommunicationManager's
 * API factory and given the same arguments unchanged. Nothing is cached, so the service is
 * requested again on every call and no set-up order is needed here. When no service can be
 * created, void calls end silently, int getters give -1 and object getters give null. The only
 * state shared across methods is the static $ic.
 */
package com.baidu.netdisk.component.permission.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;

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

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Forwards image calls to the MImageApiGen service; a Titan interceptor, when set, may handle a call instead.
 */
public final class ImageApiCaller {
    /**
     * Each method copies $ic into a local before using it, so the null check and the interceptor
     * call see the same reference even if the field is reassigned from another thread in between.
     * While it is null, every method goes straight to the service.
     */
    public static Interceptable $ic;
    /**
     * Transient, so default Java serialization leaves it out.
     */
    public transient FieldHolder $fh;

    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams) {
        Interceptable interceptable = $ic;
        // The || short-circuits, so with no interceptor invokeLL is never reached. With one, a
        // non-null InterceptResult counts as handled and skips the forward below, while null lets
        // the call through. The id 65555 belongs to this overload only; each method in the class
        // passes a different id, so an interceptor can tell them apart.
        if (interceptable == null || interceptable.invokeLL(65555, null, activity, previewBeanLoaderParams) == null) {
            // The factory is asked on every call rather than once. If it yields null, the preview
            // does not open and the caller gets no signal of that.
            MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (mImageApiGen != null) {
                mImageApiGen.openImagePreviewActivity(activity, previewBeanLoaderParams);
            }
        }
    }

    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, int i) {
        Interceptable interceptable = $ic;
        // Same flow as the two-argument overload. invokeLLI takes the int unboxed, so no array is
        // built.
        if (interceptable == null || interceptable.invokeLLI(65556, null, activity, previewBeanLoaderParams, i) == null) {
            MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (mImageApiGen != null) {
                mImageApiGen.openImagePreviewActivity(activity, previewBeanLoaderParams, i);
            }
        }
    }

    /**
     * Three references match invokeLLL. The extras object is passed on as the same reference, both
     * to the interceptor and to the service.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ImagePreviewExtras imagePreviewExtras) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65557, null, activity, previewBeanLoaderParams, imagePreviewExtras) == null) {
            MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (mImageApiGen != null) {
                mImageApiGen.openImagePreviewActivity(activity, previewBeanLoaderParams, imagePreviewExtras);
            }
        }
    }

    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> arrayList, ImagePreviewExtras imagePreviewExtras) {
        Interceptable interceptable = $ic;
        // Four references go through invokeLLLL directly. The list is handed on as a reference,
        // not rebuilt.
        if (interceptable == null || interceptable.invokeLLLL(65558, null, activity, previewBeanLoaderParams, arrayList, imagePreviewExtras) == null) {
            MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (mImageApiGen != null) {
                mImageApiGen.openImagePreviewActivity(activity, previewBeanLoaderParams, arrayList, imagePreviewExtras);
            }
        }
    }

    public static void openImagePreviewActivityForResult(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> arrayList, int i, ImagePreviewExtras imagePreviewExtras) {
        Interceptable interceptable = $ic;
        // This mix of references and an int goes through invokeCommon as an Object[] in parameter
        // order. The int i is autoboxed to an Integer at index 3, so an interceptor reading the
        // array finds it there.
        if (interceptable == null || interceptable.invokeCommon(65561, null, new Object[]{activity, previewBeanLoaderParams, arrayList, i, imagePreviewExtras}) == null) {
            MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (mImageApiGen != null) {
                mImageApiGen.openImagePreviewActivityForResult(activity, previewBeanLoaderParams, arrayList, i, imagePreviewExtras);
            }
        }
    }

    public static void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> arrayList, HashSet<Integer> hashSet, int i, int i2, ImagePreviewExtras imagePreviewExtras) {
        Interceptable interceptable = $ic;
        // In the array, i and i2 are boxed to Integer at indexes 4 and 5 and the HashSet sits at
        // index 3. The service call below receives the primitives themselves.
        if (interceptable == null || interceptable.invokeCommon(65563, null, new Object[]{activity, previewBeanLoaderParams, arrayList, hashSet, i, i2, imagePreviewExtras}) == null) {
            MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (mImageApiGen != null) {
                mImageApiGen.openShareImagePreviewActivity(activity, previewBeanLoaderParams, arrayList, hashSet, i, i2, imagePreviewExtras);
            }
        }
    }

    public static void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> arrayList, HashSet<Integer> hashSet, int i, int i2, ImagePreviewExtras imagePreviewExtras, int i3, String str, ArrayList<String> arrayList2) {
        Interceptable interceptable = $ic;
        // Extends the seven-argument share overload with i3, str and arrayList2, so the array
        // holds ten entries with i3 boxed at index 7. Its id, 65564, differs from the shorter
        // overload's 65563, so an interceptor can handle the two separately.
        if (interceptable == null || interceptable.invokeCommon(65564, null, new Object[]{activity, previewBeanLoaderParams, arrayList, hashSet, i, i2, imagePreviewExtras, i3, str, arrayList2}) == null) {
            MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (mImageApiGen != null) {
                mImageApiGen.openShareImagePreviewActivity(activity, previewBeanLoaderParams, arrayList, hashSet, i, i2, imagePreviewExtras, i3, str, arrayList2);
            }
        }
    }

    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, boolean z, HashSet<Integer> hashSet, int i, int i2) {
        Interceptable interceptable = $ic;
        // The boolean z is boxed to a Boolean at index 2, and i and i2 to Integers at indexes 4
        // and 5.
        if (interceptable == null || interceptable.invokeCommon(65559, null, new Object[]{activity, previewBeanLoaderParams, z, hashSet, i, i2}) == null) {
            MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (mImageApiGen != null) {
                mImageApiGen.openImagePreviewActivity(activity, previewBeanLoaderParams, z, hashSet, i, i2);
            }
        }
    }

    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, boolean z, HashSet<Integer> hashSet, int i, int i2, ImagePreviewExtras imagePreviewExtras) {
        Interceptable interceptable = $ic;
        // Same layout as the six-argument overload above, with the extras added as a seventh entry
        // at index 6.
        if (interceptable == null || interceptable.invokeCommon(65560, null, new Object[]{activity, previewBeanLoaderParams, z, hashSet, i, i2, imagePreviewExtras}) == null) {
            MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (mImageApiGen != null) {
                mImageApiGen.openImagePreviewActivity(activity, previewBeanLoaderParams, z, hashSet, i, i2, imagePreviewExtras);
            }
        }
    }

    public static void openRecycleBinImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams) {
        Interceptable interceptable = $ic;
        // Takes the same two arguments as the first openImagePreviewActivity, but forwards to a
        // different service method under its own id, so the two never share an interceptor branch.
        if (interceptable == null || interceptable.invokeLL(65562, null, activity, previewBeanLoaderParams) == null) {
            MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (mImageApiGen != null) {
                mImageApiGen.openRecycleBinImagePreviewActivity(activity, previewBeanLoaderParams);
            }
        }
    }

    public static int getImagePagerActivity2ShareDirectory() {
        Interceptable interceptable = $ic;
        // Getters cannot test the interceptor inside the if condition, because they need the value
        // it carries. Example: if invokeV returns a result whose intValue is 4, this returns 4
        // without touching the service; if it returns null and the factory yields no service, the
        // result is -1.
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
        // -1 means neither the interceptor nor a service answered. A service that itself returns
        // -1 gives the same value, so a caller cannot tell the two cases apart.
        return -1;
    }

    /**
     * Same interceptor-then-service-then-minus-one order as the getter above, under its own id.
     */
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
        return -1;
    }

    /**
     * Only a non-null InterceptResult short-circuits. A result whose intValue is 0 is still
     * returned as 0 and does not fall through to the service.
     */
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
        return -1;
    }

    /**
     * Same three-step order. The value comes back as read, with no range check, so any int the
     * interceptor or service gives reaches the caller.
     */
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
        return -1;
    }

    /**
     * Same three-step order. The service is requested afresh here as well, so two calls may be
     * answered by different objects if the factory hands out new ones.
     */
    public static int getImagePagerActivity2FileImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65549, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2FileImage();
        }
        return -1;
    }

    /**
     * This card-package getter and the one after it each carry their own id. Without a service
     * both return -1 and so compare equal.
     */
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
        return -1;
    }

    /**
     * Last of the int pager getters, and it follows the same order: the interceptor's intValue
     * first, then the service, then -1.
     */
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
        return -1;
    }

    /**
     * The ResultReceiver is handed on unchanged. When no service is created, this class never uses
     * the receiver, so no result arrives through it from this path.
     */
    public static void runCloudImageServiceHelperGuideBabyFile(Context context, ResultReceiver resultReceiver) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65565, null, context, resultReceiver) == null) {
            MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (mImageApiGen != null) {
                mImageApiGen.runCloudImageServiceHelperGuideBabyFile(context, resultReceiver);
            }
        }
    }

    /**
     * Same two-argument shape and fallback as the method above, under a separate id and service
     * method.
     */
    public static void diffCloudImageServiceHelper(Context context, ResultReceiver resultReceiver) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65539, null, context, resultReceiver) == null) {
            MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (mImageApiGen != null) {
                mImageApiGen.diffCloudImageServiceHelper(context, resultReceiver);
            }
        }
    }

    public static BaseReportJob createDeleteLocalFileJob(String str, ArrayList<CloudFile> arrayList, ResultReceiver resultReceiver) {
        Interceptable interceptable = $ic;
        // A non-null result returns its objValue cast to BaseReportJob. An objValue of another
        // type would throw ClassCastException here, and a null objValue is returned as null
        // without asking the service.
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(65538, null, str, arrayList, resultReceiver);
            if (invokeLLL != null) {
                return (BaseReportJob) invokeLLL.objValue;
            }
        }
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.createDeleteLocalFileJob(str, arrayList, resultReceiver);
        }
        // With no service there is no job to hand back, so callers must null-check the result
        // before using or scheduling it.
        return null;
    }

    /**
     * Paired with the success code below. Both fall back to -1 when no service exists, so in that
     * case the fail and success codes compare equal.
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
     * Mirrors the fail-code getter with its own id. A caller comparing a job result against both
     * codes gets a match on both when each is -1.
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

    public static String getCloudImageConfigKey2SupportPersonalFace() {
        Interceptable interceptable = $ic;
        // String getters return the interceptor's objValue cast to String. A non-null result with
        // a null objValue gives null directly instead of falling through to the service.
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
     * Int getter with the same three-step order; it gives -1 when neither the interceptor nor a
     * service answers.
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

    public static Uri buildAlbumContractCloudAlbumImagesUri(String str) {
        Interceptable interceptable = $ic;
        // The only getter here that takes an argument. str reaches the interceptor through
        // invokeL, and otherwise the service; the result is null when neither answers.
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65537, null, str);
            if (invokeL != null) {
                return (Uri) invokeL.objValue;
            }
        }
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.buildAlbumContractCloudAlbumImagesUri(str);
        }
        return null;
    }

    /**
     * The three extra-key string getters from here on share one shape: the interceptor's objValue
     * cast to String, else the service's value, else null.
     */
    public static String getImagePagerActivity2ExtraImageFid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65547, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2ExtraImageFid();
        }
        return null;
    }

    /**
     * Same shape as the getter above, under its own id.
     */
    public static String getImagePagerActivity2ExtraImagePath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65548, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2ExtraImagePath();
        }
        return null;
    }

    /**
     * Same shape again. A null from here can mean either that no service exists or that the
     * service or interceptor returned null.
     */
    public static String getImagePagerActivity2ExtraData() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65546, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2ExtraData();
        }
        return null;
    }

    /**
     * All methods are static, so an instance has nothing else to set up. With no interceptor the
     * constructor does nothing. With one, invokeUnInit fills a fresh InitContext; if bit 1 of its
     * flag is set, the new object is stored as thisArg and invokeInitBody runs before returning.
     * If the bit is clear, the outcome is the same as having no interceptor.
     */
    public ImageApiCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }
}
