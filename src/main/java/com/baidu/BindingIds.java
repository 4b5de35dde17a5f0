/*
 * Holds the integer ids of the bindable properties, from 0 for _all to 3 for viewModel. The
 * constructor passes construction to the $ic interceptor when one is set.
 */
package com.baidu;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class BindingIds {
  public static Interceptable $ic;

  public final static int _all = 0;

  public final static int isEditMode = 1;

  public final static int videoMark = 2;

  public final static int viewModel = 3;

  public transient FieldHolder $fh;

  public BindingIds() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InitContext context = TitanRuntime.newInitContext();
      interceptable.invokeUnInit(65536, context);
      int flag = context.flag;
      // The interceptor takes over the constructor body only when it sets bit 1 of the flag.
      // Otherwise the empty default body runs.
      if ((flag & 1) != 0) {
        int i = flag & 2;
        context.thisArg = this;
        interceptable.invokeInitBody(65536, context);
        return;
      }
    }
  }
}
