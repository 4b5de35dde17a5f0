package com.bralatec.themeskin;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class BuildConfig {
  public transient FieldHolder $fh;
  public static Interceptable $ic;
  public static final String APPLICATION_ID = "com.bralatec.themeskin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final boolean DEBUG = false;

    public BuildConfig() {
        if ($ic != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            $ic.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                $ic.invokeInitBody(65536, initContext);
                return;
            }
        }
    }
}
