/*
 * Exposes cloud-file operations to other components. These are metadata lookups by path or fsid;
 * copy, delete, download, rename and share by fsid; and upload of local files. Each fsid operation
 * first resolves its fsids to CloudFile objects through getFilesByFsids. It then acts on the list
 * in its own ResultCallback, so the work starts later, when the reply arrives. Every receiver is
 * bound to a Handler created with no arguments, which needs a Looper on the calling thread and
 * delivers replies there. Upload checks its arguments and starts one uploader per local file.
 */
package com.baidu.netdisk.component.filesystem.external;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.upload.helper.UploadLocalHelper;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Keep
@Provider(value = "com.baidu.netdisk.component.filesystem.external.FSExtConstantApi")
public class FSExtConstantApi {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public FSExtConstantApi() {
        Interceptable interceptable = $ic;
        // If the hook sets bit 1 of the flag, it runs the constructor body instead.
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
     * 获得单个文件的fsid 和path
     */
    @CompApiMethod
    public void getFilesMeta(final Context context, final String path, final GetFileMetaCallback callback) {
        Interceptable interceptable = $ic;
        // A non-null hook result ends the call before any request, so the callback is not invoked
        // here.
        if (interceptable != null && interceptable.invokeLLL(1048576, this, context, path, callback) != null) {
            return;
        }
        // The path is wrapped in a one-element list for the service. FSExtConstantApi$1 then
        // reports only the first returned file and saves all of them.
        ArrayList<String> list = new ArrayList<String>();
        list.add(path);
        CloudFileServiceHelper2.requestFileMetasByPaths(context,
                new FSExtConstantApi$1(this, new Handler(), callback, context), list);
    }

    /**
     * 根据单个文件的fsid 获得path
     */
    @CompApiMethod
    public void getFilesMetaByFsid(final Context context, final String fsid, final GetFileMetaCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(1048577, this, context, fsid, callback) != null) {
            return;
        }
        // FSExtConstantApi$2 reports the id and path, or 0 and null when the reply is not a
        // success or has no named file.
        CloudFileServiceHelper.requestFileMetaById(context, new FSExtConstantApi$2(this, new Handler(), callback), fsid);
    }


    /**
     * 根据多个文件的fsid 获得多个文件的path
     */

    public static void getFilesByFsids(Context context, ArrayList<String> fsids,
                                       ResultCallback<List<CloudFile>> listener) {
        Interceptable interceptable = $ic;
        // Static methods pass null as the receiver to the hook.
        if (interceptable != null && interceptable.invokeLLL(65540, null, context, fsids, listener) != null) {
            return;
        }
        // The listener gets null, an empty list or the found files, as decided by
        // FSExtConstantApi$3. The operation callbacks receive that value unchanged.
        CloudFileServiceHelper.requestFileMetasByIds(context, new FSExtConstantApi$3(new Handler(), listener), fsids);
    }

