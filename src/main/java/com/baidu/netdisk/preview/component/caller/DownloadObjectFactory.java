/*
 * Static entry points that hand out the download side's objects: task manager, processor
 * factories, file-info and task generators, download tasks, task schedulers and trial-period
 * managers. Each method first offers the call to the static interceptor $ic and returns the
 * interceptor's object when its result is non-null. Otherwise it asks the CommunicationManager
 * singleton's API factory for an FDCreateObjectApiGen proxy and forwards the same arguments to the
 * method of the same name. When no proxy can be obtained, each method returns null, so every
 * caller has to check the result. The class keeps no state between calls, and the proxy is looked
 * up again on every call.
 */
package com.baidu.netdisk.preview.component.caller;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.transfer.base.IFileInfoGenerator;
import com.baidu.netdisk.transfer.base.ITaskGenerator;
import com.baidu.netdisk.transfer.base.OnProcessListener;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.IDownloadTaskManager;
import com.baidu.netdisk.transfer.task.IMultiTaskScheduler;
import com.baidu.netdisk.transfer.task.DownloadTask2;
import com.baidu.netdisk.transfer.task.notification.OnTransferNotificationListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.List;

public final class DownloadObjectFactory {
    // Titan hotfix hook: a non-null intercept result replaces the method body
    public static Interceptable $ic;
    /**
     * Declared transient, so default Java serialization leaves this holder out of the serialized
     * form.
     */
    public transient FieldHolder $fh;

    /**
     * With no interceptor installed, the constructor does nothing, because the class has no fields
     * of its own to set up. With one installed, invokeUnInit fills a fresh InitContext. Only when
     * bit 1 of the resulting flag is set does this instance go to invokeInitBody through thisArg,
     * and the constructor then returns early.
     */
    public DownloadObjectFactory() {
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
     * The result comes from one of three places, tried in order: the interceptor's object, then
     * the proxy's task manager, then null when the API factory yields no FDCreateObjectApiGen.
     */
    public static IDownloadTaskManager createDownloadTaskManager() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The key passed to the interceptor here is different from the key of every other
            // method and the constructor in this class, so a single interceptor receives all of
            // their calls separately.
            InterceptResult result = interceptable.invokeV(65540, null);
            if (result != null) {
                return (IDownloadTaskManager) result.objValue;
            }
        }
        // No field holds the proxy, so a proxy is requested here on each call. A null proxy skips
        // the forwarding and falls through to the final null return.
        FDCreateObjectApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (api != null) {
            return api.createDownloadTaskManager();
        }

