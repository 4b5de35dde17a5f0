/*
 * Gives other components access to transfer features: the m3u8 download dialog, upload and
 * download task managers, the transfer-list intent and activity, an upload filter and the
 * upload-list fragment. The constructor and every method first offer the call to the static
 * Interceptable $ic and return its non-null result. Otherwise a new object is built or an activity
 * is started locally. createUploadTaskManager and getUploadTaskManagerProxy build the same
 * UploadTaskManagerProxy from the same three arguments, under different interceptor ids. The
 * manager, filter and fragment getters construct a new object on every call.
 */
package com.baidu.netdisk.main.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.transfer.base.ITransferInterceptor;
import com.baidu.netdisk.transfer.base.IUploadFilterable;
import com.baidu.netdisk.transfer.task.IDownloadTaskManager;
import com.baidu.netdisk.transfer.task.IUploadTaskManager;
import com.baidu.netdisk.transferlist.UploadTaskManagerProxy;
import com.baidu.netdisk.transferlist.ActivityDownloadTaskManager;
import com.baidu.netdisk.ui.transfer.FinishedIndicatorHelper;
import com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback;
import com.baidu.netdisk.ui.transfer.TransferListTabActivity;
import com.baidu.netdisk.ui.transfer.UploadListFragment;
import com.baidu.netdisk.ui.transfer.M3uFileDownloadHelper;
import com.baidu.netdisk.ui.transfer.UploadFileInfoGenerator;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

@Keep
@Provider("com.baidu.netdisk.main.provider.MTransferApi")
public class MTransferApi {
    /**
     * One static hook for every instance; when it is null, every method takes its local path.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Construction defers to invokeInitBody only when invokeUnInit sets bit 1 of the flag.
     */
    public MTransferApi() {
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

    @CompApiMethod
    public boolean showM3u8FileDownloadDialog(Activity activity,
                                              IM3u8PcsFileDownloadDialogCallback callback,
                                              ArrayList<CloudFile> m3u8CloudFiles,
                                              ArrayList<CloudFile> pcsList,
                                              Object fileInfoList, Object errorFileInfoList, Object m3u8InfoList, Object m3u8copyInfoList) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // All eight arguments go through invokeCommon as one array, in the same order as the
            // parameters.
            InterceptResult result = interceptable.invokeCommon(1048582, this,
                    new Object[]{activity, callback, m3u8CloudFiles, pcsList, fileInfoList, errorFileInfoList, m3u8InfoList, m3u8copyInfoList});
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The helper receives every argument except the activity. The four Object parameters are
        // untyped here, so only the helper's constructor decides what they must hold.
        M3uFileDownloadHelper m3uFileDownloadHelper = new M3uFileDownloadHelper(callback, m3u8CloudFiles,
                pcsList, fileInfoList, errorFileInfoList, m3u8InfoList, m3u8copyInfoList);
        // collectPcsVideos is asked before showDownloadDialog, so the activity is only used when a dialog
        // will actually appear.
        if (m3uFileDownloadHelper.collectPcsVideos()) {
            m3uFileDownloadHelper.showDownloadDialog(activity);
            // true reports that the dialog was opened on the given activity.
            return true;
        }
        // false means collectPcsVideos found nothing to show, so no dialog was opened and the
        // activity was not touched.
        return false;
    }

    @CompApiMethod
    public IUploadTaskManager createUploadTaskManager(String destPath, String srcPath, ITransferInterceptor uploadInterceptor) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(1048577, this, destPath, srcPath, uploadInterceptor);
            if (result != null) {
                return (IUploadTaskManager) result.objValue;
            }
        }
        // A new proxy is made on every call, so callers do not share upload managers.
        return new UploadTaskManagerProxy(destPath, srcPath, uploadInterceptor);
    }

    @CompApiMethod
    public Intent getTransferListTabIntent(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048578, this, context);
            if (result != null) {
                return (Intent) result.objValue;
            }
        }
        // The second argument is read from FinishedIndicatorHelper at call time, so the intent
        // reflects that helper's current state.
        return TransferListTabActivity.getTransferActivityIntent(context, FinishedIndicatorHelper.getInstance().getFinishedType());
    }

    @CompApiMethod
    public void startTransferListTabUploadActivity(Activity context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048583, this, context) == null) {
            // Passes a fixed 1 instead of the helper's finished type, and starts the activity at
            // once instead of returning the intent.
            context.startActivity(TransferListTabActivity.getTransferActivityIntent(context, 1));
            return;
        }
    }

    @CompApiMethod
    public IUploadTaskManager getUploadTaskManagerProxy(String destPath, String srcPath, ITransferInterceptor uploadInterceptor) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(1048580, this, destPath, srcPath, uploadInterceptor);
            if (result != null) {
                return (IUploadTaskManager) result.objValue;
            }
        }
        // Same construction as createUploadTaskManager; only the interceptor id differs, so each
        // entry point can be overridden separately.
        return new UploadTaskManagerProxy(destPath, srcPath, uploadInterceptor);
    }

    /**
     * {@link  UploadFileInfoGenerator}
     */
    @CompApiMethod
    public IUploadFilterable getUploadToastMaker(int task) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(1048581, this, task);
            if (result != null) {
                return (IUploadFilterable) result.objValue;
            }
        }
        // task goes straight to the UploadFileInfoGenerator constructor, and the generator is
        // returned through its IUploadFilterable type.
        return new UploadFileInfoGenerator(task);
    }

    /**
     * {@link  UploadListFragment}
     */
    @CompApiMethod
    public BaseFragment getUploadListFragment() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048579, this);
            if (result != null) {
                return (BaseFragment) result.objValue;
            }
        }
        // A new fragment is created on every call, and the caller is left to attach it.
        return new UploadListFragment();
    }

    @CompApiMethod
    public IDownloadTaskManager createDownloadManager(Activity transferContext) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048576, this, transferContext);
            if (result != null) {
                return (IDownloadTaskManager) result.objValue;
            }
        }
        // The given activity becomes the context of the new ActivityDownloadTaskManager, so each
        // caller gets its own manager.
        return new ActivityDownloadTaskManager(transferContext);
    }
}
