/*
 * Declares the native entry points of the agent library, plus one static Java method that forwards
 * a callback to a LogContentCallback object. The wrapper classes read constants through the *_get
 * methods and forward operations through the rest. Int returns are raw native codes, which the
 * wrappers map to MinosResult or use to number LogDevice. The static block runs swig_module_init
 * unless the class-init interceptor reports that it has taken over.
 * SwigDirector_LogContentCallback_callback turns a native log-class int into a LogClass before
 * invoking the Java callback.
 */
package com.baidu.netdisk.minosagent;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class MinosAgentJNI {
  public static Interceptable $ic;
  public transient FieldHolder $fh;

  public final static native String minosAgentVersion();
  public final static native int minosAgentGlobalSetCommonConfig(String jarg1);
  /**
   * The two paths arrive as byte arrays rather than strings, while the app name stays a String.
   */
  public final static native int minosAgentGlobalInit(String jarg1, byte[] jarg2, byte[] jarg3);
  public final static native int minosAgentGlobalCleanup();
  public final static native int minosAgentLog(int jarg1, String jarg2, String jarg3, String jarg4);
  public final static native String minosAgentRandomLogid();
  public final static native int minosAgentBuildInDevSetPrintConfig(int jarg1, String jarg2);
  public final static native int minosAgentBuildInDevSetCacheConfig(int jarg1, String jarg2);
  public final static native int minosAgentBuildInDevSetUploadConfig(int jarg1, String jarg2);
  /**
   * Takes both a pointer value and the Java object for the same callback, matching what
   * MinosAgentApi.setInternalLoggerCallback passes.
   */
  public final static native int minosAgentInternalLoggerSetLogContentCallback(long jarg1, LogContentCallback jarg1_);
  /**
   * Read by MinosResult's static block for OK; the other results are numbered after it on the Java
   * side.
   */
  public final static native int MINOS_OK_get();
  public final static native int LOG_CLASS_MIN_get();
  public final static native int LOG_CLASS_CRITICAL_get();
  public final static native int LOG_CLASS_ERROR_get();
  public final static native int LOG_CLASS_WARNING_get();
  public final static native int LOG_CLASS_INFO_get();
  public final static native int LOG_CLASS_DEBUG_get();
  public final static native int LOG_CLASS_MAX_get();
  /**
   * Read once by LogDevice's static block to give its constants their codes.
   */
  public final static native int LOGDEV_INTERNAL_LOGGER_get();
  public final static native int LOGDEV_CLIENT_RUNNING_get();
  public final static native String CLIENT_RUNNING_TAG_PREFIX_get();
  public final static native String CLIENT_RUNNING_LOG_SEPERATOR_get();
  public final static native long new_LogContentCallback();
  public final static native void delete_LogContentCallback(long jarg1);
  public final static native void LogContentCallback_director_connect(LogContentCallback obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void LogContentCallback_change_ownership(LogContentCallback obj, long cptr, boolean take_or_release);
  public final static native int LogContentCallback_callback(long jarg1, LogContentCallback jarg1_, int jarg2, String jarg3, String jarg4, String jarg5);
  public final static native int LogContentCallback_callbackSwigExplicitLogContentCallback(long jarg1, LogContentCallback jarg1_, int jarg2, String jarg3, String jarg4, String jarg5);
  static {
      ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
      if (interceptable != null) {
          InterceptResult result = interceptable.invokeClinit(2017568130, "Lcom/baidu/netdisk/minosagent/MinosAgentJNI;");
          if (result != null) {
              Interceptable interceptor = result.interceptor;
              if (interceptor != null) {
                  $ic = interceptor;
              }
              // 拦截器接管初始化时跳过原始初始化
              if ((result.flags & 1) != 0) {
                  interceptable.invokePostClinit(2017568130, "Lcom/baidu/netdisk/minosagent/MinosAgentJNI;");
              } else {
                  swig_module_init();
              }
          } else {
              // Module init also runs when the interceptor returns no result, and below when none
              // is installed. It is skipped only when flags bit 1 is set.
              swig_module_init();
          }
      } else {
          swig_module_init();
      }
  }
  public MinosAgentJNI() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
          InitContext context = TitanRuntime.newInitContext();
          interceptable.invokeUnInit(65537, context);
          int flag = context.flag;
          if ((flag & 1) != 0) {
              int i = flag & 2;
              context.thisArg = this;
              interceptable.invokeInitBody(65537, context);
              return;
          }
      }
  }

  public final static native void swig_module_init();

  /**
   * Static bridge that hands a log record, given as plain values, to a Java LogContentCallback and
   * returns its int result.
   */
  public static int SwigDirector_LogContentCallback_callback(LogContentCallback self, int logClass, String tag, String content, String aux) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeCommon(65554, null, new Object[]{self, logClass, tag, content, aux});
      if (result != null) {
        return result.intValue;
      }
    }
    // The int log class is converted with LogClass.swigToEnum before the call, and a null self
    // fails with NullPointerException.
    return self.callback(LogClass.swigToEnum(logClass), tag, content, aux);
  }
}