        return null;
    }

    /**
     * invokeLILL carries shareType as a primitive int in the second slot and the list and both
     * listeners as objects. The same four values go to the proxy as given, without any checks
     * here.
     */
    public static IDownloadProcessorFactory createCloudFileDownloadProcessorFactory(List<CloudFile> fileInfoList, int shareType, OnProcessListener onProcessListener, Processor.OnAddTaskListener addTaskListener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLILL(65537, null, fileInfoList, shareType, onProcessListener, addTaskListener);
            if (result != null) {
                return (IDownloadProcessorFactory) result.objValue;
            }
        }
        FDCreateObjectApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (api != null) {
            return api.createCloudFileDownloadProcessorFactory(fileInfoList, shareType, onProcessListener, addTaskListener);
        }

        return null;
    }

    /**
     * Forwards both generators and the listener in parameter order. Null is returned only when
     * neither the interceptor nor a proxy supplies a factory.
     */
    public static IDownloadProcessorFactory createOtherFileDownloadProcessorFactory(IFileInfoGenerator fileInfoGenerator, ITaskGenerator taskGenerator, OnProcessListener onProcessListener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(65543, null, fileInfoGenerator, taskGenerator, onProcessListener);
            if (result != null) {
                return (IDownloadProcessorFactory) result.objValue;
            }
        }
        FDCreateObjectApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (api != null) {
            return api.createOtherFileDownloadProcessorFactory(fileInfoGenerator, taskGenerator, onProcessListener);
        }

        return null;
    }

    /**
     * With eight mixed arguments, the interceptor is reached through invokeCommon, which takes
     * them packed into an Object[] in declaration order. fileSize, fileCount, sourceType and
     * isMultiContentMode are autoboxed in that array, while the proxy call below still receives
     * them as primitives.
     */
    public static IFileInfoGenerator createPersonalDlinkFileInfoGenerator(String shareId, String fileClientId,
                                                                          String fileSavePath, long fileSize,
                                                                          int fileCount, int sourceType,
                                                                          boolean isMultiContentMode, final String masterKey) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65544, null, new Object[]{shareId, fileClientId,
                    fileSavePath, fileSize, fileCount, sourceType, isMultiContentMode, masterKey});
            if (result != null) {
                return (IFileInfoGenerator) result.objValue;
            }
        }
        FDCreateObjectApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (api != null) {
            return api.createPersonalDlinkFileInfoGenerator(shareId, fileClientId, fileSavePath, fileSize,
                    fileCount, sourceType, isMultiContentMode, masterKey);
        }

        return null;
    }

    /**
     * Uses the same shape as the file-info generator above: sourceType is boxed into the
     * invokeCommon array, and null comes back when neither the interceptor nor a proxy supplies a
     * generator.
     */
    public static ITaskGenerator createPersonalDlinkTaskGenerator(List<CloudFile> fileList,
                                                                  String fileSavePath, String shareKey,
                                                                  String shareId, int sourceType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65545, null,
                    new Object[]{fileList, fileSavePath, shareKey, shareId, sourceType});
            if (result != null) {
                return (ITaskGenerator) result.objValue;
            }
        }
        FDCreateObjectApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (api != null) {
            return api.createPersonalDlinkTaskGenerator(fileList, fileSavePath, shareKey, shareId, sourceType);
        }

        return null;
    }


    /**
     * Overload that describes a task by remote path, local path, size and MD5. It uses a different
     * interceptor key from the Cursor overload below, and fileSize is boxed into the Object[] for
     * invokeCommon.
     */
    public static DownloadTask2 createDownloadTask(String remotePath, String localPath,
                                                   long fileSize, String fileMd5) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65539, null,
                    new Object[]{remotePath, localPath, fileSize, fileMd5});
            if (result != null) {
                return (DownloadTask2) result.objValue;
            }
        }
        FDCreateObjectApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (api != null) {
            return api.createDownloadTask(remotePath, localPath, fileSize, fileMd5);
        }

        return null;
    }

    /**
     * Builds a task from the row the caller's Cursor points at. The cursor is handed on without
     * being moved or closed in this method, so its position and lifetime stay the caller's
     * concern.
     */
    public static DownloadTask2 createDownloadTask(Cursor cursor, IRateLimitable rateLimiter, String fileName,
                                                   String localPath, ITransferCalculable dataSource,
                                                   IMinosAgent switchManager) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65538, null,
                    new Object[]{cursor, rateLimiter, fileName, localPath, dataSource, switchManager});
            if (result != null) {
                return (DownloadTask2) result.objValue;
            }
        }
        FDCreateObjectApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (api != null) {
            return api.createDownloadTask(cursor, rateLimiter, fileName, localPath, dataSource, switchManager);
        }

        return null;
    }

    /**
     * invokeLLLL carries all four object arguments. None of them is checked for null before being
     * forwarded to the interceptor or the proxy.
     */
    public static IMultiTaskScheduler createDownloadTaskScheduler(
            OnTransferNotificationListener scheduleEventListener,
            IProbationary probationary, P2pTransmitter transmitter,
            IMinosAgent switchManager) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLLL(65541, null, scheduleEventListener, probationary,
                    transmitter, switchManager);
            if (result != null) {
                return (IMultiTaskScheduler) result.objValue;
            }
        }
        FDCreateObjectApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (api != null) {
            return api.createDownloadTaskScheduler(scheduleEventListener, probationary, transmitter, switchManager);
        }

        return null;
    }

    /**
     * This scheduler variant takes only the event listener and the switch manager, with no
     * trial-period manager or transmitter, and both go through invokeLL.
     */
    public static IMultiTaskScheduler createPreviewTaskScheduler(
            OnTransferNotificationListener scheduleEventListener,
            IMinosAgent switchManager) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65546, null, scheduleEventListener, switchManager);
            if (result != null) {
                return (IMultiTaskScheduler) result.objValue;
            }
        }
        FDCreateObjectApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (api != null) {
            return api.createPreviewTaskScheduler(scheduleEventListener, switchManager);
        }

        return null;
    }

    /**
     * clearAllListAsRefresh is an int rather than a boolean. Together with fileSize it is boxed
     * into the invokeCommon array, while the proxy receives both as primitives.
     */
    public static IDownloadProcessorFactory createLinkFileDownloadProcessorFactory(String filePaths,
                                                                                   long fileSize,
                                                                                   Processor.OnAddTaskListener addTaskListener,
                                                                                   int clearAllListAsRefresh) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65542, null,
                    new Object[]{filePaths, fileSize, addTaskListener, clearAllListAsRefresh});
            if (result != null) {
                return (IDownloadProcessorFactory) result.objValue;
            }
        }
        FDCreateObjectApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (api != null) {
            return api.createLinkFileDownloadProcessorFactory(filePaths, fileSize, addTaskListener, clearAllListAsRefresh);
        }

        return null;
    }

    /**
     * Takes no arguments, so invokeV is used, and null is returned when no proxy is available.
     */
    public static IProbationary createProbationaryManager() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65547, null);
            if (result != null) {
                return (IProbationary) result.objValue;
            }
        }
        FDCreateObjectApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (api != null) {
            return api.createProbationaryManager();
        }

        return null;
    }

    /**
     * The jobExecutor is forwarded unchanged through invokeL or to the proxy. When neither one
     * answers, null is returned.
     */
    public static IProbationary createProbationaryServiceInfo(JobExecutor jobExecutor) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65548, null, jobExecutor);
            if (result != null) {
                return (IProbationary) result.objValue;
            }
        }
        FDCreateObjectApiGen api = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (api != null) {
            return api.createProbationaryServiceInfo(jobExecutor);
        }

        return null;
    }
}
