/*
 * Release build constants for com.baidu.neidisk, with DEBUG off; every field is static final, so
 * callers read the values without making an instance.
 */
package com.baidu.neidisk;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class NeidiskBuildConfig {
  public static Interceptable $ic;
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.baidu.neidisk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public transient FieldHolder $fh;

  public NeidiskBuildConfig() {
    // Titan hot-fix hook: a patch may take over the constructor body
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InitContext context = TitanRuntime.newInitContext();
      interceptable.invokeUnInit(65536, context);
      int flag = context.flag;
      // Bit 1 of the flag that invokeUnInit sets means a patch supplies the constructor body:
      // invokeInitBody runs it on this object and the constructor returns. With $ic null or the
      // bit clear, the empty body runs.
      if ((flag & 1) != 0) {
        int i = flag & 2;
        context.thisArg = this;
        interceptable.invokeInitBody(65536, context);
        return;
      }
    }
  }
}
