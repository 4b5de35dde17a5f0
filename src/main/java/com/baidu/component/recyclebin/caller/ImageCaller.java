/*
 * Static facade onto the image component: every method asks CommunicationManager's API factory for
 * an MImageApiGen on each call and forwards its arguments unchanged. Before that, each method
 * offers the call to the class-wide Interceptable $ic; when $ic is set and its invoke call returns
 * a non-null InterceptResult, that result is returned, or for void methods the body is skipped,
 * and the factory is never touched. Otherwise the API value is returned, or, when the factory
 * yields null, int getters give -1, String, Uri and job getters give null, and void launchers do
 * nothing. Apart from $ic no state is kept, so calls need no particular order.
 */
package com.baidu.component.recyclebin.caller;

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

public final class ImageCaller {
    /**
     * Static, so one value governs every method and instance; while it is null each method goes
     * straight to the API path. Each method hands it its own integer id, and no two methods in
     * this class share one.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * The constructor does nothing unless $ic is set, in which case construction is first reported
     * through invokeUnInit.
     */
    public ImageCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Only when the lowest flag bit is set is this instance handed to invokeInitBody and
            // the constructor left early; for example flag 3 takes this branch, while flag 0 or 2
            // just finishes normally.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * The result comes from the interceptor's intValue if it answers, else from the API, else -1
     * when the factory gives no implementation.
     */
    public static int getImagePagerActivity2FileImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A static method has no receiver, hence the null second argument; a null
            // InterceptResult means the call was not handled and falls through.
            InterceptResult invokeV = interceptable.invokeV(65549, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        // The API is looked up afresh on every call and not stored, so this class holds no
        // reference to it between calls.
        MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        return api != null ? api.getImagePagerActivity2FileImage() : -1;
    }

