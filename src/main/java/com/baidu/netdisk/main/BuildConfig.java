package com.baidu.netdisk.main;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class BuildConfig {
  public static Interceptable $ic;
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.baidu.netdisk.lite";
  public static final String BUILD_TYPE = "proguardNoLog";
  public static final String FLAVOR = "lite";
  public static final int VERSION_CODE = 1427;
  public static final String VERSION_NAME = "11.9.2";
  public transient FieldHolder $fh;

  public BuildConfig() {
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

}
