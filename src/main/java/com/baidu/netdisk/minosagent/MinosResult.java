/*
 * Maps the agent's native return codes to Java constants in a typesafe-enum class style, with an
 * interceptor check in front of each member. Only OK takes its code from native code. The seven
 * other constants are numbered consecutively after it through the shared swigNext counter, so
 * their values depend on declaration order. fromValue turns an int from MinosAgentApi back into a
 * constant through the swigValues table and throws for unknown codes.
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
public final class MinosResult {
  public final static MinosResult OK;
  public final static MinosResult ERROR;
  public final static MinosResult DATABASE_ERROR;
  public final static MinosResult FAILED_INIT;
  public final static MinosResult OUT_OF_MEMORY;
  public final static MinosResult LOG_DEVICE_DUPLICATE;
  public final static MinosResult PARAMETER_INVALID;
  public final static MinosResult NOT_IMPLEMENTED;
  /**
   * Table searched by fromValue, in the same order as the constants are declared.
   */
  public static MinosResult[] swigValues;
  /**
   * Counter shared by the constructors: the explicit-value constructor sets it to value + 1, and
   * the one-argument constructor takes it and advances it.
   */
  public static int swigNext;
  public static Interceptable $ic;
  public transient FieldHolder $fh;
  public String swigName;
  public int swigValue;

  static {
      boolean skipInit = false;
      ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
      if (interceptable != null) {
          // A returned interceptor is installed in $ic, and flags bit 1 makes this block skip
          // building the constants.
          InterceptResult result = interceptable.invokeClinit(-122870306, "Lcom/baidu/netdisk/minosagent/__;");
          if (result != null) {
              Interceptable interceptor = result.interceptor;
              if (interceptor != null) {
                  $ic = interceptor;
              }
              if ((result.flags & 1) != 0) {
                  interceptable.invokePostClinit(-122870306, "Lcom/baidu/netdisk/minosagent/__;");
                  skipInit = true;
              }
          }
      }
      if (skipInit) {
          // 拦截器接管初始化时常量保持为空
          OK = null;
          ERROR = null;
          DATABASE_ERROR = null;
          FAILED_INIT = null;
          OUT_OF_MEMORY = null;
          LOG_DEVICE_DUPLICATE = null;
          PARAMETER_INVALID = null;
          NOT_IMPLEMENTED = null;
      } else {
          // OK's code comes from native code and seeds the counter. If MINOS_OK_get returns 0,
          // ERROR gets 1, DATABASE_ERROR gets 2, and so on up to NOT_IMPLEMENTED at 7.
          OK = new MinosResult("MINOS_OK", MinosAgentJNI.MINOS_OK_get());
          // Declaration order sets each code, so inserting or reordering a line here renumbers
          // every later constant and changes what fromValue returns for a native code.
          ERROR = new MinosResult("MINOS_ERROR");
          DATABASE_ERROR = new MinosResult("MINOS_DATABASE_ERROR");
          FAILED_INIT = new MinosResult("MINOS_FAILED_INIT");
          OUT_OF_MEMORY = new MinosResult("MINOS_OUT_OF_MEMORY");
          LOG_DEVICE_DUPLICATE = new MinosResult("MINOS_LOG_DEVICE_DUPLICATE");
          PARAMETER_INVALID = new MinosResult("MINOS_PARAMETER_INVALID");
          NOT_IMPLEMENTED = new MinosResult("MINOS_NOT_IMPLIMENT");
          // With OK at 0, each array index equals that constant's code, which lets fromValue use
          // its fast path.
          swigValues = new MinosResult[]{ OK, ERROR, DATABASE_ERROR, FAILED_INIT, OUT_OF_MEMORY, LOG_DEVICE_DUPLICATE, PARAMETER_INVALID, NOT_IMPLEMENTED };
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

  public static MinosResult fromValue(int swigValue) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
          InterceptResult result = interceptable.invokeI(65540, null, swigValue);
          if (result != null) {
              return (MinosResult) result.objValue;
          }
      }
    // With OK at 0, fromValue(3) returns FAILED_INIT from index 3 directly. If OK were 100, the
    // codes would run from 100 to 107 and every lookup would use the scan below.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Thrown for any code not in the table, such as 8 when OK is 0; each MinosAgentApi method that
    // converts a native result lets it propagate.
    throw new IllegalArgumentException("No enum " + MinosResult.class + " with value " + swigValue);
  }

  private MinosResult(String swigName) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
          InitContext context = TitanRuntime.newInitContext();
          Object[] args = new Object[1];
          context.initArgs = args;
          args[0] = swigName;
          // Bit 1 of the flag returned by invokeUnInit hands construction to invokeInitBody, which
          // skips the numbering below.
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
    // Post-increment: the constant gets the current counter value, and the counter then moves on
    // by one.
    this.swigValue = swigNext++;
  }

  private MinosResult(String swigName, int swigValue) {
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
    // Resets the counter so that the following one-argument constants continue from this code.
    swigNext = swigValue+1;
  }

  private MinosResult(String swigName, MinosResult swigEnum) {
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
    // Alias: shares another constant's code under a new name, and numbering resumes after that
    // code.
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }
}
