/*
 * Routes image-preview, album-URI, local-delete and image-helper requests to whichever
 * MImageApiGen implementation the shared CommunicationManager api factory supplies. Each static
 * method takes the same path. It offers the call to the static $ic interceptor under an integer id
 * of its own. If that yields nothing, it asks the factory for an MImageApiGen and forwards its
 * arguments unchanged to the method of the same name. The only shared state is $ic, and nothing
 * the factory returns is cached here, so the lookup repeats on every call. No call order is
 * required between the methods.
 */
package com.baidu.netdisk.backup.component.caller;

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
 * Static callers for {@link MImageApiGen}; a default value is returned when no implementation is available.
 * Every method first asks the Titan interceptor, whose non-null result replaces the default body.
 */
public final class CloudImageCaller {
    /**
     * Interceptor shared by every method and constructor in this class; while it stays null, each
     * call skips straight to the factory lookup.
     */
    public static Interceptable $ic;
    /**
     * Per-instance holder of the Titan FieldHolder type; being transient, it is skipped by Java
     * serialization.
     */
    public transient FieldHolder $fh;

    /**
     * Construction can be taken over by the interceptor: invokeUnInit fills the flag in a fresh
     * InitContext, and only when its lowest bit is set is the interceptor's init body run in place
     * of the empty default.
     */
    public CloudImageCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Example: a flag of 3 has the lowest bit set, so the interceptor runs the body and
            // the constructor returns early; a flag of 2 does not, so the empty default body
            // stands.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                // thisArg has to be filled before invokeInitBody so that the interceptor can reach
                // the object under construction.
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * Returns the implementation's local-delete failure code; an interceptor result replaces it
     * with its intValue.
     */
    public static int getDeleteLocalFileJob2LocalFileDeleteFail() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65542, null);
            // A null result means the interceptor did not handle this id, so control falls through
            // to the factory lookup.
            if (result != null) {
                return result.intValue;
            }
        }
        // The factory is asked again on every call; a null answer means no implementation is
        // registered for MImageApiGen.
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            return impl.getDeleteLocalFileJob2LocalFileDeleteFail();
        }
        // The -1 fallback is also a value an implementation could return, so -1 alone does not
        // prove that no implementation was found.
        return -1;
    }

    /**
     * Counterpart of the failure getter, with the same interceptor-then-factory path and the same
     * -1 fallback, under a different interceptor id.
     */
    public static int getDeleteLocalFileJob2LocalFileDeleteSuccess() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65543, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            return impl.getDeleteLocalFileJob2LocalFileDeleteSuccess();
        }
        return -1;
    }

    /**
     * Forwards context and receiver as given; when no implementation exists nothing runs, so the
     * receiver gets no callback from this class.
     */
    public static void runCloudImageServiceHelperGuideBabyFile(Context context, ResultReceiver receiver) {
        Interceptable interceptable = $ic;
        // For void methods the content of the interceptor's result is ignored: any non-null result
        // counts as handled, and the implementation is not reached.
        if (interceptable != null && interceptable.invokeLL(65565, null, context, receiver) != null) {
            return;
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            impl.runCloudImageServiceHelperGuideBabyFile(context, receiver);
        }
    }


    /**
     * Returns the implementation's max-offset value unchanged, the interceptor's intValue when it
     * answers, or -1 when neither is available.
     */
    public static int getBaseImagePreviewBeanLoader2MaxOffset() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65540, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            return impl.getBaseImagePreviewBeanLoader2MaxOffset();
        }
        return -1;
    }


    /**
     * albumName is passed through untouched, and the Uri is built entirely by the implementation;
     * null comes back when none exists.
     */
    public static Uri buildAlbumContractCloudAlbumImagesUri(String albumName) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65537, null, albumName);
            if (result != null) {
                // Object results arrive in objValue and are cast here, so an interceptor value of
                // another type would throw ClassCastException at this line.
                return (Uri) result.objValue;
            }
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            return impl.buildAlbumContractCloudAlbumImagesUri(albumName);
        }
        return null;
    }

    /**
     * Returns the job object the implementation builds from the selection clause, the CloudFile
     * list and the receiver; this class does not start the job itself.
     */
    public static BaseReportJob createDeleteLocalFileJob(String selectionClause, ArrayList<CloudFile> unlinkCloudFiles, ResultReceiver receiver) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(65538, null, selectionClause, unlinkCloudFiles, receiver);
            if (result != null) {
                // A non-null result whose objValue is null returns null here without the
                // implementation being consulted.
                return (BaseReportJob) result.objValue;
            }
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            return impl.createDeleteLocalFileJob(selectionClause, unlinkCloudFiles, receiver);
        }
        // null here means that no implementation was registered, and the caller is expected to
        // handle it before running anything.
        return null;
    }

    /**
     * Same void pattern as the guide call above: context and receiver go to the implementation's
     * diffCloudImageServiceHelper, and without an implementation nothing happens.
     */
    public static void diffCloudImageServiceHelper(Context context, ResultReceiver receiver) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(65539, null, context, receiver) != null) {
            return;
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            impl.diffCloudImageServiceHelper(context, receiver);
        }
    }


    /**
     * Returns the implementation's config key string, or null when there is no implementation.
     */
    public static String getCloudImageConfigKey2SupportPersonalFace() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65541, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            return impl.getCloudImageConfigKey2SupportPersonalFace();
        }
        return null;
    }

    /**
     * Each ImagePagerActivity2 getter that follows uses one pattern: an int value falls back to -1
     * and a String to null, and each getter has its own interceptor id, so reusing an id between
     * getters would route the call to the wrong intercepted value.
     */
    public static int getImagePagerActivity2CardPackageCircularWidgetImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65544, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            return impl.getImagePagerActivity2CardPackageCircularWidgetImage();
        }
        return -1;
    }


    /**
     * String value read from objValue with a cast; null when there is no implementation or when
     * the interceptor answers with a null objValue.
     */
    public static String getImagePagerActivity2ExtraData() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65546, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            return impl.getImagePagerActivity2ExtraData();
        }
        return null;
    }


    /**
     * Int value with the same -1 fallback as the circular-widget getter, but under its own id and
     * implementation method.
     */
    public static int getImagePagerActivity2CardPackageFileImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65545, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            return impl.getImagePagerActivity2CardPackageFileImage();
        }
        return -1;
    }

    /**
     * Returns the implementation's share-directory value unchanged, or -1.
     */
    public static int getImagePagerActivity2ShareDirectory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65552, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            return impl.getImagePagerActivity2ShareDirectory();
        }
        return -1;
    }


    /**
     * Returns the implementation's safe-box value unchanged, or -1.
     */
    public static int getImagePagerActivity2SafeBoxImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65551, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            return impl.getImagePagerActivity2SafeBoxImage();
        }
        return -1;
    }


    /**
     * String getter: cast from objValue when intercepted, otherwise taken from the implementation,
     * or null.
     */
    public static String getImagePagerActivity2ExtraImagePath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65548, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            return impl.getImagePagerActivity2ExtraImagePath();
        }
        return null;
    }


    /**
     * Int getter with the -1 fallback.
     */
    public static int getImagePagerActivity2FileImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65549, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            return impl.getImagePagerActivity2FileImage();
        }
        return -1;
    }
    /**
     * String getter; null when there is neither an intercepted value nor an implementation.
     */
    public static String getImagePagerActivity2ExtraImageFid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65547, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            return impl.getImagePagerActivity2ExtraImageFid();
        }
        return null;
    }


    /**
     * Int getter with the -1 fallback.
     */
    public static int getImagePagerActivity2P2pShareImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65550, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            return impl.getImagePagerActivity2P2pShareImage();
        }
        return -1;
    }

    /**
     * Int getter with the -1 fallback.
     */
    public static int getImagePagerActivity2UploadImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65554, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            return impl.getImagePagerActivity2UploadImage();
        }
        return -1;
    }

    /**
     * Int getter with the -1 fallback, under its own interceptor id.
     */
    public static int getImagePagerActivity2SwanImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65553, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            return impl.getImagePagerActivity2SwanImage();
        }
        return -1;
    }

    /**
     * Ten-argument share overload; currentIndex, encryptState and from are autoboxed into the
     * Object[] for invokeCommon in declaration order, so the array must stay in step with the
     * parameter list.
     */
    public static void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params,
                                                     ArrayList<CloudFile> filesList, HashSet<Integer> selectSet,
                                                     int currentIndex, int encryptState,
                                                     ImagePreviewExtras extras, int from, String sharePath,
                                                     ArrayList<String> friendList) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65564, null,
                new Object[]{activity, params, filesList, selectSet, currentIndex, encryptState, extras, from, sharePath, friendList}) != null) {
            return;
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            impl.openShareImagePreviewActivity(activity, params, filesList, selectSet, currentIndex, encryptState, extras, from, sharePath, friendList);
        }
    }

    /**
     * Seven-argument overload without from, sharePath and friendList; it forwards to the matching
     * seven-argument implementation method rather than filling in defaults for the ten-argument
     * one.
     */
    public static void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params,
                                                     ArrayList<CloudFile> filesList, HashSet<Integer> selectSet,
                                                     int currentIndex, int encryptState,
                                                     ImagePreviewExtras extras) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65563, null,
                new Object[]{activity, params, filesList, selectSet, currentIndex, encryptState, extras}) != null) {
            return;
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            impl.openShareImagePreviewActivity(activity, params, filesList, selectSet, currentIndex, encryptState, extras);
        }
    }

    // brief:图片预览入口
    public static void openImagePreviewActivityForResult(Activity activity, PreviewBeanLoaderParams params, ArrayList<CloudFile> cloudFiles, int requestCode, ImagePreviewExtras extras) {
        // requestCode is forwarded unchanged; this class never starts an activity itself, so
        // whether a result is delivered depends entirely on the implementation.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65561, null,
                new Object[]{activity, params, cloudFiles, requestCode, extras}) != null) {
            return;
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            impl.openImagePreviewActivityForResult(activity, params, cloudFiles, requestCode, extras);
        }
    }
    // brief:图片预览入口
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, ArrayList<CloudFile> list, ImagePreviewExtras extras) {
        // With four object arguments the fixed-arity invokeLLLL fits, so no Object[] is built,
        // unlike the overloads with more arguments.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLLL(65558, null, activity, params, list, extras) != null) {
            return;
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            impl.openImagePreviewActivity(activity, params, list, extras);
        }
    }
    // brief:图片预览入口
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, ImagePreviewExtras extras) {
        // Overload without a file list; activity, params and extras go to the three-argument
        // implementation method.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(65557, null, activity, params, extras) != null) {
            return;
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            impl.openImagePreviewActivity(activity, params, extras);
        }
    }

    //brief:启动预览入口，打开预览界面
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, int startFrom) {
        // startFrom is an int, hence the LLI variant; it reaches the implementation as given, with
        // no range check here.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLI(65556, null, activity, params, startFrom) != null) {
            return;
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            impl.openImagePreviewActivity(activity, params, startFrom);
        }
    }

    //brief:启动预览入口，打开预览界面
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params) {
        // Smallest entry point, with only activity and params; like every launcher here it returns
        // nothing, so a caller cannot tell whether a screen actually opened.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(65555, null, activity, params) != null) {
            return;
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            impl.openImagePreviewActivity(activity, params);
        }
    }

    // brief:图片预览入口
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, boolean needUpdateIndex, HashSet<Integer> selectSet,
                                                int currentIndex, int encryptState) {
        // needUpdateIndex, currentIndex and encryptState are boxed into the invokeCommon array;
        // currentIndex is not checked against selectSet or any list here.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65559, null,
                new Object[]{activity, params, needUpdateIndex, selectSet, currentIndex, encryptState}) != null) {
            return;
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            impl.openImagePreviewActivity(activity, params, needUpdateIndex, selectSet, currentIndex, encryptState);
        }
    }

    // brief:图片预览入口
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, boolean needUpdateIndex, HashSet<Integer> selectSet,
                                                int currentIndex, int encryptState, ImagePreviewExtras extras) {
        // Same arguments as the previous overload plus extras, under a separate interceptor id and
        // forwarded to the seven-argument implementation method.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65560, null,
                new Object[]{activity, params, needUpdateIndex, selectSet, currentIndex, encryptState, extras}) != null) {
            return;
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            impl.openImagePreviewActivity(activity, params, needUpdateIndex, selectSet, currentIndex, encryptState, extras);
        }
    }

    // brief:回收站图片预览入口
    public static void openRecycleBinImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params) {
        // Recycle-bin entry with the same two arguments as the smallest entry point, but a
        // different interceptor id and implementation method.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(65562, null, activity, params) != null) {
            return;
        }
        MImageApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (impl != null) {
            impl.openRecycleBinImagePreviewActivity(activity, params);
        }
    }
}