    /**
     * 拷贝
     */
    @CompApiMethod
    public static void copy(ArrayList<String> fsids, Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(65537, null, fsids, activity) != null) {
            return;
        }
        // Returns before any copy happens; FSExtConstantApi$4 starts the copy when the lookup
        // reply arrives.
        getFilesByFsids(activity, fsids, new FSExtConstantApi$4(activity));
    }


    /**
     * 删除
     */
    @CompApiMethod
    public static void delete(ArrayList<String> fsids, Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(65538, null, fsids, activity) != null) {
            return;
        }
        // Returns at once; FSExtConstantApi$5 starts the delete when the lookup reply arrives.
        getFilesByFsids(activity, fsids, new FSExtConstantApi$5(activity));
    }


    /**
     * 下载
     *
     * @param skipDirectories true 直接跳过目录；false 同时下载目录
     */
    @CompApiMethod
    public static void downloadFileList(final Activity context, ArrayList<String> fsids, final boolean skipDirectories) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLZ(65539, null, context, fsids, skipDirectories) != null) {
            return;
        }
        // skipDirectories is captured now and applied when the reply arrives and folders are
        // filtered out.
        getFilesByFsids(context, fsids, new FSExtConstantApi$6(skipDirectories, context));
    }


    /**
     * 重命名
     */
    @CompApiMethod
    public static void rename(final Activity activity, String fsid, String newName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(65541, null, activity, fsid, newName) != null) {
            return;
        }
        // The single fsid is wrapped so rename can reuse the multi-fsid lookup.
        ArrayList<String> list = new ArrayList<String>();
        list.add(fsid);
        getFilesByFsids(activity, list, new FSExtConstantApi$8(activity, newName));
    }

    /**
     * 将本地文件上传到网盘
     * @param activity 当前活动
     * @param localFilePaths 本地文件路径
     * @param remoteFilePaths 远程路径，与本地文件路径一一对应，可为 null
     * @param remoteFileNames 远程文件名称，与本地文件路径一一对应，可为 null
     * @param callBack 监听器
     * @throws IllegalArgumentException 参数不合法异常
     *
     */
    @CompApiMethod
    public static void upload(Activity activity, ArrayList<String> localFilePaths, List<String> remoteFilePaths,
                              ArrayList<String> remoteFileNames, IUploadFileCallBack callBack) throws IllegalArgumentException {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLLLL(65543, null, activity, localFilePaths,
                remoteFilePaths, remoteFileNames, callBack) != null) {
            return;
        }

        // All three checks run before any upload. Both remote lists may be null, but a given list
        // must match localFilePaths in size, since entry i of each is paired with local path i.
        // For example, three local paths with two file names throw at once.
        if (localFilePaths == null) {
            throw new IllegalArgumentException(
                    "Parameter error : localFilePaths can not be null.");
        }
        if (remoteFilePaths != null && remoteFilePaths.size() != localFilePaths.size()) {
            throw new IllegalArgumentException(
                    "Parameter error : remotePaths`s size must same as localFilePaths`s size, otherwise it should be null.");
        }
        if (remoteFileNames != null && remoteFileNames.size() != localFilePaths.size()) {
            throw new IllegalArgumentException(
                    "Parameter error : fileNames`s size must same as localFilePaths`s size, otherwise it should be null.");
        }
        final int size = localFilePaths.size();

        for (int i = 0; i < size; i++) {
            String localPath = localFilePaths.get(i);

            // Null or empty local paths are skipped with no callback.
            if (TextUtils.isEmpty(localPath)) {
                continue;
            }
            // The activity is checked for each entry. An invalid activity gives one uploadFailed
            // with a null local path per non-empty entry, and no upload starts.
            if (activity == null || activity.isFinishing() | activity.isDestroyed()) {
                callBack.uploadFailed(null, 0, "activity is invalid.");
                continue;
            }

            File file = new File(localPath);
            // A missing file is reported with its path and a message from the activity's
            // resources, then the loop moves on.
            if (!file.exists()) {
                callBack.uploadFailed(localPath, 0, activity.getResources().getString(R.string.source_file_not_found));
                continue;
            }

            // Defaults are the local file's name and the root folder. For example, a local path
            // ending in a.txt with both lists null gives FileUtils2.joinPath("/", "a.txt").
            String fileName = remoteFileNames == null ? file.getName() : remoteFileNames.get(i);
            String parentPath = remoteFilePaths == null ? "/" : remoteFilePaths.get(i);
            String remotePath = FileUtils2.joinPath(parentPath, fileName);

            // Each file gets its own uploader and FSExtConstantApi$9, so callbacks for different
            // files carry their own paths. The file length is read at this moment.
            UploadLocalHelper localUploader = new UploadLocalHelper(
                    new FSExtConstantApi$9(callBack, localPath, remotePath), activity);
            localUploader.upload(localPath, remotePath, fileName, file.length());
        }
    }

    /**
     * 分享
     */
    @CompApiMethod
    public static void share(final Activity activity, ArrayList<String> fsids) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(65542, null, activity, fsids) != null) {
            return;
        }
        // Returns at once; FSExtConstantApi$7 starts the share when the lookup reply arrives.
        getFilesByFsids(activity, fsids, new FSExtConstantApi$7(activity));
    }
}
