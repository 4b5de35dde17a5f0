/*
 * Lets this module obtain transfer objects and screens from a string-named implementation: upload
 * and download task managers, an upload filter, an upload list fragment, an Intent, and a dialog
 * entry point. Results are typed by interfaces from the transfer packages, so callers depend only
 * on those interfaces and never on concrete classes.
 */
package com.baidu.component.recyclebin.caller;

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

    /**
     * Has the same parameter types as createUploadTaskManager; the two differ only by name, so the
     * compiler cannot flag a swap between them.
     */
    @CompApiMethod
    IUploadTaskManager getUploadTaskManagerProxy(String currentBduss, String currentUid, ITransferInterceptor interceptor);

    @CompApiMethod
    IUploadFilterable getUploadToastMaker(int mediaType);

    @CompApiMethod
    Intent getTransferListTabIntent(Context context);

    @CompApiMethod
    void startTransferListTabUploadActivity(Activity activity);

    /**
     * Returns an IDownloadTaskManager built for the given Activity; whether each call yields a new
     * manager is up to the implementation.
     */
    @CompApiMethod
    IDownloadTaskManager createDownloadManager(Activity activity);

    @CompApiMethod
    BaseFragment getUploadListFragment();

    @CompApiMethod
    IUploadTaskManager createUploadTaskManager(String bduss, String uid, ITransferInterceptor interceptor);

    /**
     * The last four parameters are typed Object, so any value compiles there and their expected
     * types are set only by the implementation. The two ArrayList<CloudFile> arguments share a
     * type and are easy to swap.
     */
    @CompApiMethod
    boolean showM3u8FileDownloadDialog(Activity context, IM3u8PcsFileDownloadDialogCallback callback, ArrayList<CloudFile> selectedM3u8Fsids, ArrayList<CloudFile> selectedFiles, Object unparcelable, Object lastDesignatedPath,
                                       Object originPath, Object dontShowHavePathDialog);

}
