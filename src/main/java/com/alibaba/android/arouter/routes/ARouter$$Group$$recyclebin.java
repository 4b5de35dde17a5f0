/*
 * Registers one activity route, RecycleBinActivity under group "recyclebin", in the route table
 * ARouter passes to loadInto. It has no parameter map, priority -1 and extra Integer.MIN_VALUE. A
 * set $ic hook can take over construction, or make loadInto skip the put.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.baidu.netdisk.ui.cloudfile.RecycleBinActivity;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.Map;

public class ARouter$$Group$$recyclebin implements IRouteGroup {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ARouter$$Group$$recyclebin() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Bit 1 of the flag from invokeUnInit lets the hook's init body replace this
            // constructor's work.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override // com.alibaba.android.arouter.facade.template.IRouteGroup
    public void loadInto(Map<String, RouteMeta> map) {
        Interceptable interceptable = $ic;
        // The route is put only when there is no hook or invokeL returns null.
        if (interceptable == null || interceptable.invokeL(1048576, this, map) == null) {
            // The mixed-case key "/recyclebin/native/RecycleBinActivity" differs from the
            // lower-case path stored in the RouteMeta, so lookups by key must use the mixed-case
            // form.
            map.put("/recyclebin/native/RecycleBinActivity", RouteMeta.build(RouteType.ACTIVITY, RecycleBinActivity.class, "/recyclebin/native/recyclebinactivity", "recyclebin", null, -1, Integer.MIN_VALUE));
        }
    }
}