    /**
     * String getters read objValue and cast it, so an interceptor answering with a non-String
     * object would throw ClassCastException here; with no API the result is null and callers must
     * check before use.
     */
    public static String getImagePagerActivity2ExtraImageFid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65547, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        return api != null ? api.getImagePagerActivity2ExtraImageFid() : null;
    }

    /**
     * Same order as the other getters: interceptor objValue, then API value, then null.
     */
    public static String getImagePagerActivity2ExtraImagePath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65548, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        return api != null ? api.getImagePagerActivity2ExtraImagePath() : null;
    }

    /**
     * Returns -1 when no API is available, the same value every other int getter here uses in that
     * case.
     */
    public static int getImagePagerActivity2SafeBoxImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65551, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        return api != null ? api.getImagePagerActivity2SafeBoxImage() : -1;
    }

    /**
     * Same three-step lookup as the other int getters, ending in -1 without an API.
     */
    public static int getImagePagerActivity2ShareDirectory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65552, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        return api != null ? api.getImagePagerActivity2ShareDirectory() : -1;
    }

    /**
     * Interceptor intValue wins; otherwise the API's code, or -1 when the factory returns null.
     */
    public static int getImagePagerActivity2CardPackageFileImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65545, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        return api != null ? api.getImagePagerActivity2CardPackageFileImage() : -1;
    }

    /**
     * Same pattern as the other int getters, so with no API this and the file-image code above
     * both read -1.
     */
    public static int getImagePagerActivity2CardPackageCircularWidgetImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65544, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        return api != null ? api.getImagePagerActivity2CardPackageCircularWidgetImage() : -1;
    }

    /**
     * Returns null rather than an empty string when the API is absent.
     */
    public static String getImagePagerActivity2ExtraData() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65546, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        return api != null ? api.getImagePagerActivity2ExtraData() : null;
    }

    /**
     * Ten-argument form that also carries page, from and otherExtraData. For invokeCommon the
     * primitives are boxed into an Object[] in declared order, so requestCode 7 and source 2 sit
     * at index 4 as Integer.valueOf(7) and index 5 as Integer.valueOf(2), page at index 7.
     */
    public static void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, ArrayList<CloudFile> images, HashSet<Integer> inSpecifyBg, int requestCode, int source, ImagePreviewExtras extras, int page, String from, ArrayList<String> otherExtraData) {
        Interceptable interceptable = $ic;
        // The negated && runs the API path when $ic is null or the interceptor returns null; only
        // a non-null result skips it, and short-circuiting means invokeCommon is never reached
        // with a null $ic.
        if (!(interceptable != null && interceptable.invokeCommon(65564, null, new Object[]{activity, params, images, inSpecifyBg, Integer.valueOf(requestCode), Integer.valueOf(source), extras, Integer.valueOf(page), from, otherExtraData}) != null)) {
            MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            // Without an API the launch is dropped with no exception or return value, so the
            // caller cannot tell the activity was not started.
            if (api != null) {
                api.openShareImagePreviewActivity(activity, params, images, inSpecifyBg, requestCode, source, extras, page, from, otherExtraData);
            }
        }
    }

    /**
     * Seven-argument form: it calls the matching seven-argument API overload instead of filling
     * page, from or otherExtraData with defaults here.
     */
    public static void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, ArrayList<CloudFile> images, HashSet<Integer> inSpecifyBg, int requestCode, int source, ImagePreviewExtras extras) {
        Interceptable interceptable = $ic;
        if (!(interceptable != null && interceptable.invokeCommon(65563, null, new Object[]{activity, params, images, inSpecifyBg, Integer.valueOf(requestCode), Integer.valueOf(source), extras}) != null)) {
            MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (api != null) {
                api.openShareImagePreviewActivity(activity, params, images, inSpecifyBg, requestCode, source, extras);
            }
        }
    }

    /**
     * requestCode is passed on to the API unchanged; this class does not receive or handle any
     * activity result.
     */
    public static void openImagePreviewActivityForResult(Activity activity, PreviewBeanLoaderParams params, ArrayList<CloudFile> files, int requestCode, ImagePreviewExtras extras) {
        Interceptable interceptable = $ic;
        if (!(interceptable != null && interceptable.invokeCommon(65561, null, new Object[]{activity, params, files, Integer.valueOf(requestCode), extras}) != null)) {
            MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (api != null) {
                api.openImagePreviewActivityForResult(activity, params, files, requestCode, extras);
            }
        }
    }

    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, ArrayList<CloudFile> images, ImagePreviewExtras extras) {
        Interceptable interceptable = $ic;
        // Fixed-arity interceptor calls such as invokeLLLL take the references directly, without
        // building an argument array.
        if (!(interceptable != null && interceptable.invokeLLLL(65558, null, activity, params, images, extras) != null)) {
            MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (api != null) {
                api.openImagePreviewActivity(activity, params, images, extras);
            }
        }
    }

    /**
     * Overload without the image list; it maps to the three-argument API method, not to the
     * four-argument one with a null list.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, ImagePreviewExtras extras) {
        Interceptable interceptable = $ic;
        if (!(interceptable != null && interceptable.invokeLLL(65557, null, activity, params, extras) != null)) {
            MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (api != null) {
                api.openImagePreviewActivity(activity, params, extras);
            }
        }
    }

    /**
     * Shortest form: only activity and params travel to the API.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params) {
        Interceptable interceptable = $ic;
        if (!(interceptable != null && interceptable.invokeLL(65555, null, activity, params) != null)) {
            MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (api != null) {
                api.openImagePreviewActivity(activity, params);
            }
        }
    }

    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, int requestCode) {
        Interceptable interceptable = $ic;
        // invokeLLI passes the int requestCode unboxed after the two references.
        if (!(interceptable != null && interceptable.invokeLLI(65556, null, activity, params, requestCode) != null)) {
            MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (api != null) {
                api.openImagePreviewActivity(activity, params, requestCode);
            }
        }
    }

    /**
     * needBlur is boxed with Boolean.valueOf at index 2 of the interceptor array, ahead of
     * inSpecifyBg and both codes.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, boolean needBlur, HashSet<Integer> inSpecifyBg, int requestCode, int resultCode) {
        Interceptable interceptable = $ic;
        if (!(interceptable != null && interceptable.invokeCommon(65559, null, new Object[]{activity, params, Boolean.valueOf(needBlur), inSpecifyBg, Integer.valueOf(requestCode), Integer.valueOf(resultCode)}) != null)) {
            MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (api != null) {
                api.openImagePreviewActivity(activity, params, needBlur, inSpecifyBg, requestCode, resultCode);
            }
        }
    }

    /**
     * Same as the six-argument form plus extras as the seventh array element; each form reaches
     * its own API overload.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, boolean needBlur, HashSet<Integer> inSpecifyBg, int requestCode, int resultCode, ImagePreviewExtras extras) {
        Interceptable interceptable = $ic;
        if (!(interceptable != null && interceptable.invokeCommon(65560, null, new Object[]{activity, params, Boolean.valueOf(needBlur), inSpecifyBg, Integer.valueOf(requestCode), Integer.valueOf(resultCode), extras}) != null)) {
            MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (api != null) {
                api.openImagePreviewActivity(activity, params, needBlur, inSpecifyBg, requestCode, resultCode, extras);
            }
        }
    }

    /**
     * Separate entry point for the recycle-bin preview, forwarding only activity and params.
     */
    public static void openRecycleBinImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params) {
        Interceptable interceptable = $ic;
        if (!(interceptable != null && interceptable.invokeLL(65562, null, activity, params) != null)) {
            MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (api != null) {
                api.openRecycleBinImagePreviewActivity(activity, params);
            }
        }
    }

    /**
     * Same lookup chain as the other int getters, -1 without an API.
     */
    public static int getImagePagerActivity2SwanImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65553, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        return api != null ? api.getImagePagerActivity2SwanImage() : -1;
    }

    /**
     * Interceptor intValue, else the API's code, else -1.
     */
    public static int getImagePagerActivity2P2pShareImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65550, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        return api != null ? api.getImagePagerActivity2P2pShareImage() : -1;
    }

    /**
     * Returns -1 when no API is available, like every int getter in this class.
     */
    public static int getImagePagerActivity2UploadImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65554, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        return api != null ? api.getImagePagerActivity2UploadImage() : -1;
    }

    /**
     * The ResultReceiver goes straight to the API; this class never calls it, so when no API
     * exists no reply comes from here and a caller waiting on it gets nothing.
     */
    public static void runCloudImageServiceHelperGuideBabyFile(Context context, ResultReceiver resultReceiver) {
        Interceptable interceptable = $ic;
        if (!(interceptable != null && interceptable.invokeLL(65565, null, context, resultReceiver) != null)) {
            MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (api != null) {
                api.runCloudImageServiceHelperGuideBabyFile(context, resultReceiver);
            }
        }
    }

    /**
     * Same forwarding as the method above: the receiver is only passed on, never invoked here.
     */
    public static void diffCloudImageServiceHelper(Context context, ResultReceiver resultReceiver) {
        Interceptable interceptable = $ic;
        if (!(interceptable != null && interceptable.invokeLL(65539, null, context, resultReceiver) != null)) {
            MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
            if (api != null) {
                api.diffCloudImageServiceHelper(context, resultReceiver);
            }
        }
    }

    /**
     * Returns whatever job the API builds from the folder, items and receiver, or null without an
     * API; this method neither starts nor keeps the job.
     */
    public static BaseReportJob createDeleteLocalFileJob(String localFolder, ArrayList<CloudFile> deleteItems, ResultReceiver resultReceiver) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeLLL carries the three arguments in order, and a non-null result's objValue is
            // cast to BaseReportJob.
            InterceptResult invokeLLL = interceptable.invokeLLL(65538, null, localFolder, deleteItems, resultReceiver);
            if (invokeLLL != null) {
                return (BaseReportJob) invokeLLL.objValue;
            }
        }
        MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        return api != null ? api.createDeleteLocalFileJob(localFolder, deleteItems, resultReceiver) : null;
    }

    /**
     * With no API both this and the fail code below are -1, so the two compare equal in that case.
     */
    public static int getDeleteLocalFileJob2LocalFileDeleteSuccess() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65543, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        return api != null ? api.getDeleteLocalFileJob2LocalFileDeleteSuccess() : -1;
    }

    /**
     * Same lookup as the success code; -1 when the factory returns null.
     */
    public static int getDeleteLocalFileJob2LocalFileDeleteFail() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65542, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        return api != null ? api.getDeleteLocalFileJob2LocalFileDeleteFail() : -1;
    }

    /**
     * A null result, not an empty string, signals that no API supplied the key.
     */
    public static String getCloudImageConfigKey2SupportPersonalFace() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65541, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        return api != null ? api.getCloudImageConfigKey2SupportPersonalFace() : null;
    }

    /**
     * -1 when no API is available, the shared fallback of all int getters here.
     */
    public static int getBaseImagePreviewBeanLoader2MaxOffset() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65540, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        return api != null ? api.getBaseImagePreviewBeanLoader2MaxOffset() : -1;
    }

    /**
     * invokeL passes path as the only argument; the Uri is cast from objValue, and null comes back
     * when no API is present.
     */
    public static Uri buildAlbumContractCloudAlbumImagesUri(String path) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65537, null, path);
            if (invokeL != null) {
                return (Uri) invokeL.objValue;
            }
        }
        MImageApiGen api = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        return api != null ? api.buildAlbumContractCloudAlbumImagesUri(path) : null;
    }
}
