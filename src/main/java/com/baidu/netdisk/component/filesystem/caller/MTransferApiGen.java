/*
 * Declares transfer calls, bound through @Caller to the named provider class. These calls build
 * download and upload task managers, return a transfer-list Intent or upload-list fragment, start
 * a transfer activity and show an m3u8 download dialog. @Keep stops shrinking from removing or
 * renaming these methods.
 */
package com.baidu.netdisk.component.filesystem.caller;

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

@Caller("com.baidu.netdisk.main.provider.MTransferApi")
@Keep
public interface MTransferApiGen {

    @CompApiMethod
    IDownloadTaskManager createDownloadManager(Activity paramActivity);

    @CompApiMethod
    IUploadTaskManager createUploadTaskManager(String paramString1, String paramString2, ITransferInterceptor paramITransferInterceptor);

    /**
     * This takes the same three arguments as createUploadTaskManager. Nothing in this declaration
     * says whether the two return the same manager or different ones.
     */
    @CompApiMethod
    IUploadTaskManager getUploadTaskManagerProxy(String paramString1, String paramString2, ITransferInterceptor paramITransferInterceptor);

    @CompApiMethod
    Intent getTransferListTabIntent(Context paramContext);

    @CompApiMethod
    BaseFragment getUploadListFragment();

    @CompApiMethod
    void startTransferListTabUploadActivity(Activity paramActivity);

    @CompApiMethod
    IUploadFilterable getUploadToastMaker(int paramInt);

    /**
     * The four trailing Object parameters are untyped here, so the compiler checks nothing about
     * them. The two CloudFile lists are also distinguished only by position.
     */
    @CompApiMethod
    boolean showM3u8FileDownloadDialog(Activity paramActivity, IM3u8PcsFileDownloadDialogCallback paramIM3u8PcsFileDownloadDialogCallback, ArrayList<CloudFile> paramArrayList1, ArrayList<CloudFile> paramArrayList2, Object paramObject1, Object paramObject2, Object paramObject3, Object paramObject4);

}
