/*
 * Exposes cloud-image preview launchers, a local-file delete job factory, an album Uri builder and
 * a set of int and String constants as static methods. Each method forwards to an MImageApiGen
 * implementation obtained from CommunicationManager's API factory. Before forwarding, each method
 * offers the call to the static $ic interceptor and returns at once when it gets a non-null
 * answer; methods that return a value read that answer from intValue or objValue. Otherwise the
 * implementation is looked up again on that call. When no implementation is available, void
 * methods do nothing, int getters return -1 and object getters return null. No state besides $ic
 * is shared, so the calls need no particular order.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
 * It is cloud image api/constants caller
 */
public final class CloudImageCaller {
    // Hotfix hook; when set, calls may be intercepted and answered by the patch
    public static Interceptable $ic;
    /**
     * Per-instance holder that goes with $ic. Being transient, Java serialization skips it, and no
     * code in this class reads or writes it.
     */
    public transient FieldHolder $fh;

    /**
     * Every other member is static, so building an instance only matters for the interceptor path;
     * with $ic null this constructor does nothing.
     */
    public CloudImageCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A new InitContext is passed to invokeUnInit together with the constructor's own id,
            // and carries the interceptor's decision back in its flag field.
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Only bit 1 of the flag decides a takeover. For example, a flag of 1 or 3 hands the
            // body to the interceptor, while 0 or 2 falls through to the empty default.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                // thisArg must be filled in before invokeInitBody runs, so the interceptor works
                // on this very instance and not on a detached one.
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                // Returning here ends construction once the interceptor has run the body; the
                // default path below has nothing left to do.
                return;
            }
        }
    }

    /**
     * Open image list for cloud file
     *
     * @param activity               context
     * @param previewBeanLoaderParam preview data
     * @param extras                 other parameters
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParam,
                                                ImagePreviewExtras extras) {
        Interceptable interceptable = $ic;
        // Any non-null InterceptResult means the interceptor handled the call. Because this method
        // returns void, the result's contents are ignored and the forward below is skipped.
        if (interceptable != null
                && interceptable.invokeLLL(65557, null, activity, previewBeanLoaderParam, extras) != null) {
            return;
        }
        // The implementation is fetched from the factory on each call and not kept in a field, so
        // this class holds no reference between calls.
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        // A null lookup makes the call a silent no-op. The arguments are not checked here and
        // reach MImageApiGen exactly as given, nulls included.
        if (execution != null) {
            execution.openImagePreviewActivity(activity, previewBeanLoaderParam, extras);
        }
    }

    /**
     * Open image list for cloud file
     *
     * @param activity context
     * @param params   preview data
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params) {
        Interceptable interceptable = $ic;
        // This two-argument overload uses invokeLL with an id of its own, so an interceptor can
        // tell it apart from the other openImagePreviewActivity overloads.
        if (interceptable != null && interceptable.invokeLL(65555, null, activity, params) != null) {
            return;
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            execution.openImagePreviewActivity(activity, params);
        }
    }

    /**
     * Open image list for cloud file
     *
     * @param activity context
     * @param params   preview data
     * @param request  request code
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, int request) {
        Interceptable interceptable = $ic;
        // request goes to invokeLLI as a plain int, without boxing, and is then forwarded
        // unchanged as the request code.
        if (interceptable != null && interceptable.invokeLLI(65556, null, activity, params, request) != null) {
            return;
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            execution.openImagePreviewActivity(activity, params, request);
        }
    }

    /**
     * Open image list for cloud file
     *
     * @param activity               context
     * @param previewBeanLoaderParam preview data
     * @param cloudFiles             data
     * @param extras                 other parameters
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParam,
                                                ArrayList<CloudFile> cloudFiles, ImagePreviewExtras extras) {
        Interceptable interceptable = $ic;
        // All four object arguments go through invokeLLLL in declaration order. The cloudFiles
        // list is passed as the same reference and is not copied here.
        if (interceptable != null && interceptable.invokeLLLL(65558, null, activity, previewBeanLoaderParam,
                cloudFiles, extras) != null) {
            return;
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            execution.openImagePreviewActivity(activity, previewBeanLoaderParam, cloudFiles, extras);
        }
    }

    /**
     * Open image list for cloud file with selected state
     *
     * @param activity               context
     * @param previewBeanLoaderParam preview data
     * @param supportOperatSet       is support operation item in set
     * @param selectSet              position set of selected items
     * @param offset                 current offset
     * @param totalCount             total count of items
     * @param extras                 other parameters
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParam,
                                                boolean supportOperatSet,
                                                HashSet<Integer> selectSet,
                                                int offset,
                                                int totalCount,
                                                ImagePreviewExtras extras) {
        Interceptable interceptable = $ic;
        // Seven mixed arguments exceed the fixed invoke shapes, so they are packed into an
        // Object[] for invokeCommon. supportOperatSet, offset and totalCount are autoboxed in
        // parameter order; for example, offset 20 becomes Integer 20 at index 4.
        if (interceptable != null && interceptable.invokeCommon(65560, null, new Object[]{activity,
                previewBeanLoaderParam, supportOperatSet, selectSet, offset, totalCount, extras}) != null) {
            return;
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            // selectSet is handed on as the same HashSet instance, with offset and totalCount
            // unchanged.
            execution.openImagePreviewActivity(activity, previewBeanLoaderParam, supportOperatSet, selectSet, offset,
                    totalCount, extras);
        }
    }

    /**
     * Open image list for cloud file with selected state
     *
     * @param activity               context
     * @param previewBeanLoaderParam preview data
     * @param supportOperatSet       是否已经选中
     * @param selectSet              position set of selected items
     * @param offset                 current offset
     * @param totalCount             total count of items
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParam,
                                                boolean supportOperatSet,
                                                HashSet<Integer> selectSet,
                                                int offset,
                                                int totalCount) {
        Interceptable interceptable = $ic;
        // Same as the overload above but without extras, so the Object[] holds six entries and the
        // method uses a separate id.
        if (interceptable != null && interceptable.invokeCommon(65559, null, new Object[]{activity,
                previewBeanLoaderParam, supportOperatSet, selectSet, offset, totalCount}) != null) {
            return;
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            execution.openImagePreviewActivity(activity, previewBeanLoaderParam, supportOperatSet, selectSet, offset,
                    totalCount);
        }
    }

    /**
     * open recyclebin image preview
     *
     * @param context
     * @param previewBeanLoaderParams
     */
    public static void openRecycleBinImagePreviewActivity(Activity context, PreviewBeanLoaderParams previewBeanLoaderParams) {
        Interceptable interceptable = $ic;
        // Recycle-bin previews reach their own MImageApiGen method. The parameter is named
        // context, but its type still requires an Activity.
        if (interceptable != null
                && interceptable.invokeLL(65562, null, context, previewBeanLoaderParams) != null) {
            return;
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            // No request code or extras exist on this path; only the loader params are forwarded.
            execution.openRecycleBinImagePreviewActivity(context, previewBeanLoaderParams);
        }
    }

    /**
     * @param activity
     * @param paramsOut
     * @param imagePreviewFileInfoBeans
     * @param requestCode
     * @param imagePreviewBaseExtraParams
     */
    public static void openImagePreviewActivityForResult(Activity activity, PreviewBeanLoaderParams paramsOut,
                                                         ArrayList<CloudFile> imagePreviewFileInfoBeans,
                                                         int requestCode,
                                                         ImagePreviewExtras imagePreviewBaseExtraParams) {
        Interceptable interceptable = $ic;
        // requestCode is boxed into the Object[] between the list and the extras. On the normal
        // path it is forwarded to MImageApiGen as an int.
        if (interceptable != null && interceptable.invokeCommon(65561, null, new Object[]{activity, paramsOut,
                imagePreviewFileInfoBeans, requestCode, imagePreviewBaseExtraParams}) != null) {
            return;
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            // All five arguments keep their order; the file list is passed by reference.
            execution.openImagePreviewActivityForResult(activity, paramsOut, imagePreviewFileInfoBeans, requestCode,
                    imagePreviewBaseExtraParams);
        }
    }

    /**
     * 快传页面打开文件详情的方法
     *
     * @param activity
     * @param loaderParams
     * @param imagePreviewFileInfoBeans
     * @param selectSet
     * @param offset
     * @param curTotal
     * @param imagePreviewBaseExtraParams
     * @param from
     * @param topTitle
     * @param target
     */
    public static void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams loaderParams,
                                                     ArrayList<CloudFile> imagePreviewFileInfoBeans, HashSet<Integer> selectSet, int offset, int curTotal,
                                                     ImagePreviewExtras imagePreviewBaseExtraParams, int from, String topTitle, ArrayList<String> target) {
        Interceptable interceptable = $ic;
        // Ten arguments are packed into a single Object[] in declaration order. offset, curTotal
        // and from become Integers, while topTitle and target are passed as they are, so this
        // class accepts null for them.
        if (interceptable != null && interceptable.invokeCommon(65564, null, new Object[]{activity, loaderParams,
                imagePreviewFileInfoBeans, selectSet, offset, curTotal, imagePreviewBaseExtraParams, from, topTitle,
                target}) != null) {
            return;
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            // The ten-argument MImageApiGen method receives the same values the interceptor would
            // have seen.
            execution.openShareImagePreviewActivity(activity, loaderParams, imagePreviewFileInfoBeans, selectSet, offset, curTotal,
                    imagePreviewBaseExtraParams, from, topTitle, target);
        }
    }

    /**
     * 快传页面打开文件详情的方法
     *
     * @param activity
     * @param loaderParams
     * @param imagePreviewFileInfoBeans
     * @param selectSet
     * @param offset
     * @param curTotal
     * @param imagePreviewBaseExtraParams
     */
    public static void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams loaderParams,
                                                     ArrayList<CloudFile> imagePreviewFileInfoBeans, HashSet<Integer> selectSet, int offset, int curTotal,
                                                     ImagePreviewExtras imagePreviewBaseExtraParams) {
        Interceptable interceptable = $ic;
        // This shorter variant omits from, topTitle and target. It is a separate MImageApiGen
        // call, not a delegation to the ten-argument overload above.
        if (interceptable != null && interceptable.invokeCommon(65563, null, new Object[]{activity, loaderParams,
                imagePreviewFileInfoBeans, selectSet, offset, curTotal, imagePreviewBaseExtraParams}) != null) {
            return;
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            execution.openShareImagePreviewActivity(activity, loaderParams, imagePreviewFileInfoBeans, selectSet, offset, curTotal,
                    imagePreviewBaseExtraParams);
        }
    }

    /**
     * 构建云端相册contentProvider Uri
     *
     * @param ownId         相册所属用户id
     * @return cloudfileConstants
     */
    public static Uri buildAlbumContractCloudAlbumImagesUri(String ownId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Methods that return a value keep the InterceptResult instead of only null-checking
            // it, because the interceptor's answer is stored inside it.
            InterceptResult result = interceptable.invokeL(65537, null, ownId);
            if (result != null) {
                // The cast assumes the interceptor stored a Uri in objValue; an object of another
                // type would throw ClassCastException here.
                return (Uri) result.objValue;
            }
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            return execution.buildAlbumContractCloudAlbumImagesUri(ownId);
        } else {
            // A null Uri means no image API was found, so callers must check it before querying a
            // content provider with it.
            return null;
        }
    }

    /**
     * 删除本地文件job
     *
     * @param tag
     * @param paths
     * @param receiver
     * @return cloudfileConstants
     */
    public static BaseReportJob createDeleteLocalFileJob(String tag, ArrayList<CloudFile> paths, ResultReceiver receiver) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // tag, paths and receiver are passed to invokeLLL in the same order they are later
            // forwarded.
            InterceptResult result = interceptable.invokeLLL(65538, null, tag, paths, receiver);
            if (result != null) {
                // The job is only created and returned; this method neither starts nor schedules
                // it.
                return (BaseReportJob) result.objValue;
            }
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            return execution.createDeleteLocalFileJob(tag, paths, receiver);
        } else {
            // Null signals that no job could be created, so callers must check before scheduling
            // anything.
            return null;
        }
    }

    /**
     * 删除本地文件job 成功
     *
     * @return cloudfileConstants
     */
    public static int getDeleteLocalFileJob2LocalFileDeleteSuccess() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeV takes no arguments besides the null receiver; for int getters the answer is
            // read from result.intValue.
            InterceptResult result = interceptable.invokeV(65543, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            return execution.getDeleteLocalFileJob2LocalFileDeleteSuccess();
        } else {
            // -1 means no implementation was found; it is not a value supplied by MImageApiGen.
            return -1;
        }
    }

    /**
     * 删除本地文件job 失败
     *
     * @return cloudfileConstants
     */
    public static int getDeleteLocalFileJob2LocalFileDeleteFail() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Same lookup shape as the success getter, with its own id.
            InterceptResult result = interceptable.invokeV(65542, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            return execution.getDeleteLocalFileJob2LocalFileDeleteFail();
        } else {
            // With no implementation, both this getter and the success getter return -1, so in
            // that case the two values compare equal.
            return -1;
        }
    }

    /**
     * cloud图片预览
     *
     * @return cloudfileConstants
     */
    public static int getImagePagerActivity2FileImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Each call repeats the interceptor check and the lookup, so a caller that stores the
            // value once keeps whatever came back first, including -1.
            InterceptResult result = interceptable.invokeV(65549, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            return execution.getImagePagerActivity2FileImage();
        } else {
            // The fallback -1 is not a preview source chosen by MImageApiGen; it only reports that
            // the lookup failed.
            return -1;
        }
    }

    /**
     * cloud圈子图片预览
     *
     * @return cloudfileConstants
     */
    public static int getImagePagerActivity2CardPackageCircularWidgetImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65544, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            return execution.getImagePagerActivity2CardPackageCircularWidgetImage();
        } else {
            // The same -1 fallback is shared by every int getter in this class, so two different
            // preview sources both read -1 when no implementation exists.
            return -1;
        }
    }

    /**
     * cloud文件图片预览
     *
     * @return cloudfileConstants
     */
    public static int getImagePagerActivity2CardPackageFileImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65545, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            return execution.getImagePagerActivity2CardPackageFileImage();
        } else {
            return -1;
        }
    }

    /**
     * 额外参数
     *
     * @return cloudfileConstants
     */
    public static String getImagePagerActivity2ExtraData() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65546, null);
            if (result != null) {
                // String getters cast objValue to String, so the interceptor must supply a String
                // or null.
                return (String) result.objValue;
            }
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            return execution.getImagePagerActivity2ExtraData();
        } else {
            // Null fallback: callers that use the returned key must handle null before using it.
            return null;
        }
    }

    /**
     * 额外参数
     *
     * @return cloudfileConstants
     */
    public static String getImagePagerActivity2ExtraImageFid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65547, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            return execution.getImagePagerActivity2ExtraImageFid();
        } else {
            // This fid key falls back to null in the same way as the other extra-key getters.
            return null;
        }
    }

    /**
     * 额外参数
     *
     * @return cloudfileConstants
     */
    public static String getImagePagerActivity2ExtraImagePath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65548, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            return execution.getImagePagerActivity2ExtraImagePath();
        } else {
            // This path key also has null as its fallback when no implementation exists.
            return null;
        }
    }

    /**
     * safeBox图片预览
     *
     * @return cloudfileConstants
     */
    public static int getImagePagerActivity2SafeBoxImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65551, null);
            if (result != null) {
                // The answer is taken from intValue whenever the interceptor returns a non-null
                // result, without any further check.
                return result.intValue;
            }
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            return execution.getImagePagerActivity2SafeBoxImage();
        } else {
            // -1 when no implementation is available, as in the other preview-source getters.
            return -1;
        }
    }

    /**
     * share图片预览
     *
     * @return cloudfileConstants
     */
    public static int getImagePagerActivity2ShareDirectory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65552, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            return execution.getImagePagerActivity2ShareDirectory();
        } else {
            // -1 when no implementation is available.
            return -1;
        }
    }

    /**
     * swan图片预览
     *
     * @return cloudfileConstants
     */
    public static int getImagePagerActivity2SwanImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65553, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            return execution.getImagePagerActivity2SwanImage();
        } else {
            // -1 when no implementation is available.
            return -1;
        }
    }

    /**
     * p2pShare图片预览
     *
     * @return cloudfileConstants
     */
    public static int getImagePagerActivity2P2pShareImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65550, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            return execution.getImagePagerActivity2P2pShareImage();
        } else {
            // -1 when no implementation is available.
            return -1;
        }
    }

    /**
     * uploadImage图片预览
     *
     * @return cloudfileConstants
     */
    public static int getImagePagerActivity2UploadImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65554, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            return execution.getImagePagerActivity2UploadImage();
        } else {
            // -1 when no implementation is available.
            return -1;
        }
    }

    /**
     * 云相册的差异更新
     */
    public static void diffCloudImageServiceHelper(Context context, ResultReceiver resultReceiver) {
        Interceptable interceptable = $ic;
        // This method returns void, so the resultReceiver passed in is the only object here that
        // can carry an outcome back to the caller.
        if (interceptable != null && interceptable.invokeLL(65539, null, context, resultReceiver) != null) {
            return;
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            // context and resultReceiver are forwarded untouched; if the lookup fails, the
            // receiver is never called from this class.
            execution.diffCloudImageServiceHelper(context, resultReceiver);
        }
    }

    /**
     * 图片预览加载的最大偏移量
     *
     * @return cloudfileConstants
     */
    public static int getBaseImagePreviewBeanLoader2MaxOffset() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65540, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            return execution.getBaseImagePreviewBeanLoader2MaxOffset();
        } else {
            // A fallback of -1 used as an upper bound rejects every offset, because even 0 is
            // greater than -1, so check for -1 before comparing.
            return -1;
        }
    }

    /**
     * 人脸功能支持配置的key
     *
     * @return cloudfileConstants
     */
    public static String getCloudImageConfigKey2SupportPersonalFace() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65541, null);
            if (result != null) {
                // The configuration key is cast from objValue to String.
                return (String) result.objValue;
            }
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            return execution.getCloudImageConfigKey2SupportPersonalFace();
        } else {
            // Null means no key is available, so a configuration lookup with it must be skipped or
            // guarded.
            return null;
        }
    }

    /**
     * 云相册宝宝文件引导
     */
    public static void runCloudImageServiceHelperGuideBabyFile(Context context, ResultReceiver resultReceiver) {
        Interceptable interceptable = $ic;
        // This method uses id 65565, the highest in this class; every method here passes a
        // different id, so one interceptor can tell them apart.
        if (interceptable != null && interceptable.invokeLL(65565, null, context, resultReceiver) != null) {
            return;
        }
        MImageApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MImageApiGen.class);
        if (execution != null) {
            // As with the diff update, a failed lookup means resultReceiver is never called from
            // here.
            execution.runCloudImageServiceHelperGuideBabyFile(context, resultReceiver);
        }
    }
}
