/*
 * Empty marker class that carries the data-binding build annotation and holds no data. Its
 * constructor passes construction to the static interceptor only when one is installed and the
 * returned flag has bit 1 set.
 */
package com.baidu.netdisk.main;

import androidx.databinding.BindingBuildInfo;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

@BindingBuildInfo
public class BindingInfo {
  public static Interceptable $ic;
  public transient FieldHolder $fh;

  public BindingInfo() {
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
