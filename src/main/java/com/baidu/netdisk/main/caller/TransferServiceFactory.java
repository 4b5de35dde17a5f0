/*
 * Supplies download tasks, a task manager, task schedulers, processor factories, file-info and
 * task generators, and probationary objects, each built by an FDCreateObjectApiGen that
 * CommunicationManager's API factory provides. Every static method first offers the call to the
 * static Interceptable $ic under a constant unique to that method. A non-null InterceptResult
 * provides the object through objValue, cast to the declared return type. Otherwise the arguments
 * pass unchanged to the implementation, and null comes back when the factory supplies none, so any
 * result here may be null. The class keeps nothing between calls.
 */
package com.baidu.netdisk.main.caller;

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
import com.baidu.netdisk.transfer.task.DownloadTask2;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.IDownloadTaskManager;
import com.baidu.netdisk.transfer.task.IMultiTaskScheduler;
import com.baidu.netdisk.transfer.task.notification.OnTransferNotificationListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.List;

public final class TransferServiceFactory {
    /**
     * Read by the constructor and every factory method. While it is null, each call goes directly
     * to the FDCreateObjectApiGen lookup.
     */
    public static Interceptable $ic;
    /**
     * Transient, so Java serialization skips it; no shown code touches it.
     */
    public transient FieldHolder $fh;

