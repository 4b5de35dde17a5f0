/*
 * Declares transfer calls made through the provider named in @Caller. Most are factories that
 * return task managers, an upload filter, an Intent or a fragment rather than doing work in this
 * interface.
 */
package com.baidu.netdisk.share.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.transfer.base.ITransferInterceptor;
import com.baidu.netdisk.transfer.base.IUploadFilterable;
import com.baidu.netdisk.transfer.task.IDownloadTaskManager;
import com.baidu.netdisk.transfer.task.IUploadTaskManager;
import com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback;

import java.util.ArrayList;

@Caller(value = "com.baidu.netdisk.main.provider.MTransferApi")
@Keep
public interface MTransferApiGen {

    /**
     * createUploadTaskManager and getUploadTaskManagerProxy share one parameter list and one
     * return type, so only the provider tells them apart.
     */
    @CompApiMethod
    public IUploadTaskManager createUploadTaskManager(String fromInfo, String fromValue, ITransferInterceptor transferInterceptor);

    @CompApiMethod
    public IUploadTaskManager getUploadTaskManagerProxy(String fromInfo, String fromValue, ITransferInterceptor transferInterceptor);

    @CompApiMethod
    public IUploadFilterable getUploadToastMaker(int type);

    @CompApiMethod
    public IDownloadTaskManager createDownloadManager(Activity activity);

    @CompApiMethod
    public void startTransferListTabUploadActivity(Activity activity);

    @CompApiMethod
    public Intent getTransferListTabIntent(Context context);

    @CompApiMethod
    public BaseFragment getUploadListFragment();

    /**
     * The last four parameters are typed Object, so no compile-time check guards them. The
     * provider has to cast them to whatever it expects, and a wrong type fails only at run time
     * there.
     */
    @CompApiMethod
    public boolean showM3u8FileDownloadDialog(Activity activity, IM3u8PcsFileDownloadDialogCallback callback, ArrayList<CloudFile> targetFiles, ArrayList<CloudFile> fileList, Object downloadExtra, Object forceDownloadFile3rdFrom, Object alreadyShowDownloadDialog, Object callThirdAfterDownloadFile);

}
