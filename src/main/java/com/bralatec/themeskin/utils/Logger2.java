/*
 * Static logging entry points whose bodies only forward the tag and message to the interceptor
 * $ic. When $ic is null, i, w and e return at once and nothing is written anywhere.
 */
package com.bralatec.themeskin.utils;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class Logger2{
  public transient FieldHolder $fh;
  public static Interceptable $ic;

    public Logger2() {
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

    /**
     * The interceptor call's return value is ignored, so the caller gets no sign of whether
     * anything was logged.
     */
    public static void i(String str, String str2) {
        if ($ic != null) {
            $ic.invokeLL(65538, null, str, str2);
        }
    }

    public static void w(String str, String str2) {
        if ($ic != null) {
            $ic.invokeLL(65539, null, str, str2);
        }
    }

    public static void e(String str, String str2) {
        if ($ic != null) {
            $ic.invokeLL(65537, null, str, str2);
        }
    }
}
