/*
 * Integer ids for data-binding variables, 0 through 3. InnerBrLookup in DataBinderMapperImpl maps
 * the same numbers back to these names, so an id added here needs a matching entry there. The
 * constructor only hands off to the interceptor when one is set.
 */
package com.baidu.netdisk.main;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class BR {
  public static Interceptable $ic;

  public static final int _all = 0;

  public static final int isEditMode = 1;

  public static final int videoMark = 2;

  public static final int viewModel = 3;

  public transient FieldHolder $fh;

  public BR() {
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
