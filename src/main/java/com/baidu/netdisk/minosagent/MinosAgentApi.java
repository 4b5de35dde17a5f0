/*
 * Gives Java callers a typed front to the native agent: each static method forwards to one
 * MinosAgentJNI call. Enum arguments are passed as their swigValue codes, and returned int codes
 * are turned into MinosResult constants. The version and the random log id come back as strings
 * straight from native code. When $ic holds an interceptor that returns a non-null result, that
 * result is returned instead and the native call is skipped. The class keeps no state beyond its
 * interceptor fields.
 */
package com.baidu.netdisk.minosagent;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class MinosAgentApi implements MinosAgentConstants {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * The constructor does nothing of its own; an installed interceptor that sets bit 1 of the
     * context flag runs the body instead.
     */
    public MinosAgentApi() {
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

    public static String minosAgentVersion() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65546, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return MinosAgentJNI.minosAgentVersion();
    }

    public static MinosResult globalInit(String appName, byte[] rootTempPath, byte[] logServerAddress) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(65541, null, appName, rootTempPath, logServerAddress);
            if (result != null) {
                return (MinosResult) result.objValue;
            }
        }
        // The app name goes through as a String and both paths as byte arrays.
        // MinosResult.fromValue throws IllegalArgumentException if the native code matches no
        // known constant, so an unexpected return code surfaces as an exception rather than a
        // result.
        return MinosResult.fromValue(MinosAgentJNI.minosAgentGlobalInit(appName, rootTempPath, logServerAddress));
    }

    public static String minosAgentRandomLogid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65545, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Returns the native string unchanged; LogIdUtil.getLogIdIfEnabled calls this only after
        // checking MinosAgentService.initialized.
        return MinosAgentJNI.minosAgentRandomLogid();
    }

    public static MinosResult log(LogClass logClass, String srcTag, String logConent, String logidAux) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLLL(65538, null, logClass, srcTag, logConent, logidAux);
            if (result != null) {
                return (MinosResult) result.objValue;
            }
        }
        // logClass is turned into its code with swigValue(), so a null logClass fails with
        // NullPointerException before any native code runs.
        return MinosResult.fromValue(MinosAgentJNI.minosAgentLog(logClass.swigValue(), srcTag, logConent, logidAux));
    }

    public static MinosResult setCommonConfig(String appName) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65544, null, appName);
            if (result != null) {
                return (MinosResult) result.objValue;
            }
        }
        return MinosResult.fromValue(MinosAgentJNI.minosAgentGlobalSetCommonConfig(appName));
    }

    public static MinosResult setPrintConfig(LogDevice logDevice, String printConfig) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65540, null, logDevice, printConfig);
            if (result != null) {
                return (MinosResult) result.objValue;
            }
        }
        // The device is passed by its native code; for example, LogDevice.INTERNAL_LOGGER sends
        // whatever LOGDEV_INTERNAL_LOGGER_get returned. Print, cache and upload settings go to
        // separate native setters for the same device.
        return MinosResult.fromValue(MinosAgentJNI.minosAgentBuildInDevSetPrintConfig(logDevice.swigValue(), printConfig));
    }

    public static MinosResult setCacheConfig(LogDevice logDevice, String cacheConfig) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65542, null, logDevice, cacheConfig);
            if (result != null) {
                return (MinosResult) result.objValue;
            }
        }
        return MinosResult.fromValue(MinosAgentJNI.minosAgentBuildInDevSetCacheConfig(logDevice.swigValue(), cacheConfig));
    }

    public static MinosResult setUploadConfig(LogDevice logDevice, String uploadConfig) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65543, null, logDevice, uploadConfig);
            if (result != null) {
                return (MinosResult) result.objValue;
            }
        }
        return MinosResult.fromValue(MinosAgentJNI.minosAgentBuildInDevSetUploadConfig(logDevice.swigValue(), uploadConfig));
    }

    public static MinosResult setInternalLoggerCallback(LogContentCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65539, null, callback);
            if (result != null) {
                return (MinosResult) result.objValue;
            }
        }
        // The native side receives both the pointer value obtained from getCPtr and the callback
        // object itself.
        return MinosResult.fromValue(MinosAgentJNI.minosAgentInternalLoggerSetLogContentCallback(LogContentCallback.getCPtr(callback), callback));
    }

    public static MinosResult globalCleanup() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                return (MinosResult) result.objValue;
            }
        }
        // Converted like the setters; no Java-side state is reset here.
        return MinosResult.fromValue(MinosAgentJNI.minosAgentGlobalCleanup());
    }
}
