/*
 * Null-safe emptiness checks for lists and arrays. Each check first offers the call to the static
 * interceptor $ic and uses its boolean result when one comes back.
 */
package com.bralatec.themeskin.utils;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.List;

public class CollectionUtils2 {
  public transient FieldHolder $fh;
  public static Interceptable $ic;

    public CollectionUtils2() {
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
   * Null and size zero are treated alike, so both isListEmpty(null) and an empty ArrayList give
   * true; a non-null InterceptResult from $ic overrides this.
   */
  public static <V> boolean isListEmpty(List<V> list) {
    InterceptResult invokeL;
    if ($ic != null && (invokeL = $ic.invokeL(65537, null, list)) != null) {
      return invokeL.booleanValue;
    }
    return list == null || list.size() == 0;
  }

  public static <V> boolean isEmpty(V[] array) {
    InterceptResult invokeL;
    // The condition is inverted relative to isListEmpty, but the outcome is the same: the local
    // length test runs when $ic is null or returns null. For example, new String[0] gives true.
    if ($ic == null || (invokeL = $ic.invokeL(65538, null, array)) == null) {
      return array == null || array.length == 0;
    }
    return invokeL.booleanValue;
  }
}
