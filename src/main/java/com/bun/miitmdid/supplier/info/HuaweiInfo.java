/*
 * Marker type whose presence in SupplierHolder.huawei is all parseHuawei checks; it has no fields
 * of its own, and its constructor only defers to the Interceptable in $ic when one is installed.
 */
package com.bun.miitmdid.supplier.info;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class HuaweiInfo {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public HuaweiInfo() {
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
