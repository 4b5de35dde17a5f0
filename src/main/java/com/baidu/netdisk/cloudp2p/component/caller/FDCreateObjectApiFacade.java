/*
 * Gives the cloud P2P module static entry points for building download objects without linking to
 * the download component directly. These objects include task managers, schedulers, processor
 * factories, file-info and task generators, download tasks and probationary helpers. Every static
 * method follows the same path. If an interceptor is installed in $ic and returns a result for the
 * method's id, that result's object is returned. Otherwise an FDCreateObjectApiGen implementation
 * is requested from CommunicationManager's API factory and the call is forwarded with the same
 * arguments. When the factory yields no implementation, the method returns null, so callers must
 * check for it.
 */
package com.baidu.netdisk.cloudp2p.component.caller;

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

/**
 * Exposes only static methods, and none of them reads instance state, so no instance is needed to
 * use the facade.
 */
public final class FDCreateObjectApiFacade {
    /**
     * Shared static interception hook consulted first by every method and by the constructor;
     * while it is null, every call goes straight to the component API.
     */
    public static Interceptable $ic;
    /**
     * Per-instance field holder for the interception runtime; being transient, it is skipped by
     * default Java serialization.
     */
    public transient FieldHolder $fh;

    /**
     * The method takes no arguments, so the interceptor is asked through invokeV with only the
     * method id. The receiver is null because the method is static.
     */
    public static IDownloadTaskManager createDownloadTaskManager() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // A null InterceptResult means the interceptor declined. A non-null one wins even when its
        // objValue is null, so null can be returned without the component ever being reached.
        if (interceptable != null && (invokeV = interceptable.invokeV(65540, null)) != null) {
            return (IDownloadTaskManager) invokeV.objValue;
        }
        // The implementation is looked up afresh on each call rather than cached, so whatever the
        // factory returns at that moment is used.
        FDCreateObjectApiGen oFDCreateObjectApi = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (oFDCreateObjectApi != null) {
            return oFDCreateObjectApi.createDownloadTaskManager();
        }
        // Reached when the factory yields no implementation; callers get null rather than an
        // exception.
        return null;
    }

    /**
     * The interceptor is reached through invokeLILL, whose letters follow the parameter order
     * list, int, listener, listener. The int therefore travels without boxing.
     */
    public static IDownloadProcessorFactory createCloudFileDownloadProcessorFactory(List<CloudFile> list, int intValue, OnProcessListener onProcessListener, Processor.OnAddTaskListener onAddTaskListener) {
        InterceptResult invokeLILL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLILL = interceptable.invokeLILL(65537, null, list, intValue, onProcessListener, onAddTaskListener)) != null) {
            return (IDownloadProcessorFactory) invokeLILL.objValue;
        }
        FDCreateObjectApiGen oFDCreateObjectApi = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (oFDCreateObjectApi != null) {
            return oFDCreateObjectApi.createCloudFileDownloadProcessorFactory(list, intValue, onProcessListener, onAddTaskListener);
        }
        return null;
    }

    /**
     * Three object parameters map to invokeLLL, and the two generators and the listener are
     * forwarded to the component in the same order.
     */
    public static IDownloadProcessorFactory createOtherFileDownloadProcessorFactory(IFileInfoGenerator iFileInfoGenerator, ITaskGenerator iTaskGenerator, OnProcessListener onProcessListener) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(65543, null, iFileInfoGenerator, iTaskGenerator, onProcessListener)) != null) {
            return (IDownloadProcessorFactory) invokeLLL.objValue;
        }
        FDCreateObjectApiGen oFDCreateObjectApi = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (oFDCreateObjectApi != null) {
            return oFDCreateObjectApi.createOtherFileDownloadProcessorFactory(iFileInfoGenerator, iTaskGenerator, onProcessListener);
        }
        return null;
    }

    /**
     * Because the arguments mix strings with a long, two ints and a boolean, they are packed into
     * an Object array for invokeCommon. Primitives are boxed and kept in declaration order. For
     * example, a longValue of 42 travels as Long.valueOf(42) in the fourth slot, and flag sits in
     * the seventh.
     */
    public static IFileInfoGenerator createPersonalDlinkFileInfoGenerator(String text, String secondText, String thirdText, long longValue, int intValue, int secondIntValue, boolean flag, String fourthText) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(65544, null, new Object[]{text, secondText, thirdText, Long.valueOf(longValue), Integer.valueOf(intValue), Integer.valueOf(secondIntValue), Boolean.valueOf(flag), fourthText})) != null) {
            return (IFileInfoGenerator) invokeCommon.objValue;
        }
        FDCreateObjectApiGen oFDCreateObjectApi = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (oFDCreateObjectApi != null) {
            return oFDCreateObjectApi.createPersonalDlinkFileInfoGenerator(text, secondText, thirdText, longValue, intValue, secondIntValue, flag, fourthText);
        }
        return null;
    }

    /**
     * Also uses invokeCommon, with the int boxed into the fifth and last slot after the list and
     * the three strings.
     */
    public static ITaskGenerator createPersonalDlinkTaskGenerator(List<CloudFile> list, String text, String secondText, String thirdText, int intValue) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(65545, null, new Object[]{list, text, secondText, thirdText, Integer.valueOf(intValue)})) != null) {
            return (ITaskGenerator) invokeCommon.objValue;
        }
        FDCreateObjectApiGen oFDCreateObjectApi = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (oFDCreateObjectApi != null) {
            return oFDCreateObjectApi.createPersonalDlinkTaskGenerator(list, text, secondText, thirdText, intValue);
        }
        return null;
    }

    /**
     * This overload builds a task from three strings and a long. It passes a different interceptor
     * id from the Cursor overload, so the two are handled as separate methods.
     */
    public static DownloadTask2 createDownloadTask(String text, String secondText, long longValue, String thirdText) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(65539, null, new Object[]{text, secondText, Long.valueOf(longValue), thirdText})) != null) {
            return (DownloadTask2) invokeCommon.objValue;
        }
        FDCreateObjectApiGen oFDCreateObjectApi = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (oFDCreateObjectApi != null) {
            return oFDCreateObjectApi.createDownloadTask(text, secondText, longValue, thirdText);
        }
        return null;
    }

    /**
     * Six object arguments exceed the four-argument invokeLLLL used elsewhere here, so
     * invokeCommon is used. Nothing needs boxing, and the Cursor is handed to the component as
     * received.
     */
    public static DownloadTask2 createDownloadTask(Cursor cursor, IRateLimitable iRateLimitable, String text, String secondText, ITransferCalculable iTransferCalculable, IMinosAgent iMinosAgent) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(65538, null, new Object[]{cursor, iRateLimitable, text, secondText, iTransferCalculable, iMinosAgent})) != null) {
            return (DownloadTask2) invokeCommon.objValue;
        }
        FDCreateObjectApiGen oFDCreateObjectApi = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (oFDCreateObjectApi != null) {
            return oFDCreateObjectApi.createDownloadTask(cursor, iRateLimitable, text, secondText, iTransferCalculable, iMinosAgent);
        }
        return null;
    }

    /**
     * Four object arguments map to invokeLLLL, and the returned scheduler is whatever the
     * component builds from them.
     */
    public static IMultiTaskScheduler createDownloadTaskScheduler(OnTransferNotificationListener onTransferNotificationListener, IProbationary iProbationary, P2pTransmitter p2pTransmitter, IMinosAgent iMinosAgent) {
        InterceptResult invokeLLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLLL = interceptable.invokeLLLL(65541, null, onTransferNotificationListener, iProbationary, p2pTransmitter, iMinosAgent)) != null) {
            return (IMultiTaskScheduler) invokeLLLL.objValue;
        }
        FDCreateObjectApiGen oFDCreateObjectApi = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (oFDCreateObjectApi != null) {
            return oFDCreateObjectApi.createDownloadTaskScheduler(onTransferNotificationListener, iProbationary, p2pTransmitter, iMinosAgent);
        }
        return null;
    }

    /**
     * Two object arguments go through invokeLL. Unlike createDownloadTaskScheduler, this method
     * takes no IProbationary or P2pTransmitter.
     */
    public static IMultiTaskScheduler createPreviewTaskScheduler(OnTransferNotificationListener onTransferNotificationListener, IMinosAgent iMinosAgent) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65546, null, onTransferNotificationListener, iMinosAgent)) != null) {
            return (IMultiTaskScheduler) invokeLL.objValue;
        }
        FDCreateObjectApiGen oFDCreateObjectApi = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (oFDCreateObjectApi != null) {
            return oFDCreateObjectApi.createPreviewTaskScheduler(onTransferNotificationListener, iMinosAgent);
        }
        return null;
    }

    /**
     * The long and the int force invokeCommon, where both are boxed and the array keeps the order
     * text, long, listener, int.
     */
    public static IDownloadProcessorFactory createLinkFileDownloadProcessorFactory(String text, long longValue, Processor.OnAddTaskListener onAddTaskListener, int intValue) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(65542, null, new Object[]{text, Long.valueOf(longValue), onAddTaskListener, Integer.valueOf(intValue)})) != null) {
            return (IDownloadProcessorFactory) invokeCommon.objValue;
        }
        FDCreateObjectApiGen oFDCreateObjectApi = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (oFDCreateObjectApi != null) {
            return oFDCreateObjectApi.createLinkFileDownloadProcessorFactory(text, longValue, onAddTaskListener, intValue);
        }
        return null;
    }

    /**
     * Like createDownloadTaskManager, a no-argument call routed through invokeV with a null
     * receiver.
     */
    public static IProbationary createProbationaryManager() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65547, null)) != null) {
            return (IProbationary) invokeV.objValue;
        }
        FDCreateObjectApiGen oFDCreateObjectApi = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (oFDCreateObjectApi != null) {
            return oFDCreateObjectApi.createProbationaryManager();
        }
        return null;
    }

    /**
     * A single object argument goes through invokeL. Both this method and
     * createProbationaryManager yield IProbationary from the same component API.
     */
    public static IProbationary createProbationaryServiceInfo(JobExecutor jobExecutor) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65548, null, jobExecutor)) != null) {
            return (IProbationary) invokeL.objValue;
        }
        FDCreateObjectApiGen oFDCreateObjectApi = CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (oFDCreateObjectApi != null) {
            return oFDCreateObjectApi.createProbationaryServiceInfo(jobExecutor);
        }
        return null;
    }

    public FDCreateObjectApiFacade() {
        // Lets an installed interceptor take over construction.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            // invokeUnInit lets the interceptor set context.flag, and that flag decides whether
            // the interceptor takes over.
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // With bit 1 clear, the constructor simply finishes, since it has nothing to set
            // beyond field defaults.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                // thisArg must be set before invokeInitBody so the interceptor works on the
                // instance being built. The early return then ends construction there.
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }
}
