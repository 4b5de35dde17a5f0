/*
 * Adapts upload events for one local file to the IUploadFileCallBack given to
 * FSExtConstantApi.upload. Each forwarded event carries that file's local path, and the success
 * event also carries its remote path. upload creates one instance per file, so these stored paths
 * identify which file an event belongs to. Progress, start, success and failed-with-code events
 * are forwarded; the other three handlers forward nothing.
 */
package com.baidu.netdisk.component.filesystem.external;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.upload.helper.IUploadCallback;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FSExtConstantApi$9 implements IUploadCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public IUploadFileCallBack callback;
    public String val$localPath;
    public String val$remotePath;

    public FSExtConstantApi$9(IUploadFileCallBack iUploadFileCallBack, String str, String str2) {
        Interceptable interceptable = $ic;
        // If the hook sets bit 1 of the flag, it runs the body instead and callback and both paths
        // stay null.
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{iUploadFileCallBack, str, str2};
            interceptable.invokeUnInit(65536, context);
            if ((context.flag & 1) != 0) {
                int i = context.flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.callback = iUploadFileCallBack;
        this.val$localPath = str;
        this.val$remotePath = str2;
    }

    @Override
    public void onFileFound(@NotNull CloudFile cloudFile) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048578, this, cloudFile) == null) {
            return;
        }
    }

    @Override
    public void onFetchStart(@NotNull String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048581, this, str) == null) {
            return;
        }
    }

    @Override
    public void onProgress(int i, long j, long j2, long j3) {
        Interceptable interceptable = $ic;
        // The four progress values are boxed only for the hook call and are passed on in the same
        // order after the local path.
        if (interceptable == null || interceptable.invokeCommon(1048576, this, new Object[]{Integer.valueOf(i), Long.valueOf(j), Long.valueOf(j2), Long.valueOf(j3)}) == null) {
            this.callback.uploadProcess(this.val$localPath, i, j, j2, j3);
        }
    }

    @Override
    public void onSuccess(@NotNull String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048580, this, str) == null) {
            // The remote path is the one upload joined from the parent folder and file name. The
            // uploader's own string follows it as the third argument.
            this.callback.uploadSuccess(this.val$localPath, this.val$remotePath, str);
        }
    }

    @Override
    public void onFailedWithCode(int i, @Nullable String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048579, this, i, str) == null) {
            // The failure code and message go on unchanged, tagged with the local path.
            this.callback.uploadFailed(this.val$localPath, i, str);
        }
    }

    @Override
    public void onUploadStart(@NotNull String str, long j, @NotNull String str2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048577, this, new Object[]{str, Long.valueOf(j), str2}) == null) {
            // The uploader's two strings and the long value are passed on in order after the local
            // path.
            this.callback.uploadBegin(this.val$localPath, str, j, str2);
        }
    }

    @Override
    public void onError(@Nullable String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048582, this, str) == null) {
            return;
        }
    }
}
