/*
 * Static facade for file operations (metadata lookup by path or fs id, copy, delete, download,
 * share, rename and upload) that forwards each call to an FSExtConstantApiGen component from
 * CommunicationManager's API factory. Each method first offers its arguments to the Titan
 * interceptor $ic, and a non-null result means a patch handled the call, so the method returns.
 * Otherwise the component is fetched and called with the arguments unchanged. All methods return
 * void, and when the factory yields null nothing happens at all.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;
import java.util.List;

public final class FileApi {
    // Titan 热修复拦截入口
    public static Interceptable $ic;
    /**
     * Per-instance Titan field holder; transient, and not used by the code here.
     */
    public transient FieldHolder $fh;

    /**
     * Same construction hook as ConfigApi: only when $ic is set and flag bit 1 comes back does a
     * patch run invokeInitBody with this as thisArg.
     */
    public FileApi() {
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

    /**
     * 文件操作：获取元信息、复制、删除、分享、重命名、下载、上传
     */
    public static void getFilesMeta(Context context, String path,
                                    final GetFileMetaCallback callback) {
        Interceptable interceptable = $ic;
        // context, path and callback go through invokeLLL in parameter order; if a patch handles
        // the call, invoking the callback is left to the patch.
        if (interceptable != null && interceptable.invokeLLL(65540, null, context, path, callback) != null) {
            return;
        }
        // The component is fetched on every call; nothing is cached in this class.
        FSExtConstantApiGen component = CommunicationManager
                .getInstance().getApiFactory().create(FSExtConstantApiGen.class);
        // With no component the method returns without calling callback, so a caller waiting on it
        // gets no response.
        if (component != null) {
            component.getFilesMeta(context, path, callback);
        }
    }

    public static void getFilesMetaByFsid(final Context context, final String fsId,
                                          final GetFileMetaCallback callback){
        Interceptable interceptable = $ic;
        // Same flow as getFilesMeta with fsId in place of path.
        if (interceptable != null && interceptable.invokeLLL(65541, null, context, fsId, callback) != null) {
            return;
        }
        FSExtConstantApiGen component = CommunicationManager
                .getInstance().getApiFactory().create(FSExtConstantApiGen.class);
        if (component != null) {
            // A null component again leaves the callback uncalled.
            component.getFilesMetaByFsid(context, fsId, callback);
        }
    }

    public static void copy(ArrayList<String> filePaths, Activity activity){
        Interceptable interceptable = $ic;
        // Arguments reach the interceptor in parameter order, filePaths then activity, the reverse
        // of share.
        if (interceptable != null && interceptable.invokeLL(65537, null, filePaths, activity) != null) {
            return;
        }
        FSExtConstantApiGen component = CommunicationManager
                .getInstance().getApiFactory().create(FSExtConstantApiGen.class);
        if (component != null) {
            component.copy(filePaths, activity);
        }
    }

    public static void delete(ArrayList<String> filePaths, Activity activity){
        Interceptable interceptable = $ic;
        // Same order as copy: filePaths first, then activity.
        if (interceptable != null && interceptable.invokeLL(65538, null, filePaths, activity) != null) {
            return;
        }
        FSExtConstantApiGen component = CommunicationManager
                .getInstance().getApiFactory().create(FSExtConstantApiGen.class);
        if (component != null) {
            component.delete(filePaths, activity);
        }
    }

    public static void downloadFileList(Activity activity, ArrayList<String> filePaths, boolean isShowToast){
        Interceptable interceptable = $ic;
        // isShowToast travels as the boolean of invokeLLZ and is forwarded unchanged.
        if (interceptable != null && interceptable.invokeLLZ(65539, null, activity, filePaths, isShowToast) != null) {
            return;
        }
        FSExtConstantApiGen component = CommunicationManager
                .getInstance().getApiFactory().create(FSExtConstantApiGen.class);
        if (component != null) {
            component.downloadFileList(activity, filePaths, isShowToast);
        }
    }

    public static void share(Activity activity, ArrayList<String> filePaths){
        Interceptable interceptable = $ic;
        // Here activity comes first, matching this parameter list.
        if (interceptable != null && interceptable.invokeLL(65543, null, activity, filePaths) != null) {
            return;
        }
        FSExtConstantApiGen component = CommunicationManager
                .getInstance().getApiFactory().create(FSExtConstantApiGen.class);
        if (component != null) {
            component.share(activity, filePaths);
        }
    }

    public static void rename(Activity activity, String srcFilePath, String desFileName){
        Interceptable interceptable = $ic;
        // activity, srcFilePath and desFileName go to invokeLLL in that order.
        if (interceptable != null && interceptable.invokeLLL(65542, null, activity, srcFilePath, desFileName) != null) {
            return;
        }
        FSExtConstantApiGen component = CommunicationManager
                .getInstance().getApiFactory().create(FSExtConstantApiGen.class);
        if (component != null) {
            component.rename(activity, srcFilePath, desFileName);
        }
    }

    public static void upload(Activity activity, ArrayList<String> localFilePaths, List<String> md5s, ArrayList<String> remoteFolders, IUploadFileCallBack callBack){
        Interceptable interceptable = $ic;
        // All five references, including the md5s List and the callback, go to invokeLLLLL in
        // parameter order.
        if (interceptable != null && interceptable.invokeLLLLL(65544, null, activity, localFilePaths, md5s, remoteFolders, callBack) != null) {
            return;
        }
        FSExtConstantApiGen component = CommunicationManager
                .getInstance().getApiFactory().create(FSExtConstantApiGen.class);
        // Without a component the upload is not started and callBack is never called.
        if (component != null) {
            component.upload(activity, localFilePaths, md5s, remoteFolders, callBack);
        }
    }
}
