/*
 * Static facade that forwards download-task queries and updates to an FDCommonApiGen
 * implementation, which it looks up from CommunicationManager's API factory on every call. Each
 * method first offers its arguments to the $ic hook, and a non-null InterceptResult ends the call
 * with the hook's value. When the hook declines, a null factory result is not an error: the method
 * returns -1 for int results, null for objects and false for the boolean check, and the void
 * methods do nothing. The static methods keep no state of their own, so calls can be made in any
 * order.
 */
package com.baidu.netdisk.cloudp2p.component.caller;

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

public final class DownloadTaskApi {
    // Hook set by the Titan hotfix runtime; null when no patch is loaded
    public static Interceptable $ic;
    /**
     * Per-instance holder of the Titan runtime type; no code in this class reads or writes it.
     */
    public transient FieldHolder $fh;

    /**
     * With no hook the constructor does nothing. With a hook, it builds an InitContext and lets
     * the hook run its pre-init step. If bit 1 of the resulting flag is set, the hook also runs
     * the init body with this instance as thisArg, and the constructor returns at once.
     */
    public DownloadTaskApi() {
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
     * Any non-null hook result counts as handled, so the key is not forwarded. Otherwise the key
     * goes to FDCommonApiGen, and it is dropped without notice when no implementation is found.
     */
    public static void setP2PEncodeSK(String key) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65547, null, key) != null) {
            return;
        }

        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            api.setP2PEncodeSK(key);
        }
    }

    /**
     * A -1 result can mean either that no implementation was found or that the implementation
     * itself returned -1.
     */
    public static int updateDownloadingRemoteUrlbyTaskId(long id, String peerUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeJL carries the primitive long id and the URL, so the id is not boxed; when the
            // hook answers, its intValue is returned unchanged.
            InterceptResult interceptResult = interceptable.invokeJL(65550, null, id, peerUrl);
            if (interceptResult != null) {
                return interceptResult.intValue;
            }
        }

        // The lookup is repeated on each call rather than cached, so an implementation registered
        // later is picked up by the next call.
        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        return api == null ? -1
                : api.updateDownloadingRemoteUrlbyTaskId(id, peerUrl);
    }

    /**
     * Same -1 fallback as the URL update: callers cannot tell "no implementation" from a state
     * value of -1.
     */
    public static int getDownloadTaskStateByServerPath(String remotePath) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(65543, null, remotePath);
            if (interceptResult != null) {
                return interceptResult.intValue;
            }
        }

        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        return api == null ? -1
                : api.getDownloadTaskStateByServerPath(remotePath);
    }

    /**
     * A null Cursor comes back when no implementation exists, so callers must null-check before
     * moving or reading it.
     */
    public static Cursor getDownloadFileCursorByServerPath(
            String remotePath) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(65539, null, remotePath);
            if (interceptResult != null) {
                return (Cursor) interceptResult.objValue;
            }
        }

        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        return api == null ? null
                : api.getDownloadFileCursorByServerPath(remotePath);
    }

    /**
     * Same flow as the cursor query above: the hook result is cast to Cursor and is null when no
     * implementation is present.
     */
    public static Cursor getDownloadFinishedFileCursorByServerPath(String remotePath) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(65542, null, remotePath);
            if (interceptResult != null) {
                return (Cursor) interceptResult.objValue;
            }
        }

        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        return api == null ? null
                : api.getDownloadFinishedFileCursorByServerPath(remotePath);
    }

    /**
     * The whole list is passed through as given, both to the hook and to the implementation; this
     * method neither copies nor filters it.
     */
    public static Cursor getDownloadFilesCursorByCloudFileList(
            ArrayList<CloudFile> fileList) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(65540, null, fileList);
            if (interceptResult != null) {
                return (Cursor) interceptResult.objValue;
            }
        }

        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        return api == null ? null
                : api.getDownloadFilesCursorByCloudFileList(fileList);
    }

    /**
     * Both string arguments go to the hook through invokeLL in the same order they go to the
     * implementation.
     */
    public static Cursor getDownloadFinishFilesCursorByLocalUrl(
            String downloadIds,
            String select) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLL(65541, null,
                    downloadIds, select);
            if (interceptResult != null) {
                return (Cursor) interceptResult.objValue;
            }
        }

        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        return api == null ? null
                : api.getDownloadFinishFilesCursorByLocalUrl(downloadIds, select);
    }

    /**
     * False is returned both when the implementation reports no task and when no implementation
     * exists, so false alone does not prove absence.
     */
    public static boolean isDownloadTaskExist(String remotePath) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(65546, null, remotePath);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }

        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        return api != null && api.isDownloadTaskExist(remotePath);
    }

    /**
     * The task and the two booleans are boxed into an Object array for invokeCommon. The hook's
     * objValue is cast to Uri, and null is returned when no implementation is available.
     */
    public static Uri addDownloadTaskToProvider(DownloadTask2 downloadTask,
            boolean isCompleted,
            boolean isP2P) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeCommon(65537, null,
                    new Object[]{downloadTask, isCompleted, isP2P});
            if (interceptResult != null) {
                return (Uri) interceptResult.objValue;
            }
        }

        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        return api == null ? null
                : api.addDownloadTaskToProvider(downloadTask, isCompleted, isP2P);
    }

    /**
     * Returns a Cursor rather than a number, or null when no implementation is found.
     */
    public static Cursor getDownloadingTaskNum() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(65544, null);
            if (interceptResult != null) {
                return (Cursor) interceptResult.objValue;
            }
        }

        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        return api == null ? null
                : api.getDownloadingTaskNum();
    }

    /**
     * The long id and the ContentValues are boxed with the Uri for invokeCommon; -1 is the
     * fallback when no implementation exists.
     */
    public static int updateDownloadTaskToProvider(Uri uri, long downloadTaskId, ContentValues updateValue) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeCommon(65549,
                    null, new Object[]{uri, downloadTaskId, updateValue});
            if (interceptResult != null) {
                return interceptResult.intValue;
            }
        }

        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        return api == null ? -1
                : api.updateDownloadTaskToProvider(uri, downloadTaskId, updateValue);
    }

    /**
     * A non-null hook result skips the delete entirely. With no implementation, nothing is deleted
     * and no error is raised.
     */
    public static void deleteDownloadTaskToProvider(boolean isDownloadingTask,
            List<Integer> taskStates,
            boolean p2pTask) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65538, null,
                new Object[]{isDownloadingTask, taskStates, p2pTask}) != null) {
            return;
        }

        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            api.deleteDownloadTaskToProvider(isDownloadingTask, taskStates, p2pTask);
        }
    }

    /**
     * Like the delete, this is a void call: a non-null hook result or a missing implementation
     * both mean that no shutdown request is sent.
     */
    public static void shutdownDownloadTaskExecutor() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65548, null) != null) {
            return;
        }

        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (api != null) {
            api.shutdownDownloadTaskExecutor();
        }
    }

    /**
     * Returns null both when no implementation exists and when the implementation finds no path.
     */
    public static String getLocalImagePath(String serverPath) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65545,
                    null, serverPath);
            if (result != null) {
                return (String) result.objValue;
            }
        }

        FDCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        return api == null ? null
                : api.getLocalImagePath(serverPath);
    }

}
