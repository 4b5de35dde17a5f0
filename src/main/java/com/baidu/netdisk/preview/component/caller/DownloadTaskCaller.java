/*
 * Static facade over the download component's common operations: checking whether a task exists
 * and what state it is in, cursor queries by server path, local URL or cloud-file list, and
 * adding, updating and deleting download records through a provider. It also sets the P2P key,
 * stops the task executor and resolves a local image path. Every method offers the call to the
 * interceptor $ic first and uses its result when non-null; otherwise it forwards to an
 * FDCommonApiGen proxy fetched from CommunicationManager on that same call. Without a proxy, each
 * method falls back according to its return type: false, -1, null, or no action for void methods.
 */
package com.baidu.netdisk.preview.component.caller;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.task.DownloadTask2;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载控制类
 */
public final class DownloadTaskCaller {
    // Titan hotfix hook: a non-null intercept result replaces the method body
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Follows the same interceptor-driven construction as DownloadObjectFactory. Only when the
     * flag set by invokeUnInit has bit 1 set does invokeInitBody run with this instance, after
     * which the constructor returns; otherwise it does nothing.
     */
    public DownloadTaskCaller() {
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
     * False is returned both when the proxy reports no such task and when no proxy exists, so a
     * false result does not tell those two cases apart.
     */
    public static boolean isDownloadTaskExist(String remotePath) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65546, null, remotePath);
            if (result != null) {
                // An intercepted call returns the interceptor's booleanValue instead of an object.
                return result.booleanValue;
            }
        }
        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            return api.isDownloadTaskExist(remotePath);
        }

        return false;
    }

    /**
     * Although the name says "Num", the result is a Cursor rather than a count. It is null when
     * neither the interceptor nor a proxy supplies one, and reading and closing it is left to the
     * caller.
     */
    public static Cursor getDownloadingTaskNum(){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65544, null);
            if (result != null) {
                return (Cursor) result.objValue;
            }
        }
        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            return api.getDownloadingTaskNum();
        }

        return null;
    }

    /**
     * invokeJL matches the parameter shape of a long followed by an object. When no proxy exists,
     * -1 is returned instead of the proxy's update result.
     */
    public static int updateDownloadingRemoteUrlbyTaskId(long taskId, String remoteUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeJL(65550, null, taskId, remoteUrl);
            if (result != null) {
                return result.intValue;
            }
        }
        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            return api.updateDownloadingRemoteUrlbyTaskId(taskId, remoteUrl);
        }

        return -1;
    }

    /**
     * In void methods, the interceptor's result only decides whether to go on: any non-null result
     * skips the proxy call, while a null result or an absent interceptor lets it run. A missing
     * proxy turns the call into a silent no-op.
     */
    public static void setP2PEncodeSK(String p2pEncodeSK) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65547, null, p2pEncodeSK) == null) {
            FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
            if (api != null) {
                api.setP2PEncodeSK(p2pEncodeSK);
            }
        }
    }

    /**
     * Returns the proxy's cursor for the given server path, or null. The cursor is not closed
     * here.
     */
    public static Cursor getDownloadFileCursorByServerPath(final String serverPath) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65539, null, serverPath);
            if (result != null) {
                return (Cursor) result.objValue;
            }
        }
        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            return api.getDownloadFileCursorByServerPath(serverPath);
        }

        return null;
    }

    /**
     * Works like the lookup above but goes to the proxy's finished-file query. It uses its own
     * interceptor key, and null is returned when no proxy exists.
     */
    public static Cursor getDownloadFinishedFileCursorByServerPath(String serverPath) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65542, null, serverPath);
            if (result != null) {
                return (Cursor) result.objValue;
            }
        }
        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            return api.getDownloadFinishedFileCursorByServerPath(serverPath);
        }

        return null;
    }

    /**
     * -1 is returned when no proxy exists, so a caller cannot distinguish that case from a state
     * value of -1 coming from the proxy.
     */
    public static int getDownloadTaskStateByServerPath(final String serverPath) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65543, null, serverPath);
            if (result != null) {
                return result.intValue;
            }
        }
        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            return api.getDownloadTaskStateByServerPath(serverPath);
        }

        return -1;
    }

    /**
     * The list is passed to the interceptor and the proxy without being copied or checked in this
     * method.
     */
    public static Cursor getDownloadFilesCursorByCloudFileList(ArrayList<CloudFile> cloudFileList) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65540, null, cloudFileList);
            if (result != null) {
                return (Cursor) result.objValue;
            }
        }
        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            return api.getDownloadFilesCursorByCloudFileList(cloudFileList);
        }

        return null;
    }

    /**
     * Both strings are forwarded as given through invokeLL. The cursor is null when neither the
     * interceptor nor a proxy answers.
     */
    public static Cursor getDownloadFinishFilesCursorByLocalUrl(final String localUrl, final String conditionStr) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65541, null, localUrl, conditionStr);
            if (result != null) {
                return (Cursor) result.objValue;
            }
        }
        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            return api.getDownloadFinishFilesCursorByLocalUrl(localUrl, conditionStr);
        }

        return null;
    }


    /**
     * task and both booleans are packed into an Object[] for invokeCommon, with the booleans
     * boxed. The Uri comes from the interceptor or the proxy, otherwise it is null.
     */
    public static Uri addDownloadTaskToProvider(DownloadTask2 task, boolean isShowToast, boolean isNeedWeiXinCopy) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65537, null,
                    new Object[]{task, isShowToast, isNeedWeiXinCopy});
            if (result != null) {
                return (Uri) result.objValue;
            }
        }
        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            return api.addDownloadTaskToProvider(task, isShowToast, isNeedWeiXinCopy);
        }

        return null;
    }

    /**
     * Arguments bind by position, so dwnId arrives in the interface parameter declared as taskId.
     * The value -1 is returned when no proxy exists.
     */
    public static int updateDownloadTaskToProvider(Uri queryUri, long dwnId, ContentValues values) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65549, null, new Object[]{queryUri, dwnId, values});
            if (result != null) {
                return result.intValue;
            }
        }
        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            return api.updateDownloadTaskToProvider(queryUri, dwnId, values);
        }

        return -1;
    }

    /**
     * Uses the void-method pattern with invokeCommon: a non-null interceptor result or a missing
     * proxy means no deletion is requested from here.
     */
    public static void deleteDownloadTaskToProvider(boolean isOnlyDeleteTask, final List<Integer> dwnIdList,
                                                    boolean isDeleteDbWhenUserCancel) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(65538, null,
                new Object[]{isOnlyDeleteTask, dwnIdList, isDeleteDbWhenUserCancel}) == null) {
            FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
            if (api != null) {
                api.deleteDownloadTaskToProvider(isOnlyDeleteTask, dwnIdList, isDeleteDbWhenUserCancel);
            }
        }
    }

    /**
     * Gives no indication of whether the shutdown took place. A non-null interceptor result or a
     * missing proxy both end the call with nothing done here.
     */
    public static void shutdownDownloadTaskExecutor() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65548, null) == null) {
            FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
            if (api != null) {
                api.shutdownDownloadTaskExecutor();
            }
        }
    }

    /**
     * Returns the proxy's path for the given download save path. The result is null when no proxy
     * exists, so callers that use the result need a null check.
     */
    public static String getLocalImagePath(String downloadSavePath) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65545, null, downloadSavePath);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            return api.getLocalImagePath(downloadSavePath);
        }

        return null;
    }
}