    /**
     * If $ic is set, invokeUnInit fills an InitContext. When bit 1 of its flag is set, this
     * instance is passed as thisArg to invokeInitBody and the constructor returns. In every other
     * case it does nothing.
     */
    public TransferServiceFactory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Example: a flag of 1 delegates the body to the interceptor, while a flag of 0 leaves
            // construction empty.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * This overload takes a Cursor row and passes the Cursor on as is; this method neither moves
     * nor closes it.
     */
    public static DownloadTask2 createDownloadTask(Cursor taskRowInfo, IRateLimitable rateLimiter, String savePath, String userName, ITransferCalculable transferCalculable, IMinosAgent minosAgent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // All six references go into one Object[] for invokeCommon.
            InterceptResult invokeCommon = interceptable.invokeCommon(65538, null, new Object[]{taskRowInfo, rateLimiter, savePath, userName, transferCalculable, minosAgent});
            if (invokeCommon != null) {
                return (DownloadTask2) invokeCommon.objValue;
            }
        }
        // A fresh lookup is made on each call; if it yields null the method returns null rather
        // than throwing.
        FDCreateObjectApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (createObjectApiGen != null) {
            return createObjectApiGen.createDownloadTask(taskRowInfo, rateLimiter, savePath, userName, transferCalculable, minosAgent);
        }
        return null;
    }

    /**
     * In this overload fileSize is boxed as a Long for the interceptor but passed as a primitive
     * long to the implementation.
     */
    public static DownloadTask2 createDownloadTask(String savePath, String fsId, long fileSize, String md5) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(65539, null, new Object[]{savePath, fsId, Long.valueOf(fileSize), md5});
            if (invokeCommon != null) {
                return (DownloadTask2) invokeCommon.objValue;
            }
        }
        FDCreateObjectApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (createObjectApiGen != null) {
            return createObjectApiGen.createDownloadTask(savePath, fsId, fileSize, md5);
        }
        return null;
    }

    /**
     * With no arguments, interception uses invokeV. The result is null when neither the
     * interceptor nor an implementation provides a manager.
     */
    public static IDownloadTaskManager createDownloadTaskManager() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65540, null);
            if (invokeV != null) {
                return (IDownloadTaskManager) invokeV.objValue;
            }
        }
        FDCreateObjectApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (createObjectApiGen != null) {
            return createObjectApiGen.createDownloadTaskManager();
        }
        return null;
    }

    /**
     * Four references fit invokeLLLL, so no Object[] is built. The notification listener,
     * probationary object and transmitter are all handed on unchanged.
     */
    public static IMultiTaskScheduler createDownloadTaskScheduler(OnTransferNotificationListener extractTransferNotification, IProbationary probationary, P2pTransmitter p2pTransmitter, IMinosAgent minosAgent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLLL = interceptable.invokeLLLL(65541, null, extractTransferNotification, probationary, p2pTransmitter, minosAgent);
            if (invokeLLLL != null) {
                return (IMultiTaskScheduler) invokeLLLL.objValue;
            }
        }
        FDCreateObjectApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (createObjectApiGen != null) {
            return createObjectApiGen.createDownloadTaskScheduler(extractTransferNotification, probationary, p2pTransmitter, minosAgent);
        }
        return null;
    }

    /**
     * fileOpenType travels as a primitive in invokeLILL, between the list and the two listeners.
     * This method forwards the list reference itself and does not inspect it, so an empty or null
     * list is the implementation's concern.
     */
    public static IDownloadProcessorFactory createCloudFileDownloadProcessorFactory(List<CloudFile> files, int fileOpenType, OnProcessListener listener, Processor.OnAddTaskListener addTaskListener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLILL = interceptable.invokeLILL(65537, null, files, fileOpenType, listener, addTaskListener);
            if (invokeLILL != null) {
                return (IDownloadProcessorFactory) invokeLILL.objValue;
            }
        }
        FDCreateObjectApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (createObjectApiGen != null) {
            return createObjectApiGen.createCloudFileDownloadProcessorFactory(files, fileOpenType, listener, addTaskListener);
        }
        return null;
    }

    /**
     * nid is a long, so it is boxed as a Long inside the Object[]. Unlike the cloud-file variant,
     * fileOpenType comes last here.
     */
    public static IDownloadProcessorFactory createLinkFileDownloadProcessorFactory(String originUrl, long nid, Processor.OnAddTaskListener addTaskListener, int fileOpenType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(65542, null, new Object[]{originUrl, Long.valueOf(nid), addTaskListener, Integer.valueOf(fileOpenType)});
            if (invokeCommon != null) {
                return (IDownloadProcessorFactory) invokeCommon.objValue;
            }
        }
        FDCreateObjectApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (createObjectApiGen != null) {
            return createObjectApiGen.createLinkFileDownloadProcessorFactory(originUrl, nid, addTaskListener, fileOpenType);
        }
        return null;
    }

    /**
     * Three references go through invokeLLL; null is returned when no factory is available.
     */
    public static IDownloadProcessorFactory createOtherFileDownloadProcessorFactory(IFileInfoGenerator fileInfoGenerator, ITaskGenerator taskGenerator, OnProcessListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(65543, null, fileInfoGenerator, taskGenerator, listener);
            if (invokeLLL != null) {
                return (IDownloadProcessorFactory) invokeLLL.objValue;
            }
        }
        FDCreateObjectApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (createObjectApiGen != null) {
            return createObjectApiGen.createOtherFileDownloadProcessorFactory(fileInfoGenerator, taskGenerator, listener);
        }
        return null;
    }

    /**
     * Eight mixed arguments go through invokeCommon, with the long, the ints and the boolean
     * boxed. Example: isDir 1 becomes Integer.valueOf(1) for the interceptor, while the
     * implementation still receives the int 1.
     */
    public static IFileInfoGenerator createPersonalDlinkFileInfoGenerator(String path, String fileName, String serverFilename, long fileSize, int category, int isDir, boolean startOpenFileWhenDownloaded, String dlink) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(65544, null, new Object[]{path, fileName, serverFilename, Long.valueOf(fileSize), Integer.valueOf(category), Integer.valueOf(isDir), Boolean.valueOf(startOpenFileWhenDownloaded), dlink});
            if (invokeCommon != null) {
                return (IFileInfoGenerator) invokeCommon.objValue;
            }
        }
        FDCreateObjectApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (createObjectApiGen != null) {
            return createObjectApiGen.createPersonalDlinkFileInfoGenerator(path, fileName, serverFilename, fileSize, category, isDir, startOpenFileWhenDownloaded, dlink);
        }
        return null;
    }

    /**
     * accessToken goes into the interceptor's Object[] and on to the implementation; this method
     * itself does not store it. deco is boxed only for interception.
     */
    public static ITaskGenerator createPersonalDlinkTaskGenerator(List<CloudFile> files, String userName, String accessToken, String savePath, int deco) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(65545, null, new Object[]{files, userName, accessToken, savePath, Integer.valueOf(deco)});
            if (invokeCommon != null) {
                return (ITaskGenerator) invokeCommon.objValue;
            }
        }
        FDCreateObjectApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (createObjectApiGen != null) {
            return createObjectApiGen.createPersonalDlinkTaskGenerator(files, userName, accessToken, savePath, deco);
        }
        return null;
    }

    /**
     * Two references fit invokeLL; otherwise the flow matches createDownloadTaskScheduler.
     */
    public static IMultiTaskScheduler createPreviewTaskScheduler(OnTransferNotificationListener extractTransferNotification, IMinosAgent minosAgent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(65546, null, extractTransferNotification, minosAgent);
            if (invokeLL != null) {
                return (IMultiTaskScheduler) invokeLL.objValue;
            }
        }
        FDCreateObjectApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (createObjectApiGen != null) {
            return createObjectApiGen.createPreviewTaskScheduler(extractTransferNotification, minosAgent);
        }
        return null;
    }

    /**
     * Each call returns whatever the interceptor or implementation supplies; this class does not
     * hold a single shared manager.
     */
    public static IProbationary createProbationaryManager() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65547, null);
            if (invokeV != null) {
                return (IProbationary) invokeV.objValue;
            }
        }
        FDCreateObjectApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (createObjectApiGen != null) {
            return createObjectApiGen.createProbationaryManager();
        }
        return null;
    }

    /**
     * Returns the same IProbationary type as createProbationaryManager but takes a JobExecutor,
     * which is forwarded unchanged under its own interceptor constant.
     */
    public static IProbationary createProbationaryServiceInfo(JobExecutor jobExecutor) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65548, null, jobExecutor);
            if (invokeL != null) {
                return (IProbationary) invokeL.objValue;
            }
        }
        FDCreateObjectApiGen createObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (createObjectApiGen != null) {
            return createObjectApiGen.createProbationaryServiceInfo(jobExecutor);
        }
        return null;
    }
}
