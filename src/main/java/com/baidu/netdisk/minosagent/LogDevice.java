/*
 * Maps the native log-device codes to Java constants in a typesafe-enum class style, and puts an
 * interceptor check in front of each member. The static block builds INTERNAL_LOGGER and
 * CLIENT_RUNNING from values read through MinosAgentJNI and stores them in swigValues. fromValue
 * later searches that table to turn a native int back into a constant. When the static field $ic
 * holds an interceptor, each method and constructor offers it the call first. A non-null result,
 * or a set flag bit, then replaces the code that follows.
 */
package com.baidu.netdisk.minosagent;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

@SuppressWarnings("unused")
public final class LogDevice {
  public final static LogDevice INTERNAL_LOGGER;
  public final static LogDevice CLIENT_RUNNING;
  /**
   * Lookup table for fromValue; it is assigned only when the static block runs its own
   * initialization.
   */
  public static LogDevice[] swigValues;
  /**
   * Next code for the one-argument constructor. Each constructor that takes an explicit value
   * resets it to that value plus one.
   */
  public static int swigNext;
  /**
   * Interceptor for instance and static calls; while it is null, every method runs its own body.
   */
  public static Interceptable $ic;
  public transient FieldHolder $fh;
  public String swigName;
  public int swigValue;

  static {
      boolean skipInit = false;
      ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
      if (interceptable != null) {
          // A non-null result may carry an interceptor to install. Bit 1 of its flags means the
          // interceptor has handled class setup itself.
          InterceptResult result = interceptable.invokeClinit(1242962393, "Lcom/baidu/netdisk/minosagent/_;");
          if (result != null) {
              Interceptable interceptor = result.interceptor;
              if (interceptor != null) {
                  $ic = interceptor;
              }
              if ((result.flags & 1) != 0) {
                  interceptable.invokePostClinit(1242962393, "Lcom/baidu/netdisk/minosagent/_;");
                  skipInit = true;
              }
          }
      }
      if (skipInit) {
          // 拦截器接管初始化时常量保持为空
          INTERNAL_LOGGER = null;
          CLIENT_RUNNING = null;
      } else {
          // Both codes are read from native getters, so the constants carry whatever numbers the
          // native side defines rather than their positions in the array.
          INTERNAL_LOGGER = new LogDevice("LOGDEV_INTERNAL_LOGGER", MinosAgentJNI.LOGDEV_INTERNAL_LOGGER_get());
          CLIENT_RUNNING = new LogDevice("LOGDEV_CLIENT_RUNNING", MinosAgentJNI.LOGDEV_CLIENT_RUNNING_get());
          // Order matters for the fromValue fast path, which first tries index == value. If the
          // native codes are 0 and 1 in this order, each lookup is a direct array hit.
          swigValues = new LogDevice[]{ INTERNAL_LOGGER, CLIENT_RUNNING };
          swigNext = 0;
      }
  }

  public final int swigValue() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
          InterceptResult result = interceptable.invokeV(1048576, this);
          if (result != null) {
              return result.intValue;
          }
      }
      return swigValue;
  }

  @Override
  public String toString() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
          InterceptResult result = interceptable.invokeV(1048577, this);
          if (result != null) {
              return (String) result.objValue;
          }
      }
      return swigName;
  }

  public static LogDevice fromValue(int swigValue) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
          InterceptResult result = interceptable.invokeI(65540, null, swigValue);
          if (result != null) {
              return (LogDevice) result.objValue;
          }
      }
    // Fast path: uses the value as an array index and accepts it only if that slot carries the
    // same code. For example, with codes 0 and 1, fromValue(1) returns CLIENT_RUNNING without
    // scanning.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Fallback linear scan for codes that are not their own index. With codes 10 and 20,
    // fromValue(20) reaches CLIENT_RUNNING on the second iteration; an unmatched value throws
    // IllegalArgumentException.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + LogDevice.class + " with value " + swigValue);
  }

  private LogDevice(String swigName) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
          InitContext context = TitanRuntime.newInitContext();
          Object[] args = new Object[1];
          context.initArgs = args;
          args[0] = swigName;
          // The interceptor receives the arguments first. If bit 1 of the returned flag is set,
          // this constructor hands itself to invokeInitBody and skips the field assignments below.
          interceptable.invokeUnInit(65537, context);
          int flag = context.flag;
          if ((flag & 1) != 0) {
              int i = flag & 2;
              context.thisArg = this;
              interceptable.invokeInitBody(65537, context);
              return;
          }
      }
    this.swigName = swigName;
    // Auto-numbering: takes the current swigNext and advances it, so a constant declared after one
    // with code 5 gets 6.
    this.swigValue = swigNext++;
  }

  private LogDevice(String swigName, int swigValue) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
          InitContext context = TitanRuntime.newInitContext();
          Object[] args = new Object[2];
          context.initArgs = args;
          args[0] = swigName;
          args[1] = swigValue;
          interceptable.invokeUnInit(65538, context);
          int flag = context.flag;
          if ((flag & 1) != 0) {
              int i = flag & 2;
              context.thisArg = this;
              interceptable.invokeInitBody(65538, context);
              return;
          }
      }
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Keeps auto-numbering consecutive after an explicit code: a value of 5 makes the next
    // one-argument constant 5 + 1 = 6.
    swigNext = swigValue+1;
  }

  private LogDevice(String swigName, LogDevice swigEnum) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
          InitContext context = TitanRuntime.newInitContext();
          Object[] args = new Object[2];
          context.initArgs = args;
          args[0] = swigName;
          args[1] = swigEnum;
          interceptable.invokeUnInit(65539, context);
          int flag = context.flag;
          if ((flag & 1) != 0) {
              int i = flag & 2;
              context.thisArg = this;
              interceptable.invokeInitBody(65539, context);
              return;
          }
      }
    this.swigName = swigName;
    // Copies another constant's code, giving an alias whose toString differs but whose swigValue
    // matches; auto-numbering continues after it.
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }
}
