/*
 * Caller-side file operations interface, bound by @Caller to the file-system component. It copies,
 * deletes, downloads, renames, shares and uploads remote paths, driven from an Activity. It also
 * looks up metadata by path or by an fsid string, with the answer returned through
 * GetFileMetaCallback. Upload start, progress and outcome are reported through
 * IUploadFileCallBack.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

import java.util.ArrayList;
import java.util.List;

@Caller("com.baidu.netdisk.component.filesystem.external.FSExtConstantApi")
@Keep
public interface FSExtConstantApiGen {
    @CompApiMethod
    public void copy(ArrayList<String> savePathList, Activity activity);
    @CompApiMethod
    public void delete(ArrayList<String> deletePathsList, Activity activity);
    @CompApiMethod
    public void downloadFileList(Activity activity, ArrayList<String> fileList, boolean isTransmit);
    @CompApiMethod
    public void getFilesMeta(Context ctx, String path, GetFileMetaCallback getFileMetaCallBack);
    @CompApiMethod
    public void getFilesMetaByFsid(Context ctx, String fsids, GetFileMetaCallback getFileMetaCallBack);
    @CompApiMethod
    public void rename(Activity activity, String sourcePath, String targetPath);
    @CompApiMethod
    public void share(Activity activity, ArrayList<String> pathList);
    /**
     * The only method here that declares an exception; because IllegalArgumentException is
     * unchecked, callers are not forced to catch it.
     */
    @CompApiMethod
    public void upload(Activity activity, ArrayList<String> filePathList, List<String> fileNameList, ArrayList<String> mimeTypeList, IUploadFileCallBack uploadFileCallBack) throws IllegalArgumentException;
}
