/*
 * Declares the upload and download transfer calls made into the component named in @Caller.
 * Several methods return manager, filter or fragment objects that the caller keeps using after the
 * call, and two methods return an Intent or a fragment for the caller to show itself.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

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
    public com.baidu.netdisk.transfer.base.IUploadFilterable getUploadToastMaker(int type);

    @CompApiMethod
    public com.baidu.netdisk.transfer.task.IDownloadTaskManager createDownloadManager(android.app.Activity activity);

    /**
     * Has the same parameter list as createUploadTaskManager below; only the method name tells the
     * provider which of the two is meant.
     */
    @CompApiMethod
    public com.baidu.netdisk.transfer.task.IUploadTaskManager getUploadTaskManagerProxy(String token, String uid, com.baidu.netdisk.transfer.base.ITransferInterceptor interceptor);

    @CompApiMethod
    public com.baidu.netdisk.transfer.task.IUploadTaskManager createUploadTaskManager(String token, String uid, com.baidu.netdisk.transfer.base.ITransferInterceptor interceptor);

    @CompApiMethod
    public void startTransferListTabUploadActivity(android.app.Activity activity);

    /**
     * Returns an Intent rather than starting the screen, unlike startTransferListTabUploadActivity
     * above.
     */
    @CompApiMethod
    public android.content.Intent getTransferListTabIntent(android.content.Context context);

    @CompApiMethod
    public com.baidu.netdisk.kernel.architecture.ui.BaseFragment getUploadListFragment();

    /**
     * The four trailing Object parameters have no compile-time type, so the compiler cannot check
     * what is passed there. The boolean result is the only direct answer, beyond the callback.
     */
    @CompApiMethod
    public boolean showM3u8FileDownloadDialog(android.app.Activity activity, com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback callback, java.util.ArrayList<CloudFile> files, java.util.ArrayList<CloudFile> selectedFiles, Object first, Object second, Object third, Object fourth);

}
